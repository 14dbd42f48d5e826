// Stand-in for the app's server (the IAppApi calls the app makes; the real one can't be had): a
// small HTTP server on 127.0.0.1, with its lists and goods in data.json beside it. Users and orders
// live in memory. Every answer is the app's Response envelope: code "0" with result, or another
// code with message.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class AppServer {

    private static class Order {
        final String token;
        final JsonObject goods;
        volatile boolean paid;

        Order(String token, JsonObject goods) {
            this.token = token;
            this.goods = goods;
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    /** Starts on a free port of 127.0.0.1. */
    public AppServer() throws IOException {
        try (Reader reader = new InputStreamReader(AppServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The pay provider's notice that an order is paid: its user becomes a member for the goods'
     * days. Only a test's own call makes it.
     */
    public void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        order.paid = true;
        JsonObject user = usersByToken.get(order.token);
        synchronized (user) {
            user.addProperty("isMember", true);
            user.addProperty("vipExpiredAt", (int) (System.currentTimeMillis() / 1000) + order.goods.get("days").getAsInt() * 86400);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.startsWith("/pic/")) {
            body = picture(path);
            type = "image/png";
        } else {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
            body = answer(path, query(exchange.getRequestURI().getRawQuery()), user, base).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, JsonObject user, String base) {
        switch (path) {
            case "/ctr-user/api/user/register":
                return ok(register(user));
            case "/ctr-bohemian/api/user":
                return user == null ? fail("401", "unknown token") : ok(user);
            case "/ctr-automatic/api/street_view/free":
            case "/ctr-automatic/api/street_view/popular":
            case "/ctr-automatic/api/street_view/experience":
            case "/ctr-automatic/api/street_view/hometown":
                return ok(withBase(data.get(path.substring(path.lastIndexOf('/') + 1)), base));
            case "/ctr-bohemian/api/pay":
                return ok(data.get("pay"));
            case "/ctr-user/api/pay":
                return user == null ? fail("401", "unknown token") : order(user, query.get("chargeId"));
            case "/app/v1/location/user/pay-order":
                return verify(query.get("outTradeNo"));
            default:
                return fail("404", "no such call: " + path);
        }
    }

    /** The user of the sent token keeps its account; any other caller gets a new user. */
    private JsonObject register(JsonObject known) {
        if (known != null) {
            known.addProperty("newUser", false);
            return known;
        }
        int n = counter.incrementAndGet();
        JsonObject user = new JsonObject();
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        user.addProperty("userId", String.valueOf(10000 + n));
        user.addProperty("nickName", "游客" + n);
        user.addProperty("photoUrl", "");
        user.addProperty("isMember", false);
        user.addProperty("newUser", true);
        user.addProperty("vipExpiredAt", 0);
        usersByToken.put(token, user);
        return user;
    }

    /** Makes an order for the goods of that price; the pay body carries the order number as extData. */
    private JsonObject order(JsonObject user, String chargeId) {
        for (JsonElement element : data.getAsJsonObject("pay").getAsJsonArray("goodsList")) {
            JsonObject goods = element.getAsJsonObject();
            if (!goods.get("cash").getAsString().equals(chargeId)) continue;
            String orderNo = "ORD" + System.currentTimeMillis() + counter.incrementAndGet();
            orders.put(orderNo, new Order(user.get("token").getAsString(), goods));
            JsonObject req = new JsonObject();
            req.addProperty("appId", data.get("wxAppId").getAsString());
            req.addProperty("partnerId", data.get("partnerId").getAsString());
            req.addProperty("prepayId", "wx" + orderNo);
            req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("packageInfo", "Sign=WXPay");
            // paySign is only the hex hash code of the request text so far. WeChat Pay expects a
            // signature that the merchant's server makes with its API key over the sorted fields,
            // so WeChat itself would refuse this request, which is only fit for the app's client
            // code under test.
            req.addProperty("paySign", Integer.toHexString(req.toString().hashCode()));
            req.addProperty("extData", orderNo);
            JsonObject result = new JsonObject();
            result.addProperty("body", req.toString());
            return ok(result);
        }
        return fail("404", "no goods at price " + chargeId);
    }

    private JsonObject verify(String orderNo) {
        Order order = orderNo == null ? null : orders.get(orderNo);
        if (order == null) return fail("404", "no such order");
        JsonObject result = new JsonObject();
        result.addProperty("status", order.paid ? "200" : "201");
        result.addProperty("payStatus", order.paid ? "SUCCESS" : "NOTPAY");
        return ok(result);
    }

    /** A copy of the data with every path ("/...") made a link to this server. */
    private static JsonElement withBase(JsonElement element, String base) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(withBase(item, base));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withBase(entry.getValue(), base));
            }
            return copy;
        }
        String text = element.isJsonPrimitive() ? element.getAsString() : "";
        return text.startsWith("/") ? new JsonPrimitive(base + text.substring(1)) : element;
    }

    /** A small picture in one colour, taken from its name. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject response = new JsonObject();
        response.addProperty("code", "0");
        response.addProperty("message", "");
        response.add("result", result);
        return response;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        return response;
    }
}
