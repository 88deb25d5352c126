/*
 * Stand-in for the maker's SDK base activity (com.bafenyi.zh.bafenyilib.base.BFYBaseActivity): an
 * AppCompatActivity whose swipe-to-go-back gesture can be switched off. There is no gesture here,
 * so the switch does nothing.
 */
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {

    public void setSwipeBackEnable(boolean enable) {
    }
}
