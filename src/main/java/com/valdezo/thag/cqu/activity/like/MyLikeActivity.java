/*
 * Lists the liked words of one type at a time, chosen through three tabs. Each tab tap and each
 * return to the screen recolours the tabs and rebuilds the whole list from the database. Tapping a
 * row opens that word's page.
 */
package com.valdezo.thag.cqu.activity.like;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.bean.LikeWordBean;
import com.z1oq.zyzr.xdhv2.R;

import app.base.AdBaseActivity;

import io.realm.RealmResults;

/**
 * 我的收藏：按生字、词语、成语分类显示收藏的字词
 */
public class MyLikeActivity extends AdBaseActivity {
    /**
     * TYPES and TABS are parallel: the tab at index i filters by TYPES[i], so both must keep the
     * same order and length.
     */
    private static final String[] TYPES = {"shengzi", "ciyu", "chengyu"};
    private static final int[] TABS = {R.id.tv_like_shengzi, R.id.tv_like_ciyu, R.id.tv_like_chengyu};
    /**
     * Index into TYPES and TABS; 0 selects the first tab.
     */
    public int typeIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setClickListeners(new int[]{R.id.img_set_back, TABS[0], TABS[1], TABS[2]}, view -> {
            if (view.getId() == R.id.img_set_back) {
                finish();
                return;
            }
            // Maps the tapped id back to its index; for example, the second tab sets typeIndex to
            // 1.
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == view.getId()) {
                    typeIndex = i;
                }
            }
            showLikes();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up likes changed on a word page opened from this list.
        showLikes();
    }

    public final void showLikes() {
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(
                    i == typeIndex ? R.color.color_ff930f_100 : R.color.color_9d8260_100));
        }
        LinearLayout list = findViewById(R.id.ll_like_list);
        list.removeAllViews();
        // Uses the base activity's realm, which stays open until onDestroy.
        RealmResults<LikeWordBean> likes = realm.where(LikeWordBean.class).equalTo("type", TYPES[typeIndex]).findAll();
        for (LikeWordBean like : likes) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_word_row, list, false);
            row.setText(like.getWord() + "  " + like.getPinyin());
            row.setOnClickListener(v -> DetailActivity.openWordPage(this, like.getWord()));
            list.addView(row);
        }
        findViewById(R.id.tv_like_empty).setVisibility(likes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
