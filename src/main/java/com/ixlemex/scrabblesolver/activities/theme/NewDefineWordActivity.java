/*
 * Looks up the definition of the word typed into a ScrabbleEditText and shows it as HTML text
 * under the input. Edits, the editor's action key, the enter button, the keyACTION key and
 * onLetterCheck all lead to lookupDefinition. It checks connectivity, cancels the previous pending
 * call and enqueues a request through apiService. The HTML body is parsed on a worker thread, with
 * images fetched by getPicture, and the result goes back to showDefinition on the UI thread. Which
 * views are visible always depends on whether the input holds more than one character. onCreate
 * must run first, since it binds the views and builds apiService.
 */
package com.ixlemex.scrabblesolver.activities.theme;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import com.obreza.sdk.utils.ConnectionDetector;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.ScrabbleField;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;
import com.ixlemex.scrabblesolver.listeners.ApiInterface;
import com.ixlemex.scrabblesolver.services.APIClient;
import com.ixlemex.wordhelper.tasks.DefinitionTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself both as the input's ScrabbleEditText callback and as a TextWatcher, so every
 * edit of the word reaches this class directly.
 */
public class NewDefineWordActivity extends BaseActivity implements DefinitionTask.LetterCheckerCallback,
        ScrabbleEditText.IScrabbleEditTextCallback, TextWatcher {

    /**
     * Passed as the flags argument of the API 24+ Html.fromHtml overload; zero equals
     * Html.FROM_HTML_MODE_LEGACY.
     */
    public static final int DEFAULT_FLAG = 0;
    public TextView definitionText;
    public ScrabbleEditText wordInput;
    public TextView titleText;
    public ProgressBar loadingBar;
    public ImageView watermarkImage;
    public TextView clearLabel;
    public TextView enterButton;
    /**
     * The latest enqueued request. A new lookup cancels it, and both callbacks check isCanceled so
     * a reply for an older word is never displayed.
     */
    public Call<ResponseBody> pendingCall;
    /**
     * Built in onCreate; lookupDefinition calls it without a null check, so no lookup may start
     * before onCreate has run.
     */
    public ApiInterface apiService;

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after every edit, so each keystroke that leaves two or more characters starts a
        // request. Typing c, a, t requests "ca" then "cat", and the "ca" call is cancelled by the
        // second lookup.
        Log.d("deifinitiontext=", "afterTextChange");
        if (this.wordInput.getText().length() > 1) {
            hideView(this.titleText);
            showView(this.definitionText);
            this.loadingBar.setVisibility(View.VISIBLE);
            Log.d("deifinitiontext=", "call definitionTask");
            lookupDefinition(this.wordInput.getText().toString());
        } else {
            this.titleText.setText(getString(R.string.please_enter_word_you_would_like_to_define));
            showView(this.titleText);
            hideView(this.definitionText);
            this.loadingBar.setVisibility(View.GONE);
            this.watermarkImage.setVisibility(View.VISIBLE);
            this.definitionText.setVisibility(View.GONE);
            this.definitionText.setText("");
        }
    }

    @Override
    public Spanned doInBackground(String _word) {
        // Queries the detector only when one exists, then returns the no-internet message whatever
        // hasInternet reports.
        if (ConnectionDetector.getInstance() != null)
            ConnectionDetector.getInstance().hasInternet();
        return Html.fromHtml(getString(R.string.lbl_no_internet_required));
    }

    @Override
    public void doPostExecute( Spanned result) {
        // Same display logic as showDefinition: sets the text and stops the spinner, then picks
        // title or definition by the current input length.
        this.definitionText.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.GONE);
        Log.d("deifinitiontext=", "text=" + result);
        this.definitionText.setText(result);
        if (this.wordInput.getText().length() > 1) {
            hideView(this.titleText);
            showView(this.definitionText);
            this.watermarkImage.setVisibility(View.GONE);
            return;
        }
        showView(this.titleText);
        hideView(this.definitionText);
        this.watermarkImage.setVisibility(View.VISIBLE);
    }

    // Downloads an image referenced in the definition HTML.
    public BitmapDrawable getPicture(String imageUrl) throws IOException {
        // Blocking network I/O, so it must not run on the main thread; lookupDefinition calls it
        // only from its worker thread, through the image getter.
        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        Bitmap bmp;
        // try-with-resources closes the stream and finally disconnects, even when decoding throws.
        try (InputStream input = connection.getInputStream()) {
            bmp = BitmapFactory.decodeStream(input);
        } finally {
            connection.disconnect();
        }
        // Gives the bitmap the screen's density, so the drawable built with the same resources
        // reports its pixel size unscaled: a 100 px wide image gives an intrinsic width of 100.
        bmp.setDensity(getResources().getDisplayMetrics().densityDpi);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return new BitmapDrawable(getResources(), bmp);
    }

    /**
     * Left empty: letter removal, like any edit, already reaches afterTextChanged, and this screen
     * has no slide behaviour.
     */
    @Override
    public void onRemoveLetter() {
    }

    @Override
    public void slideLeft() {
    }

    @Override
    public void slideRight() {

    }

    @Override
    public void onLetterCheck(String filter) {
        // Same steps as the keyACTION click. Unlike the editor and enter-button paths, it looks up
        // the text whatever its length.
        this.loadingBar.setVisibility(View.VISIBLE);
        hideKeyboard(this.wordInput);
        lookupDefinition(this.wordInput.getText().toString());
        advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
    }

    public final void lookupDefinition(String word) {
        // With no detector or no connection, the no-internet message is shown at once and no
        // request is made.
        if ((ConnectionDetector.getInstance() == null) || (!ConnectionDetector.getInstance().hasInternet())) {
            this.showDefinition(Html.fromHtml(this.getString(R.string.lbl_no_internet_required)));
        } else {
            // The stored dictionary choice is sent as the language; a fixed default is used when
            // the key has never been saved.
            String language = Storage.getInstance().getString("dictionary", "ospd6");
            String strUrl = String.format(Locale.ENGLISH, "https://www.wordapi.example/newapi/api/v3/define?lang=%s&word=%s",
                    language, word);
            // Retrofit reports a cancelled enqueued call through onFailure with isCanceled true,
            // which the handler below ignores.
            if (pendingCall != null) {
                pendingCall.cancel();
            }

            // Retrofit on Android delivers onResponse and onFailure on the main thread, which is
            // why parsing is moved to a new thread.
            pendingCall = apiService.getDefinition("text/html", language, word);
            pendingCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Parsing downloads the images through getPicture, so it runs off the main thread;
                    // a call cancelled for a newer word meanwhile shows nothing.
                    new Thread(() -> {
                        try {
                            String notFound = getString(R.string.lbl_no_definition);
                            // A non-success response has a null body. The resulting
                            // NullPointerException lands in the catch below, which shows the
                            // generic error.
                            String res = response.body().string();
                            Spannable spannable ;

                            // API 24 and up take the flags overload, and older versions the
                            // two-argument form. Both use the same image getter, so the result
                            // matches.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                spannable = (Spannable) Html.fromHtml(res, DEFAULT_FLAG, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String s) {
                                        try {

                                            BitmapDrawable bmp = getPicture(s);
                                            // Bounds 5 px taller than the image, with TOP gravity,
                                            // draw the bitmap at its own size and leave a 5 px gap
                                            // beneath it. A 40x20 image gets 40x25 bounds.
                                            bmp.setBounds(new Rect(0, 0, bmp.getIntrinsicWidth(),
                                                    bmp.getIntrinsicHeight() + 5));
                                            bmp.setGravity(Gravity.TOP);
                                            return bmp;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A failed download returns null, so parsing carries
                                            // on past that image instead of failing the whole
                                            // definition.
                                            return null;
                                        }
                                    }
                                }, null);
                            } else {
                                spannable = (Spannable) Html.fromHtml(res, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String s) {
                                        try {

                                            BitmapDrawable bmp = getPicture(s);
                                            bmp.setBounds(new Rect(0, 0, bmp.getIntrinsicWidth(),
                                                    bmp.getIntrinsicHeight() + 5));
                                            bmp.setGravity(Gravity.TOP);
                                            return bmp;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            return null;
                                        }
                                    }
                                }, null);
                            }

                            // Views may only be touched on the UI thread. The cancel check drops a
                            // result whose word was replaced while it was being parsed.
                            runOnUiThread(() -> { if (!call.isCanceled()) showDefinition(spannable); });
                        } catch (Exception e) {
                            // Any failure while reading or parsing the body ends in the generic
                            // error message, never an empty screen.
                            e.printStackTrace();
                            runOnUiThread(() -> { if (!call.isCanceled()) showDefinition(Html.fromHtml(getString(R.string.lbl_something_went_wrong))); });
                        }
                    }).start();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached for network errors and for calls cancelled by a newer lookup; only
                    // the former show the error text.
                    t.printStackTrace();
                    // A call cancelled for a newer word shows nothing.
                    if (!call.isCanceled()) {
                        showDefinition(Html.fromHtml(getString(R.string.lbl_something_went_wrong)));
                    }
                }

            });
        }

    }

    /**
     * Must run on the UI thread; every caller here is either a main-thread callback or posts
     * through runOnUiThread.
     */
    public final void showDefinition(Spanned text)
    {
        this.definitionText.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.GONE);
        Log.d("deifinitiontext=", "text=" + text);
        this.definitionText.setText(text);
        // The check reads the input as it is now, not the word that was looked up. If the input
        // drops to one character while a request is pending, the result text is set but kept
        // hidden.
        if (this.wordInput.getText().length() > 1) {
            hideView(this.titleText);
            showView(this.definitionText);
            this.watermarkImage.setVisibility(View.GONE);
            return;
        }
        showView(this.titleText);
        hideView(this.definitionText);
        this.watermarkImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Starts a lookup of the current text, with spinner, hidden keyboard and an advert
            // count.
            case R.id.keyACTION:
                this.loadingBar.setVisibility(View.VISIBLE);
                hideKeyboard(this.wordInput);
                lookupDefinition(this.wordInput.getText().toString());
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                return;
            // Resets every view by hand and empties the input. That empty text also reaches
            // afterTextChanged, which repeats the reset.
            case R.id.keyCLEAR:
                this.watermarkImage.setVisibility(View.VISIBLE);
                this.definitionText.setVisibility(View.GONE);
                this.definitionText.setText("");
                this.titleText.setText(getString(R.string.please_enter_word_you_would_like_to_define));
                this.wordInput.setText("");
                this.loadingBar.setVisibility(View.GONE);
                return;
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only hiding a hardware keyboard counts towards an advert.
        switch (newConfig.hardKeyboardHidden) {
            // HARDKEYBOARDHIDDEN_NO, UNDEFINED and any other value return without counting.
            case Configuration.HARDKEYBOARDHIDDEN_NO:
            default:
                return;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_defineword);
        // The spinner starts hidden and appears only once a lookup begins.
        this.loadingBar = (ProgressBar) findViewById(R.id.definitionLoading);
        this.loadingBar.setVisibility(View.GONE);
        this.definitionText = (TextView) findViewById(R.id.definitionText);
        this.watermarkImage = (ImageView) findViewById(R.id.watermark);
        this.clearLabel = (TextView) findViewById(R.id.clearTxt);
        this.enterButton = (TextView) findViewById(R.id.enter_btn);
        // Must exist before any lookup, since lookupDefinition uses it without a check.
        apiService = APIClient.getClient().create(ApiInterface.class);
        this.definitionText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the definition closes a visible soft keyboard and counts toward an
                // advert. Returning false lets the TextView still handle the touch, for scrolling.
                if (Constants.isKeyboardVisible) {
                    hideSoftKeyboard();
                    advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                }
                return false;
            }
        });

        this.wordInput = (ScrabbleEditText) findViewById(R.id.txtLetters);
        // TextView notifies watchers in the order they were added, so ScrabbleField sees each edit
        // before this activity does.
        this.wordInput.addTextChangedListener(new ScrabbleField(this.wordInput, this, false));
        this.wordInput.setHint(getString(R.string.lbl_define_a_word));
        this.wordInput.setCallback(this);
        // IME_ACTION_DONE is one of the action ids accepted by the editor listener below.
        this.wordInput.setImeActionLabel(getString(R.string.txt_label_go), EditorInfo.IME_ACTION_DONE);
        this.wordInput.addTextChangedListener(this);
        this.wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts search, done, or an Enter key press-down. Anything else is left to the
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getAction() != KeyEvent.ACTION_DOWN
                        || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                hideKeyboard(wordInput);
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                // The same rule as afterTextChanged: two or more characters look the word up,
                // fewer reset to the prompt.
                if (wordInput.getText().length() > 1) {
                    hideView(titleText);
                    showView(definitionText);
                    loadingBar.setVisibility(View.VISIBLE);
                    lookupDefinition(wordInput.getText().toString());
                } else {
                    titleText.setText(getString(R.string.please_enter_word_you_would_like_to_define));
                    showView(titleText);
                    hideView(definitionText);
                    loadingBar.setVisibility(View.GONE);
                    watermarkImage.setVisibility(View.VISIBLE);
                    definitionText.setVisibility(View.GONE);
                    definitionText.setText("");
                }
                return true;
            }
        });
        LinearLayout headingLayout = (LinearLayout) findViewById(R.id.resultsHeading);
        this.titleText = (TextView) findViewById(R.id.resultsTitle);
        this.titleText.setText(getString(R.string.please_enter_word_you_would_like_to_define));
        // Only empties the input; the reset of the other views follows from afterTextChanged.
        this.clearLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordInput.setText("");
            }
        });
        this.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advert is counted before the length check, so a press with one letter or
                // none still counts.
                advertHelper.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                hideSoftKeyboard();
                if (wordInput.getText().length() > 1) {
                    hideView(titleText);
                    showView(definitionText);
                    loadingBar.setVisibility(View.VISIBLE);
                    lookupDefinition(wordInput.getText().toString());
                    return;
                }
                titleText.setText(getString(R.string.please_enter_word_you_would_like_to_define));
                showView(titleText);
                hideView(definitionText);
                loadingBar.setVisibility(View.GONE);
                watermarkImage.setVisibility(View.VISIBLE);
                definitionText.setVisibility(View.GONE);
                definitionText.setText("");
            }
        });

        // Runs once every view and listener is in place; the keyboard starts hidden.
        super.initContext(this);
        hideKeyboard(this.wordInput);
    }

    /**
     * The lifecycle overrides below only call through to BaseActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs before afterTextChanged on each edit and switches only visibility; the lookup
        // itself starts in afterTextChanged.
        Log.d("deifinitiontext=", "onTextChange");
        if (this.wordInput.getText().length() > 1) {
            hideView(this.titleText);
            showView(this.definitionText);
            return;
        }
        showView(this.titleText);
        hideView(this.definitionText);
    }

    /**
     * Nothing is needed before an edit; all handling happens once the new text is known.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
