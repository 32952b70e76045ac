package com.ixlemex.wordhelper.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.X_2;

import com.obreza.sdk.utils.ConnectionDetector;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.models.Settings;
import com.ixlemex.scrabblesolver.services.APIClient;
import com.ixlemex.scrabblesolver.services.APIInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;

public class DefineWordTask {

    /** Callback used for the define word result. */
    public interface DefineWordCallback {
        void doPostExecute(Spanned html);
    }

    public final Context context;
    public final ConnectionDetector connectionDetector;
    public final APIInterface apiInterface;

    public Call call;

    public final DefineWordCallback callback;

    /**
     * Turns an error code into a localised message and delivers it through the same Spanned
     * callback as a definition. Codes with no mapping throw IncompatibleClassChangeError.
     */
    public final void postError(final int errorCode) {
        String errorMessage;
        // Mapped code 0: no internet, 1: something went wrong.
        switch (androidx.constraintlayout.core.parser.b.c(errorCode)) {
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
     * Does nothing when no request has been made yet.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Connectivity is checked before any request, so an offline device gets an error message
     * instead of a network failure.
     */
    public void getDefinition(final String word) {
        if (connectionDetector.isConnectedToInternet()) {
            // The stored dictionary id, not a locale, is sent as the lang query.
            String language = Storage.getInstance().getString("dictionary", Settings.DEFAULT_DICTIONARY);
            // Cancels the earlier request so it is not left running alongside this one.
            this.cancel();
            call = apiInterface.getDefinition("text/html", language, word);
            call.enqueue(new X_2(8, this));
        } else {
            postError(1);
        }
    }

    /**
     * This is a blocking network read and must run off the main thread, where Android throws
     * NetworkOnMainThreadException. If the data cannot be decoded, the bitmap is null.
     */
    public BitmapDrawable getPicture(String path) throws IOException {
        URL url = new URL(path);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        InputStream input = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(input);

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public DefineWordTask(Context context, DefineWordCallback callback) {
        this.context = context;
        this.callback = callback;
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.connectionDetector = new ConnectionDetector(context);
    }
}
