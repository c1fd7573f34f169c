/*
 * Stores and reads text records, each with a selected flag and a type number, in one SQLite table
 * of the app's private database. The constructor creates the table if needed. Every other method
 * reopens the connection through the saved Context when it is closed, runs one insert, query,
 * update or delete, and closes it before returning, so callers never open or close anything
 * themselves.
 */
package com.jalronex.truthordare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DBHelper
{
	/**
	 * Static, so it holds the path set by the most recently constructed helper and every instance
	 * shares it.
	 */
	public static File databasePath = null;
	private SQLiteDatabase db = null;
	private Context context = null;
	
	/**
	 * Opens the database only long enough to create the table if it is absent, then closes it.
	 * Every other method reopens it when needed and closes it again before returning.
	 */
	public DBHelper(Context mcontext)
	{
		// Takes the parameter because the context field is only assigned on the next line; db must
		// be open here for execSQL below to run.
		open(mcontext);
		context = mcontext;
		databasePath = context.getDatabasePath(IDBConstants.DATABASE_NAME);
		db.execSQL(IDBConstants.CREATE_DATA_TABLE);
		db.close();
	}
	
	private void open(Context c)
	{
		db = c.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
	}
	
	public void insertData(String text, int isSelected, int dataType)
	{
		if (!db.isOpen())
		{
			db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}
		ContentValues cv = new ContentValues();
		// A null in an INTEGER PRIMARY KEY column makes SQLite assign the next row id itself, so
		// callers never choose IDs.
		cv.putNull(IDBConstants.ID_COLUMN);
		cv.put(IDBConstants.TEXTVAL, text);
		cv.put(IDBConstants.ISSELECTED, isSelected);
		cv.put(IDBConstants.DATATYPEVAL, dataType);
		db.insert(IDBConstants.DATA_TABLE_NAME, null, cv);
		db.close();
	}
	
	public Data getDataByID(int ID)
	{
		if (!db.isOpen())
		{
			db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}

		String query = "SELECT * FROM " + IDBConstants.DATA_TABLE_NAME + " WHERE " + IDBConstants.ID_COLUMN + "=" + ID;
		Cursor cursor = db.rawQuery(query, null);
		// If no row has this ID, moveToFirst returns false and the getInt call below throws
		// instead of returning an empty Data.
		cursor.moveToFirst();
		
		Data d = new Data();
		d.setId(ID);
		// Indexes 0 to 3 follow the column order of CREATE_DATA_TABLE, which SELECT * returns: ID,
		// TEXTVAL, ISSELECTED, DATATYPEVAL.
		d.setId(cursor.getInt(0));
		d.setText(cursor.getString(1));
		// Only a stored 1 reads as selected; 0 or any other number reads as not selected.
		d.setSelected(cursor.getInt(2) == 1 ? true : false);
		d.setDataType(cursor.getInt(3));		
		cursor.close();
		db.close();
		
		return d;
	}
	
	public List<Data> getData(int type) throws ParseException
	{
		List<Data> list = new ArrayList<Data>();
		if (!db.isOpen())
		{
			db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}

		String query = "SELECT * FROM " + IDBConstants.DATA_TABLE_NAME + " WHERE " + IDBConstants.DATATYPEVAL + "=" + type;
		Cursor mCursor = db.rawQuery(query, null);

		// The cursor starts before the first row, so moveToNext visits every match; no match gives
		// an empty list.
		while (mCursor.moveToNext())
		{
			Data d = new Data();
			d.setId(mCursor.getInt(0));
			d.setText(mCursor.getString(1));
			d.setSelected(mCursor.getInt(2) == 1 ? true : false);
			d.setDataType(mCursor.getInt(3));
			list.add(d);
		}

		mCursor.close();
		db.close();
		return list;
	}

	public void updateData(Data d)
	{
		if (!db.isOpen())
		{
			db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}
		ContentValues cv = new ContentValues();
		cv.put(IDBConstants.TEXTVAL, d.getText());
		cv.put(IDBConstants.ISSELECTED, d.isSelected() == true ? 1 : 0);
		cv.put(IDBConstants.DATATYPEVAL, d.getDataType());
		// If no row has this ID, no row changes and no exception is thrown.
		db.update(IDBConstants.DATA_TABLE_NAME, cv, IDBConstants.ID_COLUMN + "=" + d.getId(), null);
		db.close();
	}
	
	public void deleteData(int id)
	{
		if (!db.isOpen())
		{
			db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}

		String query = "DELETE FROM " + IDBConstants.DATA_TABLE_NAME + " WHERE " + IDBConstants.ID_COLUMN + "=" + id;
		db.execSQL(query);
		db.close();
	}
}
