/*
 * Runs one rewarded video request and turns its outcome into RewardCallback calls. showRewardAd
 * stores the callback and task dialog in static fields, shows a spinning loading layer, starts the
 * shared 3-second timeoutTimer and asks BFYAdMethod to show the ad. The ad callbacks and the timer
 * work together through static fields: rewardErrored blocks the reward on close, adLoaded decides
 * whether a timeout counts, and rewardCount counts timeouts. A shown ad hides the task dialog and
 * calls onRewardClose; a close without error calls onRewardSuccessShow.
 */
package app.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.idiomstudy.app.main.R;

import com.blankj.utilcode.util.ToastUtils;
import per.goweii.anylayer.AnyLayer;

public class AdRewardManager {

    /**
     * The layer from the latest showLoading call; dismissLoading acts only on this one.
     */
    public static AnyLayer loadingDialog;

    /**
     * Timeouts counted while adLoaded is true; reset when an ad shows or on the second timeout,
     * but not per request.
     */
    public static int rewardCount = 0;

    public static boolean rewardShown = false;

    /**
     * Kept static because timeoutTimer is a single static object and reaches the current request's
     * callback only through this field.
     */
    public static RewardCallback rewardCallback;

    /**
     * Last isHadAd value from onErrorRewardVideo, not reset per request; the timer acts only while
     * it is true.
     */
    public static boolean adLoaded = false;

    public static AnyLayer taskDialog;

    /**
     * Set by a gdt SDK error or a granted timeout so that onCloseRewardVideo grants nothing;
     * cleared at the start of each showRewardAd.
     */
    public static boolean rewardErrored = false;


    public static void showRewardAd(BFYBaseActivity activity, RewardCallback callback, AnyLayer taskDialog) {
        rewardErrored = false;
        rewardCallback = callback;
        AdRewardManager.taskDialog = taskDialog;
        showLoading(activity);
        timeoutTimer.start();
        BFYAdMethod.showTaskRewardVideoAd(activity, true, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onGetReward(boolean isCountdownToZero, int rewardType, String rewardName, int rewardNum, String errorInfo) {
                    }

                    @Override
                    public void onShowRewardVideo() {
                        if (getTaskDialog() != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getTaskDialog().dismiss();
                                }
                            }, 100);
                        }


                        // Once the ad is visible the timeout must not fire, and the timeout count
                        // starts over.
                        timeoutTimer.cancel();
                        rewardCount = 0;
                        rewardShown = true;
                        // Posted to the activity's UI thread; the loading layer then stays up
                        // another 500 ms after onRewardClose.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onRewardClose();
                                // 添加短暂延迟后关闭进度对话框
                                new Handler().postDelayed(() -> {
                                    dismissLoading();
                                }, 500);

                            }
                        });
                    }

                    @Override
                    public void onErrorRewardVideo(boolean isHadAd, String adExceptionSource, int errorCode, boolean isSDKException) {
                        // Stores whether an ad had loaded, which decides whether later timeouts
                        // count toward a reward.
                        setAdLoaded(isHadAd);
                        // Only SDK exceptions from the gdt source are handled here; any other
                        // error leaves the timer running to settle the request.
                        if (isSDKException && adExceptionSource.equals("gdt")) {
                            setRewardErrored(true);
                            dismissLoading();
                            timeoutTimer.cancel();
                            ToastUtils.showShort("数据异常，请重试");
                            // The task dialog is shown again after 100 ms so the user can retry.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getTaskDialog() != null) {
                                        getTaskDialog().show();
                                    }
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isRewardFinished) {
                        // A close grants the reward only when no error or granted timeout came
                        // first.
                        if (!isRewardErrored()) {
                            dismissLoading();
                            timeoutTimer.cancel();
                            callback.onRewardSuccessShow();
                            markRewarded(true);
                        }
                        Log.d("TAG", "onCloseRewardVideo: ");

                    }

                });
    }

    // 超时计时：广告已加载但未展示时，第二次超时按奖励成功处理
    public static CountDownTimer timeoutTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissLoading();
            // With adLoaded false the timeout only removes the loading layer, and the request is
            // left to the ad callbacks.
            if (isAdLoaded()) {
                // Example: the first timeout raises rewardCount from 0 to 1, shows a retry toast
                // and the task dialog; the second raises it to 2, resets it to 0 and grants the
                // reward.
                if (++rewardCount >= 2) {
                    rewardCount = 0;
                    // Without a callback the count is still reset but no reward is given.
                    if (getRewardCallback() != null) {
                        Log.d("TAG", "mAdError: ");
                        getRewardCallback().onRewardSuccessShow();
                        markRewarded(true);
                        // The ad requested before may still show late: its close grants nothing more.
                        setRewardErrored(true);
                        if (getTaskDialog() != null) {
                            if (getTaskDialog().isShow())
                                getTaskDialog().dismiss();
                        }

                    }
                } else {
                    ToastUtils.showShort("数据异常，请重试");

                    if (getTaskDialog() != null) {
                        if (!getTaskDialog().isShow())
                            getTaskDialog().show();
                    }
                }
            }

        }
    };

    /**
     * Builds a layer that neither the back key nor an outside touch can cancel, with ivLoading
     * spinning once a second without end around its centre.
     */
    public static void showLoading(Activity context) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_loading2);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(context.getResources().getColor(R.color.bg_90000));
        dialog.bindData(builder -> {
            // 查找包含图标的 ImageView 控件
            ImageView ivLoading = (ImageView) builder.getView(R.id.ivLoading);
            // 创建旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000); // 设置旋转一周的时间
            rotateAnimation.setInterpolator(new LinearInterpolator()); // 设置线性插值器，使旋转匀速
            rotateAnimation.setRepeatCount(Animation.INFINITE); // 设置无限次循环
            rotateAnimation.setRepeatMode(Animation.RESTART); // 设置重复模式为重新开始
            // 启动旋转动画
            ivLoading.startAnimation(rotateAnimation);
        });
        loadingDialog = dialog;
        dialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    public static boolean isAdLoaded() {
        return adLoaded;
    }

    public static boolean setAdLoaded(boolean adLoaded) {
        AdRewardManager.adLoaded = adLoaded;
        return adLoaded;
    }

    public static RewardCallback getRewardCallback() {
        return rewardCallback;
    }

    public static boolean markRewarded(boolean isReward) {
        return isReward;
    }

    public static AnyLayer getTaskDialog() {
        return taskDialog;
    }

    public static boolean setRewardErrored(boolean rewardErrored) {
        AdRewardManager.rewardErrored = rewardErrored;
        return rewardErrored;
    }

    public static boolean isRewardErrored() {
        return rewardErrored;
    }
}
