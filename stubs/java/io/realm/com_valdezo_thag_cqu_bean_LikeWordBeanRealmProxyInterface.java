/*
 * Stand-in for the interface Realm's annotation processor generates for LikeWordBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_LikeWordBeanRealmProxyInterface {
    String realmGet$pinyin();

    void realmSet$pinyin(String pinyin);

    String realmGet$type();

    void realmSet$type(String type);

    String realmGet$word();

    void realmSet$word(String word);
}
