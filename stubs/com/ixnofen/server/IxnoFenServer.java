/*
 * Serves every path on one local port taken from serverUrl; start does nothing while a server
 * runs, and the static answer settings, saved role and order counter last for the whole JVM, so
 * tests reset what they change.
 */
package com.ixnofen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the ixnofen game server: answers the SDK's JSON calls from what it is sent, and keeps and prints each call. */
public class IxnoFenServer {
    private static final String[] ROLE_KEYS = {"serverID", "serverName", "gameRoleName", "gameRoleID",
            "gameRoleBalance", "vipLevel", "gameRoleLevel", "partyName", "roleCreateTime", "partyId",
            "gameRoleGender", "gameRolePower", "partyRoleId", "partyRoleName", "professionId", "profession", "friendlist"};

    /** The agreement settings and order extension JSON answered; a test may change them. */
    public static String agreementResultCode = "0";
    public static int privacyStatus = 1;
    public static String privacyUrl = "http://127.0.0.1/privacy.html";
    public static String agreementUserUrl = "http://127.0.0.1/user.html";
    public static String orderExtension;
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    private static HttpServer server;
    private static JSONObject role = new JSONObject();
    private static int orders;

    public static synchronized void start(String serverUrl) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(serverUrl).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                received.add(path + " " + body);
                System.out.println("[ixnofen server] " + path + " " + body);
                String reply;
                try {
                    reply = new JSONObject().put("code", 0).put("data", answer(path, new JSONObject(body))).toString();
                } catch (JSONException e) {
                    reply = "{\"code\":1,\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
                }
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized JSONObject answer(String path, JSONObject body) throws JSONException {
        JSONObject data = new JSONObject();
        switch (path) {
            case "/init":
            case "/paystate":
            case "/exit":
                return data;
            case "/agreement":
                return data.put("resultCode", agreementResultCode).put("privacyStatus", privacyStatus)
                        .put("privacyUrl", privacyUrl).put("agreementUserUrl", agreementUserUrl);
            case "/login":
                // Any UID and token pass here without a check.
                return data.put("userid", "jz" + body.getString("UID")).put("token", "jz-" + body.getString("token"));
            case "/role":
                role = body;
                return data;
            case "/order":
                for (String key : ROLE_KEYS) {
                    body.put(key, role.optString(key, "0"));
                }
                String cpOrderID = body.getString("cpOrderID");
                return data.put("sdk_orderid", "JZ" + (++orders)).put("cp_orderid", cpOrderID)
                        .put("extension", Base64.getEncoder().encodeToString((orderExtension != null ? orderExtension : body.toString()).getBytes()));
            default:
                throw new JSONException("unknown call " + path);
        }
    }
}
