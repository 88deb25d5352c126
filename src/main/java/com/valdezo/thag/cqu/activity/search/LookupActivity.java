/*
 * Shows a two-pane character lookup in one of three modes (1, 2 or 3, taken from the "type"
 * extra), each backed by its own JSON asset. loadData parses the asset on a worker thread and
 * caches it per mode. On the UI thread it then fills the left list with collapsible sections and
 * the right grid with content for the selected left entry. leftSelectedIndex and
 * contentSelectedIndex pick that entry; both start at 0, and the left list marks item 0 of section
 * 0 as shown to match. Tapping a left item rebuilds only the right pane, while switching mode
 * resets both indices and reloads both panes.
 */
package com.valdezo.thag.cqu.activity.search;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdezo.thag.cqu.bean.QueryContentItemModel;
import com.valdezo.thag.cqu.bean.QueryContentSectionModel;
import com.valdezo.thag.cqu.bean.QueryLeftItemModel;
import com.valdezo.thag.cqu.bean.QueryLeftSectionModel;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.z1oq.zyzr.xdhv2.R;

import f.h.a.a.adapter.LookupLeftAdapter;
import f.h.a.a.adapter.LookupRightAdapter;
import app.base.AdBaseActivity;
import app.util.AssetJsonReader;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.json.JSONArray;
import org.json.JSONException;

public class LookupActivity extends AdBaseActivity{

    @BindView(R.id.ql_right)
    QMUIStickySectionLayout content_list_view;
    @BindView(R.id.ql_left)
    QMUIStickySectionLayout left_list_view;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Points at whichever cached array matches searchType. It is assigned on the worker thread in
     * loadData and again in buildContentSections.
     */
    private JSONArray currentData;
    /**
     * Each mode's array is parsed on first use and kept for the activity's lifetime, so switching
     * back to a mode skips reparsing.
     */
    private JSONArray pinyinData;
    private JSONArray bushouData;
    private JSONArray bihuaData;
    private QMUIStickySectionAdapter<QueryLeftSectionModel, QueryLeftItemModel, QMUIStickySectionAdapter.ViewHolder> leftAdapter;
    /**
     * Replaced with a new list by each buildContentSections call and then handed to
     * contentAdapter.
     */
    private ArrayList<QMUISection<QueryContentSectionModel, QueryContentItemModel>> contentSections;
    private QMUIStickySectionAdapter<QueryContentSectionModel, QueryContentItemModel, QMUIStickySectionAdapter.ViewHolder> contentAdapter;
    /**
     * Values 1, 2 and 3 select the pinyin, bushou and bihua data respectively.
     */
    private int searchType = 1;
    /**
     * Index into currentData of the selected top-level group; contentSelectedIndex is the item
     * index within that group's "d" array.
     */
    private int leftSelectedIndex  = 0;
    private int contentSelectedIndex = 0;
    @BindView(R.id.tv_lookup_bihua)
    TextView tv_lookup_bihua;
    @BindView(R.id.tv_lookup_bushou)
    TextView tv_lookup_bushou;
    @BindView(R.id.tv_lookup_pinyin)
    TextView tv_lookup_pinyin;
    private AnyLayer loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lookup;
    }

    /**
     * Layout managers are attached before loadData creates the adapters.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initLeftList();
        initContentList();
        Intent intent = getIntent();
        searchType = intent.getIntExtra("type", 1);
        updateTabHighlight(searchType);
        loadData(true);
        bindTabClicks();
    }

    /**
     * Passing 0 to setBackgroundResource removes the background from each inactive tab.
     */
    private void highlightTab(TextView active, TextView[] inactives) {
        active.setBackgroundResource(R.drawable.corner_lookup_top_item);
        active.setTextColor(getResources().getColor(R.color.color_ff930f_100));
        for (TextView tv : inactives) {
            tv.setBackgroundResource(0);
            tv.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
    }

    /**
     * Re-selecting the current mode does nothing. A real switch resets both indices to 0, because
     * indices from the previous data set may be out of range for the new one.
     */
    private void selectType(int type) {
        if (searchType == type) return;
        searchType = type;
        leftSelectedIndex = 0;
        contentSelectedIndex = 0;
        loadData(false);
    }

    /**
     * The loading layer is shown first. The worker thread does all parsing and left-section
     * building; only adapter work is posted to the UI thread, which dismisses the layer at the
     * end.
     */
    private void loadData(boolean isInit) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<QMUISection<QueryLeftSectionModel, QueryLeftItemModel>> sections = new ArrayList<>();
                    if (searchType == 1) {
                        if (pinyinData == null) {
                            pinyinData = new JSONArray(AssetJsonReader.readAssetJson("pinyin", LookupActivity.this));
                        }
                        currentData = pinyinData;
                    } else if (searchType == 2) {
                        if (bushouData == null) {
                            bushouData = new JSONArray(AssetJsonReader.readAssetJson("bushou", LookupActivity.this));
                        }
                        currentData = bushouData;
                    } else if (searchType == 3) {
                        if (bihuaData == null) {
                            bihuaData = new JSONArray(AssetJsonReader.readAssetJson("bihua", LookupActivity.this));
                        }
                        currentData = bihuaData;
                    }
                    // Only the first top-level group is expanded; the rest start collapsed (see
                    // buildLeftSection).
                    for (int i = 0; i < currentData.length(); i++) {
                        if (i == 0) {
                            sections.add(buildLeftSection(currentData.getJSONObject(i).getString("l"),currentData.getJSONObject(i).getJSONArray("d"), false));
                        } else {
                            sections.add(buildLeftSection(currentData.getJSONObject(i).getString("l"),currentData.getJSONObject(i).getJSONArray("d"), true));
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every load creates a new left adapter and callback. The callback
                            // keeps this load's sections list and edits its items in place.
                            leftAdapter = new LookupLeftAdapter(sections, LookupActivity.this);
                            left_list_view.setAdapter(leftAdapter, true);
                            leftAdapter.setData(sections, true);
                            leftAdapter.notifyDataSetChanged();
                            leftAdapter.setCallback(new QMUIStickySectionAdapter.Callback<QueryLeftSectionModel, QueryLeftItemModel>() {

                                @Override
                                public void loadMore(QMUISection<QueryLeftSectionModel, QueryLeftItemModel> section, boolean isExpand) {

                                }

                                @Override
                                public boolean onItemLongClick(QMUIStickySectionAdapter.ViewHolder holder, int index) {
                                    return false;
                                }

                                @Override
                                public void onItemClick(QMUIStickySectionAdapter.ViewHolder holder, int index) {
                                    try {

                                        // Marks one item as shown: the one whose section matches
                                        // the tapped row's section and whose item index matches
                                        // the tapped index. Every other item in every section is
                                        // cleared, including items in collapsed sections.
                                        for (int i = 0; i < sections.size(); i++) {
                                            for (int j = 0; j < sections.get(i).getItemCount() ; j++) {
                                                if (leftAdapter.getSectionIndex(holder.getAdapterPosition()) == i && j == leftAdapter.getItemIndex(index)) {
                                                    sections.get(i).getItemAt(j).setShow(true);
                                                } else {
                                                    sections.get(i).getItemAt(j).setShow(false);
                                                }
                                            }
                                        }
                                        leftAdapter.setData(sections, true);
                                        leftAdapter.notifyDataSetChanged();
                                        // The indices are read from the same adapter, so they
                                        // match the flag just set; buildContentSections reads them
                                        // next.
                                        leftSelectedIndex = leftAdapter.getSectionIndex(index);
                                        contentSelectedIndex = leftAdapter.getItemIndex(index);
                                        buildContentSections();
                                        contentAdapter.setData(contentSections, true);
                                        contentAdapter.notifyDataSetChanged();
                                        // After the content changes, the grid scrolls back to its
                                        // first section header.
                                        contentAdapter.scrollToSectionHeader(contentAdapter.getSection(0), true);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // contentSections is built before the content adapter because the
                            // adapter's constructor takes it; a JSONException here is only logged.
                            try {
                                buildContentSections();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            contentAdapter = new LookupRightAdapter(contentSections, LookupActivity.this);

                            content_list_view.setAdapter(contentAdapter, false);
                            contentAdapter.setData(contentSections , true);
                            contentAdapter.notifyDataSetChanged();
                            dismissLoading();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        }

    /**
     * Does nothing when no layer exists yet or when it is already hidden.
     */
    private void dismissLoading(){
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Values other than 1, 2 and 3 leave the tabs unchanged.
     */
    private void updateTabHighlight(int type) {
        switch (type) {
            case 1:
                highlightTab(tv_lookup_pinyin, new TextView[]{tv_lookup_bushou, tv_lookup_bihua});
                break;
            case 2:
                highlightTab(tv_lookup_bushou, new TextView[]{tv_lookup_pinyin, tv_lookup_bihua});
                break;
            case 3:
                highlightTab(tv_lookup_bihua, new TextView[]{tv_lookup_bushou, tv_lookup_pinyin});
                break;
        }
    }

    /**
     * Each entry of content adds its "p" string as an item. In an expanded section (isCollapsed
     * false) only the first item starts shown, so three entries give the flags true, false, false.
     * A collapsed section gets all false.
     */
    private QMUISection<QueryLeftSectionModel, QueryLeftItemModel>  buildLeftSection(
            String title, JSONArray content , boolean isCollapsed) throws JSONException {
        QueryLeftSectionModel header = new QueryLeftSectionModel(title);
        List<QueryLeftItemModel> items = new ArrayList<>();
        for (int i = 0; i < content.length(); i++) {
            if (i == 0 && !isCollapsed) {
                items.add(new QueryLeftItemModel(content.getJSONObject(i).getString("p"), true));
            } else {
                items.add(new QueryLeftItemModel(content.getJSONObject(i).getString("p"), false));
            }
        }
        return new QMUISection<>(header, items, isCollapsed);
    }

    /**
     * Mode 2 headers get "画" appended to the title. In modes 1 and 2, each string is split into
     * its first character and the rest. The rest is split on commas if it has any, else on spaces,
     * else kept whole, and each part is paired with that first character. Example: "Xa,b c" gives
     * (X,"a") and (X,"b c") because commas take precedence, while "Xd" gives one item (X,"d").
     * Mode 3 instead pairs the "p" and "z" fields of each object.
     */
    private QMUISection<QueryContentSectionModel, QueryContentItemModel>  buildContentSection(
            String title, JSONArray content) throws JSONException {
        QueryContentSectionModel header = new QueryContentSectionModel(title + (searchType == 2 ? "画" : ""));
        List<QueryContentItemModel> items = new ArrayList<>();
        if (searchType != 3) {
            for (int i = 0; i < content.length(); i++) {
                String c = content.getString(i).substring(0, 1);
                if (content.getString(i).substring(1).contains(",")) {
                    String[] chars = content.getString(i).substring(1).split(",");
                    for (int j = 0; j < chars.length; j++) {
                        items.add(new QueryContentItemModel(c, chars[j]));
                    }
                } else if (content.getString(i).substring(1).contains(" ")) {
                    String[] chars = content.getString(i).substring(1).split(" ");
                    for (int j = 0; j < chars.length; j++) {
                        items.add(new QueryContentItemModel(c, chars[j]));
                    }
                } else {
                    items.add(new QueryContentItemModel(c, content.getString(i).substring(1)));
                }
            }
        } else {
            for (int i = 0; i < content.length(); i++) {
                String m = content.getJSONObject(i).getString("p");
                String c = content.getJSONObject(i).getString("z");
                items.add(new QueryContentItemModel(m, c));
            }
        }
        return new QMUISection<>(header, items, false);
    }

    /**
     * Mode 3 yields a single section from the selected "d" entry, titled by its "p" and filled
     * from its "w". Modes 1 and 2 go one level deeper, into that entry's "s" array, and yield one
     * section per element. An out-of-range index makes org.json throw JSONException, which the
     * callers catch and log.
     */
    private void buildContentSections() throws JSONException {
        List<QMUISection<QueryLeftSectionModel, QueryLeftItemModel>> sections = new ArrayList<>();
        if (searchType == 1) {
            currentData = pinyinData;
        } else if (searchType == 2) {
            currentData = bushouData;
        } else if (searchType == 3) {
            currentData = bihuaData;
        }
        for (int i = 0; i < currentData.length(); i++) {
            String m = currentData.getJSONObject(i).getString("l");
            JSONArray c = currentData.getJSONObject(i).getJSONArray("d");
            if (i == 0) {
                sections.add(buildLeftSection(m, c, false));
            } else {
                sections.add(buildLeftSection(m, c, true));
            }
        }
        ArrayList<QMUISection<QueryContentSectionModel, QueryContentItemModel>> sections2 = new ArrayList<>();
        if (searchType == 3) {
            JSONArray c = currentData.getJSONObject(leftSelectedIndex).getJSONArray("d");
            sections2.add(buildContentSection(c.getJSONObject(contentSelectedIndex).getString("p"), c.getJSONObject(contentSelectedIndex).getJSONArray("w")));
        } else {
            JSONArray c = currentData.getJSONObject(leftSelectedIndex).getJSONArray("d").getJSONObject(contentSelectedIndex).getJSONArray("s");
            for (int j = 0; j < c.length(); j++) {
                sections2.add(buildContentSection(c.getJSONObject(j).getString("p"), c.getJSONObject(j).getJSONArray("w")));
            }
        }
        contentSections = sections2;
    }

    /**
     * updateTabHighlight runs even when selectType returns early, so re-tapping the active tab
     * only re-applies its highlight. A click is dropped when isFastClick returns true.
     */
    private void bindTabClicks() {
        setClickListeners(new int[]{R.id.tv_lookup_pinyin, R.id.tv_lookup_bihua,
                        R.id.tv_lookup_bushou, R.id.img_lookup_close}, new ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) return;
                        switch (v.getId()) {
                            case R.id.tv_lookup_pinyin:
                                selectType(1); updateTabHighlight(1); break;
                            case R.id.tv_lookup_bushou:
                                selectType(2); updateTabHighlight(2); break;
                            case R.id.tv_lookup_bihua:
                                selectType(3); updateTabHighlight(3); break;
                            case R.id.img_lookup_close:
                                finish(); break;
                        }
                    }
                });

    }

    /**
     * Four-column grid: a row whose item index is negative is not an item, so it spans all four
     * columns, while each item takes one cell.
     */
    private void initContentList() {
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (contentAdapter.getItemIndex(position) < 0) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        content_list_view.setLayoutManager(gridLayoutManager);

    }

    private void initLeftList() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        left_list_view.setLayoutManager(linearLayoutManager);

    }

    /**
     * Any layer still showing is dismissed first, so loadingDialog refers to the newest layer. The
     * back key and outside taps cannot close it.
     */
    private void showLoading() {
        dismissLoading();
        AnyLayer dialog = AnyLayer.with(this);
        loadingDialog = dialog;
        dialog.contentView(R.layout.dialog_loading);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(100L);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View container) {
                return AnimHelper.createZoomAlphaInAnim(container);
            }

            @Override
            public Animator outAnim(View container) {
                return AnimHelper.createZoomAlphaOutAnim(container);
            }
        });
        dialog.show();
    }
}
