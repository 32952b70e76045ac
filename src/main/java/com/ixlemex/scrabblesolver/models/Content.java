/*
 * Holds board and rack letters, a hash, dictionaries and words as static fields.
 */
package com.ixlemex.scrabblesolver.models;

public class Content
{
    public static String boardLetters;
    public static String rackLetters;

    public static String contentHash;

    public static Dictionary[] dictionaries;

    public static Word[] words;
}
