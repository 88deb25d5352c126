/*
 * Stand-in for the interface Realm's annotation processor generates for StringRealm: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_StringRealmRealmProxyInterface {
    String realmGet$string();

    void realmSet$string(String string);
}
