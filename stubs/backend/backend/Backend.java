package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had here. A plain HTTP server on 127.0.0.1 whose state lives
 * in memory, seeded from the JSON files in stubs/backend/data/ (each file an object of tables, a table a list of rows).
 * It answers the paths the app sends under /quanorio/ and /app/, computing each reply from its state and the request's
 * parameters, in the shape the app's beans read: {"code":"200","msg":..,"data":..}, or another code with msg.
 * Image paths answer with the file uploaded there, else with a placeholder PNG, and .html paths with a small page. It
 * listens on the port of the app's server setting (the system property wifimap.server, read by Constant) where one is
 * set, else on a free port, and points the setting at itself.
 */
public class Backend {

	public interface Route {
		Object answer(Req q) throws Exception;
	}

	/** One request: its path after the app's prefix, its query and form parameters, and uploaded files. */
	public static class Req {
		public String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();

		public String str(String name) {
			return params.get(name);
		}

		public int num(String name, int dflt) {
			String v = params.get(name);
			return v == null || v.trim().isEmpty() ? dflt : (int) Double.parseDouble(v.trim());
		}
	}

	private static final File DATA = new File("stubs/backend/data");
	private static Backend instance;

	public final Map<String, JSONArray> db = new HashMap<String, JSONArray>();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	public final List<String> log = new ArrayList<String>();
	public String base;
	private HttpServer server;

	/** The one server of this JVM, started on first use. */
	public static synchronized Backend get() {
		if (instance == null) {
			instance = new Backend();
			instance.start();
		}
		return instance;
	}

	private void start() {
		try {
			String setting = System.getProperty("wifimap.server");
			int port = setting == null ? 0 : java.net.URI.create(setting).getPort();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("wifimap.server", base);
		reset();
	}

	/** Seeds the state again from the data files, and registers every area's paths. */
	public synchronized void reset() {
		db.clear();
		log.clear();
		File[] files = DATA.listFiles();
		for (File f : files) {
			if (f.getName().endsWith(".json")) {
				try {
					JSONObject tables = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
					for (String t : tables.keySet()) {
						db.put(t, tables.getJSONArray(t));
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		routes.clear();
		Areas.register(this);
	}

	public void route(String path, Route r) {
		routes.put(path, r);
	}

	public JSONArray table(String name) {
		JSONArray t = db.get(name);
		if (t == null) {
			t = new JSONArray();
			db.put(name, t);
		}
		return t;
	}

	/** The first row of a table whose field equals the value, compared as text; null when none. */
	public JSONObject find(String table, String field, Object value) {
		for (Object o : table(table)) {
			JSONObject row = (JSONObject) o;
			if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
				return row;
			}
		}
		return null;
	}

	/** The rows of a table whose field equals the value, compared as text. */
	public JSONArray where(String table, String field, Object value) {
		JSONArray out = new JSONArray();
		for (Object o : table(table)) {
			if (String.valueOf(value).equals(String.valueOf(((JSONObject) o).get(field)))) {
				out.add(o);
			}
		}
		return out;
	}

	/** Page pageNo (from 1) of pageSize rows; a missing size gives all. */
	public static JSONArray page(List<Object> rows, Req q) {
		int size = q.num("pageSize", rows.size());
		int from = (q.num("pageNo", 1) - 1) * size;
		JSONArray out = new JSONArray();
		for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	/** The member of that id when the token is its login token; null for a guest or another token. */
	public JSONObject member(Object id, Object token) {
		JSONObject m = find("members", "id", id);
		return m == null || !m.getString("token").equals(token) ? null : m;
	}

	public int nextId(String table) {
		int max = 0;
		for (Object o : table(table)) {
			max = Math.max(max, ((JSONObject) o).getIntValue("id"));
		}
		return max + 1;
	}

	public static JSONObject ok(Object data) {
		JSONObject r = new JSONObject(true);
		r.put("code", "200");
		r.put("msg", "成功");
		r.put("data", data);
		return r;
	}

	/** {"result": rows} as the data of an answer. */
	public static JSONObject result(List<Object> rows) {
		JSONObject data = new JSONObject();
		data.put("result", rows);
		return ok(data);
	}

	/** Page pageNo of the rows as the result, with the count of all of them as the total. */
	public static JSONObject paged(List<Object> rows, Req q) {
		JSONObject r = result(page(rows, q));
		r.getJSONObject("data").put("total", rows.size());
		return r;
	}

	public static JSONObject fail(String msg) {
		JSONObject r = new JSONObject(true);
		r.put("code", "500");
		r.put("msg", msg);
		return r;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Req q = new Req();
			String path = ex.getRequestURI().getRawPath();
			q.path = path.replaceFirst("^/(quanorio|app)/", "");
			parseQuery(ex.getRequestURI().getRawQuery(), q.params);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), q);
			} else if (body.length > 0 && (type == null || type.contains("urlencoded"))) {
				parseQuery(new String(body, StandardCharsets.UTF_8), q.params);
			}
			synchronized (this) {
				log.add(q.path + " " + q.params);
			}
			String lower = q.path.toLowerCase();
			if (lower.matches(".*\\.(png|jpg|jpeg|gif)$")) {
				JSONObject up;
				synchronized (this) {
					up = find("uploads", "path", q.path);
				}
				send(ex, 200, "image/png", up != null ? up.getBytes("data") : Files.readAllBytes(new File(DATA, "placeholder.png").toPath()));
				return;
			}
			if (lower.endsWith(".html") || lower.endsWith(".htm")) {
				send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + q.path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
				return;
			}
			Route r = routes.get(q.path);
			if (r == null) {
				send(ex, 404, "text/plain", ("no such path: " + q.path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object answer;
			synchronized (this) {
				answer = r.answer(q);
			}
			if (answer instanceof byte[]) {
				send(ex, 200, q.path.endsWith(".jhtml") ? "text/html; charset=utf-8" : "application/octet-stream", (byte[]) answer);
			} else {
				send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseQuery(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** Text parts become parameters, file parts become files, both under the part's name. */
	private static void parseMultipart(byte[] body, String boundary, Req q) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary.replace("\"", ""))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				q.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				q.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}
}
