/*
 * Stand-in for Realm's io.realm.RealmObject (Realm's native core cannot load on a JVM): the base
 * class of every stored bean; the store in this package keeps the objects themselves.
 */
package io.realm;

/**
 * This has none of Realm's instance methods, such as isValid or deleteFromRealm.
 */
public abstract class RealmObject {
}
