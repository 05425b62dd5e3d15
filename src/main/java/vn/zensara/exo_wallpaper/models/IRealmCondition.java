/*
 * Callback that narrows a Realm query, for example by field equality.
 */
package vn.zensara.exo_wallpaper.models;

import io.realm.RealmObject;
import io.realm.RealmQuery;

public interface IRealmCondition<T extends RealmObject> {
    RealmQuery<T> makeCondition(RealmQuery<T> query);
}
