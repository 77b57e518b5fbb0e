/*
 * Stand-in for the bus tracking web server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 that keeps its data in memory, seeded with the schools and buses of bus-data.json
 * beside this folder. It answers the app's calls under /busapi/api/BusTrackingMobile/ in the terms
 * of Util.Webservice: a JSON reply with status 200, 401 for missing or unknown credentials, 440
 * for a token that a newer login of the same user has replaced, 404 for anything else.
 */
package busserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BusServer {

    public static final String PATH = "/busapi/api/BusTrackingMobile/";
    static final int SESSION_EXPIRED = 440;

    private final HttpServer server;
    private final Map<String, JSONObject> schoolsById = new HashMap<>();
    private final Map<String, JSONObject> busesById = new LinkedHashMap<>();
    private final Map<String, JSONObject> parentsByEmail = new HashMap<>();
    private final Map<String, JSONObject> locationsByBus = new HashMap<>();
    // "Role:UserId" -> the token of that user's latest login; every token ever issued.
    private final Map<String, String> currentTokens = new HashMap<>();
    private final Set<String> issuedTokens = new HashSet<>();
    private int nextId = 100;

    private BusServer(String dataFile) throws IOException, JSONException {
        JSONArray schools = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getJSONArray("Schools");
        for (int i = 0; i < schools.length(); i++) {
            JSONObject school = schools.getJSONObject(i);
            schoolsById.put(school.getString("SchoolId"), school);
            JSONArray buses = school.getJSONArray("Buses");
            for (int j = 0; j < buses.length(); j++) {
                JSONObject bus = buses.getJSONObject(j);
                bus.put("SchoolId", school.getString("SchoolId"));
                busesById.put(bus.getString("BusId"), bus);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from the data file. */
    public static BusServer start(String dataFile) throws IOException, JSONException {
        BusServer busServer = new BusServer(dataFile);
        busServer.server.start();
        return busServer;
    }

    /** The base URL that the app's Constant.Base_URL is to hold. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
            String role = exchange.getRequestHeaders().getFirst("Role");
            String userId = exchange.getRequestHeaders().getFirst("UserId");
            String token = exchange.getRequestHeaders().getFirst("Token");
            switch (path[0]) {
                case "RegisterParent":
                    reply = registerParent(request);
                    break;
                case "ParentLogin":
                    reply = parentLogin(request);
                    break;
                case "DriverLogin":
                    reply = driverLogin(request);
                    break;
                case "ForgotPassword":
                    reply = message(parentsByEmail.containsKey(request.optString("ParentEmail"))
                            ? "Your password has been sent to your email id." : "This email id does not exist.");
                    break;
                default:
                    String needed = path[0].endsWith("BusGeoLocations") ? "Driver" : "Parent";
                    status = authorise(needed, role, userId, token);
                    reply = status != 200 ? "" : served(path, request, userId);
            }
        } catch (JSONException | RuntimeException e) {
            status = 404;
            reply = "";
        }
        if (reply == null) {
            status = 404;
            reply = "";
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    // 200 for the current token of that user, 440 for one a newer login replaced, else 401.
    private int authorise(String needed, String role, String userId, String token) {
        String user = role + ":" + userId;
        if (!needed.equals(role) || token == null || !issuedTokens.contains(user + ":" + token)) {
            return 401;
        }
        return token.equals(currentTokens.get(user)) ? 200 : SESSION_EXPIRED;
    }

    private Object served(String[] path, JSONObject request, String userId) throws JSONException {
        switch (path[0]) {
            case "ChangePassword":
                JSONObject parent = parentById(userId);
                if (parent == null || !userId.equals(request.optString("Id"))) {
                    return message("Parent not found");
                }
                parent.put("Password", request.getString("Password"));
                return new JSONObject().put("Success", "Password changed successfully");
            case "GetBusListBySchoolID":
                return busList(path[1]);
            case "GetBusGeoLocationsByBusIDAndSchoolID":
                JSONObject bus = busesById.get(path[1]);
                JSONObject location = locationsByBus.get(path[1]);
                if (bus == null || !bus.getString("SchoolId").equals(path[2]) || location == null) {
                    return message("Bus location not available");
                }
                return location;
            case "AddBusGeoLocations":
            case "UpdateBusGeoLocations":
                return busLocation(path[0].startsWith("Add"), request, userId);
            default:
                return null;
        }
    }

    private Object registerParent(JSONObject request) throws JSONException {
        JSONObject school = null;
        for (JSONObject s : schoolsById.values()) {
            if (s.getString("AuthorizationCode").equals(request.optString("AuthorizationCode"))) {
                school = s;
            }
        }
        if (school == null) {
            return message("Invalid authorization code");
        }
        String email = request.getString("ParentEmail");
        if (parentsByEmail.containsKey(email)) {
            return message("Email id already exists");
        }
        JSONObject parent = new JSONObject()
                .put("Id", String.valueOf(nextId++))
                .put("SchoolId", school.getString("SchoolId"))
                .put("Name", request.getString("Name"))
                .put("Password", request.getString("Password"));
        parentsByEmail.put(email, parent);
        return parentReply(parent);
    }

    private Object parentLogin(JSONObject request) throws JSONException {
        JSONObject parent = parentsByEmail.get(request.optString("ParentEmail"));
        if (parent == null || !parent.getString("Password").equals(request.optString("Password"))) {
            return message("Invalid username or password");
        }
        return parentReply(parent);
    }

    private JSONObject parentReply(JSONObject parent) throws JSONException {
        return new JSONObject()
                .put("Id", parent.getString("Id"))
                .put("SchoolId", parent.getString("SchoolId"))
                .put("Name", parent.getString("Name"))
                .put("CurrentToken", newToken("Parent:" + parent.getString("Id")))
                .put("BusList", busList(parent.getString("SchoolId")));
    }

    private Object driverLogin(JSONObject request) throws JSONException {
        JSONObject bus = busesById.get(request.optString("BusId"));
        if (bus == null || !bus.getString("Password").equals(request.optString("Password"))) {
            return message("Invalid bus id or password");
        }
        JSONObject location = locationsByBus.get(bus.getString("BusId"));
        return new JSONObject()
                .put("Id", bus.getString("BusId"))
                .put("SchoolId", bus.getString("SchoolId"))
                .put("BusId", bus.getString("BusId"))
                .put("CurrentToken", newToken("Driver:" + bus.getString("BusId")))
                .put("BusGeoLocationId", location == null ? "0" : location.getString("BusGeoLocationId"))
                .put("SchoolName", schoolsById.get(bus.getString("SchoolId")).getString("SchoolName"));
    }

    // Add makes a new location record for the bus; Update needs the id of its latest one.
    private Object busLocation(boolean add, JSONObject request, String busId) throws JSONException {
        JSONObject location = locationsByBus.get(busId);
        if (!busId.equals(request.optString("BusId"))) {
            return message("Bus not found");
        }
        if (add) {
            location = new JSONObject().put("BusGeoLocationId", String.valueOf(nextId++));
            locationsByBus.put(busId, location);
        } else if (location == null
                || !location.getString("BusGeoLocationId").equals(request.optString("BusGeoLocationId"))) {
            return message("Bus location not found");
        }
        location.put("Latitude", request.getDouble("Latitude"))
                .put("Longitude", request.getDouble("Longitude"))
                .put("IsBusStop", request.optString("IsBusStop", "false"))
                .put("ActivityID", request.optString("ActivityID", "1"));
        return new JSONObject().put("BusGeoLocationId", location.getString("BusGeoLocationId"));
    }

    private JSONArray busList(String schoolId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject bus : busesById.values()) {
            if (bus.getString("SchoolId").equals(schoolId)) {
                list.put(new JSONObject().put("BusId", bus.getString("BusId"))
                        .put("RouteName", bus.getString("RouteName")));
            }
        }
        return list;
    }

    private JSONObject parentById(String id) throws JSONException {
        for (JSONObject parent : parentsByEmail.values()) {
            if (parent.getString("Id").equals(id)) {
                return parent;
            }
        }
        return null;
    }

    private String newToken(String user) {
        String token = UUID.randomUUID().toString();
        currentTokens.put(user, token);
        issuedTokens.add(user + ":" + token);
        return token;
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("Message", text);
    }
}
