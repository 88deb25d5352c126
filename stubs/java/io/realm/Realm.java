/*
 * Stand-in for Realm's io.realm.Realm (Realm's native core cannot load on a JVM): an object store
 * kept in memory and written to a file in the app's files dir at each commit, with only the
 * members the app calls.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class Realm {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Keeps the context whose files dir holds the stores; the first call sets a default configuration. */
    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (context == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.open(new File(context.getFilesDir(), defaultConfiguration.fileName),
                defaultConfiguration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    /**
     * Only a RuntimeException cancels the transaction here, whereas Realm cancels on any
     * Throwable.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            store.cancel();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        store.add(object);
        return object;
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            store.add(object);
        }
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        return store.copies(objects);
    }

    /**
     * This does nothing here, whereas in Realm a closed instance can no longer be used.
     */
    public void close() {
    }
}
