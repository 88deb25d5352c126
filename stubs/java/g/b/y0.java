/*
 * Stand-in for the interface Realm's annotation processor generates for StringRealm: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package g.b;

public interface y0 {
    String realmGet$string();

    void realmSet$string(String string);
}
