/*
 * Stores the tapped option's visible text as the identity, so the shown labels must match the
 * strings other screens compare against, such as 小学生 in LearnFragment.
 */
package com.valdezo.thag.cqu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;

/**
 * 选择身份：小学生、初中生、高中生或其他身份，保存在 identity 中。从开屏进入时（isMain）随后进入首页，
 * 否则返回上一页。
 */
public class ChooseIdentityActivity extends AdBaseActivity {
    private static final int[] IDENTITIES = {R.id.tv_identity_primary, R.id.tv_identity_junior,
            R.id.tv_identity_senior, R.id.tv_identity_other};

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_identity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setClickListeners(IDENTITIES, view -> {
            // A fast repeat tap is ignored, so the main screen is not started twice.
            if (isFastClick()) {
                return;
            }
            PreferenceUtil.put("identity", ((TextView) view).getText().toString());
            // isMain defaults to false, so without the extra the screen only closes.
            if (getIntent().getBooleanExtra("isMain", false)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
    }
}
