/*
 * A stored idiom entry with its pinyin, a text field and a URL. Each public getter returns an
 * empty string in place of null, so callers can use the values without null checks.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_HomeIdiomBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HomeIdiomBean extends RealmObject implements com_valdezo_thag_cqu_bean_HomeIdiomBeanRealmProxyInterface {
    public String idiom;
    public String pinyin;
    public String data;
    public String url;

    public HomeIdiomBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The arguments are idiom, pinyin, data and url, which is not the order in which the setters
     * are called; the order of the setter calls has no effect.
     */
    public HomeIdiomBean(String idiom, String pinyin, String data, String url) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idiom(idiom);
        realmSet$data(data);
        realmSet$url(url);
        realmSet$pinyin(pinyin);
    }

    /**
     * Null becomes "", so an entry built with the no-argument constructor reads as four empty
     * strings.
     */
    public String getData() {
        return realmGet$data() != null ? realmGet$data() : "";
    }

    public String getIdiom() {
        return realmGet$idiom() != null ? realmGet$idiom() : "";
    }

    public String getPinyin() {
        return realmGet$pinyin() != null ? realmGet$pinyin() : "";
    }

    public String getUrl() {
        return realmGet$url() != null ? realmGet$url() : "";
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public String realmGet$idiom() {
        return idiom;
    }

    @Override
    public String realmGet$pinyin() {
        return pinyin;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$idiom(String idiom) {
        this.idiom = idiom;
    }

    @Override
    public void realmSet$pinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
