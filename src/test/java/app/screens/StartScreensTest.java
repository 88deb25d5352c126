/*
 * Runs the launch flow: on a first start SplashActivity asks for consent and permissions, then
 * hands off to ChooseIdentityActivity or MainActivity, and the identity screen stores the choice.
 * Both permissions are granted in setUp, so tapping agree never waits on a system prompt. Started
 * activities are not launched; each test reads the intents the shadows recorded.
 */
package app.screens;

import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.valdezo.thag.cqu.activity.main.ChooseIdentityActivity;
import com.valdezo.thag.cqu.activity.main.MainActivity;
import com.valdezo.thag.cqu.activity.main.SplashActivity;
import com.z1oq.zyzr.xdhv2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksConsentAndPermissionsThenTheIdentity() {
        SplashActivity splash = start();
        tap(splash.findViewById(R.id.tv_yes));
        assertTrue(PreferenceUtil.getBoolean("isCanInitUM", false));
        // The permission dialog sits above the splash layout, so onTop looks for rl_agree in the
        // topmost layer.
        tap(HostSetup.onTop(splash, R.id.rl_agree));
        // The hand-off is posted to the main looper; idling for 100 ms lets it run.
        HostSetup.idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseIdentityActivity.class.getName(), next.getComponent().getClassName());
        // isMain marks the identity screen as part of the start flow, and this is what makes it go
        // on to MainActivity (see the last test).
        assertTrue(next.getBooleanExtra("isMain", false));
        assertTrue(splash.isFinishing());
        // A first start leaves one viewing credit in lookCount.
        assertEquals(1, PreferenceUtil.getInt("lookCount", 0));

        PreferenceUtil.put("identity", "小学生");
        // lookCount is cleared here so the asserts below can show that a later start grants no
        // further credit.
        PreferenceUtil.put("lookCount", 0);
        SplashActivity again = start();
        HostSetup.idle(100);
        // With consent given and an identity stored, neither dialog is inflated and the splash
        // goes straight to MainActivity.
        assertNull(again.findViewById(R.id.tv_yes));
        assertNull(again.findViewById(R.id.rl_agree));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void offlineItGoesOnAfterTwoSeconds() {
        // Storing version "1.0" marks consent as already given (PrivacyDialogTest shows that
        // agreeing writes this value). isShowAllPermissionDialog marks the permissions as already
        // asked, so no dialog appears.
        SPUtils.getInstance().put("notice_app_version", "1.0");
        PreferenceUtil.put("isShowAllPermissionDialog", true);
        PreferenceUtil.put("identity", "初中生");
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = start();
        // Nothing has started at 1.9 s and MainActivity has started by 2.1 s, so the offline
        // hand-off fires between those two marks.
        HostSetup.idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        HostSetup.idle(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAnIdentityStoresItAndGoesOnOnlyFromTheStart() {
        ChooseIdentityActivity first = Robolectric.buildActivity(ChooseIdentityActivity.class,
                new Intent(app, ChooseIdentityActivity.class).putExtra("isMain", true)).setup().get();
        tap(first.findViewById(R.id.tv_identity_junior));
        assertEquals("初中生", PreferenceUtil.getString("identity", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Without the isMain extra, the screen only stores the choice and finishes, starting
        // nothing.
        ChooseIdentityActivity change = Robolectric.buildActivity(ChooseIdentityActivity.class).setup().get();
        tap(change.findViewById(R.id.tv_identity_senior));
        assertEquals("高中生", PreferenceUtil.getString("identity", ""));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertTrue(change.isFinishing());
    }
}
