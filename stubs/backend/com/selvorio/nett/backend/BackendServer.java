// Stand-in for the app's backend server, in stubs/: the real backend can't be had here, so this small
// loopback HTTP server keeps its data in memory and applies the real rules. Its "mail" is a line in its log.
package com.selvorio.nett.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/**
 * Answers HTTP requests on the loopback address by taking the path after the leading slash as a
 * handler name, parsing the body as a JSON object and replying with status 200 and a JSON object.
 * Each reply carries "status" ("success" or "failed") and "message", plus extra string fields. An
 * unknown path gets a 404 with no body, and a body that is not a JSON object gets a failed
 * "Invalid request" reply. Each handler runs inside a lock on the server, so the member and
 * campaign maps and the id counters are changed by one request at a time, though requests arrive
 * on a cached thread pool. An account made by signup stays inactive, and password login is
 * refused, until otp_check matches the six-digit code, while a social login creates or reuses an
 * account and marks it active. Adding or enlarging a campaign first checks that the owner's point
 * or subscription-point balance covers the cost, then deducts it.
 */
public class BackendServer {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final String PASS_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private static class Member {
        String id, firstName, lastName, email, pass, phone, fbId, refCode, referrer, code;
        boolean active;
        long point, subPoint, warningPoint;
        LocalDate bonusDay;
    }

    private static class Campaign {
        String id, owner, type, url, title;
        long total, current, timelimit;
    }

    private final Map<String, BiFunction<JsonObject, String, JsonObject>> handlers = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    private final Random random = new Random();
    private final long startPoints = Long.getLong("backend.points", 200);
    private final long startSubPoints = Long.getLong("backend.subs.points", 90);
    private final String logPath = System.getProperty("backend.log", "backend.log");
    private int nextMember = 1, nextCampaign = 1;

    private BackendServer() {
        handlers.put("signup", (r, h) -> signup(r));
        handlers.put("otp_check", (r, h) -> otpCheck(r));
        handlers.put("login", (r, h) -> login(r));
        handlers.put("fb_login", (r, h) -> socialLogin(r, true));
        handlers.put("google_login", (r, h) -> socialLogin(r, false));
        handlers.put("refer_code", (r, h) -> referCode(r));
        handlers.put("forgot_password", (r, h) -> forgotPassword(r));
        handlers.put("user_details", this::userDetails);
        handlers.put("daily_bonus", (r, h) -> dailyBonus(r));
        handlers.put("add_view", (r, h) -> addCampaign(r, "yt_view"));
        handlers.put("add_sub", (r, h) -> addCampaign(r, "yt_sub"));
        handlers.put("my_sites_view", (r, h) -> mySites(r, "yt_view"));
        handlers.put("my_sites_sub", (r, h) -> mySites(r, "yt_sub"));
        handlers.put("delete", (r, h) -> delete(r));
        handlers.put("edit", (r, h) -> edit(r));
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend listening on http://127.0.0.1:" + port);
    }

    public static int start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backend::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(1);
            BiFunction<JsonObject, String, JsonObject> handler = handlers.get(name);
            if (handler == null) {
                log("REQUEST /" + name + " (unknown)");
                ex.sendResponseHeaders(404, -1);
                return;
            }
            JsonObject req = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject answer;
            synchronized (this) {
                logRequest(name, req);
                answer = req == null ? result(false, "Invalid request") : handler.apply(req, ex.getRequestHeaders().getFirst("Host"));
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private void logRequest(String name, JsonObject r) {
        StringBuilder line = new StringBuilder("REQUEST /" + name);
        for (String k : new String[]{"uid", "id", "email"}) {
            if (r != null && !f(r, k).isEmpty()) line.append(' ').append(k).append('=').append(f(r, k));
        }
        log(r == null ? line + " (unparseable body)" : line.toString());
    }

    private JsonObject signup(JsonObject r) {
        String email = f(r, "email");
        if (f(r, "firstName").isEmpty() || f(r, "lastName").isEmpty() || email.isEmpty() || f(r, "pass").isEmpty()) {
            return result(false, "Please fill in all required fields");
        }
        if (byEmail(email) != null) return result(false, "This email is already registered");
        Member m = newMember(r, false);
        m.pass = f(r, "pass");
        m.phone = f(r, "phone");
        m.code = String.format("%06d", random.nextInt(1000000));
        mail(email, "Your activation code: " + m.code);
        return result(true, "Activation code sent to " + email, "id", m.id);
    }

    private JsonObject otpCheck(JsonObject r) {
        Member m = members.get(f(r, "id"));
        if (m == null) return result(false, "Account not found");
        if (m.code == null || !m.code.equals(f(r, "code"))) return result(false, "Wrong activation code");
        m.active = true;
        applyRef(m, referrerOf(m, f(r, "ref")));
        return profile(result(true, "Your account is activated"), m);
    }

    private JsonObject login(JsonObject r) {
        Member m = byEmail(f(r, "email"));
        if (m == null || m.pass == null || !m.pass.equals(f(r, "pass"))) return result(false, "Invalid email or password");
        if (!m.active) return result(false, "Please activate your account first");
        return profile(result(true, "Login successful"), m);
    }

    private JsonObject socialLogin(JsonObject r, boolean facebook) {
        String key = facebook ? f(r, "cUser") : f(r, "email");
        if (key.isEmpty()) return result(false, facebook ? "Facebook login failed" : "Google login failed");
        Member m = null;
        if (facebook) {
            for (Member x : members.values()) if (key.equals(x.fbId)) m = x;
        } else {
            m = byEmail(key);
        }
        boolean created = m == null;
        if (created) {
            m = newMember(r, true);
            if (facebook) m.fbId = key;
        }
        m.active = true;
        JsonObject res = profile(result(true, "Login successful"), m);
        res.addProperty("fblogin", String.valueOf(facebook && created));
        res.addProperty("google", String.valueOf(!facebook && created));
        return res;
    }

    private JsonObject referCode(JsonObject r) {
        Member m = members.get(f(r, "id"));
        String ref = f(r, "ref");
        String error = null;
        if (m == null) error = "Account not found";
        else if (ref.isEmpty()) error = "No referral code entered";
        else if (ref.equalsIgnoreCase(m.refCode)) error = "You can't use your own referral code";
        else if (referrerOf(m, ref) == null) error = "Invalid referral code";
        else if (m.referrer != null) error = "A referral code is already applied";
        if (error != null) return result(false, error, "id", "");
        applyRef(m, referrerOf(m, ref));
        return result(true, "Referral code applied", "id", m.id);
    }

    private JsonObject forgotPassword(JsonObject r) {
        Member m = byEmail(f(r, "email"));
        if (m == null) return result(false, "No account with this email");
        m.pass = randomString(PASS_CHARS, 8);
        mail(m.email, "Your new password: " + m.pass);
        return result(true, "A new password has been sent to " + m.email);
    }

    private JsonObject userDetails(JsonObject r, String host) {
        Member m = members.get(f(r, "id"));
        if (m == null) return result(false, "Account not found");
        return result(true, "User details", "firstName", m.firstName, "lastName", m.lastName,
                "point", String.valueOf(m.point), "subPoint", String.valueOf(m.subPoint),
                "warningPoint", String.valueOf(m.warningPoint),
                "referLink", "http://" + host + "/join?ref=" + m.refCode,
                "currentStatus", m.active ? "Active" : "Inactive");
    }

    private JsonObject dailyBonus(JsonObject r) {
        Member m = members.get(f(r, "id"));
        if (m == null) return result(false, "Account not found");
        LocalDate today = LocalDate.now();
        if (today.equals(m.bonusDay)) return result(false, "You have already got today's bonus. Come back tomorrow");
        if (!"success".equals(f(r, "done"))) return result(true, "Today's bonus is available. Watch a video to get 50 points");
        m.bonusDay = today;
        m.point += 50;
        return result(true, "50 points added to your account", "point", String.valueOf(m.point));
    }

    private JsonObject addCampaign(JsonObject r, String type) {
        boolean view = type.equals("yt_view");
        Member m = members.get(f(r, "id"));
        if (m == null) return result(false, "Account not found");
        long total = posInt(f(r, view ? "views" : "sublimit"));
        long time = view ? posInt(f(r, "timelimit")) : 0;
        if (f(r, "url").isEmpty()) return result(false, "Please enter a link");
        if (total <= 0) return result(false, "Please enter a valid number");
        if (view && (time % 30 != 0 || time < 30 || time > 120)) return result(false, "Please choose a valid time limit");
        long cost = total * (view ? time / 3 : 30);
        if (cost > balance(m, view)) {
            return result(false, view ? "You don't have enough points" : "You don't have enough subscription points");
        }
        charge(m, view, cost);
        Campaign c = new Campaign();
        c.id = String.valueOf(nextCampaign++);
        c.owner = m.id;
        c.type = type;
        c.url = c.title = f(r, "url");
        c.total = total;
        c.timelimit = time;
        campaigns.put(c.id, c);
        return result(true, view ? "Your video is added" : "Your channel is added", "point", String.valueOf(balance(m, view)));
    }

    private JsonObject mySites(JsonObject r, String type) {
        boolean view = type.equals("yt_view");
        JsonArray data = new JsonArray();
        for (Campaign c : campaigns.values()) {
            if (!c.owner.equals(f(r, "id")) || !c.type.equals(type)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("title", c.title);
            o.addProperty("url", c.url);
            o.addProperty(view ? "currentView" : "currentSubs", String.valueOf(c.current));
            o.addProperty(view ? "totalView" : "totalSubs", String.valueOf(c.total));
            if (view) o.addProperty("timelimit", String.valueOf(c.timelimit));
            data.add(o);
        }
        JsonObject res;
        if (!members.containsKey(f(r, "id"))) res = result(false, "Account not found");
        else if (data.size() == 0) res = result(true, view ? "You have not added any video yet" : "You have not added any channel yet");
        else res = result(true, view ? "Your videos" : "Your channels");
        res.add("data", data);
        return res;
    }

    private JsonObject delete(JsonObject r) {
        Campaign c = ownCampaign(r);
        if (c == null) return result(false, "Not found");
        campaigns.remove(c.id);
        return result(true, "Deleted successfully");
    }

    private JsonObject edit(JsonObject r) {
        Campaign c = ownCampaign(r);
        Member m = c == null ? null : members.get(c.owner);
        if (m == null) return result(false, "Not found");
        long total = posInt(f(r, "total"));
        if (total <= 0 || total < c.current) return result(false, "Enter a number not below what is already done");
        boolean view = c.type.equals("yt_view");
        long cost = (total - c.total) * (view ? c.timelimit / 3 : 30);
        if (cost > balance(m, view)) return result(false, "You don't have enough points");
        charge(m, view, cost);
        c.total = total;
        return result(true, "Updated successfully", "point", String.valueOf(balance(m, view)));
    }

    private Campaign ownCampaign(JsonObject r) {
        Campaign c = campaigns.get(f(r, "id"));
        return c != null && c.owner.equals(f(r, "uid")) && c.type.equals(f(r, "type")) ? c : null;
    }

    private Member newMember(JsonObject r, boolean active) {
        Member m = new Member();
        m.id = String.valueOf(nextMember++);
        m.firstName = f(r, "firstName");
        m.lastName = f(r, "lastName");
        m.email = f(r, "email");
        m.active = active;
        m.point = startPoints;
        m.subPoint = startSubPoints;
        do {
            m.refCode = randomString(CHARS, 6);
        } while (referrerOf(null, m.refCode) != null);
        members.put(m.id, m);
        return m;
    }

    private Member byEmail(String email) {
        if (email.isEmpty()) return null;
        for (Member m : members.values()) if (email.equalsIgnoreCase(m.email)) return m;
        return null;
    }

    private Member referrerOf(Member self, String code) {
        for (Member m : members.values()) if (m != self && m.refCode.equalsIgnoreCase(code)) return m;
        return null;
    }

    private void applyRef(Member m, Member referrer) {
        if (referrer == null || m.referrer != null) return;
        referrer.point += 50;
        m.referrer = referrer.id;
    }

    private static long balance(Member m, boolean points) {
        return points ? m.point : m.subPoint;
    }

    private static void charge(Member m, boolean points, long cost) {
        if (points) m.point -= cost; else m.subPoint -= cost;
    }

    private static JsonObject profile(JsonObject res, Member m) {
        res.addProperty("id", m.id);
        res.addProperty("firstName", m.firstName);
        res.addProperty("lastName", m.lastName);
        res.addProperty("point", String.valueOf(m.point));
        return res;
    }

    private static JsonObject result(boolean ok, String message, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "success" : "failed");
        o.addProperty("message", message);
        for (int i = 0; i + 1 < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }

    private static String f(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static long posInt(String s) {
        try {
            return Math.max(Integer.parseInt(s), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String randomString(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void mail(String email, String text) {
        log("MAIL to " + email + ": " + text);
    }

    private synchronized void log(String line) {
        System.out.println(line);
        try {
            Files.write(Paths.get(logPath), (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("Cannot write " + logPath + ": " + e);
        }
    }
}
