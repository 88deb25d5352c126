package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.BookLoader;
import app.util.StudyDataRepository;
import app.util.WordQueryClient;

import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.valdezo.thag.cqu.bean.StudyDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads books, idioms and words off the main thread, one job at a time so that two book imports
 * never run together, and answers on the main thread.
 */
public class WordLoader {
    /**
     * One thread for the whole app: a slow dictionary lookup delays every later job, book imports
     * included.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Imports the bundled books if that has not been done yet. */
    public static void load(Context context, LoadCallback callback) {
        // The application context keeps a queued job from holding an activity that may be
        // destroyed before it runs.
        Context appContext = context.getApplicationContext();
        WORKER.execute(() -> {
            try {
                // Only RuntimeExceptions reach onError; anything else thrown here reaches neither
                // callback.
                new BookLoader(appContext);
                MAIN.post(callback::onSuccess);
            } catch (RuntimeException e) {
                e.printStackTrace();
                MAIN.post(callback::onError);
            }
        });
    }

    /** Looks each word up as an idiom; words the dictionary could not answer are left out. */
    public static void loadIdioms(Context context, List<String> words, IdiomsCallback callback) {
        WORKER.execute(() -> {
            WordQueryClient client = new WordQueryClient();
            List<BasicIdiomDataBean> idioms = new ArrayList<>();
            for (String word : words) {
                BasicIdiomDataBean idiom = client.queryIdiom(word);
                if (idiom != null) {
                    idioms.add(idiom);
                }
            }
            // The list is handed over only after the loop, so the callback never sees it half
            // filled.
            MAIN.post(() -> callback.onLoaded(idioms));
        });
    }

    /** The word's basic and detailed entries; either is null when the dictionary could not answer. */
    public static void loadWord(Context context, String word, WordLoadCallback callback) {
        WORKER.execute(() -> {
            WordQueryClient client = new WordQueryClient();
            BasicWordDataBean basic = client.queryBasicWord(word);
            // Both lookups run in turn on this thread; the callback receives the two results
            // together.
            DetailWordDataBean detail = client.queryDetailWord(word);
            MAIN.post(() -> callback.onWordLoaded(basic, detail));
        });
    }

    /** The units of a book's course. */
    public static void loadWords(Context context, String bookName, String courseName, WordLoadCallback callback) {
        Context appContext = context.getApplicationContext();
        WORKER.execute(() -> {
            // The repository is created and queried on the worker, off the main thread.
            List<StudyDataBean.TotalDataBean> units =
                    new StudyDataRepository(appContext).getTotalDataByName(bookName, courseName);
            MAIN.post(() -> callback.onWordsLoaded(units));
        });
    }
}
