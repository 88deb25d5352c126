package app;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.base.AdBaseActivity;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import lib.pay.sdk.api.PayUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Host set-up for tests: Robolectric keeps library statics between tests, so utilcode is pointed
 * at this test's application and its cached preference files are dropped; the ad and billing
 * stand-ins and the fast-click clock go back to their defaults, and media players accept any
 * address.
 */
public final class HostSetup {

    public static Application freshApplication() {
        Application application = RuntimeEnvironment.getApplication();
        try {
            // Reflection on a library field. If it changes, the set-up throws and the tests fail
            // instead of running on stale preferences.
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Must follow the cache clear, so preference files reopen against this application.
        Utils.init(application);
        try {
            Field lastClick = AdBaseActivity.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Otherwise the first tap in a test could fall within the last test's fast-click
            // window.
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The host plays no sound: every address plays as a short clip
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
        BFYAdMethod.setRewardVideoAnswer(null);
        PayUtil.setPaidForTest(false);
        return application;
    }

    /** A user's tap: after a pause longer than the app's fast-click window, then what it started runs. */
    public static void tap(View view) {
        // idleFor moves Robolectric's clock, so 1100 ms pass without a real wait. idle(0) then
        // runs what the click posted.
        idle(1100);
        view.performClick();
        idle(0);
    }

    /** The view with the id in the topmost layer over the activity's content, such as the newest dialog. */
    public static <T extends View> T onTop(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child as topmost. Returns null if that child has no view with the id.
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** The first text view under the root showing exactly the text, or null. */
    public static android.widget.TextView findText(View root, String text) {
        // Depth-first, parent before children, whole-text match only.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main thread run what is due within the given time. */
    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds, as work from other threads arrives; ten seconds at most. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // Wall-clock time, because other threads run in real time, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs main-thread tasks due now; the 10 ms sleep lets other threads progress.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
