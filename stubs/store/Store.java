// Stand-in for the app store's details pages (no store is reached here): an HTTP server on
// 127.0.0.1 that serves the version of each package published to it.
package store;

import com.ralvora.NativeInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
	private final Map<String, String> versions = new ConcurrentHashMap<>();
	private final HttpServer server;

	public Store(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			// Any path is served, and the query after a leading id= is the key, so added
			// parameters find no version, unlike a real store.
			String version = query == null ? null : versions.get(query.replaceFirst("^id=", ""));
			String page = version == null ? NativeInterface.packageNotPublishedIdentifier
					: "<div itemprop=\"softwareVersion\"> " + version + "  </div> </div>";
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void publish(String packageName, String version)
	{
		versions.put(packageName, version);
	}

	public String rootWeb()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details?id=";
	}

	public void stop()
	{
		server.stop(0);
	}
}
