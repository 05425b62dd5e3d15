/*
 * Realm-stored wallpaper image keyed by id and grouped by cId, with static finders that wrap
 * queries in IRealmCondition callbacks. Favorite state is not stored on the image: it lives in a
 * separate MImageFavorite record under the same id. Download state lives in MLocalPath, looked up
 * by the full URL that URL.getFullImage builds from the url field. The selected flag exists only
 * on the Java object.
 */
package vn.zensara.exo_wallpaper.models;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import vn.zensara.exo_wallpaper.apis.base.URL;
import vn.zensara.exo_wallpaper.utils.RealmUtils;

public class MImage extends RealmObject {
    @PrimaryKey
    private int id;
    private String url;
    private String name;
    private int cId;
    private String timestamp;
    private float rate;
    private int appId;
    @Ignore
    private boolean selected;

    public static Observable<List<MImage>> findAllAsyncByCID(int cId) {
        return RealmUtils.findAllAsync(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                // The field name is passed as a string, so renaming the field breaks this query at
                // runtime instead of at compile time.
                return query.equalTo("cId", cId);
            }
        });
    }

    public static Observable<List<MImage>> findAllAsync() {
        return RealmUtils.findAllAsync(MImage.class, null);
    }

    public static MImage findByUrl(final String url) {
        return RealmUtils.findFirst(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.equalTo("url", url);
            }
        });
    }

    public static MImage findByImageId(final int id) {
        return RealmUtils.findFirst(MImage.class, new IRealmCondition<MImage>() {
            @Override
            public RealmQuery<MImage> makeCondition(RealmQuery<MImage> query) {
                return query.equalTo("id", id);
            }
        });
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public boolean isFavorite() {
        // A missing record and a record whose flag is false both count as not favorite.
        MImageFavorite imageFavorite = MImageFavorite.findByImageId(id);
        return imageFavorite != null && imageFavorite.isFavorite();
    }

    public void addFavorite() {
        // Removing a favorite deletes this record rather than storing false; see removeFavorite.
        MImageFavorite imageFavorite = new MImageFavorite(id, true);
        RealmUtils.save(imageFavorite);
    }

    public void removeFavorite() {
        MImageFavorite.delete(id);
    }

    public void save() {
        RealmUtils.save(this);
    }

    public boolean isFileExists() {
        // The lookup key is the derived full image URL, not the raw url field, so the path record
        // must be keyed by that same string.
        MLocalPath localPath = MLocalPath.findByUrl(URL.getFullImage(url));
        return localPath != null && localPath.isFileValid();
    }

    public String getLocalPath() {
        MLocalPath localPath = MLocalPath.findByUrl(URL.getFullImage(url));
        // Returns an empty string when there is no record, and it does not check the file, so a
        // non-empty result does not prove the file exists.
        return localPath != null ? localPath.getLocalPath() : "";
    }

    public String getFullImageUrl() {
        return URL.getFullImage(url);
    }

    public String getThumbImageUrl() {
        return URL.getThumbImage(url);
    }

    @SuppressLint("DefaultLocale")
    public String getDisplayRate() {
        // Rounds to one decimal in the default locale, so 4.25 gives "4.3", and some locales use a
        // comma, as in "4,3".
        return String.format("%.1f", rate);
    }
}
