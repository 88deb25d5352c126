/*
 * Each text change sends the trimmed text to search. An empty text shows the Realm history.
 * Otherwise a background thread asks WordQueryClient for suggestions and hands the result back to
 * the UI thread. Tapping a result or a history row goes through openWord, which first makes the
 * word the newest history entry. onResume rebuilds the history when the box is empty, so a word
 * just opened shows at the top on return.
 */
package com.valdezo.thag.cqu.activity.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.bean.HistorySearchBean;
import com.valdezo.thag.cqu.bean.SearchResultBean;
import com.z1oq.zyzr.xdhv2.R;

import f.h.a.a.adapter.SearchResultAdapter;
import app.base.AdBaseActivity;
import app.util.WordQueryClient;

import io.realm.RealmResults;

/**
 * 搜索：输入时显示词典联想结果，输入框为空时显示搜索历史
 */
public class SearchActivity extends AdBaseActivity {
    public EditText et_search;
    public RecyclerView rv_search_result;
    public TextView tv_search_empty;
    public View line_search_history;
    public LinearLayout ll_history;
    public SearchResultAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_search = findViewById(R.id.et_search);
        rv_search_result = findViewById(R.id.rv_search_result);
        tv_search_empty = findViewById(R.id.tv_search_empty);
        line_search_history = findViewById(R.id.line_search_history);
        ll_history = findViewById(R.id.ll_history);
        // The adapter starts with no data; openWord is its click callback.
        adapter = new SearchResultAdapter(null, this, this::openWord);
        rv_search_result.setLayoutManager(new LinearLayoutManager(this));
        rv_search_result.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a text of only spaces count as empty, so it shows history rather
                // than querying.
                search(s.toString().trim());
            }
        });
        setClickListeners(new int[]{R.id.img_search_back}, view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (et_search.getText().toString().trim().isEmpty()) {
            showHistory();
        }
    }

    public final void search(String text) {
        if (text.isEmpty()) {
            showHistory();
            return;
        }
        // A new thread starts for each change and none is cancelled, so answers can come back out
        // of order; the text check below keeps only the answer for the current text.
        new Thread(() -> {
            SearchResultBean result = new WordQueryClient().querySuggestions(text);
            runOnUiThread(() -> {
                // An answer for text that has since been changed is dropped
                if (isDestroyed() || !text.equals(et_search.getText().toString().trim())) {
                    return;
                }
                // No suggestions means a null result, a null array or an empty array. For example,
                // typing "龘" with nothing found passes null to the adapter, hides the list and
                // shows tv_search_empty.
                boolean none = result == null || result.getRet_array() == null || result.getRet_array().isEmpty();
                adapter.updateData(text, none ? null : result);
                // The history divider is hidden in both outcomes, because either the results or
                // the empty notice now fills that space.
                line_search_history.setVisibility(View.GONE);
                rv_search_result.setVisibility(none ? View.GONE : View.VISIBLE);
                tv_search_empty.setVisibility(none ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /** Keeps the word as the newest history entry, then opens its page. */
    public final void openWord(String word) {
        // Delete and insert run in one transaction: every saved entry whose "word" equals word is
        // removed first, so the word is stored once, as the last entry added.
        realm.beginTransaction();
        realm.where(HistorySearchBean.class).equalTo("word", word).findAll().deleteAllFromRealm();
        HistorySearchBean history = new HistorySearchBean();
        history.setIdiom(word);
        realm.copyToRealm(history);
        realm.commitTransaction();
        DetailActivity.openWordPage(this, word);
    }

    public final void showHistory() {
        rv_search_result.setVisibility(View.GONE);
        tv_search_empty.setVisibility(View.GONE);
        line_search_history.setVisibility(View.VISIBLE);
        // Old rows are cleared first, otherwise every call would append the whole history again.
        ll_history.removeAllViews();
        RealmResults<HistorySearchBean> history = realm.where(HistorySearchBean.class).findAll();
        // Walks the results from last to first, so the entry found last is shown at the top.
        for (int i = history.size() - 1; i >= 0; i--) {
            String word = history.get(i).getIdiom();
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_word_row, ll_history, false);
            row.setText(word);
            row.setOnClickListener(v -> openWord(word));
            ll_history.addView(row);
        }
    }
}
