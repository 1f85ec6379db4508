/*
 * Stand-in server for every endpoint the SDKs call: run with `java stubs/server/StubServer.java`,
 * it listens on 127.0.0.1:8765. Replies are computed from the request. Endpoints:
 *   POST /fy/login/{appId}/{agentId}   group server login: echoes uid, isAuthenticated, birthday,
 *                                      adds isadult (from the birthday), timestamp (now) and sign
 *   POST /fy/order/{appId}/{agentId}   group server order: a new order number and the money sent
 *   POST /fy/role/{appId}/{agentId}    group server role report: limit_timestamp ROLE_DELAY s ahead
 *   POST /fy/limit/{appId}/{agentId}   group server limit: is_limit from -Dstub.is_limit (default 1)
 *   POST /ssp/verify                   SS platform login verify: data (the channel's JSON) gives a
 *                                      token computed from its uid, time and token
 *   POST /ssp/order                    SS platform order: ip is the caller's address, sign an MD5 of
 *                                      the order fields
 *   POST /ssc/config                   SS center config for the app's package (service contacts
 *                                      derived from it, area codes)
 *   POST /ssc/login                    SS center sign-in: a new name makes an account, a known one
 *                                      needs its password; the user with uid, name and age
 *   POST /ssc/realname                 SS center real name: the age from the ID number's birth date
 *   POST /verify/config                number verification config: the flows the appkey supports (an
 *                                      empty appkey is refused, one ending in -nologin has no login)
 *   POST /verify/token, /verify/login  a token for the SIM's number (-Dstub.sim_number, default
 *                                      13800138000) on the operator sent
 *   POST /verify/check                 whether the number is the one its token was issued for
 *   POST /yyrh/register                yyrh account: a new account (a taken name is refused)
 *   POST /yyrh/login                   yyrh account sign-in (an unknown name or a wrong password is
 *                                      refused); the account with a session token
 *   POST /yyrh/code                    yyrh recovery code for a registered name (the phone); no SMS:
 *                                      the reply carries the code, computed from the name and time
 *   POST /yyrh/reset                   yyrh new password, with the code last sent to that name
 *   GET  /openapi/netauth/precheck/wp  cellular gateway precheck: echoes slot and pkg, adds an access
 *                                      code computed from them and the time sent, which number
 *                                      verification takes as the token of the SIM's number
 *   POST /gateway/message              cellular gateway message: echoes the token and the params
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {
    static final long ROLE_DELAY = 60;
    static final Map<String, String[]> centerUsers = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> accounts = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> tokens = new java.util.concurrent.ConcurrentHashMap<>();
    static final AtomicLong orders = new AtomicLong(System.currentTimeMillis() / 1000);

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("stub server on http://127.0.0.1:8765/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange);
        String reply;
        try {
            reply = route(path, params, exchange);
        } catch (RuntimeException e) {
            reply = fail(e.toString());
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + params + " -> " + reply);
    }

    static String route(String path, Map<String, String> p, HttpExchange exchange) {
        long now = System.currentTimeMillis() / 1000;
        if (path.startsWith("/fy/login/")) {
            String uid = p.getOrDefault("uid", "");
            String birthday = p.getOrDefault("birthday", "");
            return ok("{\"userid\":" + q(uid) + ",\"isAuthenticated\":" + q(p.getOrDefault("isAuthenticated", "0"))
                    + ",\"birthday\":" + q(birthday) + ",\"isadult\":" + (age(birthday) >= 18)
                    + ",\"timestamp\":" + now + ",\"sign\":" + q(md5(uid + now)) + "}");
        }
        if (path.startsWith("/fy/order/")) {
            return ok("{\"order\":\"FY" + orders.incrementAndGet() + "\",\"money\":"
                    + Double.parseDouble(p.getOrDefault("money", "0")) + "}");
        }
        if (path.startsWith("/fy/role/")) {
            return ok("{\"limit_timestamp\":" + (now + ROLE_DELAY) + "}");
        }
        if (path.startsWith("/fy/limit/")) {
            return ok("{\"is_limit\":" + Integer.getInteger("stub.is_limit", 1) + "}");
        }
        if (path.equals("/ssp/verify")) {
            String data = p.getOrDefault("data", "");
            String uid = field(data, "uid");
            if (uid.isEmpty()) return fail("no user to verify");
            return ok("{\"token\":" + q("ss_" + md5(uid + field(data, "time") + field(data, "token"))) + "}");
        }
        if (path.equals("/ssp/order")) {
            String sign = md5(p.getOrDefault("order_id", "") + p.getOrDefault("role_id", "")
                    + p.getOrDefault("price", "") + p.getOrDefault("product_id", ""));
            return ok("{\"ip\":" + q(exchange.getRemoteAddress().getAddress().getHostAddress())
                    + ",\"sign\":" + q(sign) + "}");
        }
        if (path.equals("/ssc/config")) {
            String pkg = p.getOrDefault("package", "");
            long service = Math.abs((long) pkg.hashCode()) % 100000000L + 100000000L;
            return ok("{\"customerQQ\":\"" + service + "\",\"customerTEL\":\"400" + service % 10000000
                    + "\",\"wxOfficeNo\":" + q(pkg + ".service") + ",\"aliPhoneAuthKey\":" + q(md5(pkg))
                    + ",\"areaCode\":[\"+86\",\"+852\",\"+853\"]}");
        }
        if (path.equals("/ssc/login")) {
            String name = p.getOrDefault("name", "");
            if (name.isEmpty()) return fail("请输入账号");
            String[] user = centerUsers.computeIfAbsent(name, n -> new String[]{p.getOrDefault("password", ""), "0"});
            if (!user[0].equals(p.getOrDefault("password", ""))) return fail("密码错误");
            return ok("{\"uid\":" + q(name) + ",\"name\":" + q(name) + ",\"age\":" + user[1] + "}");
        }
        if (path.equals("/ssc/realname")) {
            String[] user = centerUsers.get(p.getOrDefault("uid", ""));
            String id = p.getOrDefault("id_number", "");
            if (user == null) return fail("未登录");
            if (!id.matches("\\d{17}[\\dXx]")) return fail("身份证号码错误");
            user[1] = "" + age(id.substring(6, 14));
            return ok("{\"age\":" + user[1] + "}");
        }
        if (path.equals("/openapi/netauth/precheck/wp")) {
            String accessCode = md5(p.getOrDefault("pkg", "") + p.getOrDefault("slot", "") + p.getOrDefault("timestamp", ""));
            tokens.put(accessCode, System.getProperty("stub.sim_number", "13800138000"));
            return ok("{\"slot\":" + q(p.getOrDefault("slot", "")) + ",\"pkg\":" + q(p.getOrDefault("pkg", ""))
                    + ",\"accessCode\":" + q(accessCode) + "}");
        }
        if (path.equals("/gateway/message")) {
            StringBuilder echo = new StringBuilder();
            for (Map.Entry<String, String> e : new java.util.TreeMap<>(p).entrySet()) {
                echo.append(echo.length() == 0 ? "" : ",").append(q(e.getKey())).append(':').append(q(e.getValue()));
            }
            return ok("{" + echo + "}");
        }
        if (path.startsWith("/verify/")) {
            return verify(path.substring(8), p, now);
        }
        if (path.startsWith("/yyrh/")) {
            return account(path.substring(6), p, now);
        }
        return null;
    }

    static String verify(String action, Map<String, String> p, long now) {
        String appKey = p.getOrDefault("appkey", "");
        if (appKey.isEmpty()) return fail("appkey is empty");
        switch (action) {
            case "config":
                return ok("{\"supports\":[\"token_info\",\"prelogin_info\",\"verify_info\""
                        + (appKey.endsWith("-nologin") ? "" : ",\"logintoken_info\"") + "]}");
            case "token":
            case "login":
                String operator = p.getOrDefault("operator", "unknown");
                if (operator.equals("unknown")) return fail("no SIM operator");
                String token = operator + "_" + md5(appKey + operator + now + tokens.size());
                tokens.put(token, System.getProperty("stub.sim_number", "13800138000"));
                return ok("{\"token\":" + q(token) + "}");
            case "check":
                String number = tokens.get(p.getOrDefault("token", ""));
                if (number == null) return fail("token is invalid");
                boolean match = number.equals(p.getOrDefault("number", ""));
                return ok("{\"match\":" + match + ",\"msg\":" + q(match ? "verify consistent" : "verify not consistent") + "}");
            default:
                return null;
        }
    }

    static String account(String action, Map<String, String> p, long now) {
        String name = p.getOrDefault(action.equals("code") || action.equals("reset") ? "phone" : "account", "");
        String password = p.getOrDefault("password", "");
        String known = accounts.get(name);
        switch (action) {
            case "register":
                if (name.isEmpty() || password.isEmpty()) return fail("账号和密码不能为空");
                if (accounts.putIfAbsent(name, password) != null) return fail("该账号已被注册");
                break;
            case "login":
                if (known == null) return fail("账号不存在");
                if (!known.equals(password)) return fail("密码错误");
                break;
            case "code":
                if (known == null) return fail("该手机号未注册");
                String code = md5(name + now).replaceAll("[^0-9]", "").concat("000000").substring(0, 6);
                codes.put(name, code);
                return ok("{\"phone\":" + q(name) + ",\"code\":" + q(code) + "}");
            case "reset":
                if (known == null) return fail("该手机号未注册");
                if (!p.getOrDefault("code", "").equals(codes.get(name))) return fail("验证码错误");
                if (password.length() < 6) return fail("密码不能少于6位");
                accounts.put(name, password);
                codes.remove(name);
                return ok("{\"phone\":" + q(name) + "}");
            default:
                return null;
        }
        return ok("{\"account\":" + q(name) + ",\"token\":" + q(md5(name + password + now)) + ",\"time\":" + now + "}");
    }

    /** A string field of a flat JSON object, "" when absent. */
    static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** Whole years from a yyyyMMdd birthday to today; -1 when there is none. */
    static int age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{8}")) return -1;
        LocalDate born = LocalDate.parse(birthday, DateTimeFormatter.BASIC_ISO_DATE);
        return Period.between(born, LocalDate.now()).getYears();
    }

    static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    static String fail(String msg) {
        return "{\"code\":0,\"msg\":" + q(msg) + ",\"data\":{}}";
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query and form parameters together. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        parse(body.toString(StandardCharsets.UTF_8), params);
        return params;
    }

    static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
