// A small replacement for the company's backend server (CXCAPP, AndroidServiceCXC m8 and pic,
// upFileInterface), used for runs and tests. It is reached as the JVM's HTTP proxy
// (http.proxyHost=127.0.0.1, http.proxyPort=port()), so the app keeps its own addresses and
// requests are routed by path only. Its state starts from /cxcserver/seed.json; Calls does the work.
package cxcserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CxcServer {

	/** Path of the APK download named in the update replies. */
	static final String APK_PATH = "/download/cxc.apk";

	/** Tables as JsonArrays of objects (employees, bills, outscans, ...), plus "version". */
	public final JsonObject store;
	/** Uploaded files by their stored name. */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Replies given in place of a call's own, by the call's name (the last part of its path). */
	public final Map<String, String> replies = new ConcurrentHashMap<String, String>();

	private final Calls calls;
	private final HttpServer server;

	public CxcServer(int port) throws IOException {
		try (Reader reader = new InputStreamReader(CxcServer.class.getResourceAsStream("/cxcserver/seed.json"),
				StandardCharsets.UTF_8)) {
			store = JsonParser.parseReader(reader).getAsJsonObject();
		}
		calls = new Calls(store);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The stored bill with this code, or null. */
	public JsonObject bill(String code) {
		synchronized (store) {
			return calls.bill(code);
		}
	}

	public static void main(String[] args) throws IOException {
		CxcServer server = new CxcServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		server.start();
		System.out.println(server.port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String base = "http://" + (uri.getAuthority() != null ? uri.getAuthority()
				: exchange.getRequestHeaders().getFirst("Host"));
		int code = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String name = path.substring(path.lastIndexOf('/') + 1);
			synchronized (store) {
				if (replies.containsKey(name)) {
					out = utf8(replies.get(name));
				} else if (path.startsWith("/CXCAPP/") || path.startsWith("/CXC/")) {
					JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
					out = utf8(calls.cxcapp(name, request, base).toString());
				} else if (path.startsWith("/AndroidServiceCXC/m8/") && name.endsWith(".do")) {
					Map<String, String> params = form(uri.getRawQuery());
					params.putAll(form(new String(body, StandardCharsets.UTF_8)));
					out = utf8(calls.m8(name.substring(0, name.length() - 3), params, base).toString());
				} else if (path.equals("/AndroidServiceCXC/pic/uploadSignPic.do") || path.equals("/upFileInterface/upload.do")) {
					type = "text/plain;charset=UTF-8";
					out = utf8(upload(exchange.getRequestHeaders().getFirst("Content-Type"), body) ? "1" : "0");
				} else if (path.equals(APK_PATH)) {
					type = "application/vnd.android.package-archive";
					out = Files.readAllBytes(Paths.get(store.getAsJsonObject("version").get("APK").getAsString()));
				} else {
					code = 404;
					type = "text/plain;charset=UTF-8";
					out = utf8("no such path: " + path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			type = "text/plain;charset=UTF-8";
			out = utf8(String.valueOf(e));
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** Decodes application/x-www-form-urlencoded pairs. */
	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty()) {
			return params;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** Stores each file part of a multipart/form-data body under its file name. */
	private boolean upload(String contentType, byte[] body) {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
		if (!boundary.find()) {
			return false;
		}
		byte[] dashes = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
		boolean stored = false;
		int at = indexOf(body, dashes, 0);
		while (at >= 0) {
			int start = at + dashes.length;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
			if (next < 0) {
				break;
			}
			Matcher name = fileName.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
			if (name.find() && !name.group(1).isEmpty()) {
				String file = name.group(1);
				files.put(file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1),
						Arrays.copyOfRange(body, headEnd + 4, next));
				stored = true;
			}
			at = next + 2;
		}
		return stored;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}
}
