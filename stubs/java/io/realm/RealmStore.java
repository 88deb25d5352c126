/*
 * The stand-in Realm's store: the objects of each class in memory, one file per configuration
 * holding the schema version, each class's field names and its objects. A RealmList field keeps
 * its objects in their own class's table and refers to them by position.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the stored beans themselves in memory, one shared store per absolute file path, and
 * rewrites the whole file as JSON at every commit rather than in Realm's own file format; the
 * write lock stands in for Realm's write transaction.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final File file;
    private final long version;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private RealmStore(File file, long version) {
        this.file = file;
        this.version = version;
    }

    static synchronized RealmStore open(File file, RealmConfiguration configuration) {
        RealmStore store = STORES.get(file.getAbsolutePath());
        if (store == null) {
            store = new RealmStore(file, configuration.schemaVersion);
            if (file.exists()) {
                store.load(configuration);
            }
            STORES.put(file.getAbsolutePath(), store);
        }
        return store;
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commit() {
        checkInTransaction();
        try {
            save();
        } finally {
            writeLock.unlock();
        }
    }

    /** Ends the transaction and puts back what the file holds. */
    void cancel() {
        checkInTransaction();
        try {
            synchronized (tables) {
                // Every table is rebuilt from the file, so objects held before the cancel are no
                // longer the stored ones, whereas Realm keeps existing managed objects valid.
                tables.clear();
            }
            if (file.exists()) {
                load(null);
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * The caller's object itself is stored, not a managed copy as in Realm, so later changes to
     * its fields, even outside a transaction, are written at the next commit without any check.
     */
    void add(Object object) {
        checkInTransaction();
        synchronized (tables) {
            join(object);
        }
    }

    void delete(Class<?> clazz, List<?> objects) {
        checkInTransaction();
        synchronized (tables) {
            List<Object> table = tables.get(clazz);
            for (Object object : objects) {
                table.removeIf(stored -> stored == object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> objects(Class<E> clazz) {
        synchronized (tables) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> copies(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        try {
            for (E object : objects) {
                E copy = (E) object.getClass().getConstructor().newInstance();
                for (Field field : fields(object.getClass())) {
                    Object value = field.get(object);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll(copies((List<Object>) value));
                        value = list;
                    }
                    field.set(copy, value);
                }
                copies.add(copy);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return copies;
    }

    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Puts the object, and every object of its RealmList fields, in its class's table once. */
    private void join(Object object) {
        List<Object> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        for (Object stored : table) {
            if (stored == object) {
                return;
            }
        }
        table.add(object);
        for (Field field : fields(object.getClass())) {
            try {
                if (field.get(object) instanceof RealmList) {
                    for (Object element : (RealmList<?>) field.get(object)) {
                        join(element);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static int indexOf(List<Object> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private void save() {
        JsonObject root = new JsonObject();
        root.addProperty("version", version);
        JsonObject schema = new JsonObject();
        JsonObject data = new JsonObject();
        try {
            synchronized (tables) {
                for (Object object : new ArrayList<>(allObjects())) {
                    join(object);
                }
                for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                    JsonArray names = new JsonArray();
                    JsonArray rows = new JsonArray();
                    for (Field field : fields(table.getKey())) {
                        names.add(field.getName());
                    }
                    for (Object object : table.getValue()) {
                        JsonObject row = new JsonObject();
                        for (Field field : fields(table.getKey())) {
                            Object value = field.get(object);
                            if (value instanceof RealmList) {
                                JsonArray refs = new JsonArray();
                                for (Object element : (RealmList<?>) value) {
                                    refs.add(indexOf(tables.get(element.getClass()), element));
                                }
                                row.add(field.getName(), refs);
                            } else if (value instanceof Date) {
                                row.addProperty(field.getName(), ((Date) value).getTime());
                            } else if (value != null) {
                                row.add(field.getName(), GSON.toJsonTree(value));
                            }
                        }
                        rows.add(row);
                    }
                    schema.add(table.getKey().getSimpleName(), names);
                    data.add(table.getKey().getName(), rows);
                }
            }
            root.add("schema", schema);
            root.add("tables", data);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private List<Object> allObjects() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        return all;
    }

    /** Reads the file; with a configuration, migrates an older schema first. */
    private void load(RealmConfiguration configuration) {
        try {
            JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject data = root.getAsJsonObject("tables");
            if (configuration != null) {
                migrate(root.get("version").getAsLong(), root.getAsJsonObject("schema"), data, configuration);
            }
            Map<Class<?>, List<JsonObject>> rows = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                Class<?> clazz = Class.forName(table.getKey());
                List<Object> objects = new ArrayList<>();
                List<JsonObject> tableRows = new ArrayList<>();
                for (JsonElement element : table.getValue().getAsJsonArray()) {
                    objects.add(clazz.getConstructor().newInstance());
                    tableRows.add(element.getAsJsonObject());
                }
                tables.put(clazz, objects);
                rows.put(clazz, tableRows);
            }
            for (Map.Entry<Class<?>, List<JsonObject>> table : rows.entrySet()) {
                for (int i = 0; i < table.getValue().size(); i++) {
                    read(tables.get(table.getKey()).get(i), table.getValue().get(i));
                }
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void read(Object object, JsonObject row) throws ReflectiveOperationException {
        for (Field field : fields(object.getClass())) {
            JsonElement value = row.get(field.getName());
            if (value == null) {
                continue;
            }
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<Object> list = new RealmList<>();
                Class<?> elementType = (Class<?>) ((java.lang.reflect.ParameterizedType) field.getGenericType())
                        .getActualTypeArguments()[0];
                for (JsonElement ref : value.getAsJsonArray()) {
                    list.add(tables.get(elementType).get(ref.getAsInt()));
                }
                field.set(object, list);
            } else if (field.getType() == Date.class) {
                field.set(object, new Date(value.getAsLong()));
            } else {
                field.set(object, GSON.fromJson(value, field.getGenericType()));
            }
        }
    }

    /** Runs the migration on a store older than the configuration; its schema must then match the classes. */
    private void migrate(long storedVersion, JsonObject storedSchema, JsonObject data,
                         RealmConfiguration configuration) throws ClassNotFoundException {
        // Realm makes the same check with the same message, but here the exception reaches the
        // caller wrapped in load's IllegalStateException rather than thrown as is.
        if (storedVersion > configuration.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + storedVersion);
        }
        Map<String, Set<String>> schema = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : storedSchema.entrySet()) {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement name : entry.getValue().getAsJsonArray()) {
                names.add(name.getAsString());
            }
            schema.put(entry.getKey(), names);
        }
        if (storedVersion < configuration.schemaVersion && configuration.migration != null) {
            configuration.migration.migrate(new DynamicRealm(new RealmSchema(schema)), storedVersion,
                    configuration.schemaVersion);
        }
        for (String className : data.keySet()) {
            Class<?> clazz = Class.forName(className);
            Set<String> expected = new LinkedHashSet<>();
            for (Field field : fields(clazz)) {
                expected.add(field.getName());
            }
            // Only field names are compared, not their types, and a mismatch gives an
            // IllegalStateException (wrapped again by load) instead of Realm's
            // RealmMigrationNeededException.
            if (!expected.equals(schema.get(clazz.getSimpleName()))) {
                throw new IllegalStateException("Migration is required due to the following errors: "
                        + clazz.getSimpleName() + " has fields " + schema.get(clazz.getSimpleName())
                        + ", the class has " + expected);
            }
        }
    }
}
