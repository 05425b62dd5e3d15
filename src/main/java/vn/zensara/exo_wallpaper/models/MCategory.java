/*
 * Realm-stored category keyed by cId, with a name, an image, an app id and a timestamp kept as a
 * string. findAllAsync loads every category as an Observable list by passing no filter condition.
 * The accessors for name and image drop the c prefix, but cId keeps it in its getter and setter.
 */
package vn.zensara.exo_wallpaper.models;

import io.reactivex.Observable;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import vn.zensara.exo_wallpaper.utils.RealmUtils;

public class MCategory extends RealmObject {
    /**
     * As the primary key, cId identifies one category row.
     */
    @PrimaryKey
    private int cId;
    private String cName;
    private String cImage;
    private int appId;
    private String timestamp;

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getName() {
        return cName;
    }

    public void setName(String cName) {
        this.cName = cName;
    }

    public String getImage() {
        return cImage;
    }

    public void setImage(String cImage) {
        this.cImage = cImage;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static Observable<List<MCategory>> findAllAsync() {
        // A null condition means no filter, so every stored category is returned.
        return RealmUtils.findAllAsync(MCategory.class, null);
    }
}
