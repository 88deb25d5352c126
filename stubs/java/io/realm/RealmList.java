/*
 * Stand-in for Realm's io.realm.RealmList: a list field of a stored bean. Objects in it are stored
 * in their own class's table when the bean is stored.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
