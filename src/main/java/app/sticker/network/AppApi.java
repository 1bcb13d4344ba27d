package app.sticker.network;

import c.h.e.q;

import h.c0.f_2;
import h.c0.o;
import h.c0.s;
import h.d_2;

/**
 * ApiClient builds this against baseUrl or BASE_URL_INDEX, so the paths here are relative.
 */
public interface AppApi
{

    @f_2("app/{packageName}")
    d_2<q> getAppInfo(@s("packageName") String packageName);

    @o("getDataForApp.json")
    d_2<q> postAppData(@h.c0.a_2 q parameter);

}
