/*
 * Remembers the four inputs of a word-finding search (letters, starts, contains, ends), each
 * mirrored in Storage under RACK, STARTS, CONTAINS and ENDS. The constructor loads all four with
 * empty fallbacks; save writes them by position, clear blanks every one, isEqual compares a query
 * with the stored one, and print logs only the non-empty parts.
 */
package com.ixlemex.wordhelper.utils;

import com.obreza.sdk.utils.Logger;
import com.obreza.sdk.utils.Storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FindWordsHistory extends SearchHistory {
    public String letters = "";
    public String starts = "";
    public String contains = "";
    public String ends = "";

    public FindWordsHistory(){
        Storage store = Storage.getInstance();
        letters = store.getString("RACK", "");
        starts = store.getString("STARTS", "");
        contains = store.getString("CONTAINS", "");
        ends = store.getString("ENDS", "");
    }

    @Override
    public void save(String ...strings){
        Storage store = Storage.getInstance();

        // Arguments map by position, so save("ab") updates only letters and leaves the other three
        // unchanged; a fifth or later argument matches no case and is dropped.
        for (int i = 0; i < strings.length; i++) {
            switch (i) {
                case 0: letters = strings[i]; store.storeString("RACK", letters); break;
                case 1: starts = strings[i]; store.storeString("STARTS", starts); break;
                case 2: contains = strings[i]; store.storeString("CONTAINS", contains); break;
                case 3: ends = strings[i]; store.storeString("ENDS", ends); break;
            }
        }
    }

    @Override
    public void clear() {
        letters = ""; starts = ""; contains = ""; ends = "";

        Storage store = Storage.getInstance();
        store.storeString("RACK", letters);
        store.storeString("STARTS", starts);
        store.storeString("CONTAINS", contains);
        store.storeString("ENDS", ends);
    }

    @Override
    public boolean isEmpty() {
        // Empty only when all four are empty; a query with just an ends value still counts as
        // history.
        return (letters.isEmpty() && starts.isEmpty() && contains.isEmpty() && ends.isEmpty());
    }

    public boolean isEqual(String letters, String starts, String contains, String ends) {
        // Uses equals on each stored field, so while the stored fields are non-null, a null
        // argument gives false rather than an exception.
        return (this.letters.equals(letters) && this.starts.equals(starts)
                && this.contains.equals(contains) && this.ends.equals(ends));
    }

    @Override
    public void print() {
        if (isEmpty()) { Logger.d("FindWordsHistory", "Find Words History - No History"); return; }

        // With letters "ab" and ends "s", the log reads "Find Words History - Letters: ab, Ends:
        // s".
        List<String> items = new ArrayList<>();
        if (!letters.isEmpty()) items.add("Letters: " + letters);
        if (!starts.isEmpty()) items.add("Starts: " + starts);
        if (!contains.isEmpty()) items.add("Contains: " + contains);
        if (!ends.isEmpty()) items.add("Ends: " + ends);

        StringBuilder joined = new StringBuilder();
        Iterator<String> iterator = items.iterator();
        while (iterator.hasNext()) {
            joined.append(iterator.next());
            if (iterator.hasNext()) joined.append(", ");
        }

        Logger.d("FindWordsHistory", "Find Words History" + " - " + joined);
    }
}
