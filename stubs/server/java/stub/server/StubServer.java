/*
 * Stand-in for the app's live-score backend (the real one can't be had): a small working server that
 * answers every ILivescores REST call and speaks socket.io like the real score push.
 *
 *  REST (com.sun.net.httpserver, bound to "localhost", default port 3028), answers computed from the data
 *  file stubs/server/data.json (system property stub.data) plus the score updates POSTed to it:
 *    GET  /api/matches                      home-tab matches (the first one carries the data file's "settings",
 *                                           footerUrl put under /teams/, as fields and in rawJson)
 *    GET  /api/series                       series rows
 *    GET  /api/upcoming                     UpcomingMatchResponse
 *    GET  /api/fixtures?seriesid=ID         fixtures of that series ([] when unknown)
 *    GET  /api/pointstable?seriesid=ID      PointsTableResponse
 *    GET  /api/results?start=S&end=E        MatchListResponse, finished matches S..E (1-based, inclusive)
 *    GET  /api/matchdata?MatchId=ID         [MatchEnvelope] ([] when unknown)
 *    GET  /api/squad|stats|odds?MatchId=ID  SquadResponse / MatchStatsTab / MatchOddsResponse
 *    POST /api/score                        body: MatchScoreResponse JSON; stores it, emits broadcastScore
 *    GET  /teams/NAME, /players/NAME        placeholder PNG (stubs/server/placeholder.png)
 *  Unknown ids give an empty answer {"success":true,"data":[]} (or []); missing/bad parameters HTTP 400.
 *
 *  socket.io (netty-socketio 2.0.14, bound to "localhost", default port 3027; the app uses
 *  http://socket.example:3027/ with -Djdk.net.hosts.file=stubs/hosts): CONNECTION_REQUEST is answered
 *  with CONNECTION_ESTABLISHED {status, userid}; every stored score update is sent as broadcastScore.
 *
 *  Run: java -cp <netty-socketio + gson jars> stubs/server/java/stub/server/StubServer.java
 *       (-Dstub.restPort / -Dstub.socketPort / -Dstub.data, or env STUB_REST_PORT / STUB_SOCKET_PORT / STUB_DATA)
 *  In tests: StubServer s = StubServer.start(restPort, socketPort); ... s.stop();  (port 0 = any free port)
 */
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_REST_PORT = 3028;
    public static final int DEFAULT_SOCKET_PORT = 3027;

    private static final String[] MATCH_ITEM_FIELDS = {"matchId", "title", "matchFormat", "teamA", "teamB",
            "teamAImage", "teamBImage", "teamAScore", "teamBScore", "status", "result", "subtitle"};
    private static final String[] DETAIL_FIELDS = {"matchType", "teamA", "teamB", "teamAImage", "teamBImage",
            "scoreA", "scoreB", "overs", "totalBalls", "commentary", "lastSixBalls", "batsmen", "batsmenRunsBalls",
            "bowlerStatus", "runRates", "strikerFours", "strikerSixes", "nonStrikerFours", "nonStrikerSixes",
            "testTeamA", "testTeamB", "testTeamARate1", "testTeamARate2", "testTeamBRate1", "testTeamBRate2",
            "drawRateA", "drawRateB", "addContent"};
    private static final String[] SUMMARY_FIELDS = {"rateA", "rateB", "session", "sessionB", "sessionOver",
            "sessionRun", "sessionBall", "favourite", "summary"};
    private static final String[] SETTINGS_FIELDS = {"footerUrl", "footerRed", "txtAds", "appVersion"};
    private static final String[] RESULT_FIELDS = {"matchId", "title", "venue", "matchTime", "leftTeamName",
            "rightTeamName", "result", "leftTeamImage", "rightTeamImage", "matchFormat"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Object lock = new Object();
    private final JsonObject data;
    private final byte[] placeholderPng;
    /** Stored state, changed by POST /api/score: home-tab items and live-line detail/summary by matchId. */
    private final Map<Integer, JsonObject> matches = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> details = new HashMap<>();
    private final Map<Integer, JsonObject> summaries = new HashMap<>();

    private HttpServer http;
    private ExecutorService httpExecutor;
    private SocketIOServer io;
    private int restPort;
    private int socketPort;

    private StubServer(JsonObject data, byte[] placeholderPng) {
        this.data = data;
        this.placeholderPng = placeholderPng;
        JsonObject liveLine = obj(data, "liveLine");
        for (JsonElement e : arr(data, "matches")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            int id = m.get("matchId").getAsInt();
            matches.put(id, m);
            JsonObject stored = obj(liveLine, String.valueOf(id));
            JsonObject detail = new JsonObject();
            for (String f : DETAIL_FIELDS) detail.addProperty(f, "");
            detail.addProperty("matchType", str(m, "matchFormat"));
            for (String f : new String[]{"teamA", "teamB", "teamAImage", "teamBImage"}) detail.addProperty(f, str(m, f));
            detail.addProperty("scoreA", str(m, "teamAScore").replaceAll("\\s*\\(.*\\)", ""));
            detail.addProperty("scoreB", str(m, "teamBScore").replaceAll("\\s*\\(.*\\)", ""));
            String format = str(m, "matchFormat");
            detail.addProperty("totalBalls", "T20".equals(format) ? "120" : "ODI".equals(format) ? "300" : "");
            JsonObject summary = new JsonObject();
            for (String f : SUMMARY_FIELDS) summary.addProperty(f, "");
            summary.addProperty("summary", str(m, "result"));
            copyKnown(obj(stored, "matchDetail"), detail);
            copyKnown(obj(stored, "matchSummary"), summary);
            details.put(id, detail);
            summaries.put(id, summary);
        }
    }

    // ------------------------------------------------------------------ start / stop

    /** Loads the data file (system property stub.data, default stubs/server/data.json) and starts both servers. */
    public static StubServer start(int restPort, int socketPort) throws IOException {
        String dataPath = System.getProperty("stub.data",
                System.getenv().getOrDefault("STUB_DATA", "stubs/server/data.json"));
        Path dataFile = Paths.get(dataPath).toAbsolutePath();
        JsonObject data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] png = Files.readAllBytes(dataFile.resolveSibling("placeholder.png"));
        StubServer s = new StubServer(data, png);
        s.startServers(restPort, socketPort);
        return s;
    }

    private void startServers(int wantedRestPort, int wantedSocketPort) throws IOException {
        InetAddress localhost = InetAddress.getByName("localhost");
        http = HttpServer.create(new InetSocketAddress(localhost, wantedRestPort), 0);
        http.createContext("/api/", this::handleApi);
        http.createContext("/teams/", this::handleImage);
        http.createContext("/players/", this::handleImage);
        httpExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-rest");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpExecutor);
        http.start();
        restPort = http.getAddress().getPort();

        socketPort = wantedSocketPort != 0 ? wantedSocketPort : freePort(localhost);
        Configuration cfg = new Configuration();
        // -Dstub.socketHost: the address the app's socket.example resolves to (default localhost)
        cfg.setHostname(System.getProperty("stub.socketHost", "localhost"));
        cfg.setPort(socketPort);
        cfg.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(cfg);
        io.addEventListener("CONNECTION_REQUEST", Object.class, (client, request, ack) -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "ok");
            reply.put("userid", client.getSessionId().toString());
            reply.put("message", "connection established");
            client.sendEvent("CONNECTION_ESTABLISHED", reply);
            if (ack.isAckRequested()) ack.sendAckData(reply);
        });
        try {
            io.start();
        } catch (RuntimeException e) {
            http.stop(0);
            httpExecutor.shutdownNow();
            throw new IOException("socket.io server could not listen on localhost:" + socketPort, e);
        }
    }

    public void stop() {
        if (io != null) io.stop();
        if (http != null) http.stop(0);
        if (httpExecutor != null) httpExecutor.shutdownNow();
    }

    public int restPort() { return restPort; }

    public int socketPort() { return socketPort; }

    public static void main(String[] args) throws Exception {
        int rest = port("stub.restPort", "STUB_REST_PORT", DEFAULT_REST_PORT);
        int socket = port("stub.socketPort", "STUB_SOCKET_PORT", DEFAULT_SOCKET_PORT);
        StubServer s = start(rest, socket);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in backend listening:");
        System.out.println("  REST      http://localhost:" + s.restPort() + "/api/  (images /teams/, /players/)");
        System.out.println("  socket.io http://localhost:" + s.socketPort() + "/  (the app: http://socket.example:"
                + s.socketPort() + "/ via -Djdk.net.hosts.file=stubs/hosts)");
        System.out.println("  push a score: curl -X POST --data @score.json http://localhost:" + s.restPort() + "/api/score");
        new CountDownLatch(1).await(); // runs until killed
    }

    private static int port(String property, String env, int dflt) {
        String v = System.getProperty(property, System.getenv(env));
        return v == null || v.isBlank() ? dflt : Integer.parseInt(v.trim());
    }

    private static int freePort(InetAddress address) throws IOException {
        try (ServerSocket ss = new ServerSocket(0, 1, address)) {
            return ss.getLocalPort();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private static final class BadRequest extends Exception {
        BadRequest(String message) { super(message); }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(200, -1);
                return;
            }
            ex.sendResponseHeaders(200, placeholderPng.length);
            ex.getResponseBody().write(placeholderPng);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            while (name.endsWith("/")) name = name.substring(0, name.length() - 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) host = "localhost:" + restPort;
            String method = ex.getRequestMethod();
            try {
                if ("score".equals(name)) {
                    if (!"POST".equals(method)) {
                        send(ex, 405, error("use POST with a MatchScoreResponse JSON body"));
                        return;
                    }
                    postScore(ex);
                    return;
                }
                if (!"GET".equals(method)) {
                    send(ex, 405, error("use GET"));
                    return;
                }
                JsonElement answer;
                synchronized (lock) {
                    answer = answer(name, q, host);
                }
                if (answer == null) send(ex, 404, error("no such endpoint: /api/" + name));
                else send(ex, 200, gson.toJson(answer));
            } catch (BadRequest e) {
                send(ex, 400, error(e.getMessage()));
            }
        }
    }

    /** The answer of a GET /api/NAME, or null for an unknown NAME. Called holding the lock. */
    private JsonElement answer(String name, Map<String, String> q, String host) throws BadRequest {
        String teamsBase = "http://" + host + "/teams/";
        switch (name) {
            case "matches": {
                JsonArray out = new JsonArray();
                for (JsonObject m : matches.values()) {
                    JsonObject item = pick(m, MATCH_ITEM_FIELDS);
                    if (out.size() == 0) {
                        JsonObject settings = pick(obj(data, "settings"), SETTINGS_FIELDS);
                        if (settings.has("footerUrl")) settings.addProperty("footerUrl", teamsBase + str(settings, "footerUrl"));
                        item.addProperty("rawJson", gson.toJson(settings));
                        for (Map.Entry<String, JsonElement> s : settings.entrySet()) item.add(s.getKey(), s.getValue());
                    } else {
                        item.addProperty("rawJson", "");
                    }
                    out.add(item);
                }
                return out;
            }
            case "series": {
                JsonArray out = new JsonArray();
                for (JsonElement s : arr(data, "series")) {
                    out.add(pick(s.getAsJsonObject(), new String[]{"id", "name", "startDate", "endDate"}));
                }
                return out;
            }
            case "upcoming": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : matches.values()) {
                    if ("Upcoming".equalsIgnoreCase(str(m, "status"))) rows.add(resultRow(m));
                }
                for (JsonObject f : allFixtures()) {
                    if (!matches.containsKey(f.get("matchId").getAsInt()) && str(f, "result").isEmpty()) rows.add(f);
                }
                rows.sort(Comparator.comparing(r -> str(r, "matchTime")));
                JsonArray out = new JsonArray();
                for (JsonObject r : rows) {
                    JsonObject o = pick(r, new String[]{"matchTime", "result", "leftTeamName", "leftTeamImage",
                            "rightTeamName", "rightTeamImage", "title", "venue"});
                    o.addProperty("imageBaseUrl", teamsBase);
                    out.add(o);
                }
                return listResponse(out);
            }
            case "fixtures": {
                JsonObject series = series(required(q, "seriesid"));
                JsonArray out = new JsonArray();
                if (series != null) {
                    for (JsonElement f : arr(series, "fixtures")) out.add(withLiveResult(f.getAsJsonObject()));
                }
                return out;
            }
            case "pointstable": {
                JsonObject series = series(required(q, "seriesid"));
                return listResponse(series == null ? new JsonArray() : arr(series, "pointsTable").deepCopy());
            }
            case "results": {
                int start = intParam(q, "start");
                int end = intParam(q, "end");
                if (start < 1 || end < start) throw new BadRequest("need 1 <= start <= end");
                List<JsonObject> finished = finishedMatches();
                JsonArray out = new JsonArray();
                for (int i = start - 1; i < Math.min(end, finished.size()); i++) {
                    JsonObject row = pick(finished.get(i), RESULT_FIELDS);
                    row.addProperty("imageBaseUrl", teamsBase);
                    out.add(row);
                }
                JsonObject r = new JsonObject();
                r.addProperty("success", true);
                r.add("data", out);
                return r;
            }
            case "matchdata": {
                int id = intParam(q, "MatchId");
                JsonArray out = new JsonArray();
                if (matches.containsKey(id)) {
                    JsonObject matchResponse = new JsonObject();
                    matchResponse.add("matchDetail", liveDetail(id));
                    JsonObject scoreboard = new JsonObject();
                    scoreboard.add("matchSummary", summaries.get(id).deepCopy());
                    JsonObject envelope = new JsonObject();
                    envelope.addProperty("matchJson", gson.toJson(matchResponse));
                    envelope.addProperty("scoreboardJson", gson.toJson(scoreboard));
                    out.add(envelope);
                }
                return out;
            }
            case "squad":
            case "stats":
            case "odds": {
                int id = intParam(q, "MatchId");
                JsonElement rows = obj(data, name.equals("squad") ? "squads" : name).get(String.valueOf(id));
                return listResponse(rows != null && rows.isJsonArray() ? rows.getAsJsonArray().deepCopy() : new JsonArray());
            }
            default:
                return null;
        }
    }

    private void postScore(HttpExchange ex) throws IOException, BadRequest {
        JsonObject update;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JsonElement e = JsonParser.parseString(body.toString(StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new BadRequest("body must be a MatchScoreResponse JSON object");
            update = e.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BadRequest("body is not JSON: " + e.getMessage());
        }
        int id;
        try {
            id = update.get("matchId").getAsInt();
        } catch (RuntimeException e) {
            throw new BadRequest("body needs an int matchId");
        }
        Map<String, Object> push;
        synchronized (lock) {
            JsonObject match = matches.get(id);
            if (match == null) {
                send(ex, 404, error("unknown matchId " + id));
                return;
            }
            for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                String key = e.getKey();
                if (key.equals("matchId") || e.getValue().isJsonNull()) continue;
                if (match.has(key)) match.add(key, e.getValue().deepCopy());
                if (details.get(id).has(key)) details.get(id).add(key, e.getValue().deepCopy());
                if (summaries.get(id).has(key)) summaries.get(id).add(key, e.getValue().deepCopy());
            }
            JsonObject full = liveDetail(id);
            for (Map.Entry<String, JsonElement> e : summaries.get(id).entrySet()) full.add(e.getKey(), e.getValue());
            for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                if (!full.has(e.getKey())) full.add(e.getKey(), e.getValue()); // keep fields this stub does not store
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) toJava(full);
            push = map;
        }
        int clients = io.getAllClients().size();
        io.getBroadcastOperations().sendEvent("broadcastScore", push);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("matchId", id);
        r.addProperty("clients", clients);
        send(ex, 200, gson.toJson(r));
    }

    // ------------------------------------------------------------------ computed data

    /** MatchScoreResponse-shaped detail of one match: match header fields + stored live-line detail. */
    private JsonObject liveDetail(int id) {
        JsonObject m = matches.get(id);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"matchId", "status", "result", "teamAScore", "teamBScore"}) d.add(f, m.get(f));
        for (Map.Entry<String, JsonElement> e : details.get(id).entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
        return d;
    }

    private JsonObject series(String id) {
        for (JsonElement s : arr(data, "series")) {
            if (id.equals(str(s.getAsJsonObject(), "id"))) return s.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> allFixtures() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : arr(data, "series")) {
            for (JsonElement f : arr(s.getAsJsonObject(), "fixtures")) out.add(withLiveResult(f.getAsJsonObject()));
        }
        return out;
    }

    /** A fixture whose match is on the home tab shows that match's current result. */
    private JsonObject withLiveResult(JsonObject fixture) {
        JsonObject f = fixture.deepCopy();
        JsonObject m = matches.get(f.get("matchId").getAsInt());
        if (m != null) f.addProperty("result", str(m, "result"));
        return f;
    }

    /** A home-tab match in the shape of a results / upcoming row. */
    private JsonObject resultRow(JsonObject m) {
        JsonObject r = new JsonObject();
        r.add("matchId", m.get("matchId"));
        for (String f : new String[]{"title", "venue", "matchTime", "result", "matchFormat"}) r.addProperty(f, str(m, f));
        r.addProperty("leftTeamName", str(m, "teamA"));
        r.addProperty("rightTeamName", str(m, "teamB"));
        r.addProperty("leftTeamImage", str(m, "teamAImage"));
        r.addProperty("rightTeamImage", str(m, "teamBImage"));
        return r;
    }

    /** Finished matches, newest first: home-tab matches with status Result + fixtures with a result. */
    private List<JsonObject> finishedMatches() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if ("Result".equalsIgnoreCase(str(m, "status"))) rows.add(resultRow(m));
        }
        for (JsonObject f : allFixtures()) {
            if (!matches.containsKey(f.get("matchId").getAsInt()) && !str(f, "result").isEmpty()) rows.add(f);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "matchTime")).reversed());
        return rows;
    }

    private static JsonObject listResponse(JsonArray rows) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.add("data", rows);
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    /** A query parameter (name matched case-insensitively: MatchId, matchId, seriesid, seriesId ...). */
    private static String required(Map<String, String> q, String name) throws BadRequest {
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isBlank()) return e.getValue().trim();
        }
        throw new BadRequest("missing query parameter " + name);
    }

    private static int intParam(Map<String, String> q, String name) throws BadRequest {
        String v = required(q, name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new BadRequest("query parameter " + name + " is not an integer: " + v);
        }
    }

    private String error(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.add("data", new JsonArray());
        r.addProperty("message", message);
        return gson.toJson(r);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    private static void copyKnown(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
    }

    /** Gson tree -> plain Map/List/String/Number/Boolean, so socket.io clients receive a JSONObject. */
    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), toJava(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        try {
            long l = n.longValueExact();
            return l == (int) l ? (Object) (int) l : (Object) l;
        } catch (ArithmeticException notIntegral) {
            return n.doubleValue();
        }
    }
}
