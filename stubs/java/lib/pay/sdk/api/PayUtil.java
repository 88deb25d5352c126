/*
 * Stand-in for the maker's billing SDK (lib.pay.sdk.api.PayUtil). There is no payment service, so
 * every payment and restore stays unpaid and calls nothing back; only a test's own call to
 * setPaidForTest makes them succeed.
 */
package lib.pay.sdk.api;

import android.app.Activity;

public class PayUtil {
    private static boolean paid;

    /** For tests only: whether payments and restores succeed. */
    public static void setPaidForTest(boolean paid) {
        PayUtil.paid = paid;
    }

    public static void pay(Activity activity, String money, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        }
    }

    public static void rebuy(Activity activity, PayCallback callback) {
        if (paid) {
            callback.onSuccess();
        }
    }
}
