/*
 * Builds the main screen: three tab fragments go into one container in a single transaction, and
 * selectTab then switches between them by show and hide, so each keeps its state. Tapping the tips
 * panel opens a task dialog. Its yes button starts a one-second spin of iv_rote, and
 * RewardAnimationListener receives this activity and the dialog. grantReward adds one to the
 * "lookCount" preference. A result of 1044 for request 1044 hides the VIP panel in settings and
 * the task panel here.
 */
package com.valdezo.thag.cqu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldeto.study.app.fragment.home.HomeFragment;
import com.jaldeto.study.app.fragment.home.LearnFragment;
import com.jaldeto.study.app.fragment.home.SettingFragment;
import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;
import app.ui.main.RewardAnimationListener;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 首页：首页、学习、设置三个标签（各添加一次，之后只切换显示），以及看视频领取查询次数的任务。
 */
public class MainActivity extends AdBaseActivity {
    /**
     * The order must match the fragments array: TABS[i] is the tab text for fragments[i], and
     * selectTab and the tab click listener both rely on this. For example, tapping tv_main_learn
     * matches i = 1 and shows learnFragment.
     */
    private static final int[] TABS = {R.id.tv_main_home, R.id.tv_main_learn, R.id.tv_main_setting};

    public ImageView iv_rote;
    public ConstraintLayout cl_rote;
    public LinearLayout ll_tips;
    public ConstraintLayout cl_show_ad_over_tips;
    public HomeFragment homeFragment;
    public LearnFragment learnFragment;
    public SettingFragment settingFragment;
    public Fragment[] fragments;
    /**
     * Shared with outside callers through getTipsAnimator, so every caller fades the same way.
     */
    public final TipsAnimator tipsAnimator = new TipsAnimator();

    /** Hides the task tips. */
    public static class TipsAnimator {
        public void hide(View tips) {
            // The view fades to alpha 0 over 300 ms and becomes GONE only in the end action, so
            // its space stays in place until the fade has finished.
            tips.animate().alpha(0f).setDuration(300).withEndAction(() -> tips.setVisibility(View.GONE));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_rote = findViewById(R.id.iv_rote);
        cl_rote = findViewById(R.id.cl_rote);
        ll_tips = findViewById(R.id.ll_tips);
        cl_show_ad_over_tips = findViewById(R.id.cl_show_ad_over_tips);
        homeFragment = new HomeFragment();
        learnFragment = new LearnFragment();
        settingFragment = new SettingFragment();
        fragments = new Fragment[]{homeFragment, learnFragment, settingFragment};
        // commitNow attaches all three fragments before selectTab runs its own transaction on
        // them. Learn and settings are hidden from the start, so only home is ever visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, homeFragment)
                .add(R.id.fl_main_content, learnFragment)
                .add(R.id.fl_main_content, settingFragment)
                .hide(learnFragment)
                .hide(settingFragment)
                .commitNow();
        // Also colours the tab texts, which the layout alone does not set.
        selectTab(0);
        // The task is offered only when "is_pro" is false (false when unset), BFYMethod reports
        // ads as shown, and the app is not in review state. INVISIBLE keeps the panel's layout
        // space, where GONE would not.
        boolean offerTask = !PreferenceUtil.getBoolean("is_pro", false) && BFYMethod.isShowAdState() && !BFYMethod.isReviewState();
        cl_show_ad_over_tips.setVisibility(offerTask ? View.VISIBLE : View.INVISIBLE);
        // Tab ids are distinct, so each tap matches at most one index.
        setClickListeners(TABS, view -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == view.getId()) {
                    selectTab(i);
                }
            }
        });
        setClickListeners(new int[]{R.id.ll_tips}, view -> {
            // Taps that isFastClick reports as too close to the last one are ignored, so a double
            // tap opens only one dialog.
            if (!isFastClick()) {
                showRewardTaskDialog();
            }
        });
    }

    /**
     * Shows fragments[index] and hides the others in one transaction, and colours the matching tab
     * primary and the rest muted. An index outside 0..2 hides every fragment and mutes every tab.
     */
    public final void selectTab(int index) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.colorPrimary : R.color.color_9d8260_100));
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Applied at once rather than queued, so the new tab is showing when this returns.
        transaction.commitNow();
    }

    /** The task: watching a video earns a lookup credit. */
    public final void showRewardTaskDialog() {
        // Back and outside taps are disabled, so the dialog closes only through img_times_close or
        // through what the yes path does with it.
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_reward_task);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(300L);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public android.animation.Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public android.animation.Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        // Yes does not dismiss the dialog itself; it passes the dialog on so the animation
        // listener can deal with it.
        dialog.onClick(R.id.tv_yes, (taskDialog, view) -> startRewardRotation(taskDialog));
        dialog.onClickToDismiss(R.id.img_times_close);
        dialog.show();
    }

    /** Spins the reward icon once, then RewardAnimationListener asks for the video. */
    public final void startRewardRotation(AnyLayer taskDialog) {
        // The overlay becomes visible before the spin: one turn from 0 to 360 degrees about the
        // icon's centre, lasting 1000 ms, at constant speed.
        cl_rote.setVisibility(View.VISIBLE);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new RewardAnimationListener(this, taskDialog));
        iv_rote.startAnimation(rotate);
    }

    public static void grantReward(MainActivity activity) {
        // Read, add one, write back; with no stored count the default 0 makes the first reward
        // store 1.
        PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + 1);
        ToastUtils.showShort("获得1次查询机会");
    }

    public static TipsAnimator getTipsAnimator(MainActivity activity) {
        return activity.tipsAnimator;
    }

    /** Settings asks for VIP with request 1044; a purchase answers 1044, and the VIP offers go. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1044; any other pair leaves every view as it is.
        if (requestCode == 1044 && resultCode == 1044) {
            settingFragment.cl_vip_main.setVisibility(View.GONE);
            cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
        }
    }
}
