package vn.zensara.exo_wallpaper.utils;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import vn.zensara.exo_wallpaper.models.IRealmCondition;

/**
 * Every call opens the default Realm and closes it before returning, so only detached copies leave
 * here: callers may keep and change them on any thread, and changes are stored only through save.
 */
public class RealmUtils {

    /**
     * Runs when subscribed, on whatever scheduler the caller picks. A null condition means every
     * stored object of the class.
     */
    public static <T extends RealmObject> Observable<List<T>> findAllAsync(final Class<T> clazz, final IRealmCondition<T> condition) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                Realm realm = Realm.getDefaultInstance();
                try {
                    return realm.copyFromRealm(query(realm, clazz, condition).findAll());
                } finally {
                    realm.close();
                }
            }
        });
    }

    public static <T extends RealmObject> T findFirst(Class<T> clazz, IRealmCondition<T> condition) {
        Realm realm = Realm.getDefaultInstance();
        try {
            T found = query(realm, clazz, condition).findFirst();
            return found != null ? realm.copyFromRealm(found) : null;
        } finally {
            realm.close();
        }
    }

    public static <T extends RealmObject> void save(T object) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(object);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public static <T extends RealmObject> void save(List<T> objects) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(objects);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * The given object is usually a detached copy, which Realm cannot delete, so the stored one
     * with the same primary key is looked up and deleted instead. Nothing stored, nothing done.
     */
    @SuppressWarnings("unchecked")
    public static <T extends RealmObject> void delete(T object) {
        Class<T> clazz = (Class<T>) object.getClass();
        Realm realm = Realm.getDefaultInstance();
        try {
            Field key = primaryKey(clazz);
            Object value = key.get(object);
            RealmQuery<T> query = realm.where(clazz);
            // The models' keys are ints or Strings
            if (value instanceof Integer) {
                query = query.equalTo(key.getName(), (Integer) value);
            } else {
                query = query.equalTo(key.getName(), (String) value);
            }
            T stored = query.findFirst();
            if (stored != null) {
                realm.beginTransaction();
                stored.deleteFromRealm();
                realm.commitTransaction();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            realm.close();
        }
    }

    private static <T extends RealmObject> RealmQuery<T> query(Realm realm, Class<T> clazz, IRealmCondition<T> condition) {
        RealmQuery<T> query = realm.where(clazz);
        return condition != null ? condition.makeCondition(query) : query;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
    }
}
