/*
 * Implements the dictionary DAO on Room by binding each SowpodsModel field to an SQL parameter and
 * by reading rows back column by column. The constructor builds one insertion adapter, and both
 * insert methods share it, so they run the same INSERT OR REPLACE statement. Writes run inside a
 * transaction that commits only when the adapter returns normally. The lookup borrows a pooled
 * query object and releases it, together with the cursor, in a finally block.
 */
package com.ixlemex.scrabblesolver.data.sowpods_dict;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SowpodsDao_Impl implements SowpodsDao {
  public final RoomDatabase __db;

  /**
   * Built once and reused; it holds the statement text and the rule for binding one model to it.
   */
  public final EntityInsertionAdapter<SowpodsModel> __insertionAdapterOfSowpodsModel;

  public SowpodsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSowpodsModel = new EntityInsertionAdapter<SowpodsModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id to a model that
        // was never stored, while a nonzero id targets that row. OR REPLACE also fires on the
        // unique word index, so writing a new row whose word already exists deletes the old row
        // first.
        return "INSERT OR REPLACE INTO `dictionary` (`id`,`word`,`score`,`isCsw`,`isEnable1`,`isFise`,`isLetterPress`,`isOctwl3`,`isOds`,`isOsdp6`,`isSowpods`,`isTwl`,`isWwf`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SowpodsModel value) {
        // Parameter numbers follow the column order in the statement above, so adding a column
        // means changing both.
        stmt.bindLong(1, value.getId());
        if (value.getWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWord());
        }
        stmt.bindLong(3, value.getScore());
        // Booleans are stored as the integers 0 or 1, since SQLite has no boolean type.
        final int _tmp;
        _tmp = value.isCsw() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnable1() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFise() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLetterPress() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isOctwl3() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isOds() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isOsdp6() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isSowpods() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isTwl() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isWwf() ? 1 : 0;
        stmt.bindLong(13, _tmp_9);
      }
    };
  }

  /**
   * Empty because every column is an int, a String or a boolean, and each of these binds directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SowpodsModel getStudent(String searchWord) {
    // The word is bound as a parameter, not joined into the text, so quotes inside a word cannot
    // change the query.
    final String _sql = "SELECT * from dictionary where word =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word binds NULL, and word = NULL is never true in SQL, so a null search always
    // returns null.
    if (searchWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchWord);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and throw if absent, so a table missing any of them fails
      // here instead of giving a half-filled model.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIsCsw = CursorUtil.getColumnIndexOrThrow(_cursor, "isCsw");
      final int _cursorIndexOfIsEnable1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable1");
      final int _cursorIndexOfIsFise = CursorUtil.getColumnIndexOrThrow(_cursor, "isFise");
      final int _cursorIndexOfIsLetterPress = CursorUtil.getColumnIndexOrThrow(_cursor, "isLetterPress");
      final int _cursorIndexOfIsOctwl3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOctwl3");
      final int _cursorIndexOfIsOds = CursorUtil.getColumnIndexOrThrow(_cursor, "isOds");
      final int _cursorIndexOfIsOsdp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOsdp6");
      final int _cursorIndexOfIsSowpods = CursorUtil.getColumnIndexOrThrow(_cursor, "isSowpods");
      final int _cursorIndexOfIsTwl = CursorUtil.getColumnIndexOrThrow(_cursor, "isTwl");
      final int _cursorIndexOfIsWwf = CursorUtil.getColumnIndexOrThrow(_cursor, "isWwf");
      final SowpodsModel _result;
      // Only the first row is read; the unique index on word allows at most one match.
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        // The word goes through the constructor and the rest through setters, to match the model's
        // only constructor.
        _result = new SowpodsModel(_tmpWord);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setScore(_cursor.getInt(_cursorIndexOfScore));
        final boolean _tmpIsCsw;
        // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives false.
        _tmpIsCsw = _cursor.getInt(_cursorIndexOfIsCsw) != 0;
        _result.setCsw(_tmpIsCsw);
        final boolean _tmpIsEnable1;
        _tmpIsEnable1 = _cursor.getInt(_cursorIndexOfIsEnable1) != 0;
        _result.setEnable1(_tmpIsEnable1);
        final boolean _tmpIsFise;
        _tmpIsFise = _cursor.getInt(_cursorIndexOfIsFise) != 0;
        _result.setFise(_tmpIsFise);
        final boolean _tmpIsLetterPress;
        _tmpIsLetterPress = _cursor.getInt(_cursorIndexOfIsLetterPress) != 0;
        _result.setLetterPress(_tmpIsLetterPress);
        final boolean _tmpIsOctwl3;
        _tmpIsOctwl3 = _cursor.getInt(_cursorIndexOfIsOctwl3) != 0;
        _result.setOctwl3(_tmpIsOctwl3);
        final boolean _tmpIsOds;
        _tmpIsOds = _cursor.getInt(_cursorIndexOfIsOds) != 0;
        _result.setOds(_tmpIsOds);
        final boolean _tmpIsOsdp6;
        _tmpIsOsdp6 = _cursor.getInt(_cursorIndexOfIsOsdp6) != 0;
        _result.setOsdp6(_tmpIsOsdp6);
        final boolean _tmpIsSowpods;
        _tmpIsSowpods = _cursor.getInt(_cursorIndexOfIsSowpods) != 0;
        _result.setSowpods(_tmpIsSowpods);
        final boolean _tmpIsTwl;
        _tmpIsTwl = _cursor.getInt(_cursorIndexOfIsTwl) != 0;
        _result.setTwl(_tmpIsTwl);
        final boolean _tmpIsWwf;
        _tmpIsWwf = _cursor.getInt(_cursorIndexOfIsWwf) != 0;
        _result.setWwf(_tmpIsWwf);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to Room's pool even if reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(List<SowpodsModel> sowpods_models) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, endTransaction runs without
    // the success mark, and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSowpodsModel.insert(sowpods_models);
      // Must follow the insert and come before endTransaction; without it, endTransaction rolls
      // the writes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingle(SowpodsModel sowpods_model) {
    __db.assertNotSuspendingTransaction();
    // Same transaction wrapping as insert, here for a single row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSowpodsModel.insert(sowpods_model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
