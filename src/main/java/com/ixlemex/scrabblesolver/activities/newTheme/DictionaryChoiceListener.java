/*
 * Dialog click handler that turns the index of the chosen dictionary item into a dictionary code,
 * persists it under the "dictionary" preference key, tells the owning screen through
 * onDictionaryChange and then restarts that activity.
 */
package com.ixlemex.scrabblesolver.activities.newTheme;

import android.content.DialogInterface;

import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.AppController;

public final class DictionaryChoiceListener implements DialogInterface.OnClickListener {

    public final BaseSolverActivity activity;

    public DictionaryChoiceListener(BaseSolverActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newDictionary;

        // Index 0 and any index above 8 land on the default branch; for example which = 3 yields
        // "fise" and which = 0 yields "osdp6".
        switch (which) {
            case 1:
                newDictionary = "octwl3";
                break;
            case 2:
                newDictionary = "csw";
                break;
            case 3:
                newDictionary = "fise";
                break;
            case 4:
                newDictionary = "ods";
                break;
            case 5:
                newDictionary = "wwf";
                break;
            case 6:
                newDictionary = "twl";
                break;
            case 7:
                newDictionary = "enable1";
                break;
            case 8:
                newDictionary = "letterpress";
                break;
            default:
                newDictionary = "osdp6";
        }

        // Store current dictionary code in preferences
        Storage.getInstance().storeString("dictionary", newDictionary);
        // The code is written to preferences before this callback and the restart, so both happen
        // after storage already holds the new code.
        activity.onDictionaryChange(newDictionary);
        AppController.restartActivity(activity);
    }
}
