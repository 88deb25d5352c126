/*
 * Stand-in for the ad library's reward video callback (com.bfy.adlibrary.impl.RewardVideoAdCallBack).
 */
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onErrorRewardVideo(boolean isHadAd, String adExceptionSource, int errorCode, boolean isSDKException);

    void onCloseRewardVideo(boolean isRewardFinished);

    void onGetReward(boolean isCountdownToZero, int rewardType, String rewardName, int rewardNum, String errorInfo);
}
