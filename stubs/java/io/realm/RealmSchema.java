/*
 * Stand-in for Realm's io.realm.RealmSchema: the stored field names of each class, by class name.
 */
package io.realm;

import java.util.Map;
import java.util.Set;

public class RealmSchema {
    final Map<String, Set<String>> fields;

    RealmSchema(Map<String, Set<String>> fields) {
        this.fields = fields;
    }

    /** The class's schema, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        Set<String> names = fields.get(className);
        return names == null ? null : new RealmObjectSchema(className, names);
    }
}
