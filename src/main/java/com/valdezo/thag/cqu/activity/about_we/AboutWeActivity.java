/*
 * Builds the "about us" screen: it shows the app name and a version string, checks for updates on
 * entry, and sends taps on six rows to update checks, sub-screens, web pages or closing. The
 * update dialog is built with AnyLayer, and a forced update hides its close icon so that only the
 * install button remains. Opening the privacy policy compares a locally stored policy version with
 * a remote parameter, stores the newer one, refreshes the red-point view and then sends a
 * UI-update broadcast. Static call* helpers forward to the instance methods.
 */
package com.valdezo.thag.cqu.activity.about_we;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.app.App;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import app.gradle.Dependencies;
import app.base.AdBaseActivity;

public class AboutWeActivity extends AdBaseActivity {
    //upDate
    @BindView(R.id.tv_update)
    public TextView tv_update;
    //callWe
    @BindView(R.id.tv_call)
    public TextView tv_call;
    //consumer agreement
    @BindView(R.id.tv_clause)
    public TextView tv_clause;
    //policy
    @BindView(R.id.tv_policy)
    public TextView tv_policy;
    //tvAttention
    @BindView(R.id.tv_attention)
    public TextView tv_attention;
    /**
     * These two views use ids from the ad library's R class, not the app's own R.
     */
    @BindView(com.bfy.adlibrary.R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(com.bfy.adlibrary.R.id.tv_app_version)
    public TextView tv_app_version;
    //固定APP提示红点标记
    @BindView(R.id.red_point_view)
    public View mRedPointView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_app_name.setText(AppUtils.getAppName());
        // The text has the form "Version " + app version + "/" + whatever BFYMethod.getRelyVersion
        // returns for the dependency list.
        tv_app_version.setText("Version " + BFYConfig.getAppVersion() + "/" + BFYMethod.getRelyVersion(Dependencies.dependencies));

        // 检查更新，强制更新时不显示关闭按钮
        BFYMethod.getUpdateType(false,
                false,
                updateType -> {
                    // On entry, a None result shows nothing, and a ForceUpdate result passes
                    // hideCancel as true so the dialog cannot be closed.
                    if (updateType != ShowUpdateType.ShowUpdateTypeNone) {
                        callShowUpdateDialog(AboutWeActivity.this,
                                updateType == ShowUpdateType.ShowUpdateTypeForceUpdate);
                    }
                });

        setupClickListeners();
        // The same call is made again from openPrivacyPolicy after the stored policy version
        // changes, so the red point is recomputed both times.
        App.applyPrivacyVisibility(mRedPointView);
    }

    /**
     * 更新升级提示框
     */
    public final void showUpdateDialog(boolean hideCancel) {
        // The dialog is closed only by the close icon, when it is shown, or by the confirm button.
        AnyLayer builder = AnyLayer.with(AboutWeActivity.this);
        builder.contentView(R.layout.dialog_update);
        // Neither the back key nor a tap outside closes the dialog, which is what makes a forced
        // update blocking.
        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        // 蒙层颜色
        builder.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        // 重力
        builder.gravity(Gravity.CENTER);
        // 动画时长
        builder.animDuration(1000L);
        //设置自定义动画
        builder.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });

        // 强制更新时隐藏关闭按钮
        builder.bindData(dialogHolder -> {
            ImageView close = (ImageView) dialogHolder.getView(R.id.img_update_close);
            close.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        });

        // 强制更新时关闭按钮不可关闭对话框
        builder.onClick(R.id.img_update_close, (dialogHolder, dialogBuilder) -> {
            // The hideCancel check still applies even though the icon is already hidden when
            // hideCancel is true.
            if (!hideCancel) dialogHolder.dismiss();
        });


        // The ToDismiss variant closes the dialog and hands installation to BFYMethod.updateApk,
        // even during a forced update.
        builder.onClickToDismiss(R.id.tv_yes, (dialogHolder, view1) -> {
            // 安装更新app
            BFYMethod.updateApk(AboutWeActivity.this);
        });
        // 显示
        builder.show();
    }

    /**
     * 点击事件
     */
    public final void setupClickListeners() {
        // Cases that assign intent break out of the switch and reach startActivity below; every
        // other case returns, so intent is always assigned when startActivity runs.
        setClickListeners(new int[]{R.id.line_update, R.id.line_call_we, R.id.line_use_clause,
                R.id.line_policy, R.id.line_attention, R.id.img_set_back}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that isFastClick reports as too quick is dropped before any action is
                // taken.
                if (isFastClick())
                    return;

                Intent intent;
                switch (view.getId()) {
                    case R.id.line_update:
                        // A manual check passes true as its second argument, unlike the automatic
                        // check in initView. A None result shows a toast, and any other result
                        // opens a closable dialog, even for a forced update.
                        BFYMethod.getUpdateType(false,
                                true,
                                updateType -> {
                                    if (updateType != ShowUpdateType.ShowUpdateTypeNone) {
                                        callShowUpdateDialog(AboutWeActivity.this, false);
                                    } else {
                                        ToastUtils.showLong("当前已是最新版本！");
                                    }
                                });
                        return;

                    case R.id.line_call_we:
                        intent = new Intent(AboutWeActivity.this, CallWeActivity.class);
                        break;

                    case R.id.line_use_clause:
                        BFYMethod.openUrl(AboutWeActivity.this, UrlType.UrlTypeUserAgreement);
                        return;

                    case R.id.line_policy:
                        // The policy page is opened first, which may raise the stored version, and
                        // only then is the UI-update broadcast sent.
                        callOpenPrivacyPolicy(AboutWeActivity.this);
                        callSendUpdateUiBroadcast(AboutWeActivity.this);
                        return;

                    case R.id.line_attention:
                        intent = new Intent(AboutWeActivity.this, AttentionActivity.class);
                        break;

                    case R.id.img_set_back:
                        finish();
                        return;

                    default:
                        return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * These static helpers just forward to the instance methods of the given activity.
     */
    public static void callSendUpdateUiBroadcast(AboutWeActivity aboutWeActivity) {
        aboutWeActivity.sendUpdateUiBroadcast();
    }

    public static void callShowUpdateDialog(AboutWeActivity aboutWeActivity, boolean b) {
        aboutWeActivity.showUpdateDialog(b);
    }

    public static void callOpenPrivacyPolicy(AboutWeActivity aboutWeActivity) {
        aboutWeActivity.openPrivacyPolicy();
    }

    public final void openPrivacyPolicy() {
        // Both values default to 0. For example, local 1 and remote "2" stores 2 and refreshes the
        // red point, while local 2 and remote "2" changes nothing. A remote value that is not an
        // integer makes parseInt throw.
        int localPrivacyPolicy = PreferenceUtil.getInt("localPrivacyPolicy", 0);
        int remotePrivacyPolicy = Integer.parseInt(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        if (localPrivacyPolicy < remotePrivacyPolicy){
            PreferenceUtil.put("localPrivacyPolicy", remotePrivacyPolicy);
            App.applyPrivacyVisibility(mRedPointView);
        }
        BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
    }

    public final void sendUpdateUiBroadcast() {
        // The intent carries only an action string, so any receiver registered for that action
        // gets it.
        Intent intent = new Intent("com.bfy.linming.UPDATE_UI");
        sendBroadcast(intent);
    }
}
