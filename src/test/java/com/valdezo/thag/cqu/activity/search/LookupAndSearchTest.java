/*
 * Drives the lookup, search and like screens under Robolectric and checks what they show and which
 * screen a tap starts. Each test builds its activity, waits through the helper until a list is
 * ready, finds views by their text, taps them and reads the started intent from the activity's
 * shadow. setUp gives every test a fresh application, stores is_pro as true and sets
 * DetailActivity.lastClickTime to 0; the tests zero that field again before each later tap that
 * must start a page. Search history is read straight from the default Realm store.
 */
package com.valdezo.thag.cqu.activity.search;

import static app.HostSetup.findText;
import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.DictionaryStandIn;
import app.HostSetup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.melrerex.chinese.idiom.activity.detail.WordDetailActivity;
import com.valdezo.thag.cqu.activity.like.MyLikeActivity;
import com.valdezo.thag.cqu.bean.HistorySearchBean;
import com.z1oq.zyzr.xdhv2.R;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupAndSearchTest extends DictionaryStandIn {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
        PreferenceUtil.put("is_pro", true);
        DetailActivity.lastClickTime = 0;
    }

    /**
     * Starts LookupActivity with the "type" extra: 1 lists pinyin sections such as "ai", 2
     * stroke-count headings such as "2画" with radicals, 3 strokes such as "撇".
     */
    private LookupActivity lookup(int type) {
        LookupActivity activity = Robolectric.buildActivity(LookupActivity.class,
                new Intent(app, LookupActivity.class).putExtra("type", type)).setup().get();
        // Rows can only be found once the content grid's RecyclerView has an adapter; the further
        // idle lets the first item's cells be laid out.
        HostSetup.waitFor(() -> activity.content_list_view.getRecyclerView().getAdapter() != null);
        HostSetup.idle(500);
        return activity;
    }

    /**
     * Idles before each search so views changed by the previous tap are in place; returns null
     * when no view holds the text, which the assertNull checks rely on.
     */
    private static TextView in(View list, String text) {
        HostSetup.idle(100);
        return findText(list, text);
    }

    @Test
    public void byPinyinSectionsFoldAndAnItemFillsTheGrid() {
        LookupActivity activity = lookup(1);
        assertNotNull(in(activity.left_list_view, "ai"));
        assertNotNull(in(activity.content_list_view, "爱"));
        assertNotNull(in(activity.content_list_view, "ài"));

        // Opening section C folds section A, so "ai" disappears; tapping C a second time folds C
        // and hides "chun".
        tap(in(activity.left_list_view, "C"));
        assertNull(in(activity.left_list_view, "ai"));
        tap(in(activity.left_list_view, "chun"));
        assertNotNull(in(activity.content_list_view, "春"));
        tap(in(activity.left_list_view, "C"));
        assertNull(in(activity.left_list_view, "chun"));

        // The text view sits inside the grid cell, so its parent is what takes the tap.
        tap((View) in(activity.content_list_view, "春").getParent());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("春", opened.getStringExtra("word"));
    }

    @Test
    public void byRadicalReadingsSplitIntoCells() {
        LookupActivity activity = lookup(2);
        assertNotNull(in(activity.content_list_view, "2画"));
        assertNotNull(in(activity.content_list_view, "之"));
        tap(in(activity.left_list_view, "4画"));
        tap(in(activity.left_list_view, "长"));
        // A radical with two readings gets one cell for each: 长 shows both "cháng" and "zhǎng".
        assertNotNull(in(activity.content_list_view, "cháng"));
        assertNotNull(in(activity.content_list_view, "zhǎng"));
        tap(in(activity.left_list_view, "王"));
        assertNotNull(in(activity.content_list_view, "wàng"));
    }

    @Test
    public void byStrokeEachItemHoldsItsCharacters() {
        LookupActivity activity = lookup(3);
        assertNotNull(in(activity.content_list_view, "撇"));
        assertNotNull(in(activity.content_list_view, "人"));
        tap(in(activity.left_list_view, "7画"));
        tap(in(activity.left_list_view, "折"));
        // Choosing 折 replaces the grid: 张 appears and 人 from the first item is gone.
        assertNotNull(in(activity.content_list_view, "张"));
        assertNull(in(activity.content_list_view, "人"));
    }

    @Test
    public void searchHighlightsTheTextOpensAResultAndKeepsHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.et_search.setText("心");
        // "心" must match exactly two idioms before the rows are checked.
        HostSetup.waitFor(() -> search.adapter.getItemCount() == 2);
        HostSetup.idle(100);
        TextView result = in(search.rv_search_result, "一心一意");
        Spanned name = (Spanned) result.getText();
        // Only the matched character, index 1 of "一心一意", takes the highlight colour; index 0 keeps
        // the normal text colour.
        ForegroundColorSpan highlight = name.getSpans(1, 2, ForegroundColorSpan.class)[0];
        assertEquals(app.getResources().getColor(R.color.color_ff930f_100), highlight.getForegroundColor());
        assertEquals(app.getResources().getColor(R.color.color_744d1d_100),
                name.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());

        tap((View) result.getParent());
        assertEquals(WordDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Opening a result stores it as the first history entry.
        assertEquals("一心一意", Realm.getDefaultInstance().where(HistorySearchBean.class).findFirst().getIdiom());
        DetailActivity.lastClickTime = 0;
        tap((View) in(search.rv_search_result, "三心二意").getParent());
        assertEquals("三心二意", shadowOf(search).getNextStartedActivity().getStringExtra("word"));

        // A character with no match shows the empty message and hides the result list.
        search.et_search.setText("龘");
        HostSetup.waitFor(() -> search.tv_search_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.rv_search_result.getVisibility());

        // Clearing the text brings the history panel back.
        search.et_search.setText("");
        assertEquals(View.VISIBLE, search.line_search_history.getVisibility());
        DetailActivity.lastClickTime = 0;
        tap(findText(search.ll_history, "一心一意"));
        assertEquals("一心一意", shadowOf(search).getNextStartedActivity().getStringExtra("word"));
        // After "一心一意" is reopened from history, "三心二意" is the first stored entry, so the reopened
        // one no longer sits first.
        assertEquals("三心二意", Realm.getDefaultInstance().where(HistorySearchBean.class).findFirst().getIdiom());
    }

    @Test
    public void aWordLikedOnItsPageIsListedUnderItsType() {
        WordDetailActivity page = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent(app, WordDetailActivity.class).putExtra("word", "画龙点睛")).setup().get();
        HostSetup.waitFor(() -> page.viewPager.getAdapter() != null);
        tap(page.img_like);

        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        // The empty message shows before a like type is chosen.
        assertEquals(View.VISIBLE, likes.findViewById(R.id.tv_like_empty).getVisibility());
        tap(likes.findViewById(R.id.tv_like_chengyu));
        // The row holds the idiom and its pinyin joined by two spaces.
        TextView row = findText(likes.findViewById(R.id.ll_like_list), "画龙点睛  huà lóng diǎn jīng");
        DetailActivity.lastClickTime = 0;
        tap(row);
        assertEquals("画龙点睛", shadowOf(likes).getNextStartedActivity().getStringExtra("word"));
        // The back icon finishes MyLikeActivity.
        tap(likes.findViewById(R.id.img_set_back));
        assertEquals(true, likes.isFinishing());
    }
}
