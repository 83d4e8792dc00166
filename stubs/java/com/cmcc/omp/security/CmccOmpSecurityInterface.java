// Stand-in for the operator's security and billing SDK (com.cmcc.omp.security), which cannot be had.
package com.cmcc.omp.security;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * Stand-in for the operator's security and billing SDK (China Mobile open music platform), which
 * cannot be had. It keeps the SDK's calls as com.cm.omp.fuction makes them:
 * <ul>
 * <li>InitOmpEnv: the environment sign-in; always succeeds (0).</li>
 * <li>ProductCheck: answers unpaid (false) unless a test's own call to markProductBought(true)
 * has marked the product bought. No start, setting or other class passes it.</li>
 * <li>ProductSub: the product order; always refuses (non-zero).</li>
 * <li>EnablerCalling: the real HTTP exchange, sent to the replacement server whose base address is
 * the system property {@code omp.server} (default http://127.0.0.1:8090), keeping the path of the
 * URL it is given. Returns "errorCode" "0" and "respBody" (the bytes) on HTTP 200, else the status,
 * or "-1" when nothing answers; never null.</li>
 * </ul>
 */
public class CmccOmpSecurityInterface {

    private static final String TAG = "CmccOmpSecurityStandIn";

    private static volatile boolean productBought = false;

    /** A test's own call: marks the product bought (true) or unpaid (false). */
    public static void markProductBought(boolean bought) {
        productBought = bought;
    }

    public static int InitOmpEnv(Context context, String url, String appId) {
        Log.d(TAG, "InitOmpEnv " + appId);
        return 0;
    }

    public static boolean ProductCheck(String appId) {
        Log.d(TAG, "ProductCheck " + appId + ": " + productBought);
        return productBought;
    }

    public static int ProductSub(String url, String appId, String productId) {
        Log.d(TAG, "ProductSub " + productId + ": refused");
        return -1;
    }

    public static Hashtable EnablerCalling(String url, String appId, String method, Hashtable header, byte[] body) {
        Hashtable result = new Hashtable();
        HttpURLConnection conn = null;
        try {
            URL given = new URL(url);
            String path = given.getFile();
            String base = System.getProperty("omp.server", "http://127.0.0.1:8090");
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (header != null) {
                for (Object o : header.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            if (body != null) {
                // HttpURLConnection sends a GET that carries a body as POST; the server takes both.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            Log.d(TAG, "EnablerCalling " + method + " " + base + path + ": " + status);
            if (status == HttpURLConnection.HTTP_OK) {
                result.put("errorCode", "0");
                result.put("respBody", readAll(conn.getInputStream()));
            } else {
                result.put("errorCode", String.valueOf(status));
            }
        } catch (IOException e) {
            Log.d(TAG, "EnablerCalling " + url + ": no answer (" + e + ")");
            result.put("errorCode", "-1");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
