/*
 * Stand-in for the banner library's view (com.ms.banner.Banner): shows one page at a time, made by
 * the holder creator from the page data, turns to the next page every few seconds once started,
 * and reports taps on a page.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long TURN_DELAY = 3000L;
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder<Object> holderCreator;
    private OnBannerClickListener clickListener;
    private int count;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                setCurrentPage((current + 1) % count);
                postDelayed(this, TURN_DELAY);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> void setPages(List<T> data, BannerViewHolder<T> creator) {
        pages.clear();
        pages.addAll(data);
        holderCreator = (BannerViewHolder<Object>) creator;
        count = pages.size();
    }

    /** How many pages the banner keeps ready; here, how many of them take turns. */
    public void setOffscreenPageLimit(int pageCount) {
        count = Math.min(pageCount, pages.size());
    }

    /** Shows the page at the position. */
    public void setCurrentPage(int position) {
        current = position;
        removeAllViews();
        if (holderCreator == null || position >= pages.size()) {
            return;
        }
        addView(holderCreator.createView(getContext(), position, pages.get(position)));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBannerClick(pages, current);
            }
        });
    }

    /** Starts turning the pages. */
    public void start() {
        removeCallbacks(turn);
        setCurrentPage(current);
        postDelayed(turn, TURN_DELAY);
    }
}
