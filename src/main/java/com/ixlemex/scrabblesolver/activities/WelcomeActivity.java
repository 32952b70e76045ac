/*
 * First-run welcome screen. It renders HTML text, offers a checkbox whose state is saved when
 * Continue is clicked, and then routes the user. If no dictionary has been chosen, a
 * DictionarySelectDialog is shown, and its onDictionarySelect callback stores the choice before
 * routing. Otherwise gotoFindWords runs directly. gotoFindWords sends the user to the theme
 * picker, or to the new or old word-finder screen depending on stored flags, and finishes this
 * activity.
 */
package com.ixlemex.scrabblesolver.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.dialogs.DictionarySelectDialog;
import com.obreza.sdk.elements.Buttons;
import com.obreza.sdk.helpers.FontHelper;
import com.obreza.sdk.utils.Storage;
import com.obreza.sdk.utils.Switch;
import com.obreza.sdk.utils.WindowInsetsUtils;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;
import com.ixlemex.scrabblesolver.activities.newTheme.NewFindWordsActivity;
import com.ixlemex.scrabblesolver.activities.oldTheme.FindWordsActivity;

public class WelcomeActivity extends AbstractActivity implements DictionarySelectDialog.DictionarySelectCallback {

    public CheckBox dontShowWelcomeCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppController.configureEdgeToEdgeAndStatusBars(this);

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_welcome);

        // Set up the insets for edge-to-edge
        WindowInsetsUtils.applyInsetsToView(findViewById(ResourceIds.id.rootView));

        TextView txtAbout = findViewById(ResourceIds.id.aboutText);

        // The welcome string is HTML and is rendered in legacy mode so its markup shows as
        // formatted text.
        txtAbout.setText(HtmlCompat.fromHtml(getResources().getString(ResourceIds.string.welcome_text), HtmlCompat.FROM_HTML_MODE_LEGACY));

        dontShowWelcomeCheckBox = findViewById(ResourceIds.id.dontShowWelcome);

        FontHelper fontHelper = FontHelper.getInstance();
        fontHelper.applyTextView(this, ResourceIds.id.keyCONTINUE, "fa.ttf");
        fontHelper.applyTextView(this, ResourceIds.id.aboutText, "opensans.ttf");
        // This activity is passed as the handler, and onClick below matches the continue button's
        // id.
        Buttons.init(this, ResourceIds.id.keyCONTINUE, this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.id.keyCONTINUE) {

            trackEvent("Button", "Welcome", "Continue");

            // Save the dont show Welcome message
            Storage.getInstance().storeBoolean("show_welcome", dontShowWelcomeCheckBox.isChecked());

            // Check if the dictionary has been selected
            boolean dictSelected = Storage.getInstance().getBoolean("dict_selected", false);

            // Select the dictionary
            if (!dictSelected) {
                // This activity is the dialog's callback, so a choice arrives in
                // onDictionarySelect.
                DictionarySelectDialog dialog_select = new DictionarySelectDialog(this, this);
                dialog_select.show();
            }
            else {
                gotoFindWords();
            }
        }
    }

    public void gotoFindWords() {

        // Continue to the find words activity - Check which activity version the user selected
        boolean WhiteTheme = Storage.getInstance().getBoolean("show_theme_select", false);

        Switch s = new Switch().from(this);

        if (!WhiteTheme) {
            s.to(SelectThemeActivity.class).go();
        } else{
            // NEW_THEME defaults to true, so the new word-finder screen is chosen unless the flag
            // is stored as false.
            boolean newTheme = Storage.getInstance().getBoolean("NEW_THEME", true);
            if (newTheme) {
                s.to(NewFindWordsActivity.class).go();
            } else {
                s.to(FindWordsActivity.class).go();
            }
        }

        // Finishing removes the welcome screen from the back stack.
        finish();
    }

    @Override
    public void onDictionarySelect(String dict) {
        // Remember the selected dictionary
        Storage.getInstance().storeString("dictionary", dict);

        // Dictionary was selected
        Storage.getInstance().storeBoolean("dict_selected", true);

        // Continue to the find words screen
        gotoFindWords();
    }
}
