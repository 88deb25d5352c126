/*
 * Stand-in for the maker's billing callback (lib.pay.sdk.api.PayCallback).
 */
package lib.pay.sdk.api;

public interface PayCallback {
    void onSuccess();
}
