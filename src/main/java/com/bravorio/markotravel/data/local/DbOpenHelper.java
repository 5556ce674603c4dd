/*
 * Opens the app's SQLite database file and, when the file is first created, builds all tables from
 * the CREATE strings in Db. SQLiteOpenHelper calls onCreate only when no database exists yet, and
 * calls onUpgrade when DATABASE_VERSION exceeds the stored version; onUpgrade does nothing.
 */
package com.bravorio.markotravel.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravorio.markotravel.di.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "markotravel.db";
    private static final int DATABASE_VERSION = 1;

    @Inject
    DbOpenHelper(@ApplicationContext Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All seven CREATE statements run in one transaction: if any throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every table created
        // before it.
        db.beginTransaction();
        try {
            db.execSQL(Db.AreaEntry.CREATE);
            db.execSQL(Db.RegionEntry.CREATE);
            db.execSQL(Db.RegionTRCEntry.CREATE);
            db.execSQL(Db.CategoryEntry.CREATE);
            db.execSQL(Db.LandEntry.CREATE);
            db.execSQL(Db.LandTRCEntry.CREATE);
            db.execSQL(Db.InfoEntry.CREATE);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
