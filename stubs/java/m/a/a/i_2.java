/*
 * Stand-in for the dialog layer library's callback types (AnyLayer's Layer callbacks, as the app
 * names them): m_2 gives the in/out animators, n_2 is called once the content is inflated, o_2
 * receives clicks on a view of the dialog.
 */
package m.a.a;

import android.animation.Animator;
import android.view.View;

public class i_2 {

    public interface m_2 {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public interface n_2 {
        void a(g_2 dialog);
    }

    public interface o_2 {
        void onClick(g_2 dialog, View v);
    }
}
