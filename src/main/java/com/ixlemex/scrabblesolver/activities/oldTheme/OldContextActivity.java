/*
 * Base for the old-theme screens: it sets up edge-to-edge drawing before the parent onCreate,
 * attaches a window-insets listener to the root view with an optional per-screen InsetsCustomizer,
 * and restarts the screen on resume when settings have changed. Subclasses call initContext after
 * setting their layout.
 */
package com.ixlemex.scrabblesolver.activities.oldTheme;

import app.dispatch.ActionDispatcher;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import com.obreza.sdk.activities.AdvertActivity;
import com.ixlemex.scrabblesolver.AppController;
import com.ixlemex.scrabblesolver.ResourceIds;

public abstract class OldContextActivity extends AdvertActivity {

	public static final int ZERO_VALUE = 0;

	/**
	 * Call only after setContentView, since the insets setup looks up the root view.
	 */
	public void initContext() {
		applyInsetsToViews();
	}
	public void applyInsetsToViews() {
        applyInsetsToViews(null);
    }

	public void applyInsetsToViews(InsetsCustomizer customizer) {
		final View rootView = findViewById(ResourceIds.id.rootView);
		ViewCompat.setOnApplyWindowInsetsListener(rootView, new ActionDispatcher(2, this, customizer));
	}

	/**
	 * Called with the newly chosen dictionary; screens that show results for it override this.
	 */
	public void onDictionaryChange(String dictionary) {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Runs before the parent onCreate so the window is set up before anything is drawn.
		AppController.configureEdgeToEdgeAndStatusBars(this, false, false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// getAndSet(false) clears the flag as it reads it, so only the first screen to resume
		// after a change restarts; later resumes see false.
		if (AppController.hasSettingsChanged.getAndSet(false)) {
			AppController.restartActivity(this);
		}
	}

	public interface InsetsCustomizer {

		void onInsetsApplied(View view, Insets insets, int adHeight);
	}
}
