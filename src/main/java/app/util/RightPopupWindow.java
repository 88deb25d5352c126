/*
 * Shows a full-height popup on the right that lists strings in a RecyclerView and reports the
 * tapped entry. The constructor stores the list, selected position and listener, then calls
 * initView, which builds the PopupAdapter from them and configures the window. Tapping an item
 * dismisses the popup and then calls ItemSelectListener. Releasing a touch above the list
 * dismisses the popup and fades the host window back to full brightness through dimWindow.
 * dimWindow needs the context to be an Activity.
 */
package app.util;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.h.a.a.adapter.PopupAdapter;

import com.jaldeto.learning.app.R;

import java.util.List;

public class RightPopupWindow extends PopupWindow {
    public Context context;
    public View contentView;
    public List<String> items; // 列表数据源
    /**
     * Handed to PopupAdapter once in initView; changing it later does not reach the adapter.
     */
    public int selectedPosition = 0; // 选中的位置
    public RecyclerView recyclerView;
    public ItemSelectListener listener;

    /**
     * 列表项选中回调
     */
    public interface ItemSelectListener {
        void onItemSelected(String dayItem, int position);
    }

    public RightPopupWindow(Context context, List<String> iteams, int selectedPosition, ItemSelectListener listener) {
        super(context);
        this.context = context;
        this.items = iteams;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        // Must run last, because initView reads items, selectedPosition and listener.
        initView();
    }

    public final void initView() {
        //设置contentView
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop, null);
        recyclerView = contentView.findViewById(R.id.rlv_right_pop);

        // 使用 LinearLayoutManager 显示列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 设置适配器
        PopupAdapter adapter = new PopupAdapter(context, items, selectedPosition, new PopupAdapter.PopupItemListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Closes the popup before reporting, so the listener runs with it already
                // dismissed.
                dismiss();
                listener.onItemSelected(item, position);
            }
        });
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        setAnimationStyle(R.style.AnimationRightFade);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping off, the popup may extend past the screen edges.
        setClippingEnabled(false);
        // The width goes through DensityUtil, so it scales with screen density.
        setWidth(DensityUtil.dpToPx(context, 300));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);//点击外围可取消
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The release point is compared with the list's top edge; only releases above it
                // dismiss.
                View viewById = contentView.findViewById(R.id.rlv_right_pop);
                int top = viewById.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                        dimWindow(false);//恢复亮度改变
                    }
                }
                // Returning true consumes every touch on the content view, including ones not
                // acted on.
                return true;
            }
        });

    }

    /**
     * Animates the host window's alpha over 400 ms, from 1.0 to 0.5 when isShow is true and back
     * otherwise; FLAG_DIM_BEHIND is set on every call.
     */
    public void dimWindow(boolean isShow) {
        Activity contextActivity = (Activity) context;
        Window window = contextActivity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator backgroundAlpha;
        if (isShow) {
            backgroundAlpha = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            backgroundAlpha = ValueAnimator.ofFloat(0.5f, 1.0f);
        }
        backgroundAlpha.setDuration(400);
        backgroundAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(11)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same attributes object is updated and reapplied on each frame.
                float animatedValue = (float) animation.getAnimatedValue();
                attributes.alpha = animatedValue;
                window.setAttributes(attributes);
            }
        });
        backgroundAlpha.start();
    }


}
