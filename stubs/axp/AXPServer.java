package axp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in aXP cross-promotion server for runs and tests (not the real server): a tiny HTTP server
 * on this machine, started in-process, that offers one promotion read from the files beside this
 * one. It answers the three requests the aXP client makes: the request that AXPProperty builds
 * (/request, with promotion.json, in which "{server}" stands for this server's address), the
 * promotion's image (/promotion.png) and, when the user follows the promotion, its link (/game),
 * which redirects to the promoted game's market page.
 */
public class AXPServer {

	/**
	 * Starts the server with the files in stubs/axp on a free localhost port, and points the aXP
	 * setting (the system property 'axp.server') at it.
	 */
	public static HttpServer start() throws IOException, JSONException {
		return start(new File("stubs/axp"));
	}

	public static HttpServer start(File dir) throws IOException, JSONException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		String json = new String(Files.readAllBytes(new File(dir, "promotion.json").toPath()), "UTF-8")
				.replace("{server}", address);
		String market = "market://details?id=" + new JSONObject(json).getString("gamePackage");
		server.createContext("/request", new Answer(200, "application/json", json.getBytes("UTF-8"), null));
		server.createContext("/promotion.png",
				new Answer(200, "image/png", Files.readAllBytes(new File(dir, "promotion.png").toPath()), null));
		server.createContext("/game", new Answer(302, "text/plain", new byte[0], market));
		server.start();
		System.setProperty("axp.server", address + "/request?");
		return server;
	}

	/** The same answer to every request on one path. */
	private static class Answer implements HttpHandler {
		private final int status;
		private final String contentType;
		private final byte[] body;
		private final String location;

		Answer(int status, String contentType, byte[] body, String location) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
			this.location = location;
		}

		public void handle(HttpExchange exchange) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			if (location != null) {
				exchange.getResponseHeaders().set("Location", location);
			}
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		}
	}
}
