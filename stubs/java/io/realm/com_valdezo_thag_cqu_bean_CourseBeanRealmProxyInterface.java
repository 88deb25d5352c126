/*
 * Stand-in for the interface Realm's annotation processor generates for CourseBean: the
 * realmGet$/realmSet$ accessors the bean implements.
 */
package io.realm;

public interface com_valdezo_thag_cqu_bean_CourseBeanRealmProxyInterface {
    String realmGet$bookName();

    void realmSet$bookName(String bookName);

    java.util.Date realmGet$date();

    void realmSet$date(java.util.Date date);

    String realmGet$description();

    void realmSet$description(String description);

    boolean realmGet$isLike();

    void realmSet$isLike(boolean isLike);

    boolean realmGet$isRecommend();

    void realmSet$isRecommend(boolean isRecommend);

    String realmGet$name();

    void realmSet$name(String name);
}
