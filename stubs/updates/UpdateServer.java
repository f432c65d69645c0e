// Stand-in for the update server (outside code that can't be had here). It answers UpdateManager's
// POST /TubThumperUpdate/update.aspx?version=N with 200 and a header statusCode: 1 (a new build)
// when N is older than the latest versionCode offered, else 3 when a pro build is offered, else 0.
// Start: java stubs/updates/UpdateServer.java LATEST_VERSION_CODE PRO_OFFERED(true|false)
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class UpdateServer {

	public static void main(String[] args) throws Exception {
		int latest = Integer.parseInt(args[0]);
		boolean proOffered = Boolean.parseBoolean(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/TubThumperUpdate/update.aspx", exchange -> {
			int version = 0;
			for (String parameter : exchange.getRequestURI().getQuery().split("&")) {
				if (parameter.startsWith("version=")) {
					version = Integer.parseInt(parameter.substring("version=".length()));
				}
			}
			int status = version < latest ? 1 : proOffered ? 3 : 0;
			exchange.getResponseHeaders().add("statusCode", Integer.toString(status));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Update server on port 80: latest versionCode " + latest + (proOffered ? ", pro build offered" : ""));
	}
}
