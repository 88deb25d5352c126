/*
 * Logs a tracking event when the splash ad shows and hands a skip to SplashActivity's jump to the
 * main screen.
 */
package app.ui.main;

import com.valdezo.thag.cqu.activity.main.SplashActivity;

import app.util.EventTracker;

public class SplashListener extends SplashActivity.EmptyAdListener {
    public final SplashActivity activity;

    public SplashListener(SplashActivity splashActivity) {
        // EmptyAdListener is an inner class, so its constructor needs this enclosing activity.
        splashActivity.super();
        this.activity = splashActivity;
    }

    @Override
    public void OnShow() {
        EventTracker.track(activity, "023_.1.2.0_ad7");
    }

    @Override
    public void skipNextPager() {
        SplashActivity.jumpToMainFromHandler(activity);
    }
}
