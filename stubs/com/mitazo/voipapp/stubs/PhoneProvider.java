/*
 * Stand-in for the phone's call-log provider (authority "call_log": calls) and contacts provider
 * (authority "contacts": people, people/#/phones, people/#/contact_methods, people/#/photo), kept
 * in SQLite so that what is inserted is what a query returns. Runs and tests register it under
 * each authority; the app's manifest does not.
 */
package com.mitazo.voipapp.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

import java.util.List;

public class PhoneProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "phone.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
						+ " number TEXT, type INTEGER, duration INTEGER, date INTEGER)");
				db.execSQL("CREATE TABLE person (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, starred INTEGER)");
				db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, person INTEGER,"
						+ " type INTEGER, number TEXT)");
				db.execSQL("CREATE TABLE contact_methods (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " person INTEGER, kind INTEGER, data TEXT, type INTEGER)");
				// A person's row shows the first phone number saved for it.
				db.execSQL("CREATE VIEW people AS SELECT _id, name, name AS display_name, starred,"
						+ " (SELECT number FROM phones WHERE phones.person = person._id ORDER BY _id LIMIT 1)"
						+ " AS number FROM person");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.size() == 3) {
			if (path.get(2).equals("photo")) {
				return new MatrixCursor(new String[] { "data" });
			}
			return helper.getReadableDatabase().query(path.get(2), projection, "person = ?",
					new String[] { path.get(1) }, null, null, sortOrder);
		}
		// Like the phone's call log, calls come newest first unless a sort order is given.
		if (sortOrder == null && path.get(0).equals("calls")) {
			sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
		}
		return helper.getReadableDatabase().query(path.get(0), projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		List<String> path = uri.getPathSegments();
		String table = path.get(0).equals("people") ? "person" : path.get(0);
		values = new ContentValues(values);
		if (path.size() == 3) {
			table = path.get(2);
			values.put("person", path.get(1));
		}
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insertOrThrow(table, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("not used by the app");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("not used by the app");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
