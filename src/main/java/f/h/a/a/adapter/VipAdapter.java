/*
 * Shows the member-center benefit list from a list of maps. Each row takes its title from the
 * "title" key and its icon resource id from the "img" key.
 */
package f.h.a.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.z1oq.zyzr.xdhv2.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员中心-专享权益 适配器
 */
public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {

    public ArrayList<HashMap<String, Object>> items;

    public VipAdapter(ArrayList<HashMap<String, Object>> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VipViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipViewHolder vipViewHolder, int i) {
        // The title is read with toString, so a missing "title" key throws NullPointerException.
        // "img" must hold an Integer resource id, or the cast fails.
        vipViewHolder.titleView.setText(items.get(i).get("title").toString());

        Integer imgRes = (Integer) items.get(i).get("img");
        vipViewHolder.iconView.setImageResource(imgRes);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five whatever items.size() is, so items must hold at least
        // five maps or binding throws IndexOutOfBoundsException.
        return 5;
    }

    public class VipViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_word);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
