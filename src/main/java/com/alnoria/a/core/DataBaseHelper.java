package com.alnoria.a.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the DICT database, which createDataBase builds on first use from the word list that ships
 * in the app's assets: dict.tsv, a header row of column names, then one tab-separated row a word.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "dict.db";
	private static final String DATA_FILE = "dict.tsv";
	private final Context myContext;
	private List<ContentValues> rows;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	public void createDataBase() throws IOException {
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		rows = new ArrayList<ContentValues>();
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(myContext.getAssets().open(DATA_FILE), "UTF-8"));
		try {
			String[] columns = reader.readLine().split("\t");
			String line;
			while ((line = reader.readLine()) != null) {
				String[] values = line.split("\t", -1);
				ContentValues row = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					row.put(columns[i], values[i]);
				}
				rows.add(row);
			}
		} finally {
			reader.close();
		}
		// onCreate fills the new database from rows.
		getWritableDatabase().close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE DICT (_id INTEGER PRIMARY KEY, WORD TEXT NOT NULL, "
				+ "TRANSLATION TEXT NOT NULL, TYPE TEXT NOT NULL, IMG_FILE TEXT NOT NULL, "
				+ "AUDIO_FILE TEXT NOT NULL, CATEGORY TEXT NOT NULL)");
		for (ContentValues row : rows) {
			db.insertOrThrow("DICT", null, row);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
