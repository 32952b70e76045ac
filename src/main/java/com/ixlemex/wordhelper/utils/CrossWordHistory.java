/*
 * Remembers the last crossword-search word in a field and in Storage under CROSSWORD_HISTORY. The
 * constructor loads it with an empty fallback, save and clear keep field and stored value in step,
 * and print logs the word or a no-history note.
 */
package com.ixlemex.wordhelper.utils;

import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CrossWordHistory extends SearchHistory {
    public String word = "";

    public CrossWordHistory(){
        word = Storage.getInstance().getString("CROSSWORD_HISTORY", "");
    }

    @Override
    public void save(String ...strings){
        Storage store = Storage.getInstance();

        // Only the first argument counts; for example save("c?t", "x") stores "c?t" and drops "x".
        for (int i = 0; i < strings.length; i++) {
            if (i == 0) { word = strings[i]; store.storeString("CROSSWORD_HISTORY", word); }
        }
    }

    @Override
    public void clear() {
        word = "";
        Storage.getInstance().storeString("CROSSWORD_HISTORY", word);
    }

    @Override
    public boolean isEmpty() {
        // An empty word means no history, the state clear leaves behind.
        return (word.isEmpty());
    }


    @Override
    public void print() {
        if (isEmpty()) { Logger.d("CrossWordHistory", "Cross Word History - No History"); return; }

        List<String> items = new ArrayList<>();
        if (!word.isEmpty()) items.add("Word: " + word);

        StringBuilder joined = new StringBuilder();
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            joined.append(iterator.next());
            if (iterator.hasNext()) joined.append(", ");
        }

        Logger.d("CrossWordHistory", "Cross Word History" + " - " + joined);
    }
}
