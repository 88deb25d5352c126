/*
 * Stand-in for the banner library's page click listener, OnBannerClickListener.
 */
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List list, int position);
}
