/*
 * Fills the two text views from the "basicWordData" and "detailWordData" arguments.
 */
package com.valdezo.thag.cqu.fragment.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.z1oq.zyzr.xdhv2.R;

import app.base.BaseFragment;

/**
 * First tab of a word page: the basic and the detailed meaning.
 */
public class InterpretationFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interpretation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BasicWordDataBean basic = (BasicWordDataBean) getArguments().getSerializable("basicWordData");
        // Both arguments must be present. The detail text is trimmed before display; the basic
        // meaning is shown as stored.
        DetailWordDataBean detail = (DetailWordDataBean) getArguments().getSerializable("detailWordData");
        ((TextView) findView(R.id.tv_basic_mean)).setText(basic.getInterpretation());
        ((TextView) findView(R.id.tv_detail_mean)).setText(detail.detail.trim());
    }
}
