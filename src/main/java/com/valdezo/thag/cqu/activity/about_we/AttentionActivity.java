/*
 * Shows the attention screen from its layout; its only behaviour is the back icon, which closes
 * the activity.
 */
package com.valdezo.thag.cqu.activity.about_we;

import android.os.Bundle;
import android.view.View;

import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;

public class AttentionActivity extends AdBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initBackButton();
    }

    public final void initBackButton() {
        // One listener is registered for the single back icon id through the base class's
        // setClickListeners.
        setClickListeners(new int[]{R.id.img_set_back},
                new ViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap reported by isFastClick is ignored, so a quick double tap does not
                        // call finish twice.
                        if (isFastClick())
                            return;
                        finish();
                    }
                });
    }
}
