/*
 * Stand-in for the banner library's page view creator (com.ms.banner's holder, as the app names it).
 */
package f.n.a.g;

import android.content.Context;
import android.view.View;

public interface a<T> {
    View a(Context context, int position, T data);
}
