/*
 * Imports the bundled word-book XML assets into Realm the first time it is constructed, and maps
 * book titles to background images. The constructor checks the is_load_finish preference. When
 * that flag is unset, it initialises Realm, opens the default instance and feeds twelve asset
 * streams through loadBooksFromXml in a fixed order. It then closes Realm and sets the flag, so
 * later constructions skip the import. Each loadBooksFromXml call writes one BookBean per file
 * through the shared realm field.
 */
package app.util;

import android.content.Context;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.bean.BookBean;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.valdezo.thag.cqu.bean.StringRealm;
import com.jaldeto.learning.app.R;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BookLoader {
    /**
     * Opened only by the constructor during the first import and otherwise left null, so
     * loadBooksFromXml works only while that import runs.
     */
    public Realm realm;
    public Context context;
    public BookLoader(Context context) {
        this.context = context;
        if (!PreferenceUtil.getBoolean("is_load_finish", false)){
            Realm.init(context);
            realm = Realm.getDefaultInstance();
            try {
                loadBooksFromXml(context.getAssets().open("main_gaokao.xml"));
                loadBooksFromXml(context.getAssets().open("main_zhongkao.xml"));
                loadBooksFromXml(context.getAssets().open("main_wenyanwen.xml"));
                loadBooksFromXml(context.getAssets().open("main_chengyubianxi.xml"));
                loadBooksFromXml(context.getAssets().open("main_ziyin.xml"));
                loadBooksFromXml(context.getAssets().open("main_zixing.xml"));
                loadBooksFromXml(context.getAssets().open("main_zuowen.xml"));
                loadBooksFromXml(context.getAssets().open("main_zuhechengyu.xml"));
                loadBooksFromXml(context.getAssets().open("main_baijiaxing.xml"));
                loadBooksFromXml(context.getAssets().open("main_chengyurenwu.xml"));
                loadBooksFromXml(context.getAssets().open("main_guifan.xml"));
                loadBooksFromXml(context.getAssets().open("main_xiaoxuecyjl.xml"));
                // The flag is written only after every asset has loaded and Realm is closed; an
                // IOException from opening any asset skips both, so the import runs again on the
                // next construction.
                realm.close();
                PreferenceUtil.put("is_load_finish", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one stream with jsoup, builds one course and one word entry per name, and copies the
     * BookBean into Realm in its own transaction; a parse IOException is printed and nothing is
     * written for that file.
     */
    public final void loadBooksFromXml(InputStream inputStream) {
        try {
            Document document = Jsoup.parse(inputStream,"utf-8","");
            String title = document.select("title").text();
            // text() joins all matching elements with spaces, so the split gives one item per
            // element only when no text contains a space; empty text still yields one empty item.
            List<String> names = Arrays.asList(document.select("name").text().split(" "));
            List<String> descriptions = Arrays.asList(document.select("description").text().split(" "));
            Elements wordsElements = document.select("word");
            RealmList<CourseBean> courses = new RealmList<>();
            RealmList<StringRealm> words = new RealmList<>();
            // Names drive the loop, so descriptions and word elements must number at least as
            // many, or get(i) throws.
            for (int i = 0; i < names.size(); i++) {
                courses.add(new CourseBean(title, names.get(i), descriptions.get(i)));
                words.add(new StringRealm(wordsElements.get(i).text()));
            }
            BookBean book = new BookBean(title, courses, words);
            realm.beginTransaction();
            realm.copyToRealm(book);
            realm.commitTransaction();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlisted titles fall back to the red background; a null title throws, as any switch on a
     * String does.
     */
    public static int getBookBackground(String bookName) {
        switch (bookName) {
            case "易错字形":
                return R.mipmap.learn_like_book_bg_green;
            case "易错字音":
            case "百家姓":
                return R.mipmap.learn_like_book_bg_orange;
            case "小学成语积累":
            case "高考高分攻略":
            case "组合式成语":
                return R.mipmap.learn_like_book_bg_red;
            case "文言文词汇":
                return R.mipmap.learn_like_book_bg_green;
            case "成语辨析":
                return R.mipmap.learn_like_book_bg_violet;
            case "中考高分攻略":
            case "成语典故人物":
                return R.mipmap.learn_like_book_bg_bule;
            case "作文素材":
            case "通用规范字":
                return R.mipmap.learn_like_book_bg_yellow;
            default:
                return R.mipmap.learn_like_book_bg_red;
        }
    }
}
