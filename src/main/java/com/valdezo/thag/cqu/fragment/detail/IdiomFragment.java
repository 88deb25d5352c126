/*
 * Reads the word from the "basicWordData" argument. On a background thread it asks WordQueryClient
 * for idioms containing it, then posts the list back to the view's thread, where
 * WordFragment.showWords builds the rows.
 */
package com.valdezo.thag.cqu.fragment.detail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.z1oq.zyzr.xdhv2.R;

import app.base.BaseFragment;
import app.util.WordQueryClient;

import java.util.List;

/**
 * Third tab of a word page: idioms holding the word, from the dictionary, each opening its page.
 */
public class IdiomFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BasicWordDataBean basic = (BasicWordDataBean) getArguments().getSerializable("basicWordData");
        LinearLayout list = findView(R.id.line_word_list);
        // An empty word starts no lookup, and the list stays as the layout left it.
        if (basic.word.isEmpty()) {
            return;
        }
        new Thread(() -> {
            List<String> idioms = new WordQueryClient().searchIdioms(basic.word, "1");
            // post runs on the UI thread. isAdded skips the update when the fragment has been
            // detached meanwhile, because showWords uses the fragment's inflater and activity.
            list.post(() -> {
                if (isAdded()) {
                    WordFragment.showWords(this, list, idioms);
                }
            });
        }).start();
    }
}
