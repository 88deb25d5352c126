/*
 * A stored search-history entry holding one word, read and written through idiom-named accessors.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.com_valdezo_thag_cqu_bean_HistorySearchBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HistorySearchBean extends RealmObject implements com_valdezo_thag_cqu_bean_HistorySearchBeanRealmProxyInterface {
    public String word;

    public HistorySearchBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Both getIdiom and setIdiom map onto the word field; no idiom field exists.
     */
    public String getIdiom() {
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

    public void setIdiom(String idiom) {
        realmSet$word(idiom);
    }
}
