/*
 * Sends a POST with no body to the stored URL and returns the whole response as UTF-8, or null
 * after printing any failure, HTTP error statuses included.
 */
package com.example.jifenqiang;

import java.net.HttpURLConnection;
import java.net.URL;

public class jifen_MyHttp {
	private String url;

	public jifen_MyHttp(String url) {
		this.url = url;
	}

	// POST 到 url，返回内容；请求失败时返回 null
	public String httpPost() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			return new String(conn.getInputStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
