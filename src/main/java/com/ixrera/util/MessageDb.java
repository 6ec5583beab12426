/*
 * Stores, reads, counts and deletes per-user messages in the MessageTable SQLite table that
 * MyDbHelper creates. getInstace builds the single instance and loads the static "info"
 * preferences that saveMsg reads the current user name from, so it has to run before saveMsg. Each
 * method opens its own helper and database and closes helper, database and cursor in a finally
 * block through MyDbHelper.closeConn. saveMsg writes rows with msg_type 1, update switches a row
 * to msg_type 2, and the one-argument findcount counts only type-1 rows, so updated rows drop out
 * of that count.
 */
package com.ixrera.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellelio.etms.hz.MyApp;
import com.ixrera.entity.MessageCenterEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageDb {
	private static MessageDb md;
	Context context;
	static MyApp myApp;
	private static SharedPreferences sp;

	/**
	 * Ignores its argument: the first call builds the instance with MyApp.context and sets the
	 * static myApp and sp, and later calls return the same instance unchanged.
	 */
	public static   MessageDb getInstace(Context context){
		if(md==null){
			md = new MessageDb(MyApp.context);
			myApp = MyApp.getInstance();
			sp = myApp.getSharedPreferences("info", Context.MODE_APPEND);

		}
		return md;
	}

	public MessageDb(Context context) {  

		this.context = context;
	}

	
	/**
	 * The row's user_name is the preference "userName", or an empty string when it is absent, and
	 * msg_type is always 1.
	 */
	public void saveMsg(String msg_content,int msg_status,String msg_title,String msg_time){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		try {
			sqh= MyDbHelper.getInstance(MyApp.context);
			db=sqh.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("user_name", sp.getString("userName", ""));
			values.put("msg_content", msg_content);
			values.put("msg_status", msg_status);
			values.put("msg_title", msg_title);
			values.put("msg_type", 1);
			values.put("msg_time", msg_time);
			db.insert("MessageTable", null, values);

			// Marks the transaction as committed; endTransaction without this mark would roll the
			// insert back.
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally{
			MyDbHelper.closeConn(sqh, db, null);
		}
	}
	
	
	
	/**
	 * Returns the matching rows in cursor order, or an empty list when none match; msg_type is
	 * turned into text, so 1 becomes "1".
	 */
	public List<MessageCenterEntity> findbyMsgStatus(int msg_status,String user_name){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		String sql = "select * from MessageTable  where user_name=? and msg_status=?";
		List<MessageCenterEntity>  list = new ArrayList<MessageCenterEntity>();
		Cursor c=null;
		try {
			sqh= new MyDbHelper(MyApp.context);
			db=sqh.getReadableDatabase();
			c =  db.rawQuery(sql, new String[]{String.valueOf(user_name), String.valueOf(msg_status)}); 
			while (c!=null &&c.moveToNext()) {
				MessageCenterEntity me=new MessageCenterEntity();
				me.setId(c.getInt(c.getColumnIndex("id")));
				me.setTitle(c.getString(c.getColumnIndex("msg_title")));
				me.setMsgtype(c.getInt(c.getColumnIndex("msg_type"))+"");
				me.setDetails(c.getString(c.getColumnIndex("msg_content")));
				me.setTime(c.getString(c.getColumnIndex("msg_time")));
				list.add(me);
			}
		} finally{
			MyDbHelper.closeConn(sqh, db, c);
		}
		return list;
	}

	/**
	 * Sets msg_type to 2 for the row with this id; a matching row of status 1, 2 or 3 then stops
	 * counting toward findcount(user_name).
	 */
	public void update(int id){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		try {
			sqh=new MyDbHelper(MyApp.context);
			db=sqh.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("msg_type", 2);
			db.update("MessageTable", values, "id=?", new String[]{id+""});
		} finally{
			MyDbHelper.closeConn(sqh, db, null);
		} 
	}
	/**
	 * Counts every row in MessageTable whatever the arguments are, returning "" for zero rows and
	 * the number as text otherwise, so 3 rows give "3"; the finally block still closes the cursor
	 * after the return.
	 */
	public String findcount(String user_name,String msg_type){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		System.out.println("======================"+sp.getString("username", ""));
		String sql = "select * from MessageTable";
		Cursor c=null;
		try {
			sqh=new MyDbHelper(MyApp.context);
			db=sqh.getReadableDatabase();
			c =db.rawQuery(sql, null);
            int count=c.getCount();
            if(count==0){
            	return "";
            }else{
            	return count+"";
            }
		} finally{
			MyDbHelper.closeConn(sqh, db, c);
		}
		
	}
	/**
	 * Counts the user's rows with msg_type 1 and status 1, 2 or 3; for example, two such rows give
	 * 2, and one update(id) on either of them gives 1.
	 */
	public  int findcount(String user_name){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		String sql = "select * from MessageTable  where user_name=? and msg_type='1' and msg_status in ('1','2','3')";
		Cursor c=null;
		try {
			sqh=new MyDbHelper(MyApp.context);
			db=sqh.getReadableDatabase();
			c =db.rawQuery(sql, new String[]{String.valueOf(user_name)});
            return c.getCount();
		} finally{
			MyDbHelper.closeConn(sqh, db, c);
		}
		
	}
	public void delete(int id){
		SQLiteOpenHelper sqh=null;
		SQLiteDatabase db=null;
		// id is an int, so the text put into the statement is only an optional minus sign and
		// digits.
		String sql="delete from MessageTable where id= '"+id+"'";
		try {
			sqh= new MyDbHelper(MyApp.context);
			db=sqh.getReadableDatabase();
			db.execSQL(sql);
		}finally{
			MyDbHelper.closeConn(sqh, db, null);
		}
	}
	
	
}
