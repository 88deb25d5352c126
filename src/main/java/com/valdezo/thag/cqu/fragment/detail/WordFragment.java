package com.valdezo.thag.cqu.fragment.detail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.z1oq.zyzr.xdhv2.R;

import app.base.BaseFragment;

/**
 * Second tab of a word page: the example words, each opening its own page.
 */
public class WordFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BasicWordDataBean basic = (BasicWordDataBean) getArguments().getSerializable("basicWordData");
        // The default empty list gives no rows.
        showWords(this, findView(R.id.line_word_list), basic.zuci);
    }

    /** A row per word in the list; a tap opens the word's page. */
    static void showWords(BaseFragment fragment, LinearLayout list, java.util.List<String> words) {
        // Old rows are removed first, so a repeat call replaces the list instead of appending to
        // it.
        list.removeAllViews();
        // A null list throws.
        for (String word : words) {
            android.widget.TextView row = (android.widget.TextView) fragment.getLayoutInflater()
                    .inflate(R.layout.item_word_row, list, false);
            row.setText(word);
            // The host activity must be a BFYBaseActivity, or this cast throws on tap.
            row.setOnClickListener(v -> DetailActivity.openWordPage((BFYBaseActivity) fragment.getActivity(), word));
            list.addView(row);
        }
    }
}
