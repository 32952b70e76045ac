/*
 * Concrete DictionaryRoomDb that Room instantiates. It creates the dictionary table and its unique
 * word index, checks the stored schema against the expected columns on open, registers the table
 * with the invalidation tracker and lazily builds the DAO. createOpenHelper wraps a RoomOpenHelper
 * delegate in the SQLite open helper named by the configuration. A fresh file goes through
 * createAllTables and onCreate. Each open runs schema validation and then onOpen, while
 * dropAllTables and the pre/post migrate hooks serve migrations.
 */
package com.ixlemex.scrabblesolver.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsDao;
import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictionaryRoomDb_Impl extends DictionaryRoomDb {
  // Volatile so the unlocked read in studentDao sees a fully built DAO.
  public volatile SowpodsDao _studentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The two strings after the delegate are
    // compared with the hash stored in room_master_table to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only word is nullable; score and the per-dictionary flags are NOT NULL integers, with
        // each flag stored as an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dictionary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT, `score` INTEGER NOT NULL, `isCsw` INTEGER NOT NULL, `isEnable1` INTEGER NOT NULL, `isFise` INTEGER NOT NULL, `isLetterPress` INTEGER NOT NULL, `isOctwl3` INTEGER NOT NULL, `isOds` INTEGER NOT NULL, `isOsdp6` INTEGER NOT NULL, `isSowpods` INTEGER NOT NULL, `isTwl` INTEGER NOT NULL, `isWwf` INTEGER NOT NULL)");
        // The unique index rejects a second row with the same word, and lets lookups by word use
        // the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dictionary_word` ON `dictionary` (`word`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash under fixed row id 42, where later opens read it back
        // for comparison.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fcb23b03b539b418f1f853cc2542bff1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `dictionary`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is initialised, since the tracker
        // works against it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns: type, notNull, primary-key position (1 only for id) and no default
        // value.
        final HashMap<String, TableInfo.Column> _columnsDictionary = new HashMap<String, TableInfo.Column>(13);
        _columnsDictionary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isCsw", new TableInfo.Column("isCsw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isEnable1", new TableInfo.Column("isEnable1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isFise", new TableInfo.Column("isFise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isLetterPress", new TableInfo.Column("isLetterPress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isOctwl3", new TableInfo.Column("isOctwl3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isOds", new TableInfo.Column("isOds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isOsdp6", new TableInfo.Column("isOsdp6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isSowpods", new TableInfo.Column("isSowpods", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isTwl", new TableInfo.Column("isTwl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictionary.put("isWwf", new TableInfo.Column("isWwf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictionary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDictionary = new HashSet<TableInfo.Index>(1);
        // Expects one unique ascending index on word, matching the CREATE INDEX above.
        _indicesDictionary.add(new TableInfo.Index("index_dictionary_word", true, Arrays.asList("word"), Arrays.asList("ASC")));
        final TableInfo _infoDictionary = new TableInfo("dictionary", _columnsDictionary, _foreignKeysDictionary, _indicesDictionary);
        // Any difference between the live table and the expected definition, in columns, types,
        // nullability or indexes, fails validation with both descriptions in the message.
        final TableInfo _existingDictionary = TableInfo.read(_db, "dictionary");
        if (! _infoDictionary.equals(_existingDictionary)) {
          return new RoomOpenHelper.ValidationResult(false, "dictionary(com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsModel).\n"
                  + " Expected:\n" + _infoDictionary + "\n"
                  + " Found:\n" + _existingDictionary);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fcb23b03b539b418f1f853cc2542bff1", "c00dfa8e8ba8b2e779a9f50d88e182d1");
    // The name comes from the configuration, which is the name given to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the dictionary table is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dictionary");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows inside a transaction; the finally block always ends the transaction, even
    // when the delete throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dictionary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed before VACUUM, and the query cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO supplies the list of type converters it needs.
    _typeConvertersMap.put(SowpodsDao.class, SowpodsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist for version 1.
    return Arrays.asList();
  }

  @Override
  public SowpodsDao studentDao() {
    // Fast path without a lock; the synchronized block below ensures only one SowpodsDao_Impl is
    // created.
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new SowpodsDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }
}
