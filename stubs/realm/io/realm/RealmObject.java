// Stand-in for Realm's RealmObject (io.realm:realm-android-library, not served here).
package io.realm;

/**
 * Base of the stored models. It has no fields of its own: the store copies the subclass's fields.
 */
public abstract class RealmObject {

    /**
     * Removes this object from the store; only a stored object (one a query returned) can be removed.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
