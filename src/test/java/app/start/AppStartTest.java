package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.download.library.NotificationCancelReceiver;
import com.valdezo.thag.cqu.app.App;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.valdezo.thag.cqu.bean.UserWordBean;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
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

    @After
    public void tearDown() {
        BFYConfig.setOtherParamsForKey("PrivacyPolicy", null);
    }

    @Test
    public void startsWithItsStoreAndKeepsDataAcrossStarts() throws Exception {
        assertSame(app, App.getInstance());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new UserWordBean("山"));
        realm.commitTransaction();
        String stored = new String(Files.readAllBytes(new File(app.getFilesDir(), "default.realm").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(stored.startsWith("{\"version\":1,"));

        HostSetup.endProcess();
        app.onCreate();
        assertEquals("山", Realm.getDefaultInstance().where(UserWordBean.class).findFirst().getWord());
    }

    @Test
    public void migratesAStoreWithoutCourseDates() throws Exception {
        File file = new File(app.getFilesDir(), "default.realm");
        Files.write(file.toPath(), ("{\"version\":0,\"schema\":{\"CourseBean\":[\"name\",\"bookName\",\"description\","
                + "\"isLike\",\"isRecommend\"]},\"tables\":{\"com.valdezo.thag.cqu.bean.CourseBean\":"
                + "[{\"name\":\"常见姓氏\",\"bookName\":\"百家姓\",\"isLike\":true,\"isRecommend\":false}]}}")
                .getBytes(StandardCharsets.UTF_8));

        CourseBean course = Realm.getDefaultInstance().where(CourseBean.class).equalTo("name", "常见姓氏").findFirst();
        assertNotNull(course);
        assertTrue(course.isLike());
        assertEquals(null, course.getDate());
    }

    @Test
    public void showsThePrivacyMarkOnlyForANewerRemotePolicy() {
        View mark = new View(app);
        App.applyPrivacyVisibility(mark);
        assertEquals(View.GONE, mark.getVisibility());
        BFYConfig.setOtherParamsForKey("PrivacyPolicy", "2");
        App.applyPrivacyVisibility(mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void cancelsTheDownloadNamedByTheNotification() {
        ShadowLog.clear();
        app.sendBroadcast(new Intent("com.download.cancelled").setPackage(app.getPackageName())
                .putExtra("TAG", "http://127.0.0.1/app.apk"));
        app.sendBroadcast(new Intent("com.download.cancelled").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(f.f.a.d_2.a().getCancelledUrls().contains("http://127.0.0.1/app.apk"));
        assertEquals(1, f.f.a.d_2.a().getCancelledUrls().size());
        assertEquals(" error url empty",
                ShadowLog.getLogsForTag("Download-com.download.cancelled").get(0).msg);
        new NotificationCancelReceiver().onReceive(app, new Intent("other"));
        assertEquals(1, f.f.a.d_2.a().getCancelledUrls().size());
    }
}
