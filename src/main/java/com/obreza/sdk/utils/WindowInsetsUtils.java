/*
 * Sets an InsetsApplier, built from the constant 26 and the given edges, as a view's insets
 * listener; when no edges are given, Edge.ALL is used.
 */
package com.obreza.sdk.utils;

import app.dispatch.InsetsApplier;

import android.view.View;

import androidx.core.view.ViewCompat;

public class WindowInsetsUtils {
	public static void applyInsetsToView(View view) {
		applyInsetsToView(view, Edge.ALL);
	}

	public static void applyInsetsToView(View view, Edge... edges) {
		ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsApplier(26, edges));
	}

	public enum Edge {
		ALL,
		TOP,
		RIGHT,
		BOTTOM,
		LEFT
	}
}
