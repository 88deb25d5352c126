/*
 * Callbacks for a reward being shown successfully and for its closing.
 */
package app.util;

public interface RewardCallback {
    void onRewardSuccessShow();

    void onRewardClose();
}
