/*
 * Declares a Room database over the single SowpodsModel entity and hands out one lazily built
 * process-wide instance. A fixed pool of four threads is exposed for background writes.
 * getDatabase uses double-checked locking on the volatile INSTANCE, so concurrent first calls
 * build only one database.
 */
package com.ixlemex.scrabblesolver.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsDao;
import com.ixlemex.scrabblesolver.data.sowpods_dict.SowpodsModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {SowpodsModel.class}, version = 1, exportSchema = false)
public abstract class DictionaryRoomDb extends RoomDatabase {
    public abstract SowpodsDao studentDao();

    public static volatile DictionaryRoomDb INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    // The pool is created when the class loads, whether or not it is ever used.
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static DictionaryRoomDb getDatabase(final Context context){
        if(INSTANCE == null){
            synchronized (DictionaryRoomDb.class){
                if(INSTANCE == null){
                    // The application context avoids holding an Activity, and
                    // allowMainThreadQueries lets DAO calls run on the UI thread; the context
                    // passed in later calls is ignored.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DictionaryRoomDb.class, "student_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
