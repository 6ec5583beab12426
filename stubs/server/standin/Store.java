// Stand-in for the app's own server: its in-memory store, tables seeded from seed/<area>.json, with find/page helpers.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Tables of JSON rows by name, the files kept (path -&gt; bytes) and the settings of the seed files
 * (their non-array keys). Each area loads its own seed file.
 */
public class Store {

	public static final int PAGE_SIZE = 10;

	public final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public final JSONObject conf = new JSONObject();
	private long seq = 1000;

	/** Loads standin/seed/&lt;area&gt;.json: arrays become tables, "images" become placeholder PNGs. */
	public void load(String area) {
		try (InputStream in = Store.class.getResourceAsStream("seed/" + area + ".json")) {
			if (in == null) {
				throw new IllegalStateException("seed file missing: standin/seed/" + area + ".json");
			}
			JSONObject seed = (JSONObject) dates(JSON.parseObject(new String(in.readAllBytes(), "UTF-8")));
			for (String key : seed.keySet()) {
				Object v = seed.get(key);
				if (key.equals("images")) {
					int i = 0;
					for (Object path : (JSONArray) v) {
						files.put((String) path, png(Color.getHSBColor(i++ * 0.23f, 0.45f, 0.85f)));
					}
				} else if (v instanceof JSONArray) {
					List<JSONObject> t = table(key);
					for (Object row : (JSONArray) v) {
						t.add((JSONObject) row);
					}
				} else {
					conf.put(key, v);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final Pattern REL = Pattern.compile("@([+-]?\\d+) (\\d\\d:\\d\\d)");

	/** Seed times are relative to today: "@-2 09:30" is two days ago at 09:30:00. */
	static Object dates(Object v) {
		if (v instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
				e.setValue(dates(e.getValue()));
			}
		} else if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.size(); i++) {
				a.set(i, dates(a.get(i)));
			}
		} else if (v instanceof String) {
			Matcher m = REL.matcher((String) v);
			if (m.matches()) {
				Date d = new Date(System.currentTimeMillis() + Long.parseLong(m.group(1)) * 86400000L);
				return new SimpleDateFormat("yyyy-MM-dd ").format(d) + m.group(2) + ":00";
			}
		}
		return v;
	}

	public List<JSONObject> table(String name) {
		List<JSONObject> t = tables.get(name);
		if (t == null) {
			tables.put(name, t = new ArrayList<JSONObject>());
		}
		return t;
	}

	/** Rows of a table whose key equals value (compared as text). */
	public List<JSONObject> where(String table, String key, Object value) {
		return filter(table(table), r -> String.valueOf(value).equals(r.getString(key)));
	}

	public JSONObject find(String table, String key, Object value) {
		List<JSONObject> rows = where(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The row, or a Fail with desc. */
	public JSONObject need(String table, String key, Object value, String desc) {
		JSONObject row = find(table, key, value);
		if (row == null) {
			throw new Server.Fail(desc);
		}
		return row;
	}

	public static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows) {
			if (p.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	/** One page of rows: 1-based `page`, size `rows` or PAGE_SIZE; past the end an empty list. */
	public static List<JSONObject> page(List<JSONObject> rows, Server.Req r) {
		int page = Math.max(r.i("page", 1), 1), size = Math.max(r.i("rows", PAGE_SIZE), 1);
		int from = (page - 1) * size;
		return from >= rows.size() ? new ArrayList<JSONObject>() : rows.subList(from, Math.min(rows.size(), from + size));
	}

	/** Newest first by a time field ("yyyy-MM-dd HH:mm:ss" text sorts as time). */
	public static List<JSONObject> newest(List<JSONObject> rows, String key) {
		List<JSONObject> out = new ArrayList<JSONObject>(rows);
		out.sort((a, b) -> String.valueOf(b.getString(key)).compareTo(String.valueOf(a.getString(key))));
		return out;
	}

	public long nextId() {
		return ++seq;
	}

	/** A new document number: prefix + yyMMdd + sequence. */
	public String no(String prefix) {
		return prefix + new SimpleDateFormat("yyMMdd").format(new Date()) + nextId();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Keeps an uploaded file and returns the path it is served under (file_path). */
	public String save(String dir, Server.Upload u) {
		String name = u.filename == null ? "" : u.filename.toLowerCase();
		String ext = name.endsWith(".png") ? ".png" : name.endsWith(".apk") ? ".apk" : ".jpg";
		String path = "upload/" + dir + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + nextId() + ext;
		files.put(path, u.bytes);
		return path;
	}

	/** A small solid PNG, for the pictures the seed names. */
	static byte[] png(Color c) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	/** A copy of a row without the store's own keys (those starting with '_'). */
	public static JSONObject view(JSONObject row) {
		JSONObject o = new JSONObject(true);
		for (Map.Entry<String, Object> e : row.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				o.put(e.getKey(), e.getValue());
			}
		}
		return o;
	}

	public static List<JSONObject> views(List<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : rows) {
			out.add(view(r));
		}
		return out;
	}
}
