package com.ixlemex.scrabblesolver.activities.newTheme;

import android.view.View;

import androidx.core.graphics.Insets;

/**
 * Callback that receives a view, the insets applied to it, and a separate top inset.
 */
public interface ContextActivity$InsetsCustomizer {
        void onInsetsApplied(View view, Insets insets, int topInset);
    }
