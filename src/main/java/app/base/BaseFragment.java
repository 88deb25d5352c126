/*
 * Gives every tab one inflate, bind and open sequence in onCreateView and its reverse in
 * onDestroyView, so view bindings and the database handle last exactly as long as the fragment's
 * view. setClickListeners and findView both read the stored root view, so they work only between
 * those two callbacks.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.Realm;

/**
 * Base of the main screen's tabs: inflates the layout, binds its views, opens the database for the
 * view's lifetime, then hands over to initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Opened each time the view is created and closed with it; use it only while the view exists.
     */
    public Realm realm;
    private View rootView;
    private Unbinder unbinder;

    public interface ViewClickListener {
        void onClick(View view);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        realm = Realm.getDefaultInstance();
        // initView runs last so subclasses can already use the bound views, realm and findView.
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        realm.close();
    }

    public void setClickListeners(int[] ids, ViewClickListener listener) {
        for (int id : ids) {
            // An id that is not in this layout gives a null view, and the listener call then
            // throws.
            rootView.findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    /** A view of this tab's layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public static boolean isFastClick() {
        // Shares the activity's static timestamp, so a tap in any tab or screen counts against the
        // next tap anywhere.
        return AdBaseActivity.isFastClick();
    }
}
