// Stand-in for the app's own server (it can't be had): loopback listeners, routing, envelope, form/multipart parsing, file serving.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server on 127.0.0.1: POST /client/&lt;uri&gt; answers {"result":200,"desc":..,payload}, errors
 * another result with a Chinese desc. Files it keeps are served by GET; the /web/upload paths also on port 80.
 */
public class Server {

	/** One endpoint: reads the request, changes the store, returns the payload keys (or null). */
	public interface Action {
		JSONObject run(Req r) throws Exception;
	}

	/** An answer with a result other than 200. */
	public static class Fail extends RuntimeException {
		final int result;

		public Fail(String desc) {
			this(201, desc);
		}

		public Fail(int result, String desc) {
			super(desc);
			this.result = result;
		}
	}

	/** An uploaded file part. */
	public static class Upload {
		public final String filename;
		public final byte[] bytes;

		Upload(String filename, byte[] bytes) {
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	/** The params of one request. */
	public class Req {
		public final Map<String, String> p = new HashMap<String, String>();
		public final Map<String, Upload> files = new HashMap<String, Upload>();

		public String get(String name) {
			return p.get(name);
		}

		/** The value, or "" when absent. */
		public String s(String name) {
			String v = p.get(name);
			return v == null ? "" : v.trim();
		}

		public boolean has(String name) {
			return p.get(name) != null && p.get(name).trim().length() > 0;
		}

		public String need(String name, String desc) {
			if (!has(name)) {
				throw new Fail(desc);
			}
			return p.get(name).trim();
		}

		public double d(String name) {
			try {
				return has(name) ? Double.parseDouble(s(name)) : 0;
			} catch (NumberFormatException e) {
				throw new Fail("参数格式错误：" + name);
			}
		}

		public int i(String name, int def) {
			return has(name) ? (int) d(name) : def;
		}

		/** The logged-in user named by uid. */
		public JSONObject user() {
			JSONObject u = store.find("users", "uid", s("uid"));
			if (u == null) {
				throw new Fail(403, "用户未登录或登录已失效，请重新登录");
			}
			return u;
		}

		public String uid() {
			return user().getString("uid");
		}
	}

	public static final int DEFAULT_PORT = 29081;
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	final Store store = new Store();
	private final Map<String, Action> posts = new HashMap<String, Action>();
	private HttpServer http, web;
	/** The push peer, started and stopped with the stand-in. */
	public Push push;

	/** Registers an endpoint at /client + uri (the NetRequest uri). */
	public void on(String uri, Action action) {
		posts.put(uri, action);
	}

	public Store store() {
		return store;
	}

	/** Starts the stand-in on 127.0.0.1:port (and :80 for /web/upload, when it can bind there). */
	public static Server start(int port) throws IOException {
		Server s = new Server();
		codes.clear();
		Accounts.install(s);
		Trucks.install(s);
		Drivers.install(s);
		Orders.install(s);
		Dispatch.install(s);
		Waybills.install(s);
		ShortBarge.install(s);
		Kpi.install(s);
		Shipper.install(s);
		Profile.install(s);
		InetAddress lo = InetAddress.getLoopbackAddress();
		s.http = HttpServer.create(new InetSocketAddress(lo, port), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		s.push = new Push(s.store);
		int webPort = Integer.getInteger("standin.webport", 80);
		if (webPort != port) {
			try {
				s.web = HttpServer.create(new InetSocketAddress(lo, webPort), 0);
				s.web.createContext("/", s::handle);
				s.web.start();
			} catch (IOException e) {
				System.out.println("[stand-in] no listener on port " + webPort + ": " + e);
			}
		}
		System.out.println("[stand-in] listening on http://127.0.0.1:" + port + "/client");
		return s;
	}

	public void stop() {
		http.stop(0);
		push.stop();
		if (web != null) {
			web.stop(0);
		}
	}

	/** The last verification code issued for a mobile (or a waybill number), or null. */
	public static String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** Issues a 6-digit code, prints it (a person reads it there) and keeps it under each key. */
	static String issueCode(String what, String... keys) {
		String code = String.format("%06d", new java.util.Random().nextInt(1000000));
		for (String key : keys) {
			codes.put(key, code);
		}
		System.out.println("[stand-in] verification code for " + what + ": " + code);
		return code;
	}

	static void checkCode(String key, String code) {
		if (code == null || !code.trim().equals(codes.get(key))) {
			throw new Fail("验证码错误或已失效");
		}
	}

	static void useCode(String key) {
		codes.remove(key);
	}

	/** A payload of alternating keys and values. */
	public static JSONObject out(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		try {
			Req r = new Req();
			form(x.getRequestURI().getRawQuery(), r);
			byte[] body = read(x.getRequestBody());
			if ("GET".equals(x.getRequestMethod())) {
				get(x, path, r);
				return;
			}
			String type = x.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
			} else {
				form(new String(body, StandardCharsets.UTF_8), r);
			}
			JSONObject env = out("result", 200, "desc", "操作成功");
			try {
				Action a = path.startsWith("/client/") ? posts.get(path.substring(7)) : null;
				if (a == null) {
					throw new Fail(404, "接口不存在：" + path);
				}
				JSONObject payload;
				synchronized (store) {
					payload = a.run(r);
				}
				if (payload != null) {
					env.putAll(payload);
				}
			} catch (Fail f) {
				env = out("result", f.result, "desc", f.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				env = out("result", 500, "desc", "服务器内部错误：" + e);
			}
			System.out.println("[stand-in] POST " + path + " -> " + env.get("result") + " " + env.get("desc"));
			send(x, 200, "application/json;charset=UTF-8", env.toJSONString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(x, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** GETs: kept files, the time page and the apk. */
	private void get(HttpExchange x, String path, Req r) throws IOException {
		if (path.equals("/time")) {
			SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			x.getResponseHeaders().set("Date", f.format(new Date()));
			send(x, 200, "text/html;charset=UTF-8", "<html><body>time</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] file = null;
		if (path.equals("/client/image/viewImage.do") || path.equals("/web/upload/viewImage.do")
				|| path.equals("/web/upload/viewBigImage.do") || path.equals("/client/member/downloadClientApp.do")) {
			synchronized (store) {
				file = store.files.get(r.s("file_path"));
			}
		}
		if (file == null) {
			send(x, 404, "text/plain;charset=UTF-8", ("没有这个文件：" + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = r.s("file_path");
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
				: name.matches(".*\\.(jpe?g|JPE?G)$") ? "image/jpeg" : "application/octet-stream";
		send(x, 200, type, file);
	}

	private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		// One request a connection: no kept-alive connection for the app's pool to reuse as the server lets it go.
		x.getResponseHeaders().set("Connection", "close");
		x.sendResponseHeaders(status, bytes.length);
		OutputStream os = x.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** application/x-www-form-urlencoded (UTF-8), also query strings. */
	private static void form(String s, Req r) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** multipart/form-data as android-async-http writes it: text parts and file parts. */
	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, headEnd + 4);
			if (headEnd < 0 || next < 0) {
				throw new Fail(400, "上传数据格式错误");
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
			if (n.find()) {
				if (f.find()) {
					r.files.put(n.group(1), new Upload(f.group(1), content));
				} else {
					r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Runs the stand-in: port from the first argument or -Dstandin.port (default 29081). */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT));
	}
}
