/*
 * Lets the user type a word and shows its definition as HTML fetched from a remote service. The Go
 * key or editor action shows the spinner and calls fetchDefinition. fetchDefinition enqueues a
 * Retrofit call with the stored dictionary key and the word. A successful response is parsed on a
 * worker thread, downloading each inline image through getPicture, and the result is posted to
 * showDefinition on the UI thread. The failure, error and no-connection paths also end in
 * showDefinition with a string resource. doInBackground and doPostExecute serve the DefinitionTask
 * callback with a blocking variant of the same path, using OkHttp through doGetRequest.
 */
package com.ixlemex.scrabblesolver.activities.tools;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.utils.Buttons;
import com.obreza.sdk.utils.ConnectionDetector;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.helpers.FontHelper;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.elements.ScrabbleActionBar;
import com.ixlemex.scrabblesolver.elements.ScrabbleKeyboard;
import com.ixlemex.scrabblesolver.listeners.ApiInterface;
import com.ixlemex.scrabblesolver.services.APIClient;
import com.ixlemex.wordhelper.tasks.DefinitionTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up and shows the definition of a word
 */
public class DefineWordActivity extends AdvertActivity implements DefinitionTask.LetterCheckerCallback {

    /**
     * showDefinition and doPostExecute read this field when they display, not when the request
     * starts, so the title names the field's current text.
     */
    public EditText wordField;

    public TextView titleView;

    public TextView definitionText;


    public ImageView watermark;

    public ScrabbleKeyboard keyboard;

    public ProgressBar loadingIndicator;

    public static final int defaultIndex = 0;

    /**
     * Created in onCreate from APIClient's shared client. fetchDefinition relies on it being set,
     * so it must be assigned before any lookup.
     */
    public ApiInterface apiService;

    /**
     * One client per activity instance, reused by every doGetRequest call.
     */
    public OkHttpClient httpClient = new OkHttpClient();

    /**
     * Check on creation of the activity and set the view we are going to use for our
     * Dictionary Helper
     *
     * @param savedInstanceState The saved instance of this state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_defineword);

        loadingIndicator = findViewById(R.id.definitionLoading);
        loadingIndicator.setVisibility(View.GONE);

        definitionText = findViewById(R.id.definitionText);
        watermark = findViewById(R.id.watermark);

        apiService = APIClient.getClient().create(ApiInterface.class);

        Buttons.init(this, R.id.keyACTION, this);

        FontHelper.getInstance().applyTextView(this, R.id.keyCLEAR, "fa.ttf");
        Buttons.init(this, R.id.keyCLEAR, this);



        keyboard = new ScrabbleKeyboard(this, R.id.rackKeyboard);
        keyboard.registerEditText(R.id.txtLetters);

        wordField = findViewById(R.id.txtLetters);
        wordField.addTextChangedListener(new ScrabbleField(wordField, this, false));
        wordField.setHint("Define Word");
        wordField.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);

        wordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the Enter key-down test only counts when the action
                // id is neither SEARCH nor DONE.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The spinner is turned on before the request. Each path through
                    // fetchDefinition ends in showDefinition, which hides it again.
                    loadingIndicator.setVisibility(View.VISIBLE);
                    fetchDefinition(wordField.getText().toString());
                    keyboard.hideCustomKeyboard();
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                    return true;
                }

                return false;
            }
        });

        //focus on the field as we are planning on typing...
        wordField.requestFocus();

        ScrabbleActionBar.getInstance().registerEvents(this, keyboard);

        titleView = findViewById(R.id.resultsTitle);
        titleView.setText(getString(R.string.please_enter_word_you_would_like_to_define));

    }

    @Override
    public void onResume() {
        super.onResume();

        if (keyboard != null) {
            this.keyboard.onResume();
        }
        ScrabbleActionBar.getInstance().onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Restores the screen to its starting state: watermark visible, definition hidden and
            // emptied, prompt title, empty field and no spinner.
            case R.id.keyCLEAR:
                watermark.setVisibility(View.VISIBLE);
                definitionText.setVisibility(View.GONE);
                definitionText.setText("");
                titleView.setText(getString(R.string.please_enter_word_you_would_like_to_define));
                wordField.setText("");
                loadingIndicator.setVisibility(View.GONE);
                break;
            case R.id.keyACTION:
                // No length check is made here, so an empty field is sent to fetchDefinition as an
                // empty word.
                loadingIndicator.setVisibility(View.VISIBLE);
                keyboard.hideSoftKeyboard();
                fetchDefinition(wordField.getText().toString());
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mIsLandscape is static on ScrabbleKeyboard and shared by all instances; orientations
        // other than portrait and landscape are ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                ScrabbleKeyboard.mIsLandscape = false;
                keyboard.hideCustomKeyboard();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                ScrabbleKeyboard.mIsLandscape = true;
                keyboard.hideCustomKeyboard();
                break;
        }

    }

    /**
     * Asynchronous lookup through the Retrofit service. The body is rendered as HTML, with inline
     * images fetched by getPicture. A failure shows the something-went-wrong message.
     */
    public final void fetchDefinition(String word) {
        // Without a ConnectionDetector instance or a connection, no request is made and the
        // no-internet text is shown at once.
        if (ConnectionDetector.getInstance() != null && ConnectionDetector.getInstance().hasInternet()) {
            String dictKey = Storage.getInstance().getString("dictionary", "ospd6");

            String defString = String.format(Locale.ENGLISH, "https://www.definitions.example/newapi/api/v3/define?lang=%s&word=%s", dictKey, word);

            // The literal "text/html" is passed as the first argument, then the stored dictionary
            // key and the typed word.
            Call<ResponseBody> call = apiService.getDefinition("text/html", dictKey, word);

            // Retrofit on Android delivers these callbacks on the main thread. That is why
            // onFailure can update views directly, and why onResponse hands the parsing to a new
            // thread.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or conversion failures print the stack trace and show the
                    // something-went-wrong message, which also hides the spinner.
                    t.printStackTrace();
                    showDefinition(Html.fromHtml(getString(R.string.lbl_something_went_wrong)));
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Parsing downloads the images through getPicture, so it runs off the main thread.
                    new Thread(() -> {

                        // Retrofit gives a null body for non-2xx responses, so an HTTP error
                        // status also reaches the catch below along with parse or cast errors.
                        try {

                            String errorDef = getString(R.string.lbl_no_definition);

                            // A null body throws here and is caught below, which shows the
                            // something-went-wrong message.
                            String strResponse = response.body().string();


                            Spannable spanned;
                            // API 24 and later use the flags overload with FROM_HTML_MODE_LEGACY;
                            // older devices use the two-argument form with the same image getter.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The cast relies on fromHtml returning a Spannable
                                // implementation. If it did not, the ClassCastException would be
                                // caught below.
                                spanned = (Spannable) Html.fromHtml(strResponse, Html.FROM_HTML_MODE_LEGACY,
                                        new Html.ImageGetter() {
                                            @Override
                                            public Drawable getDrawable(final String source) {
                                                try {
                                                    // Html.fromHtml calls this for each img tag, one at
                                                    // a time on this worker thread, so every image is
                                                    // fully downloaded before parsing continues. An
                                                    // IOException returns null for that image instead of
                                                    // failing the whole definition.
                                                    BitmapDrawable d = getPicture(source);

                                                    int heightS = d.getIntrinsicHeight();

                                                    // The bounds are 5 pixels taller than the image, and
                                                    // TOP gravity keeps the bitmap at the top. A 40 by
                                                    // 20 image gets bounds 0,0,40,25, leaving blank
                                                    // space under it.
                                                    d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), heightS + 5));
                                                    d.setGravity(Gravity.TOP);

                                                    return d;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                return null;
                                            }
                                        }, null);
                            } else {
                                spanned = (Spannable) Html.fromHtml(strResponse,
                                        new Html.ImageGetter() {
                                            @Override
                                            public Drawable getDrawable(final String source) {
                                                try {
                                                    BitmapDrawable d = getPicture(source);

                                                    int heightS = d.getIntrinsicHeight();

                                                    d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), heightS + 5));
                                                    d.setGravity(Gravity.TOP);

                                                    return d;
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                return null;
                                            }
                                        }, null);
                            }
                            // Views may only be changed on the UI thread, so the finished text is
                            // posted there.
                            runOnUiThread(() -> showDefinition(spanned));

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure on the worker thread is also posted to the UI thread, so
                            // the spinner is cleared.
                            runOnUiThread(() -> showDefinition(Html.fromHtml(getString(R.string.lbl_something_went_wrong))));
                        }
                    }).start();
                }
            });
        } else {
            //No internet, so the definition can't be fetched
            showDefinition(Html.fromHtml(getString(R.string.lbl_no_internet_required)));
        }

    }

    /**
     * Shared end point of every fetchDefinition path: it swaps the watermark for the definition,
     * hides the spinner and sets the title from the field's current text.
     */
    public final void showDefinition(Spanned spanned) {
        titleView.setText(String.format("Definition of %s", wordField.getText().toString()));
        watermark.setVisibility(View.GONE);
        definitionText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        definitionText.setText(spanned);
    }

    @Override
    public Spanned doInBackground(String word) {

        // Runs synchronously and makes blocking network calls, both for the page and for every
        // image, so it must be called off the main thread.
        if(ConnectionDetector.getInstance() != null && ConnectionDetector.getInstance().hasInternet()) {

            String dictKey = Storage.getInstance().getString("dictionary", "ospd6");

            // Fallback text made of the no-definition string, the word and a closing quote. It is
            // kept and parsed as HTML only if doGetRequest throws an IOException.
            String errorDef = getString(R.string.lbl_no_definition);
            errorDef += word + "'";

            String defString = String.format(Locale.ENGLISH, "https://www.definitions.example/newapi/api/v3/define?lang=%s&word=%s", dictKey, word);

            try {
                // On success the fallback text is replaced by the raw response, which is then
                // parsed as HTML with the same image handling as fetchDefinition.
                errorDef = doGetRequest(defString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Spannable spanned = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned= (Spannable) Html.fromHtml(errorDef, Html.FROM_HTML_MODE_LEGACY,
                        new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(final String source) {
                                try {
                                    BitmapDrawable d = getPicture(source);

                                    int heightS = d.getIntrinsicHeight();

                                    d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), heightS + 5));

                                    d.setGravity(Gravity.TOP);

                                    return d;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }, null);
            } else {
                spanned= (Spannable) Html.fromHtml(errorDef,
                        new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(final String source) {
                                try {
                                    BitmapDrawable d = getPicture(source);

                                    int heightS = d.getIntrinsicHeight();

                                    d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), heightS + 5));

                                    d.setGravity(Gravity.TOP);

                                    return d;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }, null);
            }
            // The Spanned goes back to the DefinitionTask caller, which hands it to doPostExecute.
            return spanned;
        } else {
            //No internet, so the definition can't be fetched
            return  Html.fromHtml(getString(R.string.lbl_no_internet_required));
        }

    }

    /**
     * Blocking download of one image URL into a drawable. IOExceptions from the connection or
     * stream go to the caller, and the image getters turn them into a null image.
     */
    public BitmapDrawable getPicture(String imageUrl) throws IOException {

        URL url = new URL(imageUrl);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        connection.connect();

        Bitmap myBitmap;
        // try-with-resources closes the stream before the finally block disconnects, even when
        // decoding throws.
        try (InputStream input = connection.getInputStream()) {
            myBitmap = BitmapFactory.decodeStream(input);
        } finally {
            connection.disconnect();
        }

        // Giving the bitmap the display's own density means BitmapDrawable does no scaling, so the
        // intrinsic size equals the pixel size. A 60-pixel-wide image stays 60 pixels wide.
        myBitmap.setDensity(this.getResources().getDisplayMetrics().densityDpi);

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        BitmapDrawable image = new BitmapDrawable(getResources(), myBitmap);

        return image;
    }

    /**
     * Blocking OkHttp GET on the shared client that returns the response body as a string; a
     * network error surfaces as an IOException.
     */
    public String doGetRequest(String url) throws IOException {

        Request request = new Request.Builder()
                .url(url)
                .build();

        return "" + httpClient.newCall(request).execute().body().string();
    }

    /**
     * Same display steps as showDefinition, applied to the Spanned built by doInBackground; the
     * title again uses the field's text at this moment.
     */
    @Override
    public void doPostExecute(Spanned definition) {
        titleView.setText(String.format("Definition of %s", wordField.getText().toString()));
        watermark.setVisibility(View.GONE);
        definitionText.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        definitionText.setText(definition);
    }

    @Override
    public void slideLeft() {

    }

    @Override
    public void slideRight() {

    }
}
