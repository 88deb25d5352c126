/*
 * Sets up process-wide services when the application starts: it stores the Application as a static
 * singleton, opens Realm with schema version 1 and MyMigration, then initialises configuration,
 * crash reporting, OCR, ads and analytics in that order. A static initializer configures touch
 * effects before any instance exists. applyPrivacyVisibility compares a locally stored
 * privacy-policy number with a remotely configured one to show or hide a view.
 */
package com.valdezo.thag.cqu.app;

import android.app.Application;
import android.view.View;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.blankj.utilcode.util.AppUtils;
import com.bfy.adlibrary.BFYAdMethod;
import com.valdezo.thag.cqu.bean.MyMigration;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import app.util.AdConfig;
import com.lky.toucheffectsmodule.TouchEffectsManager;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {

    public boolean initialized;
    /**
     * Set only in onCreate, so getInstance returns null if called before the Application is
     * created.
     */
    public static App instance;

    static {
        // Runs once at class load, before onCreate, so the scale touch effect applies to every
        // view type except lists from the first screen onward.
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE).addViewType("ALL").setListWholeType(TouchEffectsWholeType.NONE);
    }

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Hides the view once the stored value reaches the configured one; for example, stored 2 and
     * configured "2" give GONE, and stored 1 with "2" gives VISIBLE. With neither value set, 0 >=
     * 0 hides it, and a configured value that is not an integer makes parseInt throw.
     */
    public static void applyPrivacyVisibility(View v) {
        v.setVisibility(PreferenceUtil.getInt("localPrivacyPolicy", 0) >= Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Realm must be initialised before a configuration can be built or set as default.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Version 1 is paired with MyMigration, which adds CourseBean.date when opening a version
        // 0 file.
        RealmConfiguration realmConfig = builder.schemaVersion(1).migration(new MyMigration()).build();
        Realm.setDefaultConfiguration(realmConfig);
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "baidu", this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The token request is asynchronous, and neither callback does anything with the token or
        // the error.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext());

        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AdConfig.getAdIdsJson(), false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", null);
    }
}
