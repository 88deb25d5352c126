/*
 * Chains a reward ad onto the end of an animation. When the animation finishes, it stops the
 * rotating view, hides its container and shows the ad. It then reacts to the ad's callbacks by
 * dismissing the task dialog, or by granting the reward and hiding the tips two seconds later. It
 * works directly on public view fields of the MainActivity it holds.
 */
package app.ui.main;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.valdezo.thag.cqu.activity.main.MainActivity;

import app.util.AdRewardManager;
import app.util.EventTracker;
import app.util.RewardCallback;

import per.goweii.anylayer.AnyLayer;

public class RewardAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;
    public final AnyLayer taskDialog;

    public RewardAnimationListener(MainActivity activity, AnyLayer taskDialog) {
        this.activity = activity;
        this.taskDialog = taskDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.iv_rote.clearAnimation();
        activity.cl_rote.setVisibility(View.GONE);

        // 加载广告
        AdRewardManager.showRewardAd(activity, new RewardCallback() {
            @Override
            public void onRewardClose() {
                // Closing the ad dismisses the task dialog with no check on whether a reward was
                // shown.
                taskDialog.dismiss();

                EventTracker.track(activity, "003_2.0.0_ad1");
            }

            @Override
            public void onRewardSuccessShow() {
                EventTracker.track(activity, "004_2.0.0_function3");
                // 发放奖励
                MainActivity.grantReward(activity);

                // A no-argument Handler posts to the Looper of the thread running this callback,
                // so the tips are hidden there 2000 ms after the reward is granted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MainActivity.getTipsAnimator(activity) != null)
                            MainActivity.getTipsAnimator(activity).hide(activity.ll_tips);

                        // The tips container's animation is cleared only when the over-tips view
                        // exists.
                        if (activity.cl_show_ad_over_tips != null) {

                            activity.cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                            activity.ll_tips.clearAnimation();
                        }

                    }
                }, 2000);
            }
        }, taskDialog);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
