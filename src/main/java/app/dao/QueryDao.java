/*
 * Runs fixed SQL against a Room database and maps the cursor rows to title lists, passage objects
 * or an essay string. Every method follows the same order: acquire a pooled query, bind any
 * argument, assert that no suspending transaction is open, run the query, read the rows, then
 * close the cursor and release the query in finally. Titles from the list methods are the same
 * column that the find methods match on, so a listed title can be passed back to look up its row.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.labels.Comprehension;
import app.labels.Indatshana;

import java.util.ArrayList;
import java.util.List;

public final class QueryDao{
    public final RoomDatabase database;

    public QueryDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns the titles of Composition rows with id 2 or 3 only, in cursor order; if no row
     * matches, the list is empty rather than null.
     */
    public List<String> getCompositionTitles() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT title FROM Composition WHERE id>1 AND id<4", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sizing the list to the row count means it never has to grow while titles are copied
            // in.
            List<String> titles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
            return titles;
        } finally {
            // This runs whether reading succeeds or throws, so neither the cursor nor the pooled
            // query stays held after the method returns.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same pattern as the Composition list, but keeps every Comprehension row whose id is below 6.
     */
    public List<String> getComprehensionTitles() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT title FROM Comprehension WHERE id<6", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<String> titles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
            return titles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same pattern again, keeping only Indatshana rows whose id is below 3.
     */
    public List<String> getIndatshanaTitles() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT title FROM Indatshana WHERE id<3", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<String> titles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
            return titles;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public Indatshana findIndatshanaByTitle(String title) {
        // With no wildcard in the argument, LIKE acts as an equality test that SQLite runs
        // case-insensitively for ASCII, so "Story" also matches "story"; a % or _ inside a title
        // widens the match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Indatshana WHERE title LIKE?", 1);
        // A null title binds SQL NULL, and "title LIKE NULL" never matches, so the method then
        // returns null.
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // the title column must exist, but its value is not kept
            CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int passageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passage");
            Indatshana indatshana = null;
            // Only the first matching row is mapped; with no match the result stays null, so
            // callers must handle null.
            if (cursor.moveToFirst()) {
                indatshana = new Indatshana();
                indatshana.id = cursor.getInt(idIndex);
                indatshana.passage = cursor.getString(passageIndex);
            }
            return indatshana;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same lookup as findIndatshanaByTitle, but against the Comprehension table and returning a
     * Comprehension.
     */
    public Comprehension findComprehensionByTitle(String title) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Comprehension WHERE title LIKE?", 1);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // the title column must exist, but its value is not kept
            CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int passageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passage");
            Comprehension comprehension = null;
            if (cursor.moveToFirst()) {
                comprehension = new Comprehension();
                comprehension.id = cursor.getInt(idIndex);
                comprehension.passage = cursor.getString(passageIndex);
            }
            return comprehension;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public String findCompositionByTitle(String title) {
        // The same case-insensitive LIKE matching and null-title handling apply here as in the
        // other find methods.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Composition WHERE title LIKE?", 1);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Getting the essay column index throws IllegalArgumentException if the query result
            // has no essay column.
            int essayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "essay");
            // Only the first matching row's essay is returned; no match returns null.
            return cursor.moveToFirst() ? cursor.getString(essayIndex) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
