/*
 * Runs the launch sequence: a privacy dialog, then on consent a permission explainer shown only
 * once, runtime requests for phone state and storage, and a splash ad step that ends by opening
 * the next screen. The consent answer is stored under "isCanInitUM" and read back by initUmeng.
 * The "isShowAllPermissionDialog" flag skips the explainer on later runs, so consent then goes
 * straight to loadSplashAd. Each accepted path converges on loadSplashAd and then jumpToMain. Both
 * are guarded by per-instance flags, so repeated callbacks start the ad step and navigation at
 * most once.
 */
package com.valdezo.thag.cqu.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.valdezo.thag.cqu.app.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;
import app.ui.main.SplashListener;
import app.dict.client.core.util.NetworkChecker;
import app.util.PrivacyDialog;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SplashActivity extends AdBaseActivity{

    @BindView(R.id.splash_container)
    FrameLayout container;
    @BindView(R.id.skip_view)
    TextView skip_view;
    /**
     * Both flags belong to this instance, so a later SplashActivity in the same process loads and
     * navigates again.
     */
    private volatile boolean isNavigated = false;
    private volatile boolean isLoadStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ImmersionBar.hideStatusBar(getWindow());
        setSwipeBackEnable(false);

        // Nothing else starts until the user answers this dialog. Declining stores false for
        // analytics consent and shows a notice instead of continuing.
        PrivacyDialog.showPrivacyDialog(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onClick() {
                PreferenceUtil.put("isCanInitUM", true);
                showPermissionDialog();
            }

            @Override
            public void onCancel() {
                PreferenceUtil.put("isCanInitUM", false);
                PrivacyDialog.showNoticeDialog(SplashActivity.this);
            }

        });
    }

    /**
     * Phone state is requested before storage. When it is already granted, the SDK is told at once
     * and the chain moves on; otherwise onRequestPermissionsResult continues it under code 11.
     */
    private void requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 11);
        } else {
            BFYMethod.setPhoneState(true);
            requestStoragePermission();
        }
    }

    /**
     * A code 12 result resumes in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        } else {
            loadSplashAd();
        }
    }

    @Override
    public void onBackPressed() {
        // 在开屏页拦截返回键
    }

    /**
     * synchronized plus the isNavigated flag make this run once: delayed posts and
     * jumpToMainFromHandler may both reach it, but only the first call starts an activity. An
     * empty stored "identity" (the default when none is saved) opens ChooseIdentityActivity with
     * isMain set to true; otherwise MainActivity opens. finish then removes the splash from the
     * back stack.
     */
    private synchronized void jumpToMain() {
        if (isNavigated) return;
        isNavigated = true;
        if (PreferenceUtil.getString("identity", "").isEmpty()) {
            Intent intent = new Intent(SplashActivity.this, ChooseIdentityActivity.class);
            intent.putExtra("isMain", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * Lets code outside this class trigger the private navigation; the isNavigated guard still
     * applies.
     */
    public static void jumpToMainFromHandler(SplashActivity activity) {
        activity.jumpToMain();
    }

    /**
     * Analytics starts only if the consent stored in initView is true; the default false keeps it
     * off when no answer was saved.
     */
    private void initUmeng() {
        boolean isCanInitUM = PreferenceUtil.getBoolean("isCanInitUM", false);
        if (isCanInitUM) {
            UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
            //会自动统计页面
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

    }

    /**
     * Once the flag is true, the explainer is skipped and the ad step starts directly.
     */
    public void showPermissionDialog(){
        boolean isShowAllPermissionDialog = PreferenceUtil.getBoolean("isShowAllPermissionDialog", false);
        if (isShowAllPermissionDialog) {
            loadSplashAd();
            return;
        }
        // The flag is written before the dialog is shown, so the explainer is not offered again
        // even if this run never gets past it.
        PreferenceUtil.put("isShowAllPermissionDialog", true);
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_all_permission);
        // Back key and outside touches cannot close the layer; only the agree and refuse areas
        // dismiss it, and each one continues the chain.
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(getResources().getColor(R.color.black_20));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(1000L);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View container) {
                return AnimHelper.createZoomAlphaInAnim(container);
            }

            @Override
            public Animator outAnim(View container) {
                return AnimHelper.createZoomAlphaOutAnim(container);
            }
        });
        dialog.onClickToDismiss(R.id.rl_agree, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                requestPhoneStatePermission();
            }
        });
        dialog.onClickToDismiss(R.id.rl_refuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                // Refusing tells the SDK that phone state is unavailable and skips both runtime
                // requests.
                BFYMethod.setPhoneState(false);
                loadSplashAd();
            }
        });
        dialog.show();
    }

    /**
     * This is reached from several paths (explainer skipped or refused, storage already granted,
     * permission result), so the isLoadStarted guard lets only the first call proceed.
     */
    private synchronized void loadSplashAd() {
        if (isLoadStarted) return;
        isLoadStarted = true;

        // When offline, statistics and ads are skipped and navigation follows a 2000 ms pause
        // posted on the calling thread's looper.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, 2000);
            return;
        }

        // This runs only while "isGiveFreeCount" is unset. The remote "freeCount" value, default
        // "1", is parsed and stored as "lookCount" (a config value "3" stores 3), and the flag
        // then stops later launches from resetting it.
        if (!PreferenceUtil.getBoolean("isGiveFreeCount", false)) {
            PreferenceUtil.put("lookCount", Integer.parseInt(BFYConfig.getOtherParamsForKey("freeCount", "1")));
            PreferenceUtil.put("isGiveFreeCount", true);
        }

        initUmeng();

        // The first callback initialises the ad SDK with the app name plus "_android" and the
        // reported boolean, then marks the App initialised. The second callback decides whether a
        // splash ad is shown.
        BFYMethod.splashReportStatistical(this, aBoolean -> {
            BFYAdMethod.initAd(App.getInstance(), AppUtils.getAppName() + "_android", false, aBoolean, false);
            App.getInstance().initialized = true;
        }, (isOpenImmersion, isOpenAD, listString) -> {
            // With immersion on or the ad state off, no ad is shown and navigation follows after
            // 1000 ms.
            if (isOpenImmersion || !BFYMethod.isShowAdState()) {
                new Handler().postDelayed(() -> jumpToMain(), 1000);
                return;
            }

            // The ad renders into container with skip_view as its skip control, "is_pro" marks
            // premium users, and a SplashListener bound to this activity is passed as the
            // callback.
            BFYAdMethod.showSplashAd(
                    SplashActivity.this,
                    container, skip_view,
                    isOpenAD,
                    listString,
                    PreferenceUtil.getBoolean("is_pro", false),
                    BFYConfig.getOtherParamsForKey("splashAd", "none"),
                    new SplashListener(SplashActivity.this)
            );
        });
    }

    /**
     * 开屏广告回调的空实现
     */
    public abstract class EmptyAdListener implements SplashAdCallBack {
        /**
         * Subclasses inherit these no-op click and error handlers and supply only the remaining
         * callbacks.
         */
        @Override
        public void OnClick() {
        }

        @Override
        public void OnError(boolean isClose, String code, int s) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched by request code. An empty permissions array, which Android returns
        // when the request is interrupted, is accepted too, so the chain still advances.
        if (requestCode == 11) {
            if (permissions.length == 0 || permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                // Empty grantResults count as denied.
                BFYMethod.setPhoneState(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                requestStoragePermission();
            }
        } else if (requestCode == 12) {
            if (permissions.length == 0 || permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Storage denial does not block the ad step.
                loadSplashAd();
            }
        }
    }
}
