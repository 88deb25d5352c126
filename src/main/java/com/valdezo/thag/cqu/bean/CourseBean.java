/*
 * A stored course entry with name, book name, description, a liked flag, a recommended flag and a
 * date. The setLike and setRecommend setters keep the flags linked so that any entry marked
 * recommended through them is also liked. The date is refreshed whenever an entry becomes liked or
 * recommended.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_CourseBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Calendar;
import java.util.Date;

public class CourseBean extends RealmObject implements com_valdezo_thag_cqu_bean_CourseBeanRealmProxyInterface {
    public String name;
    public String bookName;
    public String description;
    public boolean isLike;
    public boolean isRecommend;
    public Date date;

    /**
     * Leaves date null; only the three-argument constructor and the like or recommend setters give
     * it a value.
     */
    public CourseBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isLike(false);
        realmSet$isRecommend(false);
    }

    /**
     * Stamps the creation time as the date and starts with both flags false.
     */
    public CourseBean(String bookName, String name, String description) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isLike(false);
        realmSet$isRecommend(false);
        realmSet$bookName(bookName);
        realmSet$name(name);
        realmSet$description(description);
        realmSet$date(Calendar.getInstance().getTime());
    }

    public String getBookName() {
        return realmGet$bookName();
    }

    public Date getDate() {
        return realmGet$date();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isLike() {
        return realmGet$isLike();
    }

    public boolean isRecommend() {
        return realmGet$isRecommend();
    }

    @Override
    public String realmGet$bookName() {
        return bookName;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public boolean realmGet$isLike() {
        return isLike;
    }

    @Override
    public boolean realmGet$isRecommend() {
        return isRecommend;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$bookName(String bookName) {
        this.bookName = bookName;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$isLike(boolean isLike) {
        this.isLike = isLike;
    }

    @Override
    public void realmSet$isRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setBookName(String bookName) {
        realmSet$bookName(bookName);
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Unliking also clears recommend, since a recommended entry must be liked; liking stamps the
     * current time as the date. Liking does not change the recommend flag, so liking a
     * non-recommended entry leaves it non-recommended.
     */
    public void setLike(boolean like) {
        if (!like) {
            realmSet$isRecommend(false);
        } else {
            realmSet$date(Calendar.getInstance().getTime());
        }
        realmSet$isLike(like);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Recommending also likes the entry and refreshes the date. Removing a recommendation clears
     * the liked flag too: after setRecommend(true) then setRecommend(false), both flags are false.
     */
    public void setRecommend(boolean recommend) {
        if (recommend) {
            realmSet$isLike(true);
            realmSet$date(Calendar.getInstance().getTime());
        } else {
            realmSet$isLike(false);
        }
        realmSet$isRecommend(recommend);
    }
}
