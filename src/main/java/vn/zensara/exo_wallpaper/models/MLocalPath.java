/*
 * Realm record that maps an image URL, its primary key, to a local file path. findAllValidPaths
 * loads every record and keeps only those whose stored path passes FileUtils.isFileValid;
 * countValidPaths counts that filtered list. Records that fail the check stay stored and are only
 * left out of results. save and delete hand the record to RealmUtils.
 */
package vn.zensara.exo_wallpaper.models;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import vn.zensara.exo_wallpaper.utils.FileUtils;
import vn.zensara.exo_wallpaper.utils.RealmUtils;
import vn.zensara.exo_wallpaper.utils.Utils;

public class MLocalPath extends RealmObject {
    /**
     * Keyed by URL, so there is at most one local path per URL.
     */
    @PrimaryKey
    private String url;
    private String localPath;

    public static MLocalPath findByUrl(final String url) {
        return RealmUtils.findFirst(MLocalPath.class, new IRealmCondition<MLocalPath>() {
            @Override
            public RealmQuery<MLocalPath> makeCondition(RealmQuery<MLocalPath> query) {
                return query.equalTo("url", url);
            }
        });
    }

    public static Observable<List<MLocalPath>> findAllValidPaths() {
        return RealmUtils.findAllAsync(MLocalPath.class, null).map(new Function<List<MLocalPath>, List<MLocalPath>>() {
            @Override
            public List<MLocalPath> apply(List<MLocalPath> localPaths) throws Exception {
                List<MLocalPath> validPaths = new ArrayList<>();
                if (Utils.notEmpty(localPaths)) {
                    for (MLocalPath path : localPaths) {
                        // Checks the file for each record on every emission; for example, 5
                        // records with 2 failing give 3.
                        if (path.isFileValid()) {
                            validPaths.add(path);
                        }
                    }
                }
                return validPaths;
            }
        });
    }

    public static Observable<Integer> countValidPaths() {

        return findAllValidPaths().map(new Function<List<MLocalPath>, Integer>() {
            @Override
            public Integer apply(List<MLocalPath> localPaths) throws Exception {
                return localPaths.size();
            }
        });
    }

    public MLocalPath(String url, String path) {
        this.url = url;
        this.localPath = path;
    }

    /**
     * Realm needs this no-argument constructor to build the objects it loads.
     */
    public MLocalPath() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void save() {
        RealmUtils.save(this);
    }

    public void delete() {
        RealmUtils.delete(this);
    }

    public boolean isFileValid() {
        // Validity is decided only by FileUtils on the stored path.
        return FileUtils.isFileValid(localPath);
    }
}
