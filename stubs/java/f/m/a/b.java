/*
 * Stand-in for the touch-effects library's manager (TouchEffects' manager, as the app names it): it
 * keeps the effect set up for the app's views. Views are drawn without it here.
 */
package f.m.a;

import f.m.a.j.d_2;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static b instance;
    private final d_2 wholeType;
    private final List<String> viewTypes = new ArrayList<>();
    private d_2 listWholeType = d_2.NONE;

    private b(d_2 wholeType) {
        this.wholeType = wholeType;
    }

    /** Builds the manager with the effect for every view. */
    public static b b(d_2 wholeType) {
        instance = new b(wholeType);
        return instance;
    }

    /** The view types the effect applies to. */
    public b a(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    /** The effect for list items. */
    public b a(d_2 listWholeType) {
        this.listWholeType = listWholeType;
        return this;
    }
}
