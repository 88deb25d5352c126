/*
 * Stand-in for the interface Realm's annotation processor generates for HomeIdiomBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_HomeIdiomBeanRealmProxyInterface {
    String realmGet$data();

    void realmSet$data(String data);

    String realmGet$idiom();

    void realmSet$idiom(String idiom);

    String realmGet$pinyin();

    void realmSet$pinyin(String pinyin);

    String realmGet$url();

    void realmSet$url(String url);
}
