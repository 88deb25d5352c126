/*
 * Drives the about screen and the contact and attention screens it opens, under Robolectric. Tests
 * set remote parameters through BFYConfig, build AboutWeActivity via open(), tap views, and check
 * visibility, stored preferences and the intents the screen starts. Remote parameters outlive a
 * single test, so tearDown sets the three keys used here back to null.
 */
package app.screens;

import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.activity.about_we.AboutWeActivity;
import com.valdezo.thag.cqu.activity.about_we.AttentionActivity;
import com.valdezo.thag.cqu.activity.about_we.CallWeActivity;
import com.z1oq.zyzr.xdhv2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"version", "isForceUpdate", "PrivacyPolicy"}) {
            BFYConfig.setOtherParamsForKey(key, null);
        }
    }

    /**
     * No check runs until after the 1100 idle, so views the screen adds after setup are in place
     * when the tests look for them.
     */
    private AboutWeActivity open() {
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        HostSetup.idle(1100);
        return activity;
    }

    @Test
    public void showsTheAppAndItsVersionsWithoutAnUpdate() {
        AboutWeActivity activity = open();
        assertEquals("汉字词语学习", activity.tv_app_name.getText().toString());
        assertEquals("Version 1.0/2.7.6", activity.tv_app_version.getText().toString());
        // With no remote version set, there is no update view at all.
        assertNull(activity.findViewById(R.id.img_update_close));
    }

    @Test
    public void offersAnUpdateClosableUnlessForced() {
        // A remote version of 1.1, above the app's 1.0, brings up the update view with a visible
        // close button.
        BFYConfig.setOtherParamsForKey("version", "1.1");
        AboutWeActivity activity = open();
        View close = activity.findViewById(R.id.img_update_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        tap(close);
        HostSetup.idle(1100);
        assertNull(activity.findViewById(R.id.img_update_close));

        // The version key is still 1.1 here. Forcing the update hides close, and tapping it leaves
        // the view in place.
        BFYConfig.setOtherParamsForKey("isForceUpdate", "true");
        activity = open();
        close = activity.findViewById(R.id.img_update_close);
        assertEquals(View.GONE, close.getVisibility());
        tap(close);
        assertNotNull(activity.findViewById(R.id.img_update_close));
    }

    @Test
    public void readingTheNewPolicyClearsTheRedPoint() {
        // On a fresh application, a remote policy number of 3 shows the red point.
        BFYConfig.setOtherParamsForKey("PrivacyPolicy", "3");
        AboutWeActivity activity = open();
        assertEquals(View.VISIBLE, activity.mRedPointView.getVisibility());

        // Opening the policy copies 3 into localPrivacyPolicy and hides the point. It also starts
        // the web page titled with the policy name and sends the UPDATE_UI broadcast.
        tap(activity.findViewById(R.id.line_policy));
        assertEquals(3, PreferenceUtil.getInt("localPrivacyPolicy", 0));
        assertEquals(View.GONE, activity.mRedPointView.getVisibility());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("隐私政策", started.getStringExtra(WebActivity.EXTRA_TITLE));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.bfy.linming.UPDATE_UI".equals(i.getAction())));
    }

    @Test
    public void opensContactAndAttentionWhichCloseOnBack() {
        AboutWeActivity activity = open();
        tap(activity.findViewById(R.id.line_call_we));
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallWeActivity.class.getName(), contact.getComponent().getClassName());
        tap(activity.findViewById(R.id.line_attention));
        Intent attention = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), attention.getComponent().getClassName());

        // The captured intents are replayed to build the real contact and attention screens. Each
        // back button finishes its own screen, and the about screen's back button finishes it.
        CallWeActivity callWe = Robolectric.buildActivity(CallWeActivity.class, contact).setup().get();
        assertEquals("feedback@example.com", ((TextView) callWe.findViewById(R.id.Emil_data)).getText().toString());
        tap(callWe.findViewById(R.id.img_set_back));
        assertTrue(callWe.isFinishing());
        AttentionActivity attentionActivity = Robolectric.buildActivity(AttentionActivity.class, attention).setup().get();
        tap(attentionActivity.findViewById(R.id.img_set_back));
        assertTrue(attentionActivity.isFinishing());

        tap(activity.findViewById(R.id.img_set_back));
        assertTrue(activity.isFinishing());
    }
}
