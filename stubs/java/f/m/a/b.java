/*
 * Stand-in for the touch-effects library's manager (TouchEffects' manager, as the app names it): it
 * takes the app's set-up; views are drawn without effects here.
 */
package f.m.a;

import f.m.a.j.d_2;

public class b {

    /** Builds the manager with the effect for every view. */
    public static b b(d_2 wholeType) {
        return new b();
    }

    /** The view types the effect applies to. */
    public b a(String viewType) {
        return this;
    }

    /** The effect for list items. */
    public b a(d_2 listWholeType) {
        return this;
    }
}
