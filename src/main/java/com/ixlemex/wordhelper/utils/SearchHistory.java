/*
 * Common contract for every search-history kind: save, clear, emptiness test and logging.
 */
package com.ixlemex.wordhelper.utils;

public abstract class SearchHistory {
    public abstract void save(String ...strings);
    public abstract void clear();
    public abstract boolean isEmpty();
    public abstract void print();
}
