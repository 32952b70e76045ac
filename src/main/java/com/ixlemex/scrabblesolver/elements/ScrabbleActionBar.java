/*
 * Drives the action bar shared by the app's screens. One process-wide instance is bound to the
 * current activity and its optional custom keyboard through registerEvents, which may also start a
 * native ad load. registerEvents sets the button fonts, routes every button click to onClick, then
 * calls onResume to hide buttons that do not apply and rebalance the bar's weights. The keyboard
 * toggle writes the same "toggle_keyboard" preference that ScrabbleKeyboard reads, so the bar and
 * the keyboard stay in step.
 */
package com.ixlemex.scrabblesolver.elements;

import app.dispatch.InsetsApplier;

import listeners.AdListenerImpl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.R;
import com.ixlemex.scrabblesolver.activities.SettingsActivity;
import com.ixlemex.scrabblesolver.dialogs.MenuDialog;

public class ScrabbleActionBar implements View.OnClickListener {

    /**
     * Static, so it keeps the last bound activity, keyboard and ad across screens; each screen
     * must call registerEvents to rebind it before clicks or onResume use the activity.
     */
    public static ScrabbleActionBar instance;

    public static ScrabbleActionBar getInstance() {
        if (instance == null) {
            instance = new ScrabbleActionBar();
        }
        return instance;
    }

    public AbstractActivity activity;
    public ScrabbleKeyboard keyboard;
    /**
     * Handed to the menu dialog as is, so the dialog gets null whenever no ad has been stored
     * here.
     */
    public NativeAd nativeAd;

    /**
     * Static guard that stops registerEvents from starting another ad request while it is true; it
     * is set before the request is sent.
     */
    public static boolean adLoading = false;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.keyMENU) {
            new MenuDialog(this.activity, this.nativeAd).show();
            return;
        }
        if (id == R.id.keyTOGGLEACTION) {
            if (this.keyboard != null) {
                // The inverted preference is stored before toggling because toggleCustomKeyboard
                // reads it. If the custom keyboard was on, false is stored and the toggle hides
                // both keyboards; if it was off, true is stored and the toggle shows the hidden
                // panel.
                Storage.getInstance().storeBoolean("toggle_keyboard", !this.keyboard.isCustomKeyboard());
                this.keyboard.toggleCustomKeyboard();
            }
            else {
                // A null keyboard means the screen registered without one, and onResume has
                // already hidden this button in that case.
                Toast.makeText(this.activity, "The keyboard toggle is disabled", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (id == R.id.keySETTINGS) {
            new Switch().from(this.activity).to(SettingsActivity.class).go();
            return;
        }
        if (id == R.id.keyNOADS) {
            this.activity.purchaseRemoveAds();
            return;
        }
        if (id == R.id.keyEXIT) {
            this.activity.exitApp();
            return;
        }
    }

    /**
     * Syncs the bar to the purchase state and keyboard presence; does nothing until registerEvents
     * has set the activity.
     */
    public void onResume() {

        if (this.activity != null) {
            boolean hasAdRemoved = AppController.isRemovedAdsPurchased();
            if (hasAdRemoved) {
                Buttons.hide(this.activity, R.id.keyNOADS);
            }
            LinearLayout llActionBar = (LinearLayout) this.activity.findViewById(R.id.actionbarContainer);
            if (this.keyboard != null) {
                Buttons.show(this.activity, R.id.keyTOGGLEACTION);
                if (llActionBar != null) {
                    // The weight sum drops by 2 for each hidden button: 10 with both toggle and
                    // no-ads shown, 8 with one hidden, 6 with both hidden, so the remaining
                    // buttons spread over the full width.
                    if (!hasAdRemoved) {
                        llActionBar.setWeightSum(10);
                    }
                    else {
                        llActionBar.setWeightSum(8);
                    }
                }
            }
            else {
                Buttons.hide(this.activity, R.id.keyTOGGLEACTION);
                if (llActionBar != null) {
                    if (!hasAdRemoved) {
                        llActionBar.setWeightSum(8);
                    }
                    else {
                        llActionBar.setWeightSum(6);
                    }
                }
            }
        }
    }

    public void registerEvents(AbstractActivity activity, ScrabbleKeyboard keyboard) {
        this.activity = activity;
        this.keyboard = keyboard;

        if (!AppController.isRemovedAdsPurchased()) {
            // Loads only when no request is in flight and no ad is held, so calling this again on
            // each screen does not request a fresh ad.
            if (!adLoading && nativeAd == null) {
                adLoading = true;
                AdLoader adLoader = new AdLoader.Builder(this.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                        .forNativeAd(new InsetsApplier(13, this))
                        .withAdListener(new AdListenerImpl(0))
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

                // The load is asynchronous; this method carries on with button setup without
                // waiting for the result.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }

        // Icon-font typefaces so the key labels render as symbols; the no-ads key uses its own
        // font.
        FontHelper.getInstance().applyTextView(this.activity, R.id.keyMENU, "fa.ttf");
        FontHelper.getInstance().applyTextView(this.activity, R.id.keySETTINGS, "fa.ttf");
        FontHelper.getInstance().applyTextView(this.activity, R.id.keyTOGGLEACTION, "fa.ttf");
        FontHelper.getInstance().applyTextView(this.activity, R.id.keyEXIT, "fa.ttf");
        FontHelper.getInstance().applyTextView(this.activity, R.id.keyNOADS, "noads.ttf");

        Buttons.init(this.activity, R.id.keyMENU, this);
        Buttons.init(this.activity, R.id.keyTOGGLEACTION, this);
        Buttons.init(this.activity, R.id.keySETTINGS, this);
        Buttons.init(this.activity, R.id.keyEXIT, this);
        Buttons.init(this.activity, R.id.keyNOADS, this);

        // Applies visibility and weights at once, so the bar is right even before the activity's
        // own onResume runs.
        onResume();
    }
}
