/*
 * Declares the single-word lookup and the replace-on-conflict inserts for the dictionary table.
 * SowpodsDao_Impl binds each of these to its own SQL.
 */
package com.ixlemex.scrabblesolver.data.sowpods_dict;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SowpodsDao {

    /**
     * Returns null when no row has this exact word.
     */
    @Query("SELECT * from dictionary where word =:searchWord")
    SowpodsModel getStudent(String searchWord);

    /**
     * REPLACE means a row that clashes on id or on the unique word is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SowpodsModel> sowpods_models);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingle(SowpodsModel sowpods_model);

}
