/*
 * Realm record that marks an image as a favorite, keyed by imageId, which matches MImage.id.
 * findAll loads every record asynchronously and then maps each one to its MImage with a
 * synchronous lookup by id; countFavorites counts that mapped list. Deletion by id does nothing
 * when no record exists, and the list version deletes image by image.
 */
package vn.zensara.exo_wallpaper.models;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.utils.RealmUtils;
import vn.zensara.exo_wallpaper.utils.Utils;

public class MImageFavorite extends RealmObject {
    @PrimaryKey
    private int imageId;
    private boolean favorite;

    public MImageFavorite(int imageId, boolean favorite) {
        this.imageId = imageId;
        this.favorite = favorite;
    }

    /**
     * Realm needs a public no-argument constructor to build the objects it loads.
     */
    public MImageFavorite() {
    }

    public static MImageFavorite findByImageId(final int imageId) {
        return RealmUtils.findFirst(MImageFavorite.class, new IRealmCondition<MImageFavorite>() {
            @Override
            public RealmQuery<MImageFavorite> makeCondition(RealmQuery<MImageFavorite> query) {
                return query.equalTo("imageId", imageId);
            }
        });
    }

    public static Observable<List<MImage>> findAll() {
        return RealmUtils.findAllAsync(MImageFavorite.class, null).map(new Function<List<MImageFavorite>, List<MImage>>() {
            @Override
            public List<MImage> apply(List<MImageFavorite> imageFavorites) throws Exception {
                // The favorite flag is not checked here, so each stored record adds exactly one
                // entry, in record order.
                List<MImage> images = new ArrayList<>();
                // When this check fails, the result is an empty list rather than an error.
                if (Utils.notEmpty(imageFavorites)) {
                    for (MImageFavorite imageFavorite : imageFavorites) {
                        images.add(MImage.findByImageId(imageFavorite.getImageId()));
                    }
                }
                return images;
            }
        });
    }

    public static Observable<Integer> countFavorites() {
        return findAll().map(new Function<List<MImage>, Integer>() {
            @Override
            public Integer apply(List<MImage> images) throws Exception {
                // Equals the number of favorite records, for example 3 records give 3, because
                // findAll adds one entry per record.
                return images.size();
            }
        });
    }

    public static void delete(int imageId) {
        MImageFavorite imageFavorite = findByImageId(imageId);
        // Deleting an id that has no record does nothing.
        if (imageFavorite != null) {
            RealmUtils.delete(imageFavorite);
        }
    }

    public static void delete(List<MImage> images) {
        if (Utils.notEmpty(images)) {
            // Each image does its own lookup and delete.
            for (MImage image : images) {
                delete(image.getId());
            }
        }
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
