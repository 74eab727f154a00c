package com.mitazo.voipapp.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RestJsonClient {

	/**
	 * Sends an HTTP GET to url and returns its body as a JSONObject; a request that fails throws
	 * JSONException, as a body that is no JSON object does.
	 */
	public static JSONObject connect(String url) throws JSONException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new JSONException("GET " + url + " failed: " + e);
		}
	}
}
