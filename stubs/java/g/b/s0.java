/*
 * Stand-in for the interface Realm's annotation processor generates for HistorySearchBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package g.b;

public interface s0 {
    String realmGet$word();

    void realmSet$word(String word);
}
