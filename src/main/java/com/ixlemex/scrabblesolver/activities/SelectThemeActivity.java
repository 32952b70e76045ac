/*
 * Theme picker screen with two preview images and two radio buttons, one pair per theme. Each
 * image and radio button gets a listener tagged with index 0 or 1. The continue button gets the
 * same click-listener class tagged with 2, and each listener receives this activity so it can
 * reach the public view fields.
 */
package com.ixlemex.scrabblesolver.activities;

import listeners.ThemeSelectClickListener;
import listeners.ThemeCheckedChangeListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.obreza.sdk.activities.AbstractActivity;
import com.obreza.sdk.utils.WindowInsetsUtils;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

public class SelectThemeActivity extends AbstractActivity {

    public ImageView themeImage1;
    public ImageView themeImage2;

    public RadioButton themeRadio1;
    public RadioButton themeRadio2;

    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppController.configureEdgeToEdgeAndStatusBars(this);

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_select_theme);

        // Set up the insets for edge-to-edge
        WindowInsetsUtils.applyInsetsToView(findViewById(ResourceIds.id.rootView));

        // Content View
        themeImage1 = findViewById(ResourceIds.id.theme1);
        themeImage2 = findViewById(ResourceIds.id.theme2);

        themeRadio1 = findViewById(ResourceIds.id.radioButton1);
        themeRadio2 = findViewById(ResourceIds.id.radioButton2);

        continueButton = findViewById(ResourceIds.id.continueBtn);
        // Starts disabled, and nothing in this class enables it again.
        continueButton.setEnabled(false);

        // Event Listeners
        themeImage1.setOnClickListener(new ThemeSelectClickListener(this, 0));
        // The same listener class is used for both images; the second argument tells them apart.
        themeImage2.setOnClickListener(new ThemeSelectClickListener(this, 1));

        themeRadio1.setOnCheckedChangeListener(new ThemeCheckedChangeListener(this, 0));
        // The radio buttons use their own listener class, indexed the same way as the images.
        themeRadio2.setOnCheckedChangeListener(new ThemeCheckedChangeListener(this, 1));

        // Index 2 sets this listener apart from the two theme-image listeners.
        continueButton.setOnClickListener(new ThemeSelectClickListener(this, 2));
    }
}
