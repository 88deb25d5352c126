/*
 * Stand-in for the dialog layer library's dialog (AnyLayer's DialogLayer, as the app names it): an
 * overlay added over the activity's content. It inflates the given layout at the given gravity
 * over a mask, closes on back or an outside tap when allowed, runs the in/out animators for the
 * given duration, calls the bind listener once the content exists, and wires clicks by view id.
 */
package m.a.a;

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

public class g_2 {
    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnBack = true;
    private boolean cancelableOnOutside = true;
    private Integer maskColor;
    private float dimAmount = 0f;
    private int gravity = android.view.Gravity.CENTER;
    private long duration = 300L;
    private i_2.m_2 animator;
    private i_2.n_2 bindListener;
    private final List<Object[]> clicks = new ArrayList<>();
    private FrameLayout container;
    private View content;
    private boolean showing;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 a(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("A dialog needs an activity's context");
        }
        return new g_2((Activity) context);
    }

    /** The content's layout. */
    public g_2 b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether back closes the dialog. */
    public g_2 b(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /** Whether a tap outside the content closes the dialog. */
    public g_2 a(boolean canceledOnTouchOutside) {
        this.cancelableOnOutside = canceledOnTouchOutside;
        return this;
    }

    /** The mask colour behind the content. */
    public g_2 a(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /** The mask's black dim, used when no mask colour is set. */
    public g_2 a(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public g_2 d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The length of the in and out animations. */
    public g_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    public g_2 a(i_2.m_2 animator) {
        this.animator = animator;
        return this;
    }

    public g_2 a(i_2.n_2 bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    /** A click on the view that leaves the dialog open. */
    public g_2 a(int viewId, i_2.o_2 listener) {
        clicks.add(new Object[]{viewId, listener, false});
        return this;
    }

    /** A click on the view that closes the dialog after the listener. */
    public g_2 b(int viewId, i_2.o_2 listener) {
        clicks.add(new Object[]{viewId, listener, true});
        return this;
    }

    /** Views that only close the dialog. */
    public g_2 a(int viewId, int... viewIds) {
        clicks.add(new Object[]{viewId, null, true});
        for (int id : viewIds) {
            clicks.add(new Object[]{id, null, true});
        }
        return this;
    }

    /** A view of the content, once shown. */
    public View c(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean b() {
        return showing;
    }

    /** Shows the dialog. */
    public void c() {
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
                a();
            }
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnBack) {
                a();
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
            i_2.o_2 listener = (i_2.o_2) click[1];
            boolean dismiss = (Boolean) click[2];
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, v);
                }
                if (dismiss) {
                    a();
                }
            });
        }
        if (bindListener != null) {
            bindListener.a(this);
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
    public void a() {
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
