/*
 * Stand-in for the dialog layer library's callback types (AnyLayer's LayerManager): IAnim gives the
 * in/out animators, IDataBinder is called once the content is inflated, OnLayerClickListener
 * receives clicks on a view of the dialog.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface IDataBinder {
        void bind(AnyLayer dialog);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer dialog, View v);
    }
}
