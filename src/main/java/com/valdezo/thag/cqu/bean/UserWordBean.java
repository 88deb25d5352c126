/*
 * A stored user word holding a single string, read and written through its public accessors.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_UserWordBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserWordBean extends RealmObject implements com_valdezo_thag_cqu_bean_UserWordBeanRealmProxyInterface {
    public String word;

    public UserWordBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmSet$word so that a Realm proxy subclass overriding that accessor receives
     * the value.
     */
    public UserWordBean(String word) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$word(word);
    }

    public String getWord() {
        return realmGet$word();
    }

    @Override
    public String realmGet$word() {
        return word;
    }

    @Override
    public void realmSet$word(String word) {
        this.word = word;
    }

    /**
     * Delegates to realmSet$word for the same reason as the constructor, so changes made on a
     * proxy reach the proxy's storage.
     */
    public void setWord(String word) {
        realmSet$word(word);
    }
}
