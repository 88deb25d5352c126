package app;

import android.app.Application;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import lib.pay.sdk.api.PayUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * Host set-up for tests: Robolectric keeps library statics between tests, so utilcode is pointed
 * at this test's application and its cached preference files are dropped; the ad and billing
 * stand-ins go back to their defaults.
 */
public final class HostSetup {

    public static Application freshApplication() {
        Application application = RuntimeEnvironment.getApplication();
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Utils.init(application);
        BFYAdMethod.setRewardVideoAnswer(null);
        PayUtil.setPaidForTest(false);
        return application;
    }

    /** Forgets the stores held in memory, as the end of the process does; their files stay. */
    public static void endProcess() {
        try {
            Field stores = Class.forName("io.realm.RealmStore").getDeclaredField("STORES");
            stores.setAccessible(true);
            ((Map<?, ?>) stores.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
