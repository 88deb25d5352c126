/*
 * Wraps one string in a stored Realm object, so a string can be kept as an element of a RealmList
 * of objects, such as BookBean's data list.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_StringRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class StringRealm extends RealmObject implements com_valdezo_thag_cqu_bean_StringRealmRealmProxyInterface {
    public String string;

    public StringRealm() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmSet$string so that a proxy subclass overriding that accessor receives the
     * value.
     */
    public StringRealm(String string) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$string(string);
    }

    public String getString() {
        return realmGet$string();
    }

    @Override
    public String realmGet$string() {
        return string;
    }

    @Override
    public void realmSet$string(String string) {
        this.string = string;
    }
}
