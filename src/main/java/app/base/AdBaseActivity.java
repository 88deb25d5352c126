package app.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.Realm;

/**
 * Base of every screen: sets the layout, binds its views, opens the database for the screen's
 * lifetime, then hands over to initView.
 */
public abstract class AdBaseActivity extends BFYBaseActivity {
    // 两次点击的最短间隔
    private static final long FAST_CLICK_INTERVAL = 1000L;
    /**
     * Static, so one clock gates taps across every screen and tab, not per activity.
     */
    private static long lastClickTime;

    public Realm realm;
    private Unbinder unbinder;

    public interface ViewClickListener {
        void onClick(View view);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Opened after binding and before initView so initView can already query it; closed only
        // in onDestroy.
        realm = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        realm.close();
    }

    public void setClickListeners(int[] ids, ViewClickListener listener) {
        for (int id : ids) {
            // Every id must exist in the layout, or findViewById returns null and this throws.
            findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    /**
     * True when the previous tap came less than a second ago; every tap counts as the previous one
     * for the next.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Taps at 5000 and 5600 ms give 600 < 1000, so the second is fast; a third at 6500 is fast
        // too.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
