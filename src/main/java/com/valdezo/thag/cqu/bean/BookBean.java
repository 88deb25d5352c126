/*
 * A stored book record holding a title, a list of wrapped strings and a list of CourseBean
 * entries, with a count of how many of those entries are liked.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_BookBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BookBean extends RealmObject implements com_valdezo_thag_cqu_bean_BookBeanRealmProxyInterface {
    public String title;
    public RealmList<StringRealm> data;
    public RealmList<CourseBean> name;

    public BookBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Values go through the realmSet$ accessors rather than the fields, so a Realm proxy subclass
     * that overrides them receives the data.
     */
    public BookBean(String title, RealmList<CourseBean> name, RealmList<StringRealm> data) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$name(name);
        realmSet$data(data);
    }

    public RealmList<StringRealm> getData() {
        return realmGet$data();
    }

    /**
     * Counts liked entries in the name list; for example, three courses of which two report
     * isLike() true give 2. The list is read on every iteration and must not be null.
     */
    public int getLikeNum() {
        int result = 0;
        for (int i = 0; i < realmGet$name().size(); i++) {
            if (((CourseBean) realmGet$name().get(i)).isLike()) {
                result += 1;
            }
        }
        return result;
    }

    public RealmList<CourseBean> getName() {
        return realmGet$name();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public RealmList realmGet$data() {
        return data;
    }

    @Override
    public RealmList realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$data(RealmList data) {
        this.data = data;
    }

    @Override
    public void realmSet$name(RealmList name) {
        this.name = name;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
