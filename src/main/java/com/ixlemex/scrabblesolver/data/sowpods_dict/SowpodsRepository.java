/*
 * Merges word lists into the shared dictionary table one word at a time, so that each word has a
 * single row whose flags record every list it came from. The constructor gets the Room database
 * and opens its writable connection before it takes the DAO. insertStudent then reads each word's
 * current row and writes it back with the flag for the named list switched on.
 */
package com.ixlemex.scrabblesolver.data.sowpods_dict;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.ixlemex.scrabblesolver.data.DictionaryRoomDb;

import java.util.ArrayList;
import java.util.List;

public class SowpodsRepository {

    public DictionaryRoomDb database;
    public SowpodsDao dao;

    public SowpodsRepository(Application application) {
        database = DictionaryRoomDb.getDatabase(application);
        // Opens the writable connection here, so creating or upgrading the database file happens
        // in the constructor and not on the first query.
        database.getOpenHelper().getWritableDatabase();
        database.isOpen();
        dao = database.studentDao();
    }

    public LiveData<List<SowpodsModel>> getAllStudents() {
        return null;
    }

    /**
     * Each word costs one lookup plus one separate write transaction, so a list of n words means n
     * reads and n commits. An empty list does nothing, and a null dictionaryName throws on the
     * first word.
     */
    public void insertStudent(ArrayList<SowpodsModel> studentModel, final String dictionaryName) {
        // A shallow copy: the loop walks its own list, but the models in it are the caller's
        // objects, and their flags get set.
        ArrayList<SowpodsModel> testThese = new ArrayList<>(studentModel);
        for (SowpodsModel sm : testThese) {
            SowpodsModel inserted = dao.getStudent(sm.getWord());
            // An existing row keeps its id and its other flags. For example, a word stored with
            // isCsw true that is loaded again from "twl" is written back with both flags true.
            if (inserted != null) {
                // update
                if (dictionaryName.equals("csw")) {
                    inserted.setCsw(true);
                } else if (dictionaryName.equals("enable1")) {
                    inserted.setEnable1(true);
                } else if (dictionaryName.equals("fise")) {
                    inserted.setFise(true);
                } else if (dictionaryName.equals("letterpress")) {
                    inserted.setLetterPress(true);
                } else if (dictionaryName.equals("octwl3")) {
                    inserted.setOctwl3(true);
                } else if (dictionaryName.equals("ods")) {
                    inserted.setOds(true);
                } else if (dictionaryName.equals("osdp6")) {
                    inserted.setOsdp6(true);
                } else if (dictionaryName.equals("sowpods")) {
                    inserted.setSowpods(true);
                } else if (dictionaryName.equals("twl")) {
                    inserted.setTwl(true);
                } else if (dictionaryName.equals("wwf")) {
                    inserted.setWwf(true);
                }
                // inserted carries its stored id, so the replace overwrites that same row.
                dao.insertSingle(inserted);
            } else {
                // create
                if (dictionaryName.equals("csw")) {
                    sm.setCsw(true);
                } else if (dictionaryName.equals("enable1")) {
                    sm.setEnable1(true);
                } else if (dictionaryName.equals("fise")) {
                    sm.setFise(true);
                } else if (dictionaryName.equals("letterpress")) {
                    sm.setLetterPress(true);
                } else if (dictionaryName.equals("octwl3")) {
                    sm.setOctwl3(true);
                } else if (dictionaryName.equals("ods")) {
                    sm.setOds(true);
                } else if (dictionaryName.equals("osdp6")) {
                    sm.setOsdp6(true);
                } else if (dictionaryName.equals("sowpods")) {
                    sm.setSowpods(true);
                } else if (dictionaryName.equals("twl")) {
                    sm.setTwl(true);
                } else if (dictionaryName.equals("wwf")) {
                    sm.setWwf(true);
                }
                // A new model normally carries id 0, so the database assigns one. A word that
                // appears twice in the list is found on its second pass and takes the update
                // branch. A name that matches none of the cases above still writes the row, just
                // with no flag set.
                dao.insertSingle(sm);
            }
        }
    }
}
