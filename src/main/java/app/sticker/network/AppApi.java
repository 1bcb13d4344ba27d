/*
 * Retrofit service with two calls, both returning raw Gson JsonObjects. A GET fetches app details,
 * with the package name placed in the path. A POST sends a JSON body to getDataForApp.json.
 */
package app.sticker.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AppApi
{

    @GET("app/{packageName}")
    Call<JsonObject> getAppInfo(@Path("packageName") String packageName);

    @POST("getDataForApp.json")
    Call<JsonObject> postAppData(@Body JsonObject parameter);

}
