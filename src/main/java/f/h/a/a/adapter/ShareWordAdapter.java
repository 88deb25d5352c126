/*
 * Lays out a string with one character per cell, so "春风" becomes two cells showing 春 and 风.
 */
package f.h.a.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.z1oq.zyzr.xdhv2.R;

public class ShareWordAdapter extends RecyclerView.Adapter<ShareWordAdapter.ShareWordViewHolder> {
    public String text;

    public ShareWordAdapter(String text) {
        this.text=text;
    }

    @NonNull
    @Override
    public ShareWordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShareWordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_share_word, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareWordViewHolder wordViewHolder, int i) {
        // Position i maps to the i-th UTF-16 char. getItemCount keeps i below text.length(), and a
        // null text yields no cells, so this line never runs for null.
        wordViewHolder.charView.setText(text.substring(i,i+1));

    }

    @Override
    public int getItemCount() {
        // The cell count equals the string length, which makes each index from 0 to length-1 a
        // valid substring start.
        return text!=null?text.length():0;
    }

    public class ShareWordViewHolder extends RecyclerView.ViewHolder {
        public TextView charView;

        public ShareWordViewHolder(@NonNull View itemView) {
            super(itemView);
            charView=(TextView)itemView.findViewById(R.id.tv_share_word);
        }
    }
}
