/*
 * Stand-in for the maker's SDK helper (com.bafenyi.zh.bafenyilib.BFYMethod). Review and ad states
 * and the update offer come from BFYConfig's remote parameters; pages open the stand-in WebActivity;
 * rating, sharing and updating go to the system as intents.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

public class BFYMethod {

    public interface UpdateTypeCallback {
        void onResult(ShowUpdateType updateType);
    }

    public interface AdInitCallback {
        void onResult(String adIdsJson);
    }

    public interface SplashAdCallback {
        void onResult(boolean isOpenImmersion, boolean isOpenAD, String adJson);
    }

    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isReviewState", "false"));
    }

    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isShowAdState", "true"));
    }

    /** The SDK's version, read from its line among the app's dependency lines; "" when absent. */
    public static String getRelyVersion(String[] dependencies) {
        for (String line : dependencies) {
            String trimmed = line.trim();
            int at = trimmed.indexOf("Android_BafenyiSdk_cn:");
            if (!trimmed.startsWith("//") && at >= 0) {
                return trimmed.substring(at + "Android_BafenyiSdk_cn:".length()).replaceAll("['\"].*", "");
            }
        }
        return "";
    }

    public static void openUrl(BFYBaseActivity activity, UrlType urlType) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.EXTRA_TITLE, urlType.title));
    }

    /**
     * Offers an update when the remote "version" parameter names a newer version than the app's,
     * a forced one when "isForceUpdate" is true.
     */
    public static void getUpdateType(boolean showToast, boolean manual, UpdateTypeCallback callback) {
        String latest = BFYConfig.getOtherParamsForKey("version", "");
        if (compareVersions(latest, BFYConfig.getAppVersion()) <= 0) {
            callback.onResult(ShowUpdateType.ShowUpdateTypeNone);
        } else if (Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("isForceUpdate", "false"))) {
            callback.onResult(ShowUpdateType.ShowUpdateTypeForceUpdate);
        } else {
            callback.onResult(ShowUpdateType.ShowUpdateTypeUpdate);
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Sends the user to the app's store page for the new version. */
    public static void updateApk(Activity activity) {
        score(activity);
    }

    public static void score(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void share(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        context.startActivity(Intent.createChooser(send, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The more-app entry shows only outside review and when there are apps to show. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(isReviewState() || BFYConfig.getMoreAppPics().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static void setPhoneState(boolean granted) {
    }

    /**
     * Reports the start; then hands the ad ids to initialise ads with and says whether the splash
     * ad may show.
     */
    public static void splashReportStatistical(Activity activity, AdInitCallback adInit, SplashAdCallback splashAd) {
        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        adInit.onResult(adJson);
        splashAd.onResult(false, isShowAdState(), adJson);
    }
}
