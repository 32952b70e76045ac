/*
 * Holds app-wide values: a mutable keyboard-visibility flag, keys for the remove-ads purchase and
 * the advert count, and two ad interval numbers.
 */
package com.obreza.sdk.utils;

public class Constants {

	// settings
	static public boolean isKeyboardVisible = false;

	public static final String REMOVE_ADS_PURCHASE_ID = "no_ads_scrabble";
	public static final String REMOVE_ADS_PURCHASED = "ADFREE_VERSION";

	public static final int INTERSTITIAL_AD_INTERVAL = 4;
	public static final int NATIVE_AD_INTERVAL = 10;
	public static final String ADVERT_COUNT = "ADVERT_COUNT";
}
