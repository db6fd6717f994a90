/*
 * Reads rows of the SQLite table DICT through a DataBaseHelper and turns each row into a
 * DictionaryTerm. The constructor builds the helper and calls createDataBase, turning an
 * IOException into an Error. Each query method opens a readable database and moves a cursor from
 * its first row to after-last, copying six columns by index. It then closes the cursor and the
 * database and returns the result. Any SQLException is rethrown as is.
 */
package com.alnoria.a.core;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoreProcess {
	/**
	 * Static, so building any new CoreProcess replaces the helper that every other instance uses.
	 */
	private static DataBaseHelper myDbHelper;
	public CoreProcess(Context context)
	{
		myDbHelper = new DataBaseHelper(context);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
	}   
	
	/**
	 * Prefix search: the argument becomes a LIKE pattern with a trailing wildcard, so "b" becomes
	 * "b%" and matches every WORD starting with b. SQLite's LIKE ignores ASCII case by default.
	 */
	public List<DictionaryTerm> SearchTerm(String SQuery) {

		List<DictionaryTerm> wrdlst = new ArrayList<DictionaryTerm>();
		try {
			SQLiteDatabase myDb = myDbHelper.getReadableDatabase();
			String[] columns = new String[] { "_id","WORD","TRANSLATION","TYPE",
					"IMG_FILE","AUDIO_FILE" };
			Cursor cursor = myDb.query("DICT", columns, "WORD like ?",
					new String[] { SQuery + "%" }, null, null, null);
			// On an empty result moveToFirst returns false and isAfterLast is already true, so the
			// loop is skipped and an empty list is returned.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DictionaryTerm itm = new DictionaryTerm();
				// The indexes follow the order of the columns array above, so reordering that
				// array means changing every getter index.
				itm.setId(cursor.getInt(0));
				itm.setWord(cursor.getString(1));
				itm.setTranslation(cursor.getString(2));
				itm.setType(cursor.getString(3));
				itm.setImageFilePath(cursor.getString(4));
				itm.setSoundFilePath(cursor.getString(5));

				wrdlst.add(itm);
				cursor.moveToNext();
			}
			cursor.close();
			myDb.close();

		} catch (SQLException sqle) {
			throw sqle;

		}
		return wrdlst;

	}
	/**
	 * The pattern has no wildcard added, so LIKE acts as a case-insensitive equality match unless
	 * the key itself contains % or _. CATEGORY is selected but never read into the term.
	 */
	public List<DictionaryTerm> SearchTermByCategory(String SQuery) {

		List<DictionaryTerm> wrdlst = new ArrayList<DictionaryTerm>();
		try {
			SQLiteDatabase myDb = myDbHelper.getReadableDatabase();
			String[] columns = new String[] { "_id","WORD","TRANSLATION","TYPE",
					"IMG_FILE","AUDIO_FILE","CATEGORY" };
			Cursor cursor = myDb.query("DICT", columns, "CATEGORY like ?",
					new String[] { String.valueOf(SQuery) }, null, null, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DictionaryTerm itm = new DictionaryTerm();
				itm.setId(cursor.getInt(0));
				itm.setWord(cursor.getString(1));
				itm.setTranslation(cursor.getString(2));
				itm.setType(cursor.getString(3));
				itm.setImageFilePath(cursor.getString(4));
				itm.setSoundFilePath(cursor.getString(5));
				wrdlst.add(itm);
				cursor.moveToNext();
			}
			cursor.close();
			myDb.close();

		} catch (SQLException sqle) {
			throw sqle;

		}
		return wrdlst;

	}      
	public List<DictionaryTerm> GetImagesList() {

		List<DictionaryTerm> imgList =  new ArrayList<DictionaryTerm>();
		try {
			SQLiteDatabase myDb = myDbHelper.getReadableDatabase();
			String[] columns = new String[] { "_id","WORD","TRANSLATION","TYPE",
					"IMG_FILE","AUDIO_FILE", "CATEGORY" };
			// Rows whose IMG_FILE is empty text are excluded. Rows where it is NULL are excluded
			// too, because a comparison with NULL is never true.
			Cursor cursor = myDb.query("DICT", columns, "IMG_FILE <> ''",
					null, null, null, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DictionaryTerm itm = new DictionaryTerm();
				itm.setId(cursor.getInt(0));
				itm.setWord(cursor.getString(1));
				itm.setTranslation(cursor.getString(2));
				itm.setType(cursor.getString(3));
				itm.setImageFilePath(cursor.getString(4));
				itm.setSoundFilePath(cursor.getString(5));

				imgList.add(itm);
				cursor.moveToNext();
			}
			cursor.close();
			myDb.close();

		} catch (SQLException sqle) {
			throw sqle;
		}
		return imgList;

	}   
	public DictionaryTerm GetTermByID(int ID) {

		DictionaryTerm term = new DictionaryTerm();
		try {
			SQLiteDatabase myDb = myDbHelper.getReadableDatabase();
			String[] columns = new String[] { "_id","WORD","TRANSLATION","TYPE",
					"IMG_FILE","AUDIO_FILE" };
			// The id is an int joined straight into the selection, so only a number reaches the
			// SQL.
			Cursor cursor = myDb.query("DICT", columns, "_id=" + ID,
					null, null, null, null);
			cursor.moveToFirst();
			// If no row matches, the returned term keeps its defaults: Id 0 and null strings.
			// Callers get no null to signal that nothing was found.
			if(cursor.getCount()>0){
				term.setId(cursor.getInt(0));
				term.setWord(cursor.getString(1));
				term.setTranslation(cursor.getString(2));
				term.setType(cursor.getString(3));
				term.setImageFilePath(cursor.getString(4));
				term.setSoundFilePath(cursor.getString(5));
			}
			cursor.close();
			myDb.close();
		} catch (SQLException sqle) {

			throw sqle;

		}
		return term;

	}  
}
