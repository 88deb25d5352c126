/*
 * Stand-in for the maker's SDK web page screen (com.bafenyi.zh.bafenyilib.activity.WebActivity):
 * the pages live on the maker's server, which cannot be reached, so the screen shows the page's
 * title, says so, and has a back control.
 */
package com.bafenyi.zh.bafenyilib.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

public class WebActivity extends BFYBaseActivity {
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextSize(16);
        back.setPadding(40, 40, 40, 40);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setTextSize(20);
        TextView note = new TextView(this);
        note.setText("页面需联网查看");
        note.setPadding(0, 40, 0, 0);
        layout.addView(back);
        layout.addView(title);
        layout.addView(note);
        setContentView(layout);
    }
}
