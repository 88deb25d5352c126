/*
 * Checks AdRewardManager.showRewardAd when the reward video fails. The call shows loadingDialog,
 * and by the time 3.5 s have passed it has closed it. Depending on the failure, it may also count
 * a miss in the static rewardCount; on the second counted miss it pays the reward and closes the
 * task dialog. BFYAdMethod's answer is stubbed in each test, and the RewardCallback calls are
 * recorded in calls.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bfy.adlibrary.BFYAdMethod;
import com.idiomstudy.app.main.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRewardManagerTest {

    private BFYBaseActivity activity;
    private AnyLayer taskDialog;
    private final List<String> calls = new ArrayList<>();
    /**
     * Records "reward" for onRewardSuccessShow and "shown" for onRewardClose, in the order they
     * are called.
     */
    private final RewardCallback callback = new RewardCallback() {
        @Override
        public void onRewardSuccessShow() {
            calls.add("reward");
        }

        @Override
        public void onRewardClose() {
            calls.add("shown");
        }
    };

    @Before
    public void setUp() {
        HostSetup.freshApplication();
        // rewardCount is static, so it is zeroed to keep one test's misses from counting in the
        // next.
        AdRewardManager.rewardCount = 0;
        activity = Robolectric.buildActivity(BFYBaseActivity.class).setup().get();
        taskDialog = AnyLayer.with(activity).contentView(R.layout.dialog_loading2);
        // This dialog stands for the task the reward is for; it stays open unless the reward is
        // paid.
        taskDialog.show();
    }

    private void request() {
        AdRewardManager.showRewardAd(activity, callback, taskDialog);
        // The spinner is shown at once, before any time passes.
        assertTrue(AdRewardManager.loadingDialog.isShow());
        // Advances the main looper by 3.5 s of virtual time, past the point where the spinner is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    }

    @Test
    public void aLoadedAdThatNeverShowsCountsAsARewardOnTheSecondMiss() {
        BFYAdMethod.setRewardVideoAnswer(cb -> cb.onErrorRewardVideo(true, "csj", 40001, false));
        request();
        assertTrue(calls.isEmpty());
        // The first miss with true as the first error argument is only counted: no callback,
        // rewardCount becomes 1, the spinner closes and the task dialog stays open.
        assertEquals(1, AdRewardManager.rewardCount);
        assertFalse(AdRewardManager.loadingDialog.isShow());
        assertTrue(taskDialog.isShow());

        request();
        assertEquals(1, calls.size());
        assertEquals("reward", calls.get(0));
        // The second such miss pays the reward, resets rewardCount to 0 and closes the task
        // dialog.
        assertEquals(0, AdRewardManager.rewardCount);
        assertFalse(taskDialog.isShow());
    }

    @Test
    public void withNoAdTheTimeoutOnlyClosesTheSpinner() {
        // With false as the first argument, nothing is counted and only the spinner is closed.
        BFYAdMethod.setRewardVideoAnswer(cb -> cb.onErrorRewardVideo(false, "csj", 40001, false));
        request();
        assertTrue(calls.isEmpty());
        assertEquals(0, AdRewardManager.rewardCount);
        assertFalse(AdRewardManager.loadingDialog.isShow());
        assertTrue(taskDialog.isShow());
    }
}
