/*
 * Stand-in for the countries server: answers GET /mubyle/web/mb_dev.php/api/getCountries with
 * {"Countries":[{"CouName":..,"CouId":..}]}, built from a data file of "name<TAB>id" lines
 * (stubs/countries.txt), on 127.0.0.1 and the port it is given.
 * By hand: java -cp target/classes com.mitazo.voipapp.stubs.CountriesServer 8099
 */
package com.mitazo.voipapp.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CountriesServer {

	/** Starts the server; port 0 takes a free port, which getAddress() tells. */
	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mubyle/web/mb_dev.php/api/getCountries", exchange -> {
			boolean get = "GET".equals(exchange.getRequestMethod());
			byte[] body = get ? countries(data).getBytes(StandardCharsets.UTF_8) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(get ? 200 : 405, get ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String countries(File data) throws IOException {
		StringBuilder json = new StringBuilder("{\"Countries\":[");
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			String[] field = line.split("\t");
			if (field.length == 2) {
				json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"CouName\":")
						.append(quote(field[0])).append(",\"CouId\":").append(quote(field[1])).append('}');
			}
		}
		return json.append("]}").toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/countries.txt"));
		System.out.println("Countries server on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
