/*
 * Stand-in for the banner library's page click listener (com.ms.banner's, as the app names it).
 */
package f.n.a.h;

import java.util.List;

public interface a {
    void a(List list, int position);
}
