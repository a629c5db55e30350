/*
 * Serves fixed rows to every content query. answer stores column names and rows in static fields,
 * and each query builds a new MatrixCursor from them, ignoring the URI, projection, selection and
 * sort order. Because the fields are static, one answer holds for every instance until it is
 * replaced, so a test calls answer before the code under test queries.
 */
package com.dalvenia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/** Test content provider: every query answers the rows last given to answer(...). */
public class TableProvider extends ContentProvider {
    /**
     * A query before any answer returns a cursor with no columns and no rows.
     */
    private static String[] columns = {};
    private static List<Object[]> rows = Arrays.asList();

    public static void answer(String[] columnNames, Object[]... answerRows) {
        columns = columnNames;
        // Each row must have as many values as there are columns, or MatrixCursor.addRow throws
        // when the query runs.
        rows = Arrays.asList(answerRows);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A new cursor each time, so a caller may close it without affecting later queries.
        MatrixCursor cursor = new MatrixCursor(columns);
        rows.forEach(cursor::addRow);
        return cursor;
    }

    /**
     * onCreate returns true so the provider counts as loaded; insert, delete and update change
     * nothing and report no rows.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
