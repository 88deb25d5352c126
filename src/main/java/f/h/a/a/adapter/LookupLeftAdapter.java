/*
 * Drives a sticky, foldable two-level list of query categories in which the section headers work
 * as an accordion. The adapter keeps the caller's section list in items, inflates header and item
 * rows, colors each header by its fold state and colors each item by its isShow flag. Clicking a
 * header rewrites the fold flag of every section in items. It then pushes the list back through
 * setData, refreshes and scrolls to the clicked header. The list and its fold flags are the state
 * shared between binding and clicking.
 */
package f.h.a.a.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;
import com.valdezo.thag.cqu.bean.QueryLeftItemModel;
import com.valdezo.thag.cqu.bean.QueryLeftSectionModel;
import com.z1oq.zyzr.xdhv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查词左侧列表适配器
 */
public class LookupLeftAdapter extends QMUIDefaultStickySectionAdapter<QueryLeftSectionModel, QueryLeftItemModel> {
    /**
     * Holds the same list object the caller passed in. The header click handler flips fold flags
     * on these sections, so the caller's sections change too.
     */
    public List<QMUISection<QueryLeftSectionModel, QueryLeftItemModel>> items = new ArrayList<>();
    public Context context;
    public Drawable downIcon;
    public Drawable upIcon;

    public LookupLeftAdapter(List<QMUISection<QueryLeftSectionModel, QueryLeftItemModel>> sections, Context context) {
        this.items = sections;
        this.context = context;
        downIcon = context.getDrawable(R.mipmap.type_down);
        // setCompoundDrawables uses a drawable's own bounds, so each arrow needs bounds set here
        // before it can show beside the header text.
        downIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());

        upIcon = context.getDrawable(R.mipmap.type_up);
        // The up arrow takes the down arrow's minimum size, so both arrows fill the same box
        // whichever one is shown.
        upIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());
    }

    @Override
    @NonNull
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionHeaderViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_type_header, parent, false);
        return new LeftHeaderViewHolder(view);
    }

    @Override
    public void onBindSectionHeader(QMUIStickySectionAdapter.ViewHolder holder, int sectionPosition, QMUISection<QueryLeftSectionModel, QueryLeftItemModel> section) {
        LeftHeaderViewHolder h = (LeftHeaderViewHolder) holder;
        // Folded sections get color_744d1d_100 text with the down arrow, and open ones get
        // color_ff930f_100 with the up arrow. Both branches set the color and the arrow, so a
        // recycled header never keeps the previous section's look.
        if (section.isFold()) {
            h.titleView.setTextColor(context.getResources().getColor(R.color.color_744d1d_100));
            h.titleView.setCompoundDrawables(null, null, downIcon, null);
        } else {
            h.titleView.setTextColor(context.getResources().getColor(R.color.color_ff930f_100));
            h.titleView.setCompoundDrawables(null, null, upIcon, null);
        }
        h.titleView.setText(section.getHeader().getText());

        h.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accordion rule: the clicked section toggles and every other section is forced to
                // fold, so at most one section is open afterwards. For example, with A open and B
                // and C folded, a click on B folds A, opens B and leaves C folded. Clicking B
                // again folds all three.
                for (int i = 0; i < items.size(); i++) {
                    if (i == getSectionIndex(holder.getAdapterPosition())) {
                        items.get(i).setFold(!items.get(i).isFold());
                    } else {
                        items.get(i).setFold(true);
                    }
                }
                // Changing the fold flags does not by itself change the rows shown. The list is
                // handed back and refreshed first, and only then does the scroll bring the clicked
                // header into view.
                setData(items, true);
                refreshCustomData();

                scrollToSectionHeader(section, true);
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindSectionItem(QMUIStickySectionAdapter.ViewHolder holder, int sectionPosition, QMUISection<QueryLeftSectionModel, QueryLeftItemModel> section, int itemPosition) {
        LeftItemViewHolder h = (LeftItemViewHolder) holder;
        h.itemView.setText(section.getItemAt(itemPosition).getText());
        // isShow marks the highlighted item, which gets a white background with color_ff930f_100
        // text. The rest get color_eee9e3_100 with color_9d8260_100. Both branches set both
        // properties, so recycled rows are reset.
        if (section.getItemAt(itemPosition).isShow()) {
            h.itemView.setBackgroundResource(com.just.agentweb.R.color.white);
            h.itemView.setTextColor(context.getResources().getColor(R.color.color_ff930f_100));
        } else {
            h.itemView.setBackgroundResource(R.color.color_eee9e3_100);
            h.itemView.setTextColor(context.getResources().getColor(R.color.color_9d8260_100));
        }
    }

    @Override
    @NonNull
    public QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_type_item, parent, false);
        return new LeftItemViewHolder(view);
    }

    public static class LeftItemViewHolder extends QMUIStickySectionAdapter.ViewHolder {
        /**
         * This public field hides the inherited ViewHolder.itemView, so inside this holder
         * itemView means the tv_type_item TextView, not the row root.
         */
        public TextView itemView;

        public LeftItemViewHolder(View view) {
            super(view);
            itemView = (TextView) view.findViewById(R.id.tv_type_item);
        }
    }

    public static class LeftHeaderViewHolder extends QMUIStickySectionAdapter.ViewHolder {
        public TextView titleView;

        public LeftHeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_type_header);
        }
    }
}
