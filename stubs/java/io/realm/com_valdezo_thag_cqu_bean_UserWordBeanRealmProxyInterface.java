/*
 * Stand-in for the interface Realm's annotation processor generates for UserWordBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_UserWordBeanRealmProxyInterface {
    String realmGet$word();

    void realmSet$word(String word);
}
