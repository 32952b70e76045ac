/*
 * Remembers which word-list type was last chosen, stored as an enum under WORDLIST_HISTORY.
 * TWO_LETTER_WORDS is both the constructor's fallback and the value clear restores.
 */
package com.ixlemex.wordhelper.utils;

import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;
import com.ixlemex.scrabblesolver.models.WordListType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordListHistory extends SearchHistory {
    public WordListType type = null;

    public WordListHistory(){
        type = Storage.getInstance().getEnum("WORDLIST_HISTORY", WordListType.class, WordListType.TWO_LETTER_WORDS);
    }

    @Override
    public void save(String ...strings){
        // Blank method for parent
    }

    public void save(WordListType type){
        this.type = type;
        Storage.getInstance().storeEnum("WORDLIST_HISTORY", this.type);
    }

    @Override
    public void clear() {
        type = WordListType.TWO_LETTER_WORDS;
        Storage.getInstance().storeEnum("WORDLIST_HISTORY", type);
    }

    @Override
    public boolean isEmpty() {
        // Only a null type counts as empty; clear sets a type, so it does not make the history
        // empty.
        return (type == null);
    }


    @Override
    public void print() {
        if (isEmpty()) { Logger.d("WordListHistory", "Word List History - No History"); return; }

        List<String> items = new ArrayList<>();
        // Past the isEmpty check the type is non-null, so unlike the string histories no per-field
        // check comes before adding it.
        items.add("Type: " + type.toString());

        StringBuilder joined = new StringBuilder();
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            joined.append(iterator.next());
            if (iterator.hasNext()) joined.append(", ");
        }

        Logger.d("WordListHistory", "Word List History" + " - " + joined);
    }
}
