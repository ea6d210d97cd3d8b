package com.norsalix.art.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixvonix.lib.AppContextProvider;

/**
 * The Room database of the app's local state. Room builds PaintingDataBase_Impl from this class by
 * name; a single instance serves the whole process.
 */
public abstract class PaintingDataBase extends RoomDatabase {
    public static final String DB_NAME = "painting_database";

    private static volatile PaintingDataBase sInstance;

    public static PaintingDataBase instance() {
        if (sInstance == null) {
            synchronized (PaintingDataBase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(AppContextProvider.getContext(), PaintingDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
