/*
 * Checks two things about a freshly created App. First, opening the default Realm store upgrades
 * an older CourseBean layout. Second, "com.download.cancelled" broadcasts sent to the app record
 * the cancelled URL and log an error when none is named.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.HostSetup;

import com.download.library.DownloadImpl;
import com.download.library.NotificationCancelReceiver;
import com.valdezo.thag.cqu.app.App;
import com.valdezo.thag.cqu.bean.CourseBean;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private App app;

    @Before
    public void setUp() {
        app = (App) HostSetup.freshApplication();
    }

    @Test
    public void migratesAStoreWithoutCourseDates() throws Exception {
        // The store file is written before Realm.getDefaultInstance() is first called, so opening
        // the store sees this older content.
        File file = new File(app.getFilesDir(), "default.realm");
        // The store is version 0, with a CourseBean schema that has no date field, and its single
        // row sets isLike to true.
        Files.write(file.toPath(), ("{\"version\":0,\"schema\":{\"CourseBean\":[\"name\",\"bookName\",\"description\","
                + "\"isLike\",\"isRecommend\"]},\"tables\":{\"com.valdezo.thag.cqu.bean.CourseBean\":"
                + "[{\"name\":\"常见姓氏\",\"bookName\":\"百家姓\",\"isLike\":true,\"isRecommend\":false}]}}")
                .getBytes(StandardCharsets.UTF_8));

        CourseBean course = Realm.getDefaultInstance().where(CourseBean.class).equalTo("name", "常见姓氏").findFirst();
        assertNotNull(course);
        assertTrue(course.isLike());
        // The field missing from the old schema comes back as null after the upgrade.
        assertEquals(null, course.getDate());
    }

    @Test
    public void cancelsTheDownloadNamedByTheNotification() {
        ShadowLog.clear();
        // setPackage keeps delivery inside the app. The first broadcast names a URL in TAG; the
        // second names none.
        app.sendBroadcast(new Intent("com.download.cancelled").setPackage(app.getPackageName())
                .putExtra("TAG", "http://127.0.0.1/app.apk"));
        app.sendBroadcast(new Intent("com.download.cancelled").setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so the looper is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DownloadImpl.getInstance().getCancelledUrls().contains("http://127.0.0.1/app.apk"));
        // Only the tagged broadcast adds a URL; the untagged one logs " error url empty" instead.
        assertEquals(1, DownloadImpl.getInstance().getCancelledUrls().size());
        assertEquals(" error url empty",
                ShadowLog.getLogsForTag("Download-com.download.cancelled").get(0).msg);
        // Called directly with another action, the receiver ignores it, and the collection still
        // holds one URL.
        new NotificationCancelReceiver().onReceive(app, new Intent("other"));
        assertEquals(1, DownloadImpl.getInstance().getCancelledUrls().size());
    }
}
