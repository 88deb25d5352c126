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
import m.a.a.f_2;
import m.a.a.g_2;
import m.a.a.i_2.m_2;
import m.a.a.i_2.o_2;

public class PrivacyDialog {
    /**
     * Blocking notice dialog. The no button finishes the activity.
     */
    public static void showNoticeDialog(Activity activity) {
        g_2 dialogBuilder = g_2.a(activity).b(R.layout.dialog_notice2).b(false).a(false)
                .a(activity.getResources().getColor(R.color.black_20)) //蒙层背景颜色
                .d(Gravity.CENTER)//显示位置
                .a(1000L)
                .a(new m_2() {
                    @Override
                    public Animator inAnim(View view) {
                        return f_2.a(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return f_2.b(view);
                    }
                });
        // tv_yes gets only the default click handling, with no extra action attached.
        dialogBuilder.a(R.id.tv_yes, new int[0]);//按钮
        dialogBuilder.a(R.id.tv_no, new o_2() {//按钮
            @Override
            public void onClick(g_2 dialogBuilder, View v) {
                activity.finish();
            }
        });
        dialogBuilder.c();

    }

    public interface PrivacyCallback {
        void onClick();

        void onCancel();
    }

    /**
     * When the stored version equals the current one, the dialog is skipped and onClick is called
     * directly.
     */
    public static void showPrivacyDialog(Context context, PrivacyCallback callback) {
        SPUtils SPUtils = com.blankj.utilcode.util.SPUtils.getInstance();
        String noticeAppVersion = SPUtils.getString("notice_app_version", "");
        if (!TextUtils.isEmpty(noticeAppVersion) && noticeAppVersion.equals(AppUtils.getAppVersionName())) {
            callback.onClick();
        } else {
            g_2 dialog = g_2.a(context)
                    .b(R.layout.dialog_first_open)
                    .b(false).a(false)
                    .a(context.getResources().getColor(R.color.color_000000_40)) //蒙层背景颜色
                    .d(Gravity.CENTER)//显示位置
                    .a(1000L)
                    .a(new m_2() {
                        @Override
                        public Animator inAnim(View view) {
                            return f_2.a(view);
                        }

                        @Override
                        public Animator outAnim(View view) {
                            return f_2.b(view);
                        }
                    });
            dialog.b(R.id.tv_yes, new o_2() {
                @Override
                public void onClick(g_2 dialogBuilder, View v) {
                    // Saves the current version so the dialog appears again only after the version
                    // changes.
                    SPUtils.put("notice_app_version", AppUtils.getAppVersionName());
                    callback.onClick();
                }
            });
            dialog.a(R.id.tv_no, new o_2() {
                @Override
                public void onClick(g_2 dialogBuilder, View v) {
                    callback.onCancel();
                }
            });
            // The links need LinkMovementMethod to receive taps, and the transparent highlight
            // hides the tap flash.
            dialog.a(holder -> {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("我们依据相关法律制定了");
                builder.append(buildLinkText(context, "《用户协议》", 1));
                builder.append("和");
                builder.append(buildLinkText(context, "《隐私政策》", 2));
                builder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n感谢您信任并使用！");

                TextView tipsData = (TextView) holder.c(R.id.tips_data);
                tipsData.setMovementMethod(LinkMovementMethod.getInstance());
                //点击后的高亮颜色设为透明
                tipsData.setHighlightColor(Color.TRANSPARENT);

                tipsData.setText(builder);
            });

            dialog.c();
        }
    }


    @NonNull
    public static SpannableString buildLinkText(Context context, String str, int type) {
        SpannableString text = new SpannableString(str);
        AgreementSpan agreementSpan = new AgreementSpan(context, ContextCompat.getColor(context, R.color.color_d5c9bb_100),type);
        text.setSpan(agreementSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }


    // 协议和隐私条款
    public static class AgreementSpan extends ClickableSpan {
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
            // Ignores rapid repeat taps. The context must be a BFYBaseActivity for the cast to
            // succeed.
            if (AdBaseActivity.isFastClick()) return;
            BFYMethod.openUrl((BFYBaseActivity) context, (linkType == 1) ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
