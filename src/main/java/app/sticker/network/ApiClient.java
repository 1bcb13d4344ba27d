package app.sticker.network;

import app.config.StringConstants;

import c.h.e.i;

import e.g0;

import h.h_2;
import h.w;

import java.util.List;
import java.util.Objects;

public class ApiClient
{
    /**
     * The trailing slash keeps relative request paths after index.php/ instead of replacing that
     * segment.
     */
    public static final String BASE_URL_INDEX = StringConstants.SERVER_URL + "index.php/";
    /**
     * Shared and overwritten by each create method, so it holds whichever service was built last.
     */
    public static w retrofit = null;
    public static String baseUrl = StringConstants.API_HOST + StringConstants.API_PATH;

    /**
     * Every call builds a new client and service from scratch, with the same converter and
     * interceptor setup.
     */
    public static AppApi createAppService()
    {
        e.s0.a_2 logger = new e.s0.a_2();
        logger.b = e.s0.a_2.a_3.NONE;

        g0.a_2 builder = new g0.a_2();
        builder.c.add(logger);

        g0 client = new g0(builder);
        w.b_2 retrofitBuilder = new w.b_2();
        retrofitBuilder.a(baseUrl);

        i gson = new i();
        h.b0.a.a_2 converterFactory = new h.b0.a.a_2(gson);
        List<h_2.a_2> converterFactories = retrofitBuilder.d_4;
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        retrofitBuilder.b = client;
        retrofit = retrofitBuilder.b();

        return retrofit.b(AppApi.class);
    }

    /**
     * Same setup as createAppService, but relative paths resolve against BASE_URL_INDEX.
     */
    public static AppApi createIndexService()
    {
        e.s0.a_2 httpLoggingInterceptor = new e.s0.a_2();
        httpLoggingInterceptor.b = e.s0.a_2.a_3.NONE;

        g0.a_2 client = new g0.a_2();
        client.c.add(httpLoggingInterceptor);
        g0 client2 = new g0(client);

        w.b_2 builder = new w.b_2();

        builder.a(BASE_URL_INDEX);
        i gson = new i();
        h.b0.a.a_2 converterFactory = new h.b0.a.a_2(gson);
        List<h_2.a_2> converterFactories = builder.d_4;
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Objects.requireNonNull(client2, "client == null");
        Objects.requireNonNull(client2, "factory == null");
        builder.b = client2;
        retrofit = builder.b();
        return retrofit.b(AppApi.class);
    }
}
