/*
 * Checks PrivacyDialog. The first showPrivacyDialog opens a dialog whose yes button stores the app
 * version and calls onClick, and once that version is stored, later calls skip the dialog. Its no
 * button calls onCancel, which here opens the notice dialog; the notice's own no finishes the
 * activity.
 */
package app.util;

import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.z1oq.zyzr.xdhv2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private BFYBaseActivity activity;
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each answer in order; onCancel also opens the notice dialog for the refusal test.
     */
    private final PrivacyDialog.PrivacyCallback callback = new PrivacyDialog.PrivacyCallback() {
        @Override
        public void onClick() {
            answers.add("agreed");
        }

        @Override
        public void onCancel() {
            answers.add("refused");
            PrivacyDialog.showNoticeDialog(activity);
        }
    };

    @Before
    public void setUp() {
        HostSetup.freshApplication();
        activity = Robolectric.buildActivity(BFYBaseActivity.class).setup().get();
    }

    @Test
    public void agreeingIsAskedOncePerVersion() {
        PrivacyDialog.showPrivacyDialog(activity, callback);
        TextView tips = activity.findViewById(R.id.tips_data);
        assertTrue(tips.getText().toString().contains("《用户协议》和《隐私政策》"));
        tap(activity.findViewById(R.id.tv_yes));
        assertEquals("[agreed]", answers.toString());
        // Agreeing stores "1.0" under notice_app_version, which is what the second call finds.
        assertEquals("1.0", SPUtils.getInstance().getString("notice_app_version"));
        // The dialog closes after a short delay, so 1.1 s passes before the check that it is gone.
        HostSetup.idle(1100);
        assertNull(activity.findViewById(R.id.tips_data));

        PrivacyDialog.showPrivacyDialog(activity, callback);
        // With the version stored, the second call invokes onClick at once and inflates no dialog.
        assertEquals("[agreed, agreed]", answers.toString());
        assertNull(activity.findViewById(R.id.tips_data));
    }

    @Test
    public void refusingShowsTheNoticeWhoseNoLeaves() {
        PrivacyDialog.showPrivacyDialog(activity, callback);
        tap(activity.findViewById(R.id.tv_no));
        assertEquals("[refused]", answers.toString());
        // Lets the notice dialog come up before its button is looked for.
        HostSetup.idle(1100);
        // Both dialogs use tv_no, so onTop picks the one in the topmost layer, which is the
        // notice.
        tap(HostSetup.onTop(activity, R.id.tv_no));
        assertTrue(activity.isFinishing());
    }
}
