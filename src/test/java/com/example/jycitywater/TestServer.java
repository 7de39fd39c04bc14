/*
 * Local HTTP server for tests. The constructor binds a free loopback port and points Constant.IP
 * at it. Form posts are answered from the answers map and recorded in lastForm; img paths are
 * served from files under stubs. The static helpers work through the shadow LocationManager,
 * idling the main looper so that callbacks have run before they return.
 */
package com.example.jycitywater;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.example.mylib.base.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The tests' backend on 127.0.0.1: answers each path with the JSON put in answers (HOST/ becomes its
 * address), serves img/NAME from stubs/, and keeps the last form. */
public class TestServer {
	public final Map<String, String> answers = new ConcurrentHashMap<String, String>();
	public volatile Map<String, String> lastForm;
	private final HttpServer server;

	public TestServer() throws IOException {
		// Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 uses the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Drops the leading slash so keys match what follows Constant.IP:
			// /serviceapi/user/login becomes serviceapi/user/login.
			String path = exchange.getRequestURI().getPath().substring(1);
			byte[] body;
			if (path.startsWith("img/")) {
				body = Files.readAllBytes(Paths.get("stubs", path.substring(4)));
			} else {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					// A limit of 2 keeps any = inside a value, and a pair with no = is skipped.
					String[] kv = pair.split("=", 2);
					if (kv.length == 2)
						form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
				lastForm = form;
				// An unknown path answers {"data":null}, which postForData turns into null. HOST/
				// in an answer becomes this server's url, so answers can point image links back
				// here.
				body = answers.getOrDefault(path, "{\"data\":null}").replace("HOST/", url())
						.getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Set after start, so the port is bound. Every later backend call in the process comes
		// here until Constant.IP changes.
		Constant.IP = url();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The location clients running, CityApps' own included. */
	public static int locationListeners() {
		// Counts the update listeners registered on the shadow LocationManager.
		return Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
	}

	/** Feeds the device a GPS fix a second after the last. */
	public static void feedLocation(double lat, double lng) {
		// Advancing the main looper one second first keeps each fix at least a second after the
		// last.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Runs the posted callbacks, so listeners have already seen the fix when this returns.
		ShadowLooper.idleMainLooper();
	}
}
