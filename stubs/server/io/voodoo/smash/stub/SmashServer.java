package io.voodoo.smash.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the game server behind SmashApi (the real one cannot be had here): the same
 * endpoints, in memory, on 127.0.0.1. A user is known by the "bearer" header, the ID token that
 * the Firebase Auth stand-in issues. With updateRequired, every call answers 426.
 * Start: mvn test-compile exec:java -Dexec.mainClass=io.voodoo.smash.stub.SmashServer
 * -Dexec.classpathScope=test -Dexec.arguments=8080[,--update-required]
 */
public final class SmashServer {
    static final int PAGE_SIZE = 10;
    static final int ROUNDS = 3;

    private final HttpServer server;
    private final boolean updateRequired;
    private final JSONArray games;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Battle> battles = new LinkedHashMap<>();
    private final Map<String, Thread> threads = new LinkedHashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final List<String> logouts = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int nextId = 1;

    private static final class Thread {
        String id;
        String[] players;
        String updatedAt;
        Battle currentBattle;
        final List<JSONObject> messages = new ArrayList<>();
    }

    private static final class Battle {
        String id;
        JSONObject game;
        String[] players;
        String creatorId;
        String cancellerId;
        String status = "in_progress";
        String nextPlayer;
        String createdAt;
        String updatedAt;
        Thread thread;
        final List<Round> rounds = new ArrayList<>();
    }

    private static final class Round {
        String id;
        int number;
        final Map<String, Integer> scores = new LinkedHashMap<>();
    }

    public SmashServer(int port, boolean updateRequired) throws IOException, JSONException {
        this.updateRequired = updateRequired;
        this.games = new JSONArray(new String(Files.readAllBytes(Paths.get(gamesFile())), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        boolean updateRequired = args.length > 1 && args[1].equals("--update-required");
        SmashServer server = new SmashServer(port, updateRequired);
        System.out.println("Smash server stand-in on " + server.baseUrl());
    }

    /** The URL to give the app as its "smash.api.url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JSONObject user(String userId) {
        return users.get(userId);
    }

    public synchronized String phoneNumber(String userId) {
        return phones.get(userId);
    }

    public synchronized byte[] picture(String userId) {
        return pictures.get(userId);
    }

    public synchronized String pushToken(String userId) {
        return pushTokens.get(userId);
    }

    public synchronized List<String> logouts() {
        return new ArrayList<>(logouts);
    }

    /** The calls answered so far, as "GET /home". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Registers a player directly, as a profile posted by another phone would. */
    public synchronized JSONObject addUser(String userId, String nickname) throws JSONException {
        return saveUser(userId, nickname, null);
    }

    /** Starts a battle from creatorId, as its POST battle would. */
    public synchronized JSONObject startBattle(String creatorId, String opponentId, String gameId) throws JSONException {
        return battleJson(createBattle(creatorId, opponentId, gameId));
    }

    /** Registers a score from userId, as its POST round/registerscore would. */
    public synchronized void playRound(String userId, String battleId, int score) throws JSONException {
        Battle battle = battles.get(battleId);
        registerScore(userId, battle.rounds.get(battle.rounds.size() - 1).id, score);
    }

    public synchronized JSONObject battle(String battleId) throws JSONException {
        return battleJson(battles.get(battleId));
    }

    public synchronized String threadId(String userA, String userB) {
        Thread thread = findThread(userA, userB);
        return thread == null ? null : thread.id;
    }

    private static String gamesFile() {
        String file = System.getProperty("smash.server.games", "stubs/server/games.json");
        return Files.exists(Paths.get(file)) ? file : "../" + file;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                if (updateRequired) {
                    status = 426;
                    body = new JSONObject().put("error", "update required");
                } else if (exchange.getRequestURI().getPath().startsWith("/pictures/")) {
                    byte[] picture = pictures.get(exchange.getRequestURI().getPath().substring("/pictures/".length()));
                    respond(exchange, picture == null ? 404 : 200, picture == null ? new byte[0] : picture, "image/jpeg");
                    return;
                } else {
                    String userId = userOf(exchange.getRequestHeaders().getFirst("bearer"));
                    if (userId == null) {
                        status = 401;
                        body = new JSONObject().put("error", "unauthorized");
                    } else {
                        body = route(exchange, userId);
                        if (body == null) {
                            status = 404;
                            body = new JSONObject().put("error", "not found");
                        }
                    }
                }
            }
        } catch (Exception e) {
            status = 400;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        respond(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private Object route(HttpExchange exchange, String userId) throws Exception {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String route = method + " " + path[0];
        switch (route) {
            case "GET user":
                return users.get(userId);
            case "POST user":
                if (path.length == 1) return updateUser(exchange, userId);
                JSONObject body = new JSONObject(read(exchange));
                if (path[1].equals("logout")) {
                    logouts.add(userId);
                    return new JSONObject().put("message", "Logged out");
                }
                pushTokens.put(userId, body.getString("push_token"));
                return new JSONObject().put("push_token", body.getString("push_token"));
            case "GET games":
                return games;
            case "GET home":
                return home(userId);
            case "POST battle": {
                JSONObject request = new JSONObject(read(exchange));
                Battle battle = createBattle(userId, request.optString("opponent", null), request.getString("game"));
                return battle == null ? null : battleJson(battle);
            }
            case "GET battle":
                return battles.containsKey(path[1]) ? battleJson(battles.get(path[1])) : null;
            case "DELETE battle":
                return cancelBattle(userId, path[1]);
            case "POST round":
                JSONObject score = new JSONObject(read(exchange));
                return registerScore(userId, score.getString("round_id"), score.getInt("score"));
            case "GET thread":
                Thread thread = threads.get(path[1]);
                if (thread == null) return null;
                return path.length > 2 ? lightThreadJson(thread) : threadJson(thread);
            case "GET thread-search":
                Thread found = findThread(userId, query.get("opponent_id"));
                return found == null ? null : threadJson(found);
            case "GET messages":
                return olderMessages(query.get("previous_page"));
            default:
                return null;
        }
    }

    private JSONObject updateUser(HttpExchange exchange, String userId) throws Exception {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        Map<String, byte[]> parts = multipart(readBytes(exchange), boundary);
        JSONObject json = new JSONObject(new String(parts.get("json"), StandardCharsets.UTF_8));
        byte[] picture = parts.get("profile_picture");
        if (picture != null) {
            pictures.put(userId, picture);
        }
        return saveUser(userId, json.optString("nickname", null), json.optString("phone_number", null));
    }

    private JSONObject saveUser(String userId, String nickname, String phoneNumber) throws JSONException {
        JSONObject user = users.get(userId);
        String now = now();
        if (user == null) {
            user = new JSONObject().put("id", userId).put("admin", false).put("created_at", now);
            users.put(userId, user);
        }
        user.put("nickname", nickname).put("username", nickname).put("updated_at", now);
        if (pictures.containsKey(userId)) {
            user.put("profile_picture", "http://127.0.0.1:" + server.getAddress().getPort() + "/pictures/" + userId);
        }
        if (phoneNumber != null) {
            phones.put(userId, phoneNumber);
        }
        return user;
    }

    private JSONObject home(String userId) throws JSONException {
        JSONArray yourTurn = new JSONArray();
        JSONArray theirTurn = new JSONArray();
        List<Thread> mine = new ArrayList<>();
        for (Thread thread : threads.values()) {
            if (thread.players[0].equals(userId) || thread.players[1].equals(userId)) mine.add(thread);
        }
        mine.sort((a, b) -> b.updatedAt.compareTo(a.updatedAt));
        for (Thread thread : mine) {
            Battle battle = thread.currentBattle;
            boolean waiting = battle != null && battle.status.equals("in_progress") && !userId.equals(battle.nextPlayer);
            (waiting ? theirTurn : yourTurn).put(lightThreadJson(thread));
        }
        JSONArray players = new JSONArray();
        for (JSONObject user : users.values()) {
            if (!user.getString("id").equals(userId)) players.put(user);
        }
        return new JSONObject().put("sections", new JSONArray()
                .put(new JSONObject().put("type", "YOUR_TURN").put("title", "Your turn").put("threads", yourTurn))
                .put(new JSONObject().put("type", "THEIR_TURN").put("title", "Their turn").put("threads", theirTurn))
                .put(new JSONObject().put("type", "PEOPLE_PLAYING").put("title", "People playing").put("players", players)));
    }

    private Battle createBattle(String creatorId, String opponentId, String gameId) throws JSONException {
        if (opponentId == null) {
            for (String id : users.keySet()) {
                if (!id.equals(creatorId)) opponentId = id;
            }
        }
        JSONObject game = null;
        for (int i = 0; i < games.length(); i++) {
            if (games.getJSONObject(i).getString("id").equals(gameId)) game = games.getJSONObject(i);
        }
        if (opponentId == null || !users.containsKey(opponentId) || game == null) return null;
        Battle battle = new Battle();
        battle.id = "b" + nextId++;
        battle.game = game;
        battle.players = new String[]{creatorId, opponentId};
        battle.creatorId = creatorId;
        battle.nextPlayer = creatorId;
        battle.createdAt = now();
        battle.updatedAt = battle.createdAt;
        battle.rounds.add(newRound(1));
        battles.put(battle.id, battle);
        Thread thread = findThread(creatorId, opponentId);
        if (thread == null) {
            thread = new Thread();
            thread.id = "t" + nextId++;
            thread.players = new String[]{creatorId, opponentId};
            threads.put(thread.id, thread);
        }
        battle.thread = thread;
        thread.currentBattle = battle;
        addMessage(battle, "new_battle", creatorId).put("creator_id", creatorId);
        return battle;
    }

    private Round newRound(int number) {
        Round round = new Round();
        round.id = "r" + nextId++;
        round.number = number;
        return round;
    }

    private JSONObject cancelBattle(String userId, String battleId) throws JSONException {
        Battle battle = battles.get(battleId);
        if (battle == null) return null;
        battle.status = "cancelled";
        battle.cancellerId = userId;
        battle.updatedAt = now();
        addMessage(battle, "battle_cancelled", userId).put("canceller_id", userId);
        return new JSONObject().put("message", "Battle cancelled");
    }

    private JSONObject registerScore(String userId, String roundId, int score) throws JSONException {
        Battle battle = null;
        Round round = null;
        for (Battle candidate : battles.values()) {
            for (Round r : candidate.rounds) {
                if (r.id.equals(roundId)) {
                    battle = candidate;
                    round = r;
                }
            }
        }
        if (round == null || !battle.status.equals("in_progress") || round.scores.containsKey(userId)) {
            throw new IllegalArgumentException("This round cannot be played");
        }
        round.scores.put(userId, score);
        String other = battle.players[0].equals(userId) ? battle.players[1] : battle.players[0];
        boolean roundOver = round.scores.size() == 2;
        if (!roundOver) {
            battle.nextPlayer = other;
        } else if (round.number < ROUNDS) {
            battle.rounds.add(newRound(round.number + 1));
            battle.nextPlayer = userId;
        } else {
            battle.status = "finished";
            battle.nextPlayer = null;
        }
        battle.updatedAt = now();
        JSONObject message = addMessage(battle, "round_score", userId).put("round", roundJson(round));
        message.put("player_battle_scores", totals(battle));
        if (battle.status.equals("finished")) {
            addMessage(battle, "battle_result", userId).put("player_battle_scores", totals(battle));
        }
        return new JSONObject().put("id", "s" + nextId++).put("player", userId).put("score", score).put("created_at", now());
    }

    private JSONObject totals(Battle battle) throws JSONException {
        JSONObject totals = new JSONObject().put(battle.players[0], 0).put(battle.players[1], 0);
        for (Round round : battle.rounds) {
            for (Map.Entry<String, Integer> score : round.scores.entrySet()) {
                totals.put(score.getKey(), totals.getInt(score.getKey()) + score.getValue());
            }
        }
        return totals;
    }

    private JSONObject addMessage(Battle battle, String type, String creatorId) throws JSONException {
        Thread thread = battle.thread;
        JSONObject message = new JSONObject()
                .put("id", "m" + nextId++)
                .put("thread_id", thread.id)
                .put("battle_id", battle.id)
                .put("type", type)
                .put("creator_id", creatorId)
                .put("game", battle.game)
                .put("battle", battleJson(battle))
                .put("created_at", now());
        if (battle.nextPlayer != null) message.put("next_player", users.get(battle.nextPlayer));
        thread.messages.add(message);
        thread.updatedAt = battle.updatedAt;
        return message;
    }

    private JSONObject battleJson(Battle battle) throws JSONException {
        JSONArray rounds = new JSONArray();
        for (Round round : battle.rounds) rounds.put(roundJson(round));
        JSONObject metadata = new JSONObject();
        if (battle.status.equals("in_progress")) {
            metadata.put("next_player", users.get(battle.nextPlayer))
                    .put("next_round", roundJson(battle.rounds.get(battle.rounds.size() - 1)));
        }
        return new JSONObject()
                .put("id", battle.id)
                .put("game", battle.game)
                .put("players", new JSONArray().put(users.get(battle.players[0])).put(users.get(battle.players[1])))
                .put("rounds", rounds)
                .put("status", battle.status)
                .put("creator_id", battle.creatorId)
                .put("canceller_id", battle.cancellerId)
                .put("metadata", metadata)
                .put("created_at", battle.createdAt)
                .put("updated_at", battle.updatedAt);
    }

    private JSONObject roundJson(Round round) throws JSONException {
        JSONArray scores = new JSONArray();
        for (Map.Entry<String, Integer> score : round.scores.entrySet()) {
            scores.put(new JSONObject().put("id", round.id + score.getKey()).put("player", score.getKey()).put("score", score.getValue()));
        }
        return new JSONObject().put("id", round.id).put("round_number", round.number).put("scores", scores)
                .put("status", round.scores.size() == 2 ? "finished" : "in_progress");
    }

    private JSONObject lightThreadJson(Thread thread) throws JSONException {
        return new JSONObject()
                .put("id", thread.id)
                .put("players", new JSONArray().put(users.get(thread.players[0])).put(users.get(thread.players[1])))
                .put("current_battle", thread.currentBattle == null ? null : battleJson(thread.currentBattle))
                .put("updated_at", thread.updatedAt);
    }

    /** The newest page of messages, with the cursor of the page before it. */
    private JSONObject threadJson(Thread thread) throws JSONException {
        return lightThreadJson(thread).put("messages", page(thread, thread.messages.size()))
                .put("pagination", pagination(thread, thread.messages.size()));
    }

    private JSONObject olderMessages(String cursor) throws JSONException {
        if (cursor == null || !cursor.contains(":") || !threads.containsKey(cursor.split(":")[0])) return null;
        Thread thread = threads.get(cursor.split(":")[0]);
        int end = Integer.parseInt(cursor.split(":")[1]);
        return new JSONObject().put("messages", page(thread, end)).put("pagination", pagination(thread, end));
    }

    private JSONArray page(Thread thread, int end) {
        return new JSONArray(thread.messages.subList(Math.max(0, end - PAGE_SIZE), end));
    }

    private JSONObject pagination(Thread thread, int end) throws JSONException {
        int start = Math.max(0, end - PAGE_SIZE);
        return new JSONObject().put("previous_page", start > 0 ? thread.id + ":" + start : null);
    }

    private Thread findThread(String userA, String userB) {
        for (Thread thread : threads.values()) {
            if ((thread.players[0].equals(userA) && thread.players[1].equals(userB))
                    || (thread.players[0].equals(userB) && thread.players[1].equals(userA))) {
                return thread;
            }
        }
        return null;
    }

    /** The user id in a token of the Firebase Auth stand-in: "stub." + base64url("uid:phone"). */
    private String userOf(String token) {
        if (token == null || !token.startsWith("stub.")) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(token.substring(5)), StandardCharsets.UTF_8);
            return payload.contains(":") ? payload.substring(0, payload.indexOf(':')) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headerEnd < 0 || nameStart < 0 || nameStart > headerEnd) continue;
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void respond(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
