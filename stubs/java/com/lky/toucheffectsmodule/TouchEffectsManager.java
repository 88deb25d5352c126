/*
 * Stand-in for the touch-effects library's manager, TouchEffectsManager: it takes the app's
 * set-up; views are drawn without effects here.
 */
package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

public class TouchEffectsManager {

    /** Builds the manager with the effect for every view. */
    public static TouchEffectsManager build(TouchEffectsWholeType wholeType) {
        return new TouchEffectsManager();
    }

    /** The view types the effect applies to. */
    public TouchEffectsManager addViewType(String viewType) {
        return this;
    }

    /** The effect for list items. */
    public TouchEffectsManager setListWholeType(TouchEffectsWholeType listWholeType) {
        return this;
    }
}
