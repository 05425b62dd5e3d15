/*
 * Builds a new Retrofit client on every call, resolving each Apis path against URL.SERVER, parsing
 * JSON with Gson and returning responses as RxJava 2 Observables.
 */
package vn.zensara.exo_wallpaper.apis.base;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {
    public static Apis apis() {
        return new Retrofit.Builder()
                .baseUrl(URL.SERVER)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Apis.class);
    }
}
