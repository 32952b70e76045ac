/*
 * Persists a language code in the default SharedPreferences and applies it as the process default
 * Locale and the resource configuration. The onAttach methods read the saved code, falling back to
 * the device language or a given default, and pass it to setLocale, which saves it again and
 * returns the context callers must use.
 */
package com.obreza.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static String getSavedLanguage(Context context, String savedLang){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // savedLang is returned only when no language has been stored yet.
        String lang = preferences.getString(SELECTED_LANGUAGE, savedLang);
        return lang;
    }

    public static String getLanguage(Context context) {
        return getSavedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context) {
        String lang = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return setLocale(context, lang);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = getSavedLanguage(context, defaultLanguage);
        return setLocale(context, lang);
    }

    @SuppressWarnings("deprecation")
    public static Context setLocale(Context context, String language) {
        // Saving here means the first onAttach persists its fallback; with nothing stored and
        // device language "de", "de" is stored and kept even if the device language later changes.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);

            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);

            // On API 24 and up a new context carries the locale; callers that ignore the return
            // value keep the old one.
            return context.createConfigurationContext(configuration);
        }
        // Older versions update the resources in place and return the same context.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

}
