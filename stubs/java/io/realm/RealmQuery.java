/*
 * Stand-in for Realm's io.realm.RealmQuery: equality conditions over a class's stored objects.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /**
     * The results are a snapshot taken at this call, whereas Realm's results update live as the
     * store changes.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : store.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(store, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(clazz.getField(fields.get(i)).get(object), values.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            // A bad field name fails only here, when an object is checked, so an empty table never
            // reports it; Realm rejects it at equalTo.
            throw new IllegalArgumentException("Invalid field name for " + clazz.getSimpleName(), e);
        }
    }
}
