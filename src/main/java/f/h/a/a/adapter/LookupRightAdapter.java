/*
 * Fills the right-hand list of a word lookup, grouping words under sticky headers that show a type
 * label and how many words the section holds. Each word row shows the word and, when one is
 * present, its pinyin. Tapping the row opens the word's detail page through DetailActivity, with
 * the tap throttled by AdBaseActivity.isFastClick. The same context both inflates rows and serves
 * as the activity for navigation, so it must be a BFYBaseActivity.
 */
package f.h.a.a.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.valdezo.thag.cqu.bean.QueryContentItemModel;
import com.valdezo.thag.cqu.bean.QueryContentSectionModel;
import com.z1oq.zyzr.xdhv2.R;
import app.base.AdBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查词右侧列表填充
 */
public class LookupRightAdapter extends QMUIDefaultStickySectionAdapter<QueryContentSectionModel, QueryContentItemModel> {

    /**
     * It is used to inflate rows and, cast to BFYBaseActivity, to open the detail page. Any other
     * Context type makes a row click throw ClassCastException.
     */
    public Context context;

    public LookupRightAdapter(List<QMUISection<QueryContentSectionModel, QueryContentItemModel>> sections, Context context) {
        new ArrayList<>();
        this.context = context;
    }

    @Override
    @NonNull
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionHeaderViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_lookup_right_header, parent, false);
        return new LookupHeaderViewHolder(view);
    }

    @Override
    @NonNull
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_lookup_item_word, parent, false);
        return new LookupWordViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindSectionItem(QMUIStickySectionAdapter.ViewHolder holder, int sectionPosition, QMUISection<QueryContentSectionModel, QueryContentItemModel> section, int itemPosition) {
        LookupWordViewHolder h = (LookupWordViewHolder) holder;
        h.wordView.setText(section.getItemAt(itemPosition).getText());
        // Pinyin shows only when it is non-null and non-empty; otherwise the view is GONE.
        // Visibility is set in both branches because holders are recycled and would keep the last
        // state.
        if (section.getItemAt(itemPosition).getPinyin() != null && section.getItemAt(itemPosition).getPinyin().length() > 0) {
            h.pinyinView.setVisibility(View.VISIBLE);
            h.pinyinView.setText(section.getItemAt(itemPosition).getPinyin());
        } else {
            h.pinyinView.setVisibility(View.GONE);
        }
        h.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止点击扎堆
                if (AdBaseActivity.isFastClick())
                    return;
                // The word is read from the bound TextView when the tap happens, so the page
                // opened matches the text this holder shows at that moment.
                DetailActivity.openWordPage((BFYBaseActivity) context, h.wordView.getText().toString());
            }
        });
    }

    @Override
    public void onBindSectionHeader(QMUIStickySectionAdapter.ViewHolder holder, int sectionPosition, QMUISection<QueryContentSectionModel, QueryContentItemModel> section) {
        LookupHeaderViewHolder h = (LookupHeaderViewHolder) holder;
        h.typeView.setText(section.getHeader().getText());
        // The count is the number of items in this section; 12 words shows "12". Adding "" turns
        // the int into text, because setText(int) would treat the number as a string resource id.
        h.countView.setText(section.getItemCount() + "");
    }

    public static class LookupHeaderViewHolder extends QMUIStickySectionAdapter.ViewHolder {
        public TextView typeView;
        public TextView countView;

        public LookupHeaderViewHolder(View view) {
            super(view);
            typeView = (TextView) view.findViewById(R.id.tv_lookup_item_type);
            countView = (TextView) view.findViewById(R.id.tv_lookup_item_count);
        }
    }

    public static class LookupWordViewHolder extends QMUIStickySectionAdapter.ViewHolder {
        /**
         * The line_main layout is the tappable area of a word row; the word and pinyin views are
         * read from the same inflated row.
         */
        public LinearLayout lineLayout;
        public TextView wordView;
        public TextView pinyinView;

        public LookupWordViewHolder(View view) {
            super(view);
            wordView = (TextView) view.findViewById(R.id.tv_lookup_word);
            pinyinView = (TextView) view.findViewById(R.id.tv_lookup_pinyin);
            lineLayout = (LinearLayout) view.findViewById(R.id.line_main);
        }
    }
}
