/*
 * Stand-in for the touch-effects library's effect types (TouchEffects' types, as the app names them).
 */
package f.m.a.j;

public enum d_2 {
    NONE, SCALE
}
