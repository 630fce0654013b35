/*
 * Stand-in for the app's backend (every data.HttpUrl endpoint), which can't be had here: a small
 * HTTP server on loopback over the in-memory state of backend.Backend, seeded from the class-path
 * resource /seed.json (stubs/backend/seed.json). Each request is a form POST (a GET query string
 * works too), decoded as UTF-8; each reply is HTTP 200 with {"IsSuccess","ErrorMsg","Result"},
 * written as pure ASCII JSON (every other character escaped as \\uXXXX) because the app reads it
 * with the platform charset. An unknown path gets 404.
 *
 * Standalone: java -cp <classes>:stubs/backend:<gson jar> backend.BackendServer [port, default 8080]
 * prints "api.url=http://127.0.0.1:PORT", the value to give the app as its api.url property, and
 * runs until killed. Tests: BackendServer.start(0) on a free port, url(), the state through
 * the public backend field (verify codes, users, orders, clock), stop().
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	public final Backend backend;
	private final HttpServer http;
	private final ExecutorService threads;

	private BackendServer(Backend backend, HttpServer http, ExecutorService threads) {
		this.backend = backend;
		this.http = http;
		this.threads = threads;
	}

	/** Starts a fresh server on 127.0.0.1; port 0 takes a free one. */
	public static BackendServer start(int port) throws IOException {
		Backend backend;
		try (InputStream seed = BackendServer.class.getResourceAsStream("/seed.json")) {
			if (seed == null) {
				throw new IOException("seed.json is not on the class path");
			}
			backend = new Backend(seed);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService threads = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(threads);
		http.createContext("/", exchange -> serve(backend, exchange));
		http.start();
		return new BackendServer(backend, http, threads);
	}

	/** The value for the app's api.url property. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		threads.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("api.url=" + server.url());
	}

	private static void serve(Backend backend, HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (!backend.handles(path)) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			JsonObject reply = new JsonObject();
			try {
				Map<String, String> params = new HashMap<>();
				form(exchange.getRequestURI().getRawQuery(), params);
				form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
				Object result = backend.call(path, params);
				reply.addProperty("IsSuccess", 1);
				reply.addProperty("ErrorMsg", "");
				reply.add("Result", GSON.toJsonTree(result));
			} catch (Backend.Fail refusal) {
				reply.addProperty("IsSuccess", 0);
				reply.addProperty("ErrorMsg", refusal.getMessage());
				reply.add("Result", JsonNull.INSTANCE);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply.addProperty("IsSuccess", 0);
				reply.addProperty("ErrorMsg", "服务器异常");
				reply.add("Result", JsonNull.INSTANCE);
			}
			StringBuilder json = new StringBuilder();
			for (char c : GSON.toJson(reply).toCharArray()) {
				json.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
			}
			byte[] body = json.toString().getBytes(StandardCharsets.US_ASCII);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} finally {
			exchange.close();
		}
	}

	private static void form(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			if (!name.isEmpty()) {
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
	}
}
