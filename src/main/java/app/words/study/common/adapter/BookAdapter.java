/*
 * Shows one card per book by pairing three parallel lists by index: cover image ids, description
 * lines and stored books. The count is the smaller of the books and the images, so books beyond
 * the last image are not shown. lines must hold at least that many entries or binding throws. A
 * tap reports the book's title, not its position.
 */
package app.words.study.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdezo.thag.cqu.bean.BookBean;
import com.z1oq.zyzr.xdhv2.R;

import java.util.List;

/**
 * 书架：每本书的封面、书名、简介和已添加的课程数，点击时报告书名。
 * The images, lines and stored books are paired by position, in the order the books were imported.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    public List<Integer> imageIds;
    public List<String> lines;
    public List<BookBean> books;
    public ItemClickListener listener;

    public BookAdapter(List<Integer> imageIds, List<String> lines, List<BookBean> books, ItemClickListener listener) {
        this.imageIds = imageIds;
        this.lines = lines;
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BookViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int i) {
        BookBean book = books.get(i);
        holder.coverView.setImageResource(imageIds.get(i));
        holder.titleView.setText(book.getTitle());
        holder.lineView.setText(lines.get(i));
        // getName() holds the book's courses, and LearnFragment iterates it as CourseBean. For
        // example, likeNum 3 with 12 courses gives 已添加 3/12 课.
        holder.countView.setText("已添加 " + book.getLikeNum() + "/" + book.getName().size() + " 课");
        holder.itemView.setOnClickListener(v -> listener.onClick(book.getTitle()));
    }

    @Override
    public int getItemCount() {
        // The minimum keeps the imageIds index in range; for example, 5 books and 4 images show 4
        // cards.
        return Math.min(books.size(), imageIds.size());
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView lineView;
        public TextView countView;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.img_book_cover);
            titleView = itemView.findViewById(R.id.tv_book_title);
            lineView = itemView.findViewById(R.id.tv_book_line);
            countView = itemView.findViewById(R.id.tv_book_count);
        }
    }

    public interface ItemClickListener {
        void onClick(String bookName);
    }
}
