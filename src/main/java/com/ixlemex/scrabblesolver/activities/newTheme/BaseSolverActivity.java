/*
 * Shared base for the new-theme solver screens. Once a subclass calls initContext, it sets up
 * keyboard visibility tracking, the advert SDK, the context-menu and dictionary buttons, and
 * bottom insets. Clicks on those buttons then open either a popup main menu or a dictionary
 * dialog. Main-menu choices replace the current screen with another new-theme screen or its
 * old-theme counterpart, or open settings, privacy policy, about or exit. The stored "dictionary"
 * value picks the menu and the heading text, and the static onKeyboardVisibilityChanged updates
 * the global keyboard flag and advances the interstitial advert count when the keyboard closes.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.activities.AdvertActivity;
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Constants;
import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.ResourceIds.id;
import com.ixlemex.scrabblesolver.activities.PrivacyPolicyActivity;
import com.ixlemex.scrabblesolver.activities.SettingsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.AtoZActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CheckWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.CrossWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.DefineWordActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.WordListActivity;
import com.ixlemex.scrabblesolver.adapters.DictionaryMenuAdapter;
import com.ixlemex.scrabblesolver.dialogs.AboutDialog;
import com.ixlemex.scrabblesolver.elements.ScrabbleEditText;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public abstract class BaseSolverActivity extends AdvertActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Callback that receives a view, the insets applied to it, and the bottom padding to apply.
     */
    public interface InsetsCustomizer {
        /**
         * The view is the root view that holds the listener, and insets are always the IME insets,
         * even when bottomPadding was taken from the system bars instead.
         */
        void onInsetsApplied(View view, Insets insets, int bottomPadding);
    }

    /**
     * Raised by the clear handlers in the listener classes while they empty the input and reset
     * the screen, and lowered again when they finish.
     */
    protected boolean isClearingWords;

    /**
     * Holds the popup from the latest showMainMenu call so the change-dictionary item can dismiss
     * it before opening the dialog; it is null until the menu is first shown.
     */
    public PopupMenu mainMenu;
    /**
     * Stays null if registration throws or initContext is never called, which is why onDestroy
     * checks it first.
     */
    public Unregistrar keyboardUnregistrar;

    public BaseSolverActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppController.configureEdgeToEdgeAndStatusBars(this);
        super.onCreate(savedInstanceState);

    }

    // Subscribe to keyboard visibility changes and manage UI state
    public void initContext(AbstractActivity context) {
        // Subclasses call initContext after their layout is set, since it looks views up by id; a
        // failed registration is only logged and leaves keyboardUnregistrar null.
        try {
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(this, new KeyboardInsetsListener(this, 0));
        } catch (Exception e) {
            Logger.e("ContextActivity", "Error: " + e.getMessage(), e);
        }
        // The Audience Network SDK is initialised only while ads have not been removed by
        // purchase, and only in that case does the letter input, if the layout has one, take
        // focus.
        if (!AppController.isRemovedAdsPurchased()) {
            AudienceNetworkAds.initialize(this);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

            ScrabbleEditText letters = findViewById(id.txtLetters);
            if (letters != null) {
                letters.requestFocus();
            }
        }
        // The menu button and the dictionary arrow get the fa.ttf font, and both views are passed
        // to Buttons.init with this activity; onClick below handles both of their ids.
        FontHelper helper = FontHelper.getInstance();
        helper.applyTextView(context, id.btnContextMenu, "fa.ttf");
        helper.applyTextView(context, id.dictArrow, "fa.ttf");
        Buttons.init(context, id.btnContextMenu, this);
        Buttons.init(context, id.dictSelectorLayout, this);

        // Initialize dictionary button
        setupDictionaryButton();

        // The subclass's inset handling runs last, after the buttons and the dictionary heading
        // are set up.
        applyInsetsToViews();
    }

    public abstract void applyInsetsToViews();

    /**
     * Installs an insets listener on the rootView view and hands the computed bottom padding to
     * appliers. The padding is the IME bottom inset, or the system-bar bottom inset when the
     * keyboard is hidden: with the keyboard up at 840 px the padding is 840, and with it down and
     * a 48 px navigation bar it is 48.
     */
    public void applyInsetsToViews(InsetsCustomizer appliers) {
        View rootView = findViewById(id.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomPadding = imeInsets.bottom;

            if (bottomPadding == 0) {
                Insets safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                bottomPadding = safeInsets.bottom;
            }

            appliers.onInsetsApplied(view, imeInsets, bottomPadding);

            // Returning the insets unchanged leaves them unconsumed, so child views still receive
            // them.
            return insets;
        });
    }

    @Override
    public void onDestroy() {
        // Releases the listener registered in initContext; the null check covers a registration
        // that failed or never happened.
        if (keyboardUnregistrar != null) {
            keyboardUnregistrar.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet(false) reads and clears the shared flag in one step, so a settings change
        // causes one restart, in the first activity to resume after it.
        if (AppController.hasSettingsChanged.getAndSet(false)) {
            AppController.restartActivity(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles the click first. Only the two ids below add behaviour here, and
        // each closes the keyboard after opening its menu.
        super.onClick(view);
        int id = view.getId();
        if (id == ResourceIds.id.btnContextMenu) {
            showMainMenu(view);
            hideKeyboard(view);
        } else if (id == ResourceIds.id.dictSelectorLayout) {
            showDictionaryMenu(view);
            hideKeyboard(view);
        }
    }

    /**
     * Setup dictionary button to display current selection
     */
    public void setupDictionaryButton() {
        // Shows the display name of the stored dictionary, using osdp6 when nothing is stored.
        // solverDictionaries and solverDictionaryValues are parallel arrays matched by index, so a
        // value found at index 2 shows the name at index 2; a value not in the list leaves the
        // heading empty.
        TextView heading = findViewById(id.dictHeading);
        if (heading != null) {
            String currentDictionary = Storage.getInstance().getString("dictionary", "osdp6");
            String[] dictionaries = getResources().getStringArray(ResourceIds.array.solverDictionaries);
            String[] dictionaryValues = getResources().getStringArray(ResourceIds.array.solverDictionaryValues);

            // Find the display name for the current dictionary value
            String displayName = "";
            for (int i = 0; i < dictionaryValues.length; i++) {
                if (dictionaryValues[i].equals(currentDictionary)) {
                    displayName = dictionaries[i];
                    break;
                }
            }
            heading.setText(displayName);
        }
    }

    /**
     * Each concrete screen implements how it responds when another dictionary is chosen.
     */
    public abstract void onDictionaryChange(String dictionary);

    /**
     * Builds a title-less list dialog from the dictMenu array, and the tap on an entry goes to a
     * DictionaryChoiceListener holding this activity.
     */
    public void showDictionaryMenu(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);

        String[] dictionaryMenu = getResources().getStringArray(ResourceIds.array.dictMenu);

        DictionaryMenuAdapter adapter = new DictionaryMenuAdapter(
                this,
                ResourceIds.layout.list_menu_item,
                dictionaryMenu
        );
        AlertDialog.OnClickListener dictionaryChoiceListener = new DictionaryChoiceListener(this);

        builder.setAdapter(adapter, dictionaryChoiceListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showMainMenu(View view) {
        // A new popup is built on every call, anchored to the clicked view, and kept in mainMenu.
        mainMenu = new PopupMenu(this, view);
        MenuInflater inflater = mainMenu.getMenuInflater();
        String dictionary = Storage.getInstance().getString("dictionary", "osdp6");
        // Four menus cover the combinations: fise or ods selects the foreign variants, and the
        // ad-removal purchase selects the ad-free ones; every other dictionary uses the standard
        // menus.
        if (dictionary.equals("fise") || dictionary.equals("ods")) {
            if (AppController.isRemovedAdsPurchased()) {
                inflater.inflate(ResourceIds.menu.foreign_adfree_scrabble_menu, mainMenu.getMenu());
            } else {
                inflater.inflate(ResourceIds.menu.foreign_scrabble_menu, mainMenu.getMenu());
            }
        } else {
            if (AppController.isRemovedAdsPurchased()) {
                inflater.inflate(ResourceIds.menu.adfree_scrabble_menu, mainMenu.getMenu());
            } else {
                inflater.inflate(ResourceIds.menu.scrabble_menu, mainMenu.getMenu());
            }
        }

        mainMenu.setOnMenuItemClickListener(this);
        mainMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Navigation items open the matching new-theme screen and finish this one, so Back does
        // not return here; privacy policy, settings and about open on top and keep this screen.
        if (itemId == id.find) {
            new Switch().from(this).to(NewFindWordsActivity.class).go();
            finish();
        } else if (itemId == id.check) {
            new Switch().from(this).to(NewCheckWordActivity.class).go();
            finish();
        } else if (itemId == id.definitions) {
            new Switch().from(this).to(NewDefineWordActivity.class).go();
            finish();
        } else if (itemId == id.crossword) {
            new Switch().from(this).to(NewCrossWordActivity.class).go();
            finish();
        } else if (itemId == id.atoz) {
            new Switch().from(this).to(NewAtoZActivity.class).go();
            finish();
        } else if (itemId == id.wordlist) {
            new Switch().from(this).to(NewWordListActivity.class).go();
            finish();
        } else if (itemId == id.purchase) {
            purchaseRemoveAds();
        } else if (itemId == id.changeDictionary) {
            // The popup is dismissed first so that the dictionary dialog opens on its own.
            mainMenu.dismiss();
            // Open the dictionary selection dialog
            showDictionaryMenu(findViewById(id.dictHeading));
        } else if (itemId == id.switchTheme) {
            // Maps this screen to its old-theme counterpart and finishes it; a subclass not listed
            // here opens nothing.
            if (this instanceof NewAtoZActivity) {
                new Switch().from(this).to(AtoZActivity.class).go();
                finish();
            } else if (this instanceof NewCheckWordActivity) {
                new Switch().from(this).to(CheckWordActivity.class).go();
                finish();
            } else if (this instanceof NewCrossWordActivity) {
                new Switch().from(this).to(CrossWordActivity.class).go();
                finish();
            } else if (this instanceof NewDefineWordActivity) {
                new Switch().from(this).to(DefineWordActivity.class).go();
                finish();
            } else if (this instanceof NewFindWordsActivity) {
                new Switch().from(this).to(FindWordsActivity.class).go();
                finish();
            } else if (this instanceof NewWordListActivity) {
                new Switch().from(this).to(WordListActivity.class).go();
                finish();
            }
            // NEW_THEME is stored as false on every switch-theme click, including when none of the
            // branches above matched.
            Storage.getInstance().storeBoolean("NEW_THEME", false);
        } else if (itemId == id.privacyPolicy) {
            new Switch().from(this).to(PrivacyPolicyActivity.class).go();
        } else if (itemId == id.settings) {
            new Switch().from(this).to(SettingsActivity.class).go();
        } else if (itemId == id.about) {
            new AboutDialog(this).show();
        } else if (itemId == id.exit) {
            exitApp();
        }
        // Returns false for every item, including the ones it handled.
        return false;
    }

    /**
     * Hides the keyboard using the given view's window token, so that view does not need to hold
     * focus.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, and any error while hiding is logged rather than
        // thrown.
        if (getCurrentFocus() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                Logger.e("<Tag>", "Error: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Static so that listeners can call it with the activity they hold. It records visibility in
     * Constants.isKeyboardVisible, sets an ActivityTouchListener on the root view while the
     * keyboard is shown, and removes that listener when it is hidden.
     */
    public static void onKeyboardVisibilityChanged(BaseSolverActivity activity, boolean isVisible) {
        Constants.isKeyboardVisible = isVisible;
        View disable = activity.findViewById(id.rootView);
        if (isVisible) {
            disable.setOnTouchListener(new ActivityTouchListener(activity, 0));
        } else {

            disable.setOnTouchListener(null);

            // On hide, the advert count advances only when AdvertActivity.isDirty is set and no
            // purchase is in progress. If an advert was just clicked, this one hide is skipped and
            // adWasClicked is reset, so the next hide counts again.
            if (AdvertActivity.isDirty && !activity.billingManager.isPurchasing) {
                if (!AdvertActivity.adWasClicked)
                    activity.showAdvertInCount(Constants.INTERSTITIAL_AD_INTERVAL);
                else
                    AdvertActivity.adWasClicked = false;
            }
        }
    }
}
