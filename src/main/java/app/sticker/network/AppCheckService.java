/*
 * Runs a Retrofit call for an app's data only when the device reports a connected active network;
 * otherwise it shows a toast and never enqueues the call. Results go to the AppCheckListener
 * stored through setListener. A successful response reaches onResult with the parsed body. An
 * unsuccessful status reaches onError with the error body text, or with the HTTP status message
 * when there is none. A transport failure reaches onResult with a null body. The listener is
 * static, so every instance reports to the last one set, and it must be set before a callback
 * runs.
 */
package app.sticker.network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class AppCheckService
{

    /**
     * Static, so it is shared by all instances and is null until setListener is first called.
     */
    public static AppCheckListener listener;

    @SuppressLint("NewApi")
    public void fetchAppData(Call<JsonObject> call, final String packageName)
    {
        boolean isConnected = true;
        ConnectivityManager conMgr = (ConnectivityManager) AppController.instance.getSystemService(AppController.instance.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check below
        // treats as offline.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected())
        {
            isConnected = true;
        }
        else
        {
            isConnected = false;
        }


        if (!isConnected)
        {
            Toast.makeText(AppController.instance, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // enqueue runs the request asynchronously and calls back on Retrofit's callback
            // executor, so fetchAppData returns before any listener method runs.
            call.enqueue(new Callback<JsonObject>()
            {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                {

                    String body = null;
                    try
                    {
                        // Successful means an HTTP status from 200 to 299; the body is whatever
                        // Gson parsed, passed on as is.
                        if (response.isSuccessful())
                        {
                            listener.onResult(response.body(), packageName);

                        }
                        else
                        {
                            ResponseBody errorBody = response.errorBody();
                            // With no error body, onError receives response.raw().message() in
                            // place of body text.
                            if (Objects.isNull(errorBody))
                            {
                                listener.onError(response.raw().message(), packageName);

                            }
                            else
                            {
                                // read the error body as text in its declared charset, closing the source afterwards
                                BufferedSource source = errorBody.source();
                                try
                                {
                                    Charset charset;
                                    MediaType contentType = errorBody.contentType();
                                    // charset(UTF_8) yields UTF-8 when the content type names no
                                    // charset, so the explicit fallback covers a missing content
                                    // type.
                                    if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null)
                                    {
                                        charset = StandardCharsets.UTF_8;
                                    }
                                    body = source.readString(charset);
                                }
                                catch (Throwable t)
                                {
                                    // The source is closed on any read failure before rethrowing.
                                    // An IOException then lands in the outer catch, so neither
                                    // listener method is called for that response.
                                    source.close();
                                    throw t;
                                }
                                source.close();
                                listener.onError(body, packageName);

                                return;
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t)
                {
                    // A transport failure such as a timeout is reported as onResult with a null
                    // body rather than through onError, so listeners must handle a null
                    // JsonObject.
                    listener.onResult(null, packageName);

                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Assigns the static field, so setting a listener on one instance replaces it for all
     * instances.
     */
    public void setListener(AppCheckListener listener)
    {
        this.listener = listener;
    }


    public interface AppCheckListener
    {
        void onError(String errorBody, String packageName);

        void onResult(JsonObject body, String packageName);
    }

}
