package app.sticker.network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import c.h.e.q;
import c.k.t3;

import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import e.e0;
import e.n0;

import f.h_2;

import h.d_2;
import h.f_2;
import h.v;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

public class AppCheckService
{

    /**
     * Static, so setListener on any instance replaces it for all of them; it must be set before a
     * response arrives, since the callbacks use it without a null check.
     */
    public static AppCheckListener listener;

    @SuppressLint("NewApi")
    public void fetchAppData(d_2<q> call, final String packageName)
    {
        boolean isConnected = true;
        ConnectivityManager conMgr = (ConnectivityManager) AppController.instance.getSystemService(AppController.instance.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected())
        {
            isConnected = true;
        }
        else
        {
            isConnected = false;
        }


        // Offline: only a toast appears; the call is never enqueued and the listener gets no
        // callback.
        if (!isConnected)
        {
            Toast.makeText(AppController.instance, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        else
        {
            call.B(new f_2<q>()
            {
                @Override
                public void a(d_2<q> call, v<q> response)
                {

                    String body = null;
                    try
                    {
                        if (response.a())
                        {
                            response.toString();
                            body = response.a.l;
                            body = "body : " + response.b;
                            // The parsed body goes to onResult along with the package name the
                            // caller passed in.
                            listener.onResult(response.b, packageName);

                        }
                        else
                        {
                            n0 errorBody = response.c;
                            // With no error body, onError receives response.a.l in place of body
                            // text.
                            if (Objects.isNull(errorBody))
                            {
                                listener.onError(response.a.l, packageName);

                            }
                            else
                            {
                                // read the error body as text in its declared charset, closing the source afterwards
                                h_2 source = errorBody.g();
                                try
                                {
                                    Charset charset;
                                    e0 contentType = errorBody.d();
                                    // Falls back to the default charset when there is no content
                                    // type or it names none.
                                    if (contentType == null || (charset = contentType.a(d.r.a_2.a)) == null)
                                    {
                                        charset = d.r.a_2.a;
                                    }
                                    body = source.F(e.r0.c_2.q(source, charset));
                                }
                                catch (Throwable t)
                                {
                                    t3.n(source, t);
                                    throw t;
                                }
                                t3.n(source, null);
                                listener.onError(body, packageName);

                                return;
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        // A read failure is only logged, and the listener gets no callback for
                        // this package.
                        e.printStackTrace();
                    }
                }

                @Override
                public void b(d_2<q> call, Throwable t)
                {
                    t.getMessage();
                    // A transport failure reaches onResult with a null body, not onError, so
                    // listeners must handle null there.
                    listener.onResult(null, packageName);

                    call.cancel();
                    t.printStackTrace();
                }
            });
        }
    }

    public void setListener(AppCheckListener listener)
    {
        this.listener = listener;
    }


    public interface AppCheckListener
    {
        void onError(String errorBody, String packageName);

        void onResult(q body, String packageName);
    }

}
