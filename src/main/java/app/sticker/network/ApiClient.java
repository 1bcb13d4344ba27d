/*
 * Builds Retrofit services for the AppApi interface against two base URLs. Each URL comes from the
 * server.url system property, with string constants as defaults. Both factory methods build an
 * OkHttp client whose logging interceptor logs nothing and attach a Gson converter. Both then
 * store the built Retrofit in the shared static retrofit field before creating the service. That
 * field therefore holds whichever client was built most recently, and each call builds a fresh
 * client and service.
 */
package app.sticker.network;

import app.config.StringConstants;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.Objects;

public class ApiClient
{
    /**
     * Computed once at class load; index.php/ is appended to either the property value or
     * stringOne, so the base must end in a slash for the path to join cleanly.
     */
    public static final String BASE_URL_INDEX = System.getProperty("server.url", StringConstants.stringOne) + "index.php/";
    public static Retrofit retrofit = null;
    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in a slash, so the property value
     * or the two joined constants must end with one.
     */
    public static String baseUrl = System.getProperty("server.url", StringConstants.stringTwo + StringConstants.stringThree);

    public static AppApi createAppService()
    {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // Level NONE lets requests pass through the interceptor without logging headers or bodies.
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().add(logger);

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);

        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        // Adding to the builder's own converter list has the same effect as addConverterFactory,
        // making Gson the converter used for JsonObject bodies.
        List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        retrofitBuilder.client(client);
        // Overwrites the shared static field, which createIndexService also writes.
        retrofit = retrofitBuilder.build();

        return retrofit.create(AppApi.class);
    }

    public static AppApi createIndexService()
    {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.interceptors().add(httpLoggingInterceptor);
        OkHttpClient client2 = client.build();

        Retrofit.Builder builder = new Retrofit.Builder();

        // Same construction as createAppService except for this base URL, so services from the two
        // methods differ only in where relative paths resolve.
        builder.baseUrl(BASE_URL_INDEX);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        List<Converter.Factory> converterFactories = builder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Objects.requireNonNull(client2, "client == null");
        Objects.requireNonNull(client2, "factory == null");
        builder.client(client2);
        retrofit = builder.build();
        return retrofit.create(AppApi.class);
    }
}
