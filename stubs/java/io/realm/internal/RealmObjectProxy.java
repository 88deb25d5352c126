/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface Realm's generated proxy
 * classes implement. The stand-in store makes no proxies, so no bean implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
