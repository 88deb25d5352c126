/*
 * Shows a flat list in which rows whose d is "title" act as unit headers and all other rows act as
 * words. getItemViewType chooses the layout, and onBindViewHolder fills the same two text views
 * for both kinds. Only word rows get a click handler. The list is kept by reference, so a caller
 * that changes it must notify the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.bean.StudyDataBean;
import com.z1oq.zyzr.xdhv2.R;

import java.util.List;

/**
 * 课程字词：单元标题行（d 为 "title"，n 为单元名，p 为字词数）和字词行，点击字词打开其详情页。
 */
public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_WORD = 1;
    public Context context;
    public List<StudyDataBean.WordBean> words;

    public WordAdapter(Context context, List<StudyDataBean.WordBean> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getItemViewType(int position) {
        // Putting the literal first keeps a null d from throwing, and a null d counts as a word
        // row.
        return "title".equals(words.get(position).getD()) ? TYPE_TITLE : TYPE_WORD;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Both layouts must contain tv_word_name and tv_word_info, because the holder looks up
        // both ids whatever the row type.
        int layout = type == TYPE_TITLE ? R.layout.item_word_unit : R.layout.item_course_word;
        return new WordViewHolder(LayoutInflater.from(context).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int i) {
        StudyDataBean.WordBean word = words.get(i);
        holder.nameView.setText(word.getN());
        if (getItemViewType(i) == TYPE_TITLE) {
            // Headers wrap p in the count wording; for example, p of 12 becomes 共12个.
            holder.infoView.setText("共" + word.getP() + "个");
            // Header rows are left with no action when tapped.
            holder.itemView.setOnClickListener(null);
        } else {
            // Word rows show p unchanged, with no count wording.
            holder.infoView.setText(word.getP());
            // The cast requires the adapter's context to be a BFYBaseActivity. The word passed on
            // is the n of the item bound at that moment.
            holder.itemView.setOnClickListener(v -> DetailActivity.openWordPage((BFYBaseActivity) context, word.getN()));
        }
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView infoView;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_word_name);
            infoView = itemView.findViewById(R.id.tv_word_info);
        }
    }
}
