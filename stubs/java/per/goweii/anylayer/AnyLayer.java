/*
 * Stand-in for the dialog layer library's dialog, AnyLayer: an overlay added over the activity's
 * content. It inflates the given layout at the given gravity over a mask, closes on back or an
 * outside tap when allowed, runs the in/out animators for the given duration, calls the bind
 * listener once the content exists, and wires clicks by view id.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnBack = true;
    private boolean cancelableOnOutside = true;
    private Integer maskColor;
    private float dimAmount = 0f;
    private int gravity = android.view.Gravity.CENTER;
    private long duration = 300L;
    private LayerManager.IAnim animator;
    private LayerManager.IDataBinder bindListener;
    private final List<Object[]> clicks = new ArrayList<>();
    private FrameLayout container;
    private View content;
    private boolean showing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("A dialog needs an activity's context");
        }
        return new AnyLayer((Activity) context);
    }

    /** The content's layout. */
    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether back closes the dialog. */
    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /** Whether a tap outside the content closes the dialog. */
    public AnyLayer cancelableOnTouchOutside(boolean canceledOnTouchOutside) {
        this.cancelableOnOutside = canceledOnTouchOutside;
        return this;
    }

    /** The mask colour behind the content. */
    public AnyLayer backgroundColorInt(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /** The blur behind the mask; not drawn here: it dims the mask black when no colour is set. */
    public AnyLayer backgroundBlurPercent(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The length of the in and out animations. */
    public AnyLayer animDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim animator) {
        this.animator = animator;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    /** A click on the view that leaves the dialog open. */
    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{viewId, listener, false});
        return this;
    }

    /** A click on the view that closes the dialog after the listener. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{viewId, listener, true});
        return this;
    }

    /** Views that only close the dialog. */
    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        clicks.add(new Object[]{viewId, null, true});
        for (int id : viewIds) {
            clicks.add(new Object[]{id, null, true});
        }
        return this;
    }

    /** A view of the content, once shown. */
    public View getView(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean isShow() {
        return showing;
    }

    /** Shows the dialog. */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        container = new FrameLayout(activity);
        container.setBackgroundColor(maskColor != null ? maskColor
                : Color.argb(Math.round(dimAmount * 255), 0, 0, 0));
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (cancelableOnOutside) {
                dismiss();
            }
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnBack) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
        params.gravity = gravity;
        content.setClickable(true);
        container.addView(content, params);
        for (Object[] click : clicks) {
            View view = content.findViewById((Integer) click[0]);
            if (view == null) {
                continue;
            }
            LayerManager.OnLayerClickListener listener = (LayerManager.OnLayerClickListener) click[1];
            boolean dismiss = (Boolean) click[2];
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, v);
                }
                if (dismiss) {
                    dismiss();
                }
            });
        }
        if (bindListener != null) {
            bindListener.bind(this);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (animator != null) {
            Animator in = animator.inAnim(content);
            in.setDuration(duration);
            in.start();
        }
    }

    /** Closes the dialog: the out animation runs, then the overlay goes. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        final ViewGroup overlay = container;
        if (animator == null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            return;
        }
        Animator out = animator.outAnim(content);
        out.setDuration(duration);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (overlay.getParent() != null) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
            }
        });
        out.start();
    }
}
