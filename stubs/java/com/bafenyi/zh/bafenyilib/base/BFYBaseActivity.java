/*
 * Stand-in for the maker's SDK base activity (com.bafenyi.zh.bafenyilib.base.BFYBaseActivity): an
 * AppCompatActivity whose swipe-to-go-back gesture can be switched off. There is no gesture here,
 * so the switch is only kept.
 */
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    private boolean swipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
