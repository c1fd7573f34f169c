/*
 * Names the SQLite database, its one table and the four columns, along with the statement that
 * creates the table.
 */
package com.jalronex.truthordare;

public class IDBConstants
{
	// Database Name
	public static String DATABASE_NAME = "SPIN_DATABASE";
	
	// Data Table
	public static String DATA_TABLE_NAME = "DATA_TABLE";
	public static String ID_COLUMN = "ID";
	public static String ISSELECTED = "ISSELECTED";
	public static String TEXTVAL = "TEXTVAL";
	public static String DATATYPEVAL = "DATATYPEVAL";

	/**
	 * Built once, at class load, from the fields above.
	 */
	public static String CREATE_DATA_TABLE = "CREATE TABLE IF NOT EXISTS " + DATA_TABLE_NAME + "( "
		+ ID_COLUMN + " INTEGER PRIMARY KEY,"+ TEXTVAL + " TEXT,"+ ISSELECTED + " INTEGER,"
		+ DATATYPEVAL + " INTEGER)";
}
