/*
 * Reads administrative region rows from a read-only SQLite file named region.db in the app's
 * private files directory. Each query opens its own connection through getDb and runs one
 * statement against MODULE_REGION. It closes the cursor and the database before returning, so no
 * connection is held between calls. List queries map rows to Region objects through
 * getRegionFromCursor, and the single-value lookups read one column and return an empty string
 * when nothing matches.
 */
package com.ixrera.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrera.entity.Region;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域
 */
public class RegionDao {

	private String path;

	public RegionDao(Context context) {
		File destFile = new File(context.getFilesDir(), "region.db");
		// Only the path is stored; the file is not opened until the first query.
		path = destFile.getAbsolutePath();
	}

	private static final String TABLE = "MODULE_REGION";

	/**
	 * 得到SQLiteDatabase实例
	 * 
	 * @return
	 */
	private SQLiteDatabase getDb() {
		// Opened read-only, so none of these methods can change the file.
		return SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 查询省
	 * 
	 * @return
	 */
	public List<Region> queryProvince() {

		SQLiteDatabase db = getDb();
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where region_level=2", null);
		List<Region> regions = getRegionFromCursor(c);
		c.close();
		db.close();
		return regions;
	}

	/**
	 * 查询市
	 * 
	 * @return
	 */
	public List<Region> queryHotCity() {

		SQLiteDatabase db = getDb();
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where hot=1 order by sort asc", null);
		List<Region> regions = getRegionFromCursor(c);
		c.close();
		db.close();
		return regions;
	}
	
	/**
	 * Same shape as queryHotCity, but filtered on the netpoint_city flag instead of hot.
	 */
	public List<Region> queryHotNetPointCity() {
		
		SQLiteDatabase db = getDb();
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where netpoint_city=1 order by sort asc", null);
		List<Region> regions = getRegionFromCursor(c);
		c.close();
		db.close();
		return regions;
	}

	/**
	 * 查询下一级
	 * 
	 * @return
	 */
	public List<Region> queryNextLevel(Region region) {
		SQLiteDatabase db = getDb();
		// Children are rows one level deeper whose id starts with the parent's id; for a region
		// with id 33 at level 2 this selects level 3 rows matching 33%.
		Cursor c = db.rawQuery("select * from " + TABLE + " where region_level="
				+ (region.regionLevel + 1) + " and id like ?", new String[]{region.id + "%"});
		List<Region> regions = getRegionFromCursor(c);
		c.close();
		db.close();
		return regions;
	}
	
	
 
	/**
	 * 根据id查询
	 * @param id
	 * @return
	 */
	public Region queryById(String id) {
		SQLiteDatabase db = getDb();
		Cursor cursor = db.rawQuery("select * from " + TABLE + " where id=?",  new String[]{id});
		ArrayList<Region> regionFromCursor = getRegionFromCursor(cursor);
		cursor.close();
		db.close();
		Region region = null;
		// An empty result makes get(0) throw; the exception is swallowed and null is returned.
		try {
			region = regionFromCursor.get(0);
		} catch (Exception e) {
		}
		
		return region;
	}

	/**
	 * 游标->实体
	 * 
	 * @param c
	 * @return
	 */
	private ArrayList<Region> getRegionFromCursor(Cursor c) {
		ArrayList<Region> regions = new ArrayList<Region>();
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
		// and an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Region region = new Region();
			region.id = c.getString(c.getColumnIndex("id"));
			region.cnName = c.getString(c.getColumnIndex("cn_name"));
			// Columns are looked up by name, so each of these five names has to exist in the
			// table.
			region.regionLevel = c.getInt(c.getColumnIndex("region_level"));
			region.uniCode = c.getString(c.getColumnIndex("uni_code")); 
			region.shortName = c.getString(c.getColumnIndex("cn_short_name"));
			regions.add(region);
			c.moveToNext();
		}
		return regions;
	}
	
	
	public String querycity(String id) {
		SQLiteDatabase db = getDb();
		String city = "";
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where id=?", new String[]{String.valueOf(id)});
		c.moveToFirst();
		// If several rows share the id, the loop keeps overwriting, so the last row's name is
		// returned.
		while (!c.isAfterLast()) {
			city = c.getString(c.getColumnIndex("cn_name"));
			c.moveToNext();
		}
		c.close();
		db.close();
		return city;
	}
	
	/**
	 * A display name can match more than one row; the id of the last row read is returned, or an
	 * empty string if none match.
	 */
	public String queryid(String city) {
		SQLiteDatabase db = getDb();
		String id = "";
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where cn_name=?", new String[]{String.valueOf(city)});
		c.moveToFirst();
		while (!c.isAfterLast()) {
			id = c.getString(c.getColumnIndex("id"));
			c.moveToNext();
		}
		c.close();
		db.close();
		return id;
	}
	/**
	 * 查询uniCode
	 * 
	 * @param city
	 * @return
	 */
	public String queryuniCode(String city) {
		SQLiteDatabase db = getDb();
		String uniCode = "";
		Cursor c = db.rawQuery("select * from " + TABLE
				+ " where cn_name=?", new String[]{String.valueOf(city)});
		// Prints the query text with the city inlined to standard output, while the query actually
		// run binds the city as a parameter.
		System.out.println("select * from " + TABLE
				+ " where cn_name='" + city + "'");
		c.moveToFirst();
		while (!c.isAfterLast()) {
			uniCode = c.getString(c.getColumnIndex("uni_code"));
			c.moveToNext();
		}
		c.close();
		db.close();
		return uniCode;
	}
}
