/*
 * Walks a first start step by step, from the launcher intent to the settings tab, against a
 * DictionaryServer started for the run. Robolectric does not launch activities by itself, so each
 * next screen is built from the intent the previous screen recorded. Waits and idles let loaded
 * data and posted work settle before each capture. The server is stopped in finally even when a
 * step throws.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.HostSetup;

import com.melrerex.chinese.idiom.activity.detail.WordDetailActivity;
import com.valdezo.thag.cqu.activity.main.ChooseIdentityActivity;
import com.valdezo.thag.cqu.activity.main.MainActivity;
import com.valdezo.thag.cqu.activity.main.SplashActivity;
import com.z1oq.zyzr.xdhv2.R;

import dictserver.DictionaryServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher in Robolectric against the dictionary stand-in, goes
 * through consent, permissions, identity, Home's idiom of the day and the main screen's tabs as a
 * user would, and prints
 * each screen's visible texts and writes a picture of it to target/screens/.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counts the screens shown so far; this number labels both the printed heading and the
     * picture's file name.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        DictionaryServer dictionary = DictionaryServer.start();
        // Set before the application is created, so the app's dictionary requests go to this
        // server.
        System.setProperty("dict.url", dictionary.baseUrl());
        try {
            Application app = HostSetup.freshApplication();
            // Uses the launcher intent as the package manager resolves it, so the splash starts
            // just as it would from the home screen.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Waits 1.1 s so the privacy dialog is up before it is captured.
            HostSetup.idle(1100);
            show(splash, "privacy");
            HostSetup.tap(HostSetup.onTop(splash, R.id.tv_yes));
            HostSetup.idle(1100);
            show(splash, "permissions");
            // The permissions are granted before agree is tapped, so the permission step goes on
            // without a system prompt.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            HostSetup.tap(HostSetup.onTop(splash, R.id.rl_agree));
            // The splash's hand-off is posted; 100 ms lets it record the identity screen's intent.
            HostSetup.idle(100);

            Intent identity = shadowOf(splash).getNextStartedActivity();
            Activity choose = Robolectric.buildActivity(ChooseIdentityActivity.class, identity).setup().get();
            show(choose, "identity");
            HostSetup.tap(choose.findViewById(R.id.tv_identity_primary));

            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(choose).getNextStartedActivity())
                    .setup().get();
            // The home tab loads the idiom of the day from the server, so the screen is captured
            // only once that text is filled.
            HostSetup.waitFor(() -> main.homeFragment.tv_home_main_word.getText().length() > 0);
            HostSetup.idle(1100);
            show(main, "home");
            HostSetup.tap(main.findViewById(R.id.cl_home_main));
            WordDetailActivity word = Robolectric.buildActivity(WordDetailActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            HostSetup.waitFor(() -> word.viewPager.getAdapter() != null);
            HostSetup.idle(1100);
            show(word, "idiom");
            // The idiom page is a separate activity, so main still holds its own views and its
            // tabs can be tapped afterwards.
            HostSetup.tap(main.findViewById(R.id.tv_main_learn));
            // The learn tab fills its course list after a load; waiting for the first child avoids
            // capturing the list empty.
            HostSetup.waitFor(() -> ((ViewGroup) main.findViewById(R.id.ll_learn_courses)).getChildCount() > 0);
            show(main, "learn");
            HostSetup.tap(main.findViewById(R.id.tv_main_setting));
            show(main, "settings");
        } finally {
            dictionary.stop();
        }
    }

    /** Prints the screen's visible texts and writes its picture. */
    private void show(Activity activity, String name) throws IOException {
        // Starts from the decor view, so the capture covers the whole window rather than just the
        // content layout.
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Numbering starts at 1, so the third call, for the identity screen, prints "== screen 3"
        // and writes 03-identity.png.
        screen++;
        System.out.println("== screen " + screen + ": " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            // Line breaks inside one text are printed as " / ", which keeps each text on a single
            // output line.
            System.out.println("   " + text.replace("\n", " / "));
        }
        // createBitmap needs a positive width and height, which the decor view has once setup()
        // has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because of the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screen, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in child order, so the collected texts follow the
        // layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
