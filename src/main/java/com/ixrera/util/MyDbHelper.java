/*
 * Opens the "eroad.db" SQLite database at version 2 and defines MessageTable, the table MessageDb
 * reads and writes. getInstance hands out one shared helper, while the public constructor makes
 * separate helpers, and both always use MyApp.context. closeConn closes a helper, database and
 * cursor, skipping any that are null.
 */
package com.ixrera.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellelio.etms.hz.MyApp;

public class MyDbHelper extends SQLiteOpenHelper {
	
	 private static MyDbHelper mdh;
	
	  public static MyDbHelper getInstance(Context context) {
	        if (null == mdh) {
	        	mdh= new MyDbHelper(context);
	        }
	        return mdh;
	    }
	  private static final int VERSION=2;
	    
	    public MyDbHelper(Context context) {
			// The context argument is not used; MyApp.context is passed instead.
			super(MyApp.context, "eroad.db",null,VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			System.out.println("数据库已创建");
			String  createrstr=  "CREATE TABLE MessageTable (id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL, user_name VARCHAR(50),msg_content VARCHAR(500),msg_title VARCHAR(500),msg_time VARCHAR(500),msg_status INTEGER,msg_type INTEGER)";
			db.execSQL(createrstr);
		}

		/**
		 * Runs when an existing database has a version below 2, and issues the same table
		 * definition as onCreate.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			System.out.println("数据库跟新");
			String  createrstr=  "CREATE TABLE MessageTable (id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL, user_name VARCHAR(50),msg_content VARCHAR(500),msg_title VARCHAR(500),msg_time VARCHAR(500),msg_status INTEGER,msg_type INTEGER)";
			db.execSQL(createrstr);
		}
		
		//关闭helper、数据库和游标
		public static void closeConn(SQLiteOpenHelper s,SQLiteDatabase db,Cursor c){
			if(s!=null){
				s.close();
			}
			if(db!=null){
				db.close();
			}
			if(c!=null){
				c.close();
			}
		}
}
