// Stand-in for Realm's RealmQuery (io.realm:realm-android-library, not served here).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality conditions on model fields, run over every stored object of the class or, for a query
 * made by RealmResults.where(), over just those results.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> results;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<E> results) {
        this.clazz = clazz;
        this.results = results;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return addCondition(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return addCondition(field, value);
    }

    public RealmResults<E> findAll() {
        if (results == null) {
            return new RealmResults<>(clazz, Realm.findStored(clazz, this));
        }
        List<E> found = new ArrayList<>();
        for (E object : results) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(clazz, found);
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object value = Realm.readField(clazz, fields.get(i), object);
            if (value == null ? values.get(i) != null : !value.equals(values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> addCondition(String field, Object value) {
        fields.add(field);
        values.add(value);
        return this;
    }
}
