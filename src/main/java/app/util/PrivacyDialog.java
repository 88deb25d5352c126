/*
 * Shows the app's consent dialogs through AnyLayer and builds the tappable agreement links inside
 * them. showNoticeDialog is a notice whose decline button finishes the activity. showPrivacyDialog
 * compares the app version stored at the last acceptance with the current one. On a match it calls
 * the callback's onClick at once; otherwise it shows the agreement dialog and reports the choice
 * through PrivacyCallback. buildLinkText supplies AgreementSpan links that open the user agreement
 * or the privacy page.
 */
package app.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.AdBaseActivity;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.jaldeto.learning.app.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager.IAnim;
import per.goweii.anylayer.LayerManager.OnLayerClickListener;

public class PrivacyDialog {
    public static void showNoticeDialog(Activity activity) {
        // The back key and outside touches are disabled, so only the two buttons close this
        // notice.
        AnyLayer dialogBuilder = AnyLayer.with(activity).contentView(R.layout.dialog_notice2).cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_20)) //蒙层背景颜色
                .gravity(Gravity.CENTER)//显示位置
                .animDuration(1000L)
                .contentAnim(new IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createZoomAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createZoomAlphaOutAnim(view);
                    }
                });
        dialogBuilder.onClickToDismiss(R.id.tv_yes);//按钮
        // Declining closes the host activity rather than just the dialog.
        dialogBuilder.onClick(R.id.tv_no, new OnLayerClickListener() {//按钮
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                activity.finish();
            }
        });
        dialogBuilder.show();

    }

    /**
     * onClick means the user accepted, either now or earlier for this app version; onCancel means
     * the user declined.
     */
    public interface PrivacyCallback {
        void onClick();

        void onCancel();
    }

    public static void showPrivacyDialog(Context context, PrivacyCallback callback) {
        // The local variable shadows the SPUtils class name, which is why the class is reached by
        // its full name here.
        SPUtils SPUtils = com.blankj.utilcode.util.SPUtils.getInstance();
        String noticeAppVersion = SPUtils.getString("notice_app_version", "");
        // An empty stored value means no acceptance yet, and a different value means acceptance
        // for an older version, so the dialog shows again after an update.
        if (!TextUtils.isEmpty(noticeAppVersion) && noticeAppVersion.equals(AppUtils.getAppVersionName())) {
            callback.onClick();
        } else {
            AnyLayer dialog = AnyLayer.with(context)
                    .contentView(R.layout.dialog_first_open)
                    .cancelableOnClickKeyBack(false).cancelableOnTouchOutside(false)
                    .backgroundColorInt(context.getResources().getColor(R.color.color_000000_40)) //蒙层背景颜色
                    .gravity(Gravity.CENTER)//显示位置
                    .animDuration(1000L)
                    .contentAnim(new IAnim() {
                        @Override
                        public Animator inAnim(View view) {
                            return AnimHelper.createZoomAlphaInAnim(view);
                        }

                        @Override
                        public Animator outAnim(View view) {
                            return AnimHelper.createZoomAlphaOutAnim(view);
                        }
                    });
            dialog.onClickToDismiss(R.id.tv_yes, new OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer dialogBuilder, View v) {
                    // Storing the version before the callback makes later calls for this version
                    // skip the dialog.
                    SPUtils.put("notice_app_version", AppUtils.getAppVersionName());
                    callback.onClick();
                }
            });
            // This handler does not dismiss the layer; the onCancel implementation decides what
            // follows.
            dialog.onClick(R.id.tv_no, new OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer dialogBuilder, View v) {
                    callback.onCancel();
                }
            });
            // Links are attached once the layout is bound: type 1 is the user agreement and type 2
            // is the privacy policy.
            dialog.bindData(holder -> {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("我们依据相关法律制定了");
                builder.append(buildLinkText(context, "《用户协议》", 1));
                builder.append("和");
                builder.append(buildLinkText(context, "《隐私政策》", 2));
                builder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！");

                TextView tipsData = (TextView) holder.getView(R.id.tips_data);
                // LinkMovementMethod routes taps on the text to the ClickableSpan links.
                tipsData.setMovementMethod(LinkMovementMethod.getInstance());
                //点击后的高亮颜色设为透明
                tipsData.setHighlightColor(Color.TRANSPARENT);

                tipsData.setText(builder);
            });

            dialog.show();
        }
    }


    /**
     * Spans the whole string, so a tap anywhere on it counts; type 1 opens the user agreement and
     * any other value opens the privacy policy.
     */
    @NonNull
    public static SpannableString buildLinkText(Context context, String str, int type) {
        SpannableString text = new SpannableString(str);
        AgreementSpan agreementSpan = new AgreementSpan(context, ContextCompat.getColor(context, R.color.color_d5c9bb_100),type);
        text.setSpan(agreementSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }


    // 协议和隐私条款
    public static class AgreementSpan extends ClickableSpan {
        /**
         * Cast to BFYBaseActivity on click, so it must be one or the click throws
         * ClassCastException.
         */
        public Context context;
        public int linkColor;
        public int linkType;

        public AgreementSpan(Context context, int linkColor, int linkType) {
            this.context = context;
            this.linkColor = linkColor;
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Taps for which AdBaseActivity.isFastClick reports true are ignored.
            if (AdBaseActivity.isFastClick()) return;
            BFYMethod.openUrl((BFYBaseActivity) context, (linkType == 1) ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the default span styling, then overrides the colour, forces an underline and
            // removes any shadow.
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
