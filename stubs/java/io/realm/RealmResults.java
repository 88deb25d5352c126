/*
 * Stand-in for Realm's io.realm.RealmResults: the objects a query found, which it can delete from
 * the store inside a write transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(RealmStore store, Class<E> clazz, List<E> objects) {
        this.store = store;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public boolean deleteAllFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        store.delete(clazz, objects);
        // The list is cleared by hand because it is a fixed list, not live like Realm's results.
        objects.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        store.delete(clazz, objects.subList(0, 1));
        objects.remove(0);
        return true;
    }
}
