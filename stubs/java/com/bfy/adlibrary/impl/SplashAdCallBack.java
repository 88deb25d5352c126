/*
 * Stand-in for the ad library's splash ad callback (com.bfy.adlibrary.impl.SplashAdCallBack).
 */
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void OnError(boolean isClose, String code, int errorCode);

    void OnShow();

    void skipNextPager();
}
