/*
 * Stand-in for the banner library's view (com.ms.banner.Banner): shows one page at a time, made by
 * the holder creator from the page data, turns to the next page every few seconds once started,
 * and reports taps on a page.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long TURN_DELAY = 3000L;
    private final List<Object> pages = new ArrayList<>();
    private f.n.a.g.a<Object> holderCreator;
    private f.n.a.h.a clickListener;
    private int count;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                a((current + 1) % count);
                postDelayed(this, TURN_DELAY);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(f.n.a.h.a listener) {
        clickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> void a(List<T> data, f.n.a.g.a<T> creator) {
        pages.clear();
        pages.addAll(data);
        holderCreator = (f.n.a.g.a<Object>) creator;
        count = pages.size();
    }

    /** How many of the pages take turns. */
    public void b(int pageCount) {
        count = Math.min(pageCount, pages.size());
    }

    /** Shows the page at the position. */
    public void a(int position) {
        current = position;
        removeAllViews();
        if (holderCreator == null || position >= pages.size()) {
            return;
        }
        addView(holderCreator.a(getContext(), position, pages.get(position)));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.a(pages, current);
            }
        });
    }

    /** Starts turning the pages. */
    public void g() {
        removeCallbacks(turn);
        a(current);
        postDelayed(turn, TURN_DELAY);
    }
}
