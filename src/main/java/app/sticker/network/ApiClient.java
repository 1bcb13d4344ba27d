package app.sticker.network;

import app.config.StringConstants;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * The trailing slash keeps relative request paths after index.php/ instead of replacing that
     * segment.
     */
    public static final String BASE_URL_INDEX = System.getProperty("server.url", StringConstants.stringOne) + "index.php/";
    /**
     * Shared and overwritten by each create method, so it holds whichever service was built last.
     */
    public static Retrofit retrofit = null;
    public static String baseUrl = System.getProperty("server.url", StringConstants.stringTwo + StringConstants.stringThree);

    /**
     * Every call builds a new client and service from scratch, with the same converter and
     * interceptor setup.
     */
    public static AppApi createAppService()
    {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logger).build();
        Gson gson = new Gson();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();

        return retrofit.create(AppApi.class);
    }

    /**
     * Same setup as createAppService, but relative paths resolve against BASE_URL_INDEX.
     */
    public static AppApi createIndexService()
    {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client2 = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

        Gson gson = new Gson();
        retrofit = new Retrofit.Builder().baseUrl(BASE_URL_INDEX)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client2).build();
        return retrofit.create(AppApi.class);
    }
}
