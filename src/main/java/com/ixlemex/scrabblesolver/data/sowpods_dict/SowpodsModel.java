/*
 * Describes one row of the dictionary table: a word, its score, and one flag per word list that
 * records whether that list contains the word. Room reads and writes every field declared here,
 * and the repository turns on one flag at a time as each list is loaded.
 */
package com.ixlemex.scrabblesolver.data.sowpods_dict;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on word allows at most one row per word, so an insert that repeats a word
 * replaces the existing row.
 */
@Entity(tableName = "dictionary",
        indices = {@Index(value = "word", unique = true),})
public class SowpodsModel {

    // 0 means the model is not stored yet; the insert statement maps 0 to NULL so the database
    // picks the id.
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo
    public String word;

    // Neither this class nor the repository sets it, so a new model starts at 0 unless a caller
    // sets it.
    @ColumnInfo
    public int score;

    // Every list flag starts false, and the repository only ever sets these flags to true.
    @ColumnInfo
    public boolean isCsw;

    @ColumnInfo
    public boolean isEnable1;

    @ColumnInfo
    public boolean isFise;

    @ColumnInfo
    public boolean isLetterPress;

    @ColumnInfo
    public boolean isOctwl3;

    @ColumnInfo
    public boolean isOds;

    @ColumnInfo
    public boolean isOsdp6;

    @ColumnInfo
    public boolean isSowpods;

    @ColumnInfo
    public boolean isTwl;

    @ColumnInfo
    public boolean isWwf;

    // Constructor
    public SowpodsModel(final String word) {
        // Only the word is set; id, score and every flag keep the Java defaults of 0 and false.
        this.word = word;
    }

    // Getters and Setters
    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public String getWord() {
        return word;
    }

    public boolean isCsw() {
        return isCsw;
    }

    public boolean isEnable1() {
        return isEnable1;
    }

    public boolean isFise() {
        return isFise;
    }

    public boolean isLetterPress() {
        return isLetterPress;
    }

    public boolean isOctwl3() {
        return isOctwl3;
    }

    public boolean isOds() {
        return isOds;
    }

    public boolean isOsdp6() {
        return isOsdp6;
    }

    public boolean isSowpods() {
        return isSowpods;
    }

    public boolean isTwl() {
        return isTwl;
    }

    public boolean isWwf() {
        return isWwf;
    }

    public void setCsw(boolean csw) {
        isCsw = csw;
    }

    public void setEnable1(boolean enable1) {
        isEnable1 = enable1;
    }

    public void setFise(boolean fise) {
        isFise = fise;
    }

    // Set when a stored row is read, so a later write keeps the same id and replaces that row
    // instead of adding a new one.
    public void setId(int id) {
        this.id = id;
    }

    public void setLetterPress(boolean letterPress) {
        isLetterPress = letterPress;
    }

    public void setOctwl3(boolean octwl3) {
        isOctwl3 = octwl3;
    }

    public void setOds(boolean ods) {
        isOds = ods;
    }

    public void setOsdp6(boolean osdp6) {
        isOsdp6 = osdp6;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSowpods(boolean sowpods) {
        isSowpods = sowpods;
    }

    public void setTwl(boolean twl) {
        isTwl = twl;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWwf(boolean wwf) {
        isWwf = wwf;
    }
}
