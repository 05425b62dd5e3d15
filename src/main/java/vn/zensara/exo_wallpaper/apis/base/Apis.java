/*
 * Declares the server endpoints as Retrofit methods, each returning an Observable that sends its
 * request when subscribed. Category and image reads are GET requests with query parameters, and
 * rating is a form-encoded POST.
 */
package vn.zensara.exo_wallpaper.apis.base;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import vn.zensara.exo_wallpaper.models.RCategory;
import vn.zensara.exo_wallpaper.models.RImage;

public interface Apis {
    @GET(URL.GET_CATEGORIES)
    Observable<RCategory> getCategories(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<RImage> getImages(@Query("type") int type, @Query("cId") int cId);

    /**
     * getNewestImages, getTopRatingImages, getRandomImages and getAllImages share this endpoint
     * and the same query names, so only the type value passed in tells them apart.
     */
    @GET(URL.GET_IMAGES)
    Observable<RImage> getNewestImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<RImage> getTopRatingImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<RImage> getRandomImages(@Query("type") int type, @Query("appId") int appId);

    @GET(URL.GET_IMAGES)
    Observable<RImage> getAllImages(@Query("type") int type, @Query("appId") int appId);

    @POST(URL.POST_RATING)
    @FormUrlEncoded
    Observable<RImage> postRating(@Field("deviceId") String deviceId,
                                  @Field("imageId") int imageId,
                                  @Field("rate") float rate);
}
