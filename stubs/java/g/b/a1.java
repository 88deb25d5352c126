/*
 * Stand-in for the interface Realm's annotation processor generates for UserWordBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package g.b;

public interface a1 {
    String realmGet$word();

    void realmSet$word(String word);
}
