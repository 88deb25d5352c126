/*
 * Shows the contact screen. Six TextViews are bound by ButterKnife and filled by the layout, and
 * the back icon is the only interaction, closing the activity. The field names, such as
 * Emil_title, must match those in CallWeActivity_ViewBinding.
 */
package com.valdezo.thag.cqu.activity.about_we;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;

public class CallWeActivity extends AdBaseActivity {
    /**
     * These fields are public and not private, which lets the generated binding class assign them
     * directly.
     */
    @BindView(R.id.tv_copyright)
    public TextView tv_copyright;
    @BindView(R.id.Emil_title)
    public TextView Emil_title;
    @BindView(R.id.Emil_data)
    public TextView Emil_data;
    @BindView(R.id.together_title)
    public TextView together_title;
    @BindView(R.id.together_data)
    public TextView together_data;
    @BindView(R.id.tv_set_title)
    public TextView tv_set_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_we;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only click handling is set up here; the bound text views keep whatever the layout gives
        // them.
        initBackButton();
    }

    public final void initBackButton() {
        setClickListeners(new int[]{R.id.img_set_back},
                new ViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps flagged by isFastClick return early, so finish runs once per tap
                        // that is accepted.
                        if (isFastClick())
                            return;
                        finish();
                    }
                });
    }
}
