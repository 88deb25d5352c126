/*
 * Stand-in for the maker's ad library (com.bfy.adlibrary.BFYAdMethod). No ad network is reached,
 * so no ad ever fills: a splash ad reports its error and asks for the next page; a reward video
 * reports the ad SDK's no-fill error and closes unrewarded. Only a test's own call to
 * setRewardVideoAnswer makes a video answer otherwise. Answers arrive on the main thread.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    /** What the ad network answers a reward video request with. */
    public interface RewardVideoAnswer {
        void answer(RewardVideoAdCallBack callBack);
    }

    private static final RewardVideoAnswer NO_FILL = callBack -> {
        callBack.onErrorRewardVideo(false, "gdt", 5004, true);
        callBack.onCloseRewardVideo(false);
    };
    private static RewardVideoAnswer rewardVideoAnswer = NO_FILL;

    /** For tests only: how the next reward videos answer; null puts back the no-fill answer. */
    public static void setRewardVideoAnswer(RewardVideoAnswer answer) {
        rewardVideoAnswer = answer != null ? answer : NO_FILL;
    }

    public static void initAd(Application application, String appName, boolean isDebug, String adIdsJson, boolean isPro) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView, boolean isOpenAd,
                                    String adJson, boolean isPro, String splashAd, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.OnError(true, "no fill", 5004);
            callBack.skipNextPager();
        });
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        RewardVideoAnswer answer = rewardVideoAnswer;
        new Handler(Looper.getMainLooper()).post(() -> answer.answer(callBack));
    }

    public static void showTaskRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson,
                                             RewardVideoAdCallBack callBack) {
        showRewardVideoAd(activity, isShowLoading, adServer, adJson, callBack);
    }
}
