/*
 * Stand-in for Realm's io.realm.RealmObjectSchema: one stored class's fields, changed by migrations.
 */
package io.realm;

import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Set<String> fields;

    RealmObjectSchema(String className, Set<String> fields) {
        this.className = className;
        this.fields = fields;
    }

    /**
     * Only the name is kept and fieldType is ignored, while Realm also rejects field types it does
     * not support.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (!fields.add(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        return this;
    }
}
