/*
 * Looks up a word's definition through a Retrofit call to the define endpoint and hands the answer
 * to a DefineWordCallback as rendered HTML. getDefinition checks connectivity, cancels the
 * previous call and enqueues a new one. The response is parsed on its own thread, with images
 * fetched by getPicture, and the result is posted to the main thread. Errors go through postError,
 * which delivers a string resource as HTML through the same doPostExecute, so the callback
 * receives one Spanned either way.
 */
package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.obreza.sdk.utils.ConnectionDetector;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.services.APIClient;
import com.ixlemex.scrabblesolver.services.APIInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefineWordTask {

    /** Callback used for the define word result. */
    public interface DefineWordCallback {
        void doPostExecute(Spanned html);
    }

    public final Context context;
    public final ConnectionDetector connectionDetector;
    public final APIInterface apiInterface;

    /**
     * Holds the latest call; each getDefinition replaces it, and cancel uses it to silence a
     * lookup that a newer word has replaced.
     */
    public Call call;

    public final DefineWordCallback callback;

    /**
     * Error text is parsed as HTML just like a real definition, so the callback shows both the
     * same way.
     */
    public final void postError(final int errorCode) {
        String errorMessage;
        // Code 1 maps to 0: no internet, code 2 to 1: something went wrong.
        switch (errorCode - 1) {
            case 0:
                errorMessage = context.getString(ResourceIds.string.lbl_no_internet_required);
                break;
            case 1:
                errorMessage = context.getString(ResourceIds.string.lbl_something_went_wrong);
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        Spanned html = HtmlCompat.fromHtml(errorMessage, HtmlCompat.FROM_HTML_MODE_LEGACY);
        callback.doPostExecute(html);
    }

    /**
     * Does nothing before the first lookup, while call is still null.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void getDefinition(final String word) {
        // When offline, code 1 is reported at once and no request is made.
        if (connectionDetector.isConnectedToInternet()) {
            // The stored dictionary id, such as the default "osdp6", is what gets sent as the lang
            // query parameter.
            String language = Storage.getInstance().getString("dictionary", Settings.DEFAULT_DICTIONARY);
            // Cancelling the old call before replacing it makes that call's callbacks see
            // isCanceled and stay silent.
            this.cancel();
            // The accept header asks for an HTML body, which HtmlCompat then renders below.
            call = apiInterface.getDefinition("text/html", language, word);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Parsing downloads the answer's images through getPicture, so it runs off the
                    // main thread, and the result is handed back to it unless a newer word has
                    // cancelled the call meanwhile.
                    Handler mainThread = new Handler(Looper.getMainLooper());
                    new Thread(() -> {
                        try {
                            // A failed answer has no body, and reads as something went wrong.
                            Spanned html = HtmlCompat.fromHtml(response.body().string(), HtmlCompat.FROM_HTML_MODE_LEGACY, new PictureImageGetter(DefineWordTask.this), null);
                            // The cancel state is checked again on the main thread, because a
                            // newer lookup may cancel this call while parsing runs; the check uses
                            // the callback's own call parameter, not the field.
                            mainThread.post(() -> { if (!call.isCanceled()) callback.doPostExecute(html); });
                        } catch (Exception e) {
                            Logger.e("DefineWordTask", "Error: " + e.getMessage(), e);
                            mainThread.post(() -> { if (!call.isCanceled()) postError(2); });
                        }
                    }).start();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A call cancelled for a newer word reports nothing.
                    if (!call.isCanceled()) {
                        Logger.e("DefineWordTask", "Error: " + t.getMessage(), t);
                        postError(2);
                    }
                }
            });
        } else {
            postError(1);
        }
    }

    /**
     * Blocks the calling thread while it downloads, so it must not run on the main thread. If the
     * data cannot be decoded, decodeStream returns null and the drawable wraps no bitmap.
     */
    public BitmapDrawable getPicture(String path) throws IOException {
        URL url = new URL(path);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        Bitmap bitmap;
        // try-with-resources closes the stream, and finally disconnects even when reading throws.
        try (InputStream input = connection.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            connection.disconnect();
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Builds the Retrofit service from APIClient.getClient() once per task, and builds the
     * connectivity check from the same context that postError uses for strings.
     */
    public DefineWordTask(Context context, DefineWordCallback callback) {
        this.context = context;
        this.callback = callback;
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.connectionDetector = new ConnectionDetector(context);
    }
}
