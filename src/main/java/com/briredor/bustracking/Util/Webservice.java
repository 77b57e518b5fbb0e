/*
 * HTTP helper for the app's JSON API. The public methods choose GET or POST and whether the auth
 * headers are sent, and Call opens a connection, sends the request and closes the connection
 * again. Call turns every outcome into the reply body or one of the strings Unauthorized, TimeOut
 * or faild, which callers compare by equality. It blocks the calling thread, so it runs from
 * background tasks such as BusLocationAPI.
 */
package com.briredor.bustracking.Util;

import android.util.Log;

import org.json.JSONStringer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Webservice {

    // HTTP status the server gives when the token has been replaced by a newer login..
    private static final int SESSION_EXPIRED = 440;

    // POST without login (login, registration, forgot password)..
    public static String PostData(String url, JSONStringer json) {
        // A null token means no Token, UserId or Role header is sent.
        return Call("POST", url, json, null, null, null);
    }

    // POST with the logged in user's token..
    public static String PostData(String url, JSONStringer json, String token, String id, String role) {
        return Call("POST", url, json, token, id, role);
    }

    // GET with the logged in user's token..
    public static String GetData(String url, String token, String id, String role) {
        // A null json gives a request with no body.
        return Call("GET", url, null, token, id, role);
    }

    // Returns the reply body, or "Unauthorized", "TimeOut" or "faild"..
    private static String Call(String method, String url, JSONStringer json, String token, String id, String role) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // 30 s to connect and 30 s per read. A timeout throws, and the catch turns it into
            // faild.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null) {
                connection.setRequestProperty("Token", token);
                connection.setRequestProperty("UserId", id);
                connection.setRequestProperty("Role", role);
            }
            if (json != null) {
                // setDoOutput has to be set before getOutputStream is called.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream os = connection.getOutputStream();
                // The JSON text is written as UTF-8 bytes, matching the charset named in
                // Content-Type.
                os.write(json.toString().getBytes("UTF-8"));
                os.close();
            }
            // getResponseCode completes the request and waits for the status line.
            int code = connection.getResponseCode();
            // 401 and 440 get their own strings before the general check. Every other non-200
            // code, including other 2xx codes such as 201, becomes faild.
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return "Unauthorized";
            } else if (code == SESSION_EXPIRED) {
                return "TimeOut";
            } else if (code != HttpURLConnection.HTTP_OK) {
                return "faild";
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until end of stream. The body is decoded as UTF-8 whatever
            // charset the server declares.
            for (int n; (n = is.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            is.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("Webservice", "request failed", e);
            // Every exception, from a malformed URL to a timeout, ends up as faild, the same
            // string as a non-200 reply.
            return "faild";
        } finally {
            if (connection != null) {
                // Runs on every return path, including the early status returns.
                connection.disconnect();
            }
        }
    }
}
