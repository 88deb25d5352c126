/*
 * Stand-in for the interface Realm's annotation processor generates for HistorySearchBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_HistorySearchBeanRealmProxyInterface {
    String realmGet$word();

    void realmSet$word(String word);
}
