// Stand-in for Realm (io.realm:realm-android-library, not served here): an in-memory object store.
package io.realm;

import android.content.Context;
import android.util.Log;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the objects of each model class in memory, keyed by their @PrimaryKey field. The stored
 * ("managed") objects play Realm's rows: a save of an existing key updates the stored object in
 * place, and copyFromRealm hands out detached copies. Every access to the store holds its lock, so
 * the io threads and the main thread may read and save at the same time.
 */
public class Realm {
    private static final String TAG = Realm.class.getSimpleName();
    private static final Map<Class<?>, Map<Object, RealmObject>> STORE = new HashMap<>();

    private Realm() {
    }

    /**
     * Nothing outlives the process, so a starting app (under Robolectric, each test's new
     * application) begins with an empty store, as on a fresh install.
     */
    public static void init(Context context) {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        Log.d(TAG, "setDefaultConfiguration: one in-memory store serves every configuration");
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, null);
    }

    // Each write is applied whole under the store's lock, so a transaction has nothing to hold back
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new LinkedHashMap<>();
                STORE.put(object.getClass(), objects);
            }
            Object key = readField(primaryKey(object.getClass()), object);
            @SuppressWarnings("unchecked")
            E stored = (E) objects.get(key);
            if (stored == null) {
                stored = newInstance(object);
                objects.put(key, stored);
            }
            copyFields(object, stored);
            return stored;
        }
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (STORE) {
            for (E object : objects) {
                stored.add(copyToRealmOrUpdate(object));
            }
        }
        return stored;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        synchronized (STORE) {
            E copy = newInstance(object);
            copyFields(object, copy);
            return copy;
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (STORE) {
            for (E object : objects) {
                copies.add(copyFromRealm(object));
            }
        }
        return copies;
    }

    /**
     * The stored objects of a class that pass the query's conditions, in the order they were first
     * saved.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> List<E> findStored(Class<E> clazz, RealmQuery<E> query) {
        List<E> found = new ArrayList<>();
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(clazz);
            if (objects != null) {
                for (RealmObject object : objects.values()) {
                    if (query.matches((E) object)) {
                        found.add((E) object);
                    }
                }
            }
        }
        return found;
    }

    static void delete(RealmObject object) {
        synchronized (STORE) {
            Map<Object, RealmObject> objects = STORE.get(object.getClass());
            Object key = readField(primaryKey(object.getClass()), object);
            if (objects == null || objects.get(key) != object) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            objects.remove(key);
        }
    }

    static Object readField(Class<?> clazz, String name, Object object) {
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            try {
                return readField(c.getDeclaredField(name), object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Object readField(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : storedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }

    private static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : storedFields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E newInstance(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(object.getClass().getSimpleName() + " needs a no-argument constructor", e);
        }
    }
}
