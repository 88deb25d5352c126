/*
 * Shows a popup list of category names with a fixed "全部内容" entry at the top, highlights the
 * selected row and reports taps to a PopupItemListener. The constructor copies the given names
 * into its own list after that leading entry. Every position therefore counts the leading entry as
 * 0, including selectedPosition and the position passed to the listener.
 */
package f.h.a.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.z1oq.zyzr.xdhv2.R;
import app.base.AdBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.PopupViewHolder> {
    public Context context;
    public List<String> items=new ArrayList<>();
    public int selectedPosition=0;
    public PopupItemListener listener;

    public PopupAdapter(Context context, List<String> items,int selectedPosition,PopupItemListener listener) {
        this.context=context;
        // Copies into this adapter's own list, so later changes to the caller's list are not seen
        // here. A null list makes addAll throw.
        this.items.addAll(items);
        // Inserting at index 0 shifts every given name by one. For names [A, B] the rows are
        // [全部内容, A, B], and B is at position 2.
        this.items.add(0,"全部内容");
        this.listener=listener;
        this.selectedPosition=selectedPosition;
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PopupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder popupViewHolder, int i) {
        // The selected row gets color_ff930f_100 and all others get color_744d1d_100. Both
        // branches set the color, so recycled rows are reset.
        if (i == selectedPosition) {
            popupViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff930f_100));
        } else {
            popupViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_744d1d_100));
        }
        popupViewHolder.nameView.setText(items.get(i) + "");
        popupViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止点击扎堆
                if (AdBaseActivity.isFastClick())
                    return;
                // Reports the name together with its position in the combined list, where position
                // 0 is the leading "全部内容" entry.
                listener.onItemClick(items.get(i),i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView nextIcon;
        public RelativeLayout mainLayout;

        public PopupViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.tv_pop_type);
            nextIcon=(ImageView)itemView.findViewById(R.id.img_pop_next);
            mainLayout=(RelativeLayout)itemView.findViewById(R.id.rl_pop_main);
        }
    }

    public interface PopupItemListener{
        void onItemClick(String name,int pos);
    }
}
