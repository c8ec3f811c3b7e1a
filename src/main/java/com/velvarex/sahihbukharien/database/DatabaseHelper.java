/*
 * Stores favourite books in a single SQLite table keyed by book id, with the name stored beside
 * it. SQLiteOpenHelper creates the table on first open and drops and recreates it, empty, when the
 * version rises. Callers add, test, list and remove entries by id. Each call opens the database
 * through getWritableDatabase or getReadableDatabase and closes any cursor it opened before
 * returning.
 */
package com.velvarex.sahihbukharien.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvarex.sahihbukharien.models.BookModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite books, their id and name, in a table of their own.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourites_db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "favourites";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, the same book can be stored at most once.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " TEXT PRIMARY KEY," + COLUMN_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every saved favourite rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public long insertBook(BookModel book) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, book.getId());
        values.put(COLUMN_NAME, book.getName());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on an id that is already stored.
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public boolean checkBookFavourite(String bookId) {
        // The id is bound as a selection argument, not joined into the SQL.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, COLUMN_ID + "=?", new String[]{bookId}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public List<BookModel> getAllFavourites() {
        List<BookModel> books = new ArrayList<>();
        // No order is requested, so favourites come back in whatever order SQLite returns them.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Only id and name are stored, so each rebuilt book has an empty number list.
            BookModel book = new BookModel();
            book.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            book.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            books.add(book);
        }
        cursor.close();
        return books;
    }

    public void deleteBook(BookModel book) {
        // Matches on id alone; the name is ignored. Deleting an id that is not stored changes
        // nothing.
        getWritableDatabase().delete(TABLE_NAME, COLUMN_ID + "=?", new String[]{book.getId()});
    }
}
