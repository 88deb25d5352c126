/*
 * Stand-in for the interface Realm's annotation processor generates for BookBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_BookBeanRealmProxyInterface {
    RealmList realmGet$data();

    void realmSet$data(RealmList data);

    RealmList realmGet$name();

    void realmSet$name(RealmList name);

    String realmGet$title();

    void realmSet$title(String title);
}
