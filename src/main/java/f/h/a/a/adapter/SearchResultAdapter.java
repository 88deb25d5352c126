/*
 * Lists search results, one row per entry of result.getRet_array(), showing the first pinyin and
 * the first name with each character colored by whether it equals the keyword. updateData replaces
 * keyword and result together and redraws everything. Tapping a row passes the row's name text to
 * a SearchWordListener after the isFastClick throttle.
 */
package f.h.a.a.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdezo.thag.cqu.bean.SearchResultBean;
import com.z1oq.zyzr.xdhv2.R;
import app.base.AdBaseActivity;

/**
 * 搜索结果适配器
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    public SearchResultBean result;
    public Context context;
    /**
     * Starts empty, so no character is highlighted until updateData supplies a keyword.
     */
    public String keyword = "";
    public SearchWordListener listener;

    public SearchResultAdapter(SearchResultBean result, Context context, SearchWordListener listener) {
        this.result = result;
        this.context = context;
        this.listener = listener;
    }

    // 刷新数据
    public void updateData(String keyword, SearchResultBean result) {
        this.keyword = keyword;
        this.result = result;
        // Uses a full redraw because both the rows and the highlight in every row may change with
        // a new keyword.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int i) {
        SearchResultBean.RetArrayBean b = result.getRet_array().get(i);

        // Only the first pinyin is shown. A null or empty pinyin list leaves the line blank
        // instead of failing.
        holder.pinyinView.setText(b.getPinyin() != null && b.getPinyin().size() > 0 ? b.getPinyin().get(0) : "");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Builds the first name one UTF-16 char at a time, each in its own colored span, so the
        // name list must have at least one entry. A char is highlighted only when it equals the
        // whole keyword. With keyword "山" and name "山高水长", the first char gets color_ff930f_100
        // and the other three get color_744d1d_100.
        for (int j = 0; j < b.getName().get(0).length(); j++) {
            String str = b.getName().get(0).substring(j, j + 1);

            int pos = str.equals(keyword) ? R.color.color_ff930f_100 : R.color.color_744d1d_100;

            SpannableString spannableString = new SpannableString(str);         //新建span对象并传入此行要显示的文字

            // The span covers index 0 to 1, which is the single char of this piece.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(pos)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }

        holder.hanziView.setText(builder);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止点击扎堆
                if (AdBaseActivity.isFastClick())
                    return;
                // Reading the text back from the view drops the spans and gives the plain name
                // string.
                listener.onClick(holder.hanziView.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result means no rows; a non-null result must carry a non-null ret array.
        return result == null ? 0 : result.getRet_array().size();
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public TextView hanziView;
        public TextView pinyinView;
        public ConstraintLayout itemLayout;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            hanziView = itemView.findViewById(R.id.name);
            pinyinView = itemView.findViewById(R.id.pinyin);
            itemLayout = itemView.findViewById(R.id.cl_search_item);
        }
    }

    public interface SearchWordListener {
        void onClick(String searchword);
    }
}
