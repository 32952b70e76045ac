/*
 * Keeps one remembered letter for the A-to-Z search, held in a field and in Storage under
 * ATOZ_HISTORY. The constructor loads it, save and clear overwrite field and stored value
 * together, and print logs it. Unlike the word histories, clearing resets to "A" rather than to an
 * empty string.
 */
package com.ixlemex.wordhelper.utils;

import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AtoZHistory extends SearchHistory {
    public String letter = "";

    public AtoZHistory(){
        letter = Storage.getInstance().getString("ATOZ_HISTORY", "A");
    }

    @Override
    public void save(String ...strings){
        Storage store = Storage.getInstance();

        // Only the first argument is used; extra ones are ignored and a call with none changes
        // nothing.
        for (int i = 0; i < strings.length; i++) {
            if (i == 0) { letter = strings[i]; store.storeString("ATOZ_HISTORY", letter); }
        }
    }

    @Override
    public void clear() {
        // "A" is also the constructor's fallback argument, so after clear isEmpty stays false.
        letter = "A";
        Storage.getInstance().storeString("ATOZ_HISTORY", letter);
    }

    @Override
    public boolean isEmpty() {
        return (letter.isEmpty());
    }


    @Override
    public void print() {
        if (isEmpty()) { Logger.d("AtoZHistory", "A to Z History - No History"); return; }

        List<String> items = new ArrayList<>();
        if (!letter.isEmpty()) items.add("Letter: " + letter);

        StringBuilder joined = new StringBuilder();
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            joined.append(iterator.next());
            if (iterator.hasNext()) joined.append(", ");
        }

        Logger.d("AtoZHistory", "A to Z History" + " - " + joined);
    }
}
