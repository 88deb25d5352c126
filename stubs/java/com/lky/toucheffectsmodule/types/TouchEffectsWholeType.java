/*
 * Stand-in for the touch-effects library's effect types, TouchEffectsWholeType.
 */
package com.lky.toucheffectsmodule.types;

public enum TouchEffectsWholeType {
    NONE, SCALE
}
