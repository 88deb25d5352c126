package app;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Host set-up for tests: Robolectric keeps library statics between tests, so utilcode is pointed
 * at this test's application and its cached preference files are dropped.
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
        return application;
    }
}
