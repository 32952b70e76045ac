/*
 * Turns the stored dictionary choice into a language and applies it both as the process-wide
 * default Locale and as the locale of a new configuration context.
 */
package com.ixlemex.scrabblesolver.helpers;

import android.content.Context;
import android.content.res.Configuration;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.Dictionary;
import com.ixlemex.scrabblesolver.models.Settings;

import java.util.Locale;

public class LocaleHelper {

    public static String getCurrentLocale() {
        // Falls back to Settings.DEFAULT_DICTIONARY when nothing is stored, then maps the id
        // through Dictionary.getLocale, so "fise" yields "es".
        return Dictionary.getLocale(Storage.getInstance().getString("dictionary", Settings.DEFAULT_DICTIONARY));
    }

    public static Context updateBaseContext(Context context) {
        String language = getCurrentLocale();
        return updateBaseContext(context, language);
    }

    public static Context updateBaseContext(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }

        Locale locale;
        // A hyphenated tag is split into language and region: "pt-BR" gives Locale("pt", "BR"),
        // and anything after a second hyphen is dropped.
        if (language.contains("-")) {
            String[] languageParts = language.split("-");
            locale = new Locale(languageParts[0], languageParts[1]);
        } else {
            locale = new Locale(language);
        }
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.setLocale(locale);

        // Returns a new context and leaves the passed one with its old configuration, so callers
        // must use the returned context.
        return context.createConfigurationContext(configuration);
    }
}
