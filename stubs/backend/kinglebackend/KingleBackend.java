// Stand-in for the Kingle REST backend: the PHP API under AppConstants.BASE_URL ("kingleAPI/...")
// that the app calls through ApiInterface. A small working server on the JDK's HTTP server and Gson:
// it keeps users, pictures, videos, likes, comments, notifications, blocks and spam reports in
// memory (nothing survives a restart), stores uploaded files in a directory and serves them back
// under kingleAPI/uploads/, and mints each user's Firebase custom token, whose "uid" claim the
// Firebase Auth stand-in reads. Mails (forgot password) and pushes are not sent: they are printed.
// Paths and names as ApiInterface and the app's models spell them.
//
// On its own: main reads the port from the system property "kingle.port" (default 8080) and prints
// the base URL. In-process (tests): KingleBackend.start(0) binds a free port; baseUrl(), stop().
// Uploads go to the directory named by the system property "kingle.uploads", else a temp directory.
package kinglebackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class KingleBackend {

    private static final String API = "/kingleAPI/";
    private static final int PAGE_SIZE = 10;
    /** Every user has an image: the block list reads the file name as the third path segment. */
    private static final String DEFAULT_IMAGE = "uploads/users/default.png";
    /** The profile of createprofile.php / edituserprofile.php / userdata.php, in the app's spelling. */
    private static final String[] PROFILE_FIELDS = {"name", "age", "location", "religion", "ethnicity",
            "marital_status", "girls", "boys", "kids_favourite_sports", "kids_favourite_hobbies",
            "additinol_information"};
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern STRONG_PASSWORD = Pattern.compile("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final class User {
        int id;
        String userName;
        String email;
        String passwordHash = "";       // empty for accounts made by the Facebook login
        String fcmId;
        String deviceToken = "";
        String image = DEFAULT_IMAGE;
        String notification = "1";      // push setting, "1" on, "0" off
        String phone = "";
        final Map<String, String> profile = new LinkedHashMap<>();
        Double latitude;
        Double longitude;
    }

    /** A picture or a video; both are newsfeed posts, so they share one id sequence. */
    private static final class Entity {
        int id;
        int userId;
        boolean video;
        String path;                    // relative to kingleAPI/, e.g. uploads/images/3_1712345678.jpg
        String videoName = "";
        String createdAt;
    }

    private record Comment(int entityId, int userId, String text) {
    }

    private record Block(int blocker, int blocked) {
    }

    /** The user id is the one the app sends: the post's author. */
    private record SpamReport(int entityId, String userId) {
    }

    private static final class Notification {
        int receiver;
        int sender;
        String title;
        String message;
        boolean seen;
    }

    private final HttpServer server;
    private final Path uploads;         // the directory behind kingleAPI/uploads/
    private final boolean ownUploads;   // made here, so removed on stop
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] tokenKey = new byte[32];

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> likes = new HashMap<>();   // post id -> likers, oldest first
    private final List<Comment> comments = new ArrayList<>();
    private final List<Block> blocks = new ArrayList<>();
    private final Set<SpamReport> spamReports = new LinkedHashSet<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final List<String> mails = new ArrayList<>();
    private final List<String> pushes = new ArrayList<>();
    private int nextUserId = 1;
    private int nextEntityId = 1;

    public static void main(String[] args) throws Exception {
        KingleBackend backend = start(Integer.getInteger("kingle.port", 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Kingle backend stand-in: " + backend.baseUrl());
        Thread.currentThread().join();
    }

    /** Starts the server on localhost; port 0 takes a free port. */
    public static KingleBackend start(int port) throws IOException {
        return new KingleBackend(port);
    }

    private KingleBackend(int port) throws IOException {
        String dir = System.getProperty("kingle.uploads");
        ownUploads = dir == null;
        uploads = (ownUploads ? Files.createTempDirectory("kingle-uploads") : Paths.get(dir)).toAbsolutePath().normalize();
        Files.createDirectories(uploads.resolve("users"));
        Files.createDirectories(uploads.resolve("images"));
        Files.createDirectories(uploads.resolve("videos"));
        writeDefaultImage();
        random.nextBytes(tokenKey);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The app's base URL for this server, e.g. http://127.0.0.1:8080/kingleAPI/ */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + API;
    }

    public void stop() {
        server.stop(0);
        if (ownUploads) {
            try (var files = Files.walk(uploads)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException ignored) {
            }
        }
    }

    /** The mails forgotpassword.php would have sent, oldest first. */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    /** How many spam reports spampost.php holds for the post (newsfeed_id). */
    public synchronized int spamReports(String newsfeedId) {
        return (int) spamReports.stream().filter(report -> String.valueOf(report.entityId()).equals(newsfeedId)).count();
    }

    /** The pushes friendrequest.php and addfriend.php would have sent, oldest first. */
    public synchronized List<String> pushes() {
        return new ArrayList<>(pushes);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    /** One answer: the HTTP code and the JSON body. */
    private static final class Answer {
        final int code;
        final Map<String, Object> body = new LinkedHashMap<>();

        Answer(int code, int status, String message) {
            this.code = code;
            body.put("status", status);
            body.put("message", message);
        }

        Answer put(String key, Object value) {
            body.put(key, value);
            return this;
        }
    }

    /** HTTP 200 with the outcome in the body's status: the app reads the status. */
    private static Answer answer(int status, String message) {
        return new Answer(200, status, message);
    }

    /** An HTTP error code: the endpoints whose callers judge by the HTTP code only. */
    private static Answer httpError(int code, String message) {
        return new Answer(code, code, message);
    }

    /** Spam, update-notifications and profile-setting callers read status and message inside userData. */
    private static Answer nested(int status, String message) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("status", status);
        inner.put("message", message);
        return answer(status, message).put("userData", inner);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith(API + "uploads/") || path.startsWith("/app/uploads/")) {
                serveFile(exchange, path.substring(path.indexOf("/uploads/") + "/uploads/".length()));
                return;
            }
            Answer answer;
            if (!path.startsWith(API)) {
                answer = httpError(404, "Not found");
            } else {
                // "updatenotifications.php " is declared with a trailing space; newsfeed.php/{skip}
                String endpoint = path.substring(API.length()).trim();
                String pathArg = null;
                int slash = endpoint.indexOf('/');
                if (slash >= 0) {
                    pathArg = endpoint.substring(slash + 1);
                    endpoint = endpoint.substring(0, slash);
                }
                Request request = Request.parse(exchange, body, pathArg);
                synchronized (this) {
                    answer = dispatch(endpoint, request);
                }
            }
            sendJson(exchange, answer);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, httpError(500, "Server error"));
        } finally {
            exchange.close();
        }
    }

    private Answer dispatch(String endpoint, Request req) throws IOException {
        return switch (endpoint) {
            case "signup.php" -> signup(req);
            case "login.php" -> login(req);
            case "forgotpassword.php" -> forgotPassword(req);
            case "resetpassword.php" -> resetPassword(req);
            case "signout.php" -> signOut(req);
            case "refreshtoken.php" -> refreshToken(req);
            case "createprofile.php" -> saveProfile(req, false);
            case "edituserprofile.php" -> saveProfile(req, true);
            case "edituserimage.php" -> editUserImage(req);
            case "userdata.php" -> userData(req);
            case "profilesetting.php" -> profileSetting(req);
            case "updateprofilesetting.php" -> updateProfileSetting(req);
            case "nearyou.php" -> nearYou(req);
            case "userimages.php" -> userImages(req);
            case "addimages.php" -> addImages(req);
            case "deleteimage.php" -> deleteImage(req);
            case "getvideos.php" -> getVideos(req);
            case "addvideo.php" -> addVideo(req);
            case "deletevideo.php" -> deleteVideo(req);
            case "newsfeed.php" -> newsfeed(req);
            case "addlikes.php" -> addLike(req);
            case "getlikes.php" -> getLikes(req);
            case "getcomments.php" -> getComments(req);
            case "addcomments.php" -> addComment(req);
            case "spampost.php" -> spamPost(req);
            case "removespampost.php" -> removeSpamPost(req);
            case "friendrequest.php" -> friendRequest(req);
            case "addfriend.php" -> addFriend(req);
            case "notifications.php" -> notificationList(req);
            case "getnotifications.php" -> unseenNotifications(req);
            case "updatenotifications.php" -> markNotificationsSeen(req);
            case "notification-status.php" -> notificationStatus(req);
            case "blockuser.php" -> blockUser(req);
            case "blockuserlist.php" -> blockList(req);
            case "unblockuser.php" -> unblockUser(req);
            case "searchpeople.php" -> searchPeople(req);
            default -> httpError(404, "Unknown endpoint " + endpoint);
        };
    }

    private void sendJson(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        Path file = uploads.resolve(relative).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            sendJson(exchange, httpError(404, "File not found"));
            return;
        }
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** A file sent in a multipart request. */
    private record FilePart(String fileName, byte[] bytes) {
    }

    /**
     * The request's parameters from its query, form, JSON or multipart body, whichever it has:
     * userimages.php comes both as a form and as JSON.
     */
    private static final class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, List<String>> lists = new HashMap<>();   // JSON arrays
        final Map<String, FilePart> files = new HashMap<>();
        final String pathArg;

        private Request(String pathArg) {
            this.pathArg = pathArg;
        }

        /** The value trimmed; "" when absent (Retrofit leaves out null fields). */
        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        /** The value as sent, for passwords; "" when absent. */
        String raw(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        static Request parse(HttpExchange exchange, byte[] body, String pathArg) {
            Request req = new Request(pathArg);
            req.parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                req.parseJson(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(
                        exchange.getRequestHeaders().getFirst("Content-Type"));
                if (boundary.find()) {
                    req.parseMultipart(body, boundary.group(1));
                }
            }
            return req;
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // a broken %-escape: the field counts as absent, so the handler answers for it
                }
            }
        }

        private void parseJson(String json) {
            JsonElement root;
            try {
                root = JsonParser.parseString(json);
            } catch (RuntimeException e) {
                return;   // not JSON: the handler answers for the missing fields
            }
            if (!root.isJsonObject()) {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) root).entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    fields.put(entry.getKey(), value.getAsString());
                } else if (value.isJsonArray()) {
                    List<String> items = new ArrayList<>();
                    for (JsonElement item : (JsonArray) value) {
                        if (item.isJsonPrimitive()) {
                            items.add(item.getAsString());
                        }
                    }
                    lists.put(entry.getKey(), items);
                }
            }
        }

        /** Parts: "--boundary CRLF headers CRLF CRLF data CRLF", closed by "--boundary--". */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, first, 0);
            while (pos >= 0) {
                int start = pos + first.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    return;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
                if (end < 0) {
                    return;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (fileName.find()) {
                        files.put(name.group(1), new FilePart(fileName.group(1), data));
                    } else {
                        fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = end + 2;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Users: sign-up, log-in, passwords, sign-out, device token

    /**
     * signup.php. Email sign-up: name, email, password and agreement needed; a known email is 422.
     * With fblogin=true (Facebook): logs in the account of that email, or creates it without a
     * password. Errors are HTTP codes: the callers judge by the code.
     */
    private Answer signup(Request req) throws IOException {
        String email = req.field("email");
        String userName = req.field("user_name");
        String image = req.field("user_image");
        if (!EMAIL.matcher(email).matches()) {
            return httpError(400, "A valid email is required");
        }
        byte[] imageBytes = image.isEmpty() ? null : decodeBase64(image);
        if (!image.isEmpty() && imageBytes == null) {
            return httpError(400, "The picture could not be read");
        }
        User user = userByEmail(email);
        if (req.field("fblogin").equals("true")) {
            if (user == null) {
                user = newUser(userName.isEmpty() ? email.substring(0, email.indexOf('@')) : userName, email);
            }
            if (imageBytes != null && user.image.equals(DEFAULT_IMAGE)) {
                user.image = storeProfileImage(user, imageBytes);
            }
        } else {
            String password = req.raw("password");
            if (userName.isEmpty() || password.isEmpty()) {
                return httpError(400, "Name and password are required");
            }
            if (!req.field("agreement").equals("true")) {
                return httpError(400, "The terms and privacy policy must be accepted");
            }
            if (user != null) {
                return httpError(422, "This email is already registered");
            }
            user = newUser(userName, email);
            user.passwordHash = hash(password);
            if (imageBytes != null) {
                user.image = storeProfileImage(user, imageBytes);
            }
        }
        if (!req.field("device_token").isEmpty()) {
            user.deviceToken = req.field("device_token");
        }
        return answer(200, "Welcome to Kingle").put("userData", loginData(user));
    }

    /** login.php: 400 for a missing field, 401 for an unknown email or a wrong password. */
    private Answer login(Request req) {
        String email = req.field("email");
        String password = req.raw("password");
        if (email.isEmpty() || password.isEmpty()) {
            return httpError(400, "Email and password are required");
        }
        User user = userByEmail(email);
        if (user == null || user.passwordHash.isEmpty() || !user.passwordHash.equals(hash(password))) {
            return httpError(401, "Wrong email or password");
        }
        if (!req.field("device_token").isEmpty()) {
            user.deviceToken = req.field("device_token");
        }
        return answer(200, "Login successful").put("userData", loginData(user));
    }

    /** forgotpassword.php: sets a new password and "mails" it (printed); unknown email is 404. */
    private Answer forgotPassword(Request req) {
        String email = req.field("email");
        if (!EMAIL.matcher(email).matches()) {
            return httpError(400, "A valid email is required");
        }
        User user = userByEmail(email);
        if (user == null) {
            return httpError(404, "No account with this email");
        }
        String password = newPassword();
        user.passwordHash = hash(password);
        String mail = "To: " + user.email + "\nSubject: Your new Kingle password\n\nHello " + user.userName
                + ",\nyour new Kingle password is: " + password + "\n";
        mails.add(mail);
        System.out.println("MAIL (not sent)\n" + mail);
        return answer(200, "A new password has been sent to your email");
    }

    /** resetpassword.php: 404 unknown user, 401 wrong old password, 400 any other bad input. */
    private Answer resetPassword(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return httpError(404, "User not found");
        }
        String newPassword = req.raw("new_password");
        String confirm = req.raw("confirm_password");
        String old = req.raw("old_password");
        if (newPassword.isEmpty() || confirm.isEmpty() || old.isEmpty()) {
            return httpError(400, "All three passwords are required");
        }
        if (user.passwordHash.isEmpty() || !user.passwordHash.equals(hash(old))) {
            return httpError(401, "The old password is wrong");
        }
        if (!newPassword.equals(confirm) || newPassword.equals(old) || !STRONG_PASSWORD.matcher(newPassword).matches()) {
            return httpError(400, "The new password is not valid");
        }
        user.passwordHash = hash(newPassword);
        return answer(200, "Password updated");
    }

    /** signout.php: always HTTP 200 (the caller reads the body on any other code). */
    private Answer signOut(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        user.deviceToken = "";
        return answer(200, "Signed out");
    }

    private Answer refreshToken(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        if (req.field("device_token").isEmpty()) {
            return answer(400, "Device token is missing");
        }
        user.deviceToken = req.field("device_token");
        return answer(200, "Token updated");
    }

    // ---------------------------------------------------------------------------------------------
    // Profiles

    /** createprofile.php and edituserprofile.php (which also takes a new picture). */
    private Answer saveProfile(Request req, boolean withImage) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        String image = withImage ? req.field("user_image") : "";
        byte[] imageBytes = image.isEmpty() ? null : decodeBase64(image);
        if (!image.isEmpty() && imageBytes == null) {
            return answer(400, "The picture could not be read");
        }
        for (String field : PROFILE_FIELDS) {
            String value = req.field(field);
            user.profile.put(field, field.equals("girls") || field.equals("boys") ? count(value) : value);
        }
        if (imageBytes != null) {
            user.image = storeProfileImage(user, imageBytes);
        }
        return answer(200, withImage ? "Profile updated" : "Profile saved");
    }

    private Answer editUserImage(Request req) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        byte[] imageBytes = decodeBase64(req.field("user_image"));
        if (imageBytes == null) {
            return answer(400, "The picture is missing or could not be read");
        }
        user.image = storeProfileImage(user, imageBytes);
        return answer(200, "Image updated");
    }

    /** userdata.php: any user's profile (the caller's own or another's). */
    private Answer userData(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        return answer(200, "User data").put("userData", profileData(user));
    }

    private Answer profileSetting(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("user_name", user.userName);
        setting.put("user_email", user.email);
        setting.put("user_phone", user.phone);
        return answer(200, "Profile setting").put("userData", List.of(setting));
    }

    /** updateprofilesetting.php: name, phone and email (the log-in email changes with it). */
    private Answer updateProfileSetting(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return nested(401, "User not found");
        }
        String name = req.field("user_name");
        String email = req.field("user_email");
        if (name.isEmpty()) {
            return nested(401, "Name is required");
        }
        if (!EMAIL.matcher(email).matches()) {
            return nested(401, "A valid email is required");
        }
        User owner = userByEmail(email);
        if (owner != null && owner != user) {
            return nested(401, "Email already in use");
        }
        user.userName = name;
        user.email = email;
        user.phone = req.field("user_phone");
        return nested(200, "Profile updated");
    }

    /** nearyou.php: stores the caller's place and answers the other placed users, nearest first. */
    private Answer nearYou(Request req) {
        User me = user(req, "user_id");
        if (me == null) {
            return answer(401, "User not found");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(req.field("latitude"));
            longitude = Double.parseDouble(req.field("longitude"));
        } catch (NumberFormatException e) {
            return answer(400, "Location is missing");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || Double.isNaN(latitude + longitude)) {
            return answer(400, "Location is not valid");
        }
        me.latitude = latitude;
        me.longitude = longitude;
        List<User> near = new ArrayList<>();
        for (User other : users.values()) {
            if (other != me && other.latitude != null && !blockedEitherWay(me.id, other.id)) {
                near.add(other);
            }
        }
        near.sort(Comparator.comparingDouble(other -> distanceKm(me, other)));
        List<Object> rows = new ArrayList<>();
        for (User other : near) {
            rows.add(profileData(other));
        }
        return answer(200, rows.isEmpty() ? "No members near you yet" : "Members near you").put("userData", rows);
    }

    // ---------------------------------------------------------------------------------------------
    // Pictures and videos

    /** userimages.php (form or JSON body): a user's pictures, oldest first. */
    private Answer userImages(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        List<Object> images = galleryRows(user, false);
        return answer(200, images.isEmpty() ? "No images found" : "User images").put("userData", images);
    }

    /** addimages.php (JSON): user_id and user_image, a list of Base64 pictures. */
    private Answer addImages(Request req) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        List<String> encoded = req.lists.getOrDefault("user_image", List.of());
        if (encoded.isEmpty()) {
            return answer(400, "No picture to upload");
        }
        List<byte[]> decoded = new ArrayList<>();
        for (String image : encoded) {
            byte[] bytes = decodeBase64(image);
            if (bytes == null) {
                return answer(400, "A picture could not be read");
            }
            decoded.add(bytes);
        }
        for (byte[] bytes : decoded) {
            Entity entity = newEntity(user, false);
            entity.path = storeFile("images", entity.id + "_" + System.currentTimeMillis() + "." + imageExtension(bytes), bytes);
        }
        return answer(200, decoded.size() == 1 ? "Image uploaded" : "Images uploaded").put("userData", galleryRows(user, false));
    }

    /** deleteimage.php (JSON): user_id and entity_id; answers the pictures left. */
    private Answer deleteImage(Request req) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        Entity entity = entity(req.field("entity_id"));
        if (entity == null || entity.video) {
            return answer(404, "Image not found");
        }
        if (entity.userId != user.id) {
            return answer(401, "Only the owner can delete this image");
        }
        deleteEntity(entity);
        return answer(200, "Image deleted").put("userData", galleryRows(user, false));
    }

    private Answer getVideos(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        List<Object> videos = galleryRows(user, true);
        return answer(200, videos.isEmpty() ? "No videos found" : "User videos").put("userData", videos);
    }

    /** addvideo.php (multipart): user_id, video_name and the file user_video. */
    private Answer addVideo(Request req) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        String videoName = req.field("video_name");
        FilePart file = req.files.get("user_video");
        if (videoName.isEmpty()) {
            return answer(400, "The video needs a title");
        }
        if (file == null || file.bytes().length == 0) {
            return answer(400, "No video to upload");
        }
        int dot = file.fileName().lastIndexOf('.');
        String extension = dot < 0 ? "mp4" : file.fileName().substring(dot + 1).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        Entity entity = newEntity(user, true);
        entity.videoName = videoName;
        entity.path = storeFile("videos", entity.id + "_" + System.currentTimeMillis() + "." + (extension.isEmpty() ? "mp4" : extension), file.bytes());
        return answer(200, "Video uploaded successfully");
    }

    private Answer deleteVideo(Request req) throws IOException {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        Entity entity = entity(req.field("entity_id"));
        if (entity == null || !entity.video) {
            return answer(404, "Video not found");
        }
        if (entity.userId != user.id) {
            return answer(401, "Only the owner can delete this video");
        }
        deleteEntity(entity);
        return answer(200, "Video deleted").put("userData", galleryRows(user, true));
    }

    // ---------------------------------------------------------------------------------------------
    // Newsfeed, likes, comments, spam reports

    /** newsfeed.php/{skip}: everyone's pictures and videos, newest first, skip = posts already shown. */
    private Answer newsfeed(Request req) {
        User me = user(req, "user_id");
        if (me == null) {
            return answer(401, "User not found");
        }
        int skip;
        try {
            skip = req.pathArg == null || req.pathArg.isEmpty() ? 0 : Integer.parseInt(req.pathArg);
        } catch (NumberFormatException e) {
            skip = -1;
        }
        if (skip < 0) {
            return answer(400, "Bad page");
        }
        List<Entity> posts = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!blockedEitherWay(me.id, entity.userId)) {
                posts.add(entity);
            }
        }
        Collections.reverse(posts);
        List<Object> rows = new ArrayList<>();
        for (Entity entity : posts.subList(Math.min(skip, posts.size()), Math.min(skip + PAGE_SIZE, posts.size()))) {
            User author = users.get(entity.userId);
            List<Integer> likers = likes.getOrDefault(entity.id, List.of());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("newsfeed_id", String.valueOf(entity.id));
            row.put("user_id", String.valueOf(author.id));
            row.put("user_name", author.userName);
            row.put("user_email", author.email);
            row.put("user_image", author.image);
            row.put("is_video", entity.video ? "1" : "0");
            row.put("url", entity.path);
            row.put("like_count", String.valueOf(likers.size()));
            row.put("comment_count", String.valueOf(comments.stream().filter(c -> c.entityId() == entity.id).count()));
            row.put("is_liked", likers.contains(me.id) ? "1" : "0");
            row.put("created_at", entity.createdAt);
            rows.add(row);
        }
        return answer(200, rows.isEmpty() ? "No more posts" : "Newsfeed").put("userData", rows);
    }

    /** addlikes.php: user_like true sets the caller's like, false clears it. */
    private Answer addLike(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null) {
            return answer(404, "Post not found");
        }
        String like = req.field("user_like");
        if (!like.equals("true") && !like.equals("false")) {
            return answer(400, "user_like must be true or false");
        }
        List<Integer> likers = likes.computeIfAbsent(entity.id, id -> new ArrayList<>());
        likers.remove(Integer.valueOf(user.id));
        if (like.equals("true")) {
            likers.add(user.id);
        }
        return answer(200, like.equals("true") ? "Liked" : "Unliked");
    }

    /** getlikes.php: who likes the post, latest like first. */
    private Answer getLikes(Request req) {
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null) {
            return answer(404, "Post not found");
        }
        List<Integer> likers = new ArrayList<>(likes.getOrDefault(entity.id, List.of()));
        Collections.reverse(likers);
        List<Object> rows = new ArrayList<>();
        for (int id : likers) {
            User liker = users.get(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", String.valueOf(liker.id));
            row.put("user_name", liker.userName);
            row.put("user_email", liker.email);
            row.put("profile_image", liker.image);
            rows.add(row);
        }
        return answer(200, rows.isEmpty() ? "No likes yet" : "Likes").put("userData", rows);
    }

    /** getcomments.php: the post's comments, oldest first. */
    private Answer getComments(Request req) {
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null) {
            return answer(404, "Post not found");
        }
        List<Object> rows = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.entityId() == entity.id) {
                User author = users.get(comment.userId());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_name", author.userName);
                row.put("comment_text", comment.text());
                row.put("profile_image", author.image);
                rows.add(row);
            }
        }
        return answer(200, rows.isEmpty() ? "No comments yet" : "Comments").put("userData", rows);
    }

    private Answer addComment(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null) {
            return answer(404, "Post not found");
        }
        String text = req.field("user_comment");
        if (text.isEmpty()) {
            return answer(400, "Please write a comment");
        }
        comments.add(new Comment(entity.id, user.id, text));
        return answer(200, "Comment added");
    }

    /** spampost.php: records a report of the post; user_id is the one the app sends (the author's). */
    private Answer spamPost(Request req) {
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null) {
            return nested(401, "Post not found");
        }
        if (user(req, "user_id") == null) {
            return nested(401, "User not found");
        }
        spamReports.add(new SpamReport(entity.id, req.field("user_id")));
        return nested(200, "Post reported as spam");
    }

    private Answer removeSpamPost(Request req) {
        Entity entity = entity(req.field("newsfeed_id"));
        if (entity == null || !spamReports.remove(new SpamReport(entity.id, req.field("user_id")))) {
            return nested(401, "This post was not reported");
        }
        return nested(200, "Report removed");
    }

    // ---------------------------------------------------------------------------------------------
    // Friends and notifications

    /** friendrequest.php: notification_type 1 = request sent, 2 = request accepted; notifies receipt_id. */
    private Answer friendRequest(Request req) {
        User sender = user(req, "user_id");
        User receiver = user(req, "receipt_id");
        if (sender == null || receiver == null) {
            return answer(401, "User not found");
        }
        String type = req.field("notification_type");
        if (sender == receiver || !(type.equals("1") || type.equals("2"))) {
            return answer(400, "Bad friend request");
        }
        if (blockedEitherWay(sender.id, receiver.id)) {
            return answer(401, "This user is blocked");
        }
        if (type.equals("1")) {
            notify(receiver, sender, "Friend Request", sender.userName + " sent you a friend request");
        } else {
            notify(receiver, sender, "Friend Request Accepted", sender.userName + " accepted your friend request");
        }
        return answer(200, "Notification sent");
    }

    /** addfriend.php: notifies friend_id. Errors are HTTP codes: the caller judges by the code. */
    private Answer addFriend(Request req) {
        if (req.field("user_id").isEmpty() || req.field("friend_id").isEmpty()) {
            return httpError(400, "user_id and friend_id are required");
        }
        User user = user(req, "user_id");
        User friend = user(req, "friend_id");
        if (user == null || friend == null) {
            return httpError(404, "User not found");
        }
        if (user == friend) {
            return httpError(400, "You cannot add yourself");
        }
        if (blockedEitherWay(user.id, friend.id)) {
            return httpError(403, "This user is blocked");
        }
        notify(friend, user, "New Friend", user.userName + " added you as a friend");
        return answer(200, "Friend added");
    }

    /** notifications.php: all of them, newest first, seen ones too. Errors are HTTP codes. */
    private Answer notificationList(Request req) {
        if (req.field("user_id").isEmpty()) {
            return httpError(400, "user_id is required");
        }
        User user = user(req, "user_id");
        if (user == null) {
            return httpError(404, "User not found");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            Notification notification = notifications.get(i);
            if (notification.receiver == user.id) {
                User sender = users.get(notification.sender);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sender_id", String.valueOf(notification.sender));
                row.put("title", notification.title);
                row.put("message", notification.message);
                row.put("sender_image", sender == null ? DEFAULT_IMAGE : sender.image);
                rows.add(row);
            }
        }
        return answer(200, rows.isEmpty() ? "No notifications" : "Notifications").put("userData", rows);
    }

    /** getnotifications.php: the unseen count, always one row (the callers read row 0). */
    private Answer unseenNotifications(Request req) {
        User user = user(req, "user_id");
        long count = 0;
        if (user != null) {
            count = notifications.stream().filter(n -> n.receiver == user.id && !n.seen).count();
        }
        return answer(user == null ? 401 : 200, user == null ? "User not found" : "Unseen notifications")
                .put("userData", List.of(Map.of("notifications", String.valueOf(count))));
    }

    private Answer markNotificationsSeen(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return nested(401, "User not found");
        }
        for (Notification notification : notifications) {
            if (notification.receiver == user.id) {
                notification.seen = true;
            }
        }
        return nested(200, "Notifications updated");
    }

    /** notification-status.php: request_type "update" sets user_notification (0/1); else reads it. */
    private Answer notificationStatus(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        if (req.field("request_type").equals("update")) {
            String value = req.field("user_notification");
            if (!value.equals("0") && !value.equals("1")) {
                return answer(400, "user_notification must be 0 or 1");
            }
            user.notification = value;
        }
        return answer(200, user.notification.equals("1") ? "Notifications are on" : "Notifications are off")
                .put("userData", Map.of("user_notification", user.notification));
    }

    /** A notification for the receiver, and the push to the receiver's device when the setting is on. */
    private void notify(User receiver, User sender, String title, String message) {
        Notification notification = new Notification();
        notification.receiver = receiver.id;
        notification.sender = sender.id;
        notification.title = title;
        notification.message = message;
        notifications.add(notification);
        if (receiver.notification.equals("1") && !receiver.deviceToken.isEmpty()) {
            String push = "to " + receiver.deviceToken + " data " + gson.toJson(Map.of("title", message));
            pushes.add(push);
            System.out.println("PUSH (not sent) " + push);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Block and search (RetrofitHelper's calls: every error is status 401)

    /** blockuser.php: block_user_id is a user_id or an fcm_id (the profile screens send the fcm_id). */
    private Answer blockUser(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        User target = userByIdOrFcmId(req.field("block_user_id"));
        if (target == null) {
            return answer(401, "User to block not found");
        }
        if (target == user) {
            return answer(401, "You cannot block yourself");
        }
        Block block = new Block(user.id, target.id);
        if (blocks.contains(block)) {
            return answer(401, "User is already blocked");
        }
        blocks.add(block);
        return answer(200, "User blocked successfully");
    }

    /** blockuserlist.php: the caller's blocks, latest first; blocked_user_id goes back to unblock. */
    private Answer blockList(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = blocks.size() - 1; i >= 0; i--) {
            if (blocks.get(i).blocker() == user.id) {
                User blocked = users.get(blocks.get(i).blocked());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_name", blocked.userName);
                row.put("profile_image", blocked.image);
                row.put("blocked_user_id", String.valueOf(blocked.id));
                rows.add(row);
            }
        }
        return answer(200, rows.isEmpty() ? "No blocked users" : "Blocked users").put("userData", rows);
    }

    private Answer unblockUser(Request req) {
        User user = user(req, "user_id");
        if (user == null) {
            return answer(401, "User not found");
        }
        User target = userByIdOrFcmId(req.field("block_user_id"));
        if (target == null || !blocks.remove(new Block(user.id, target.id))) {
            return answer(401, "User is not blocked");
        }
        return answer(200, "User unblocked successfully");
    }

    /**
     * searchpeople.php: users whose user name or profile name holds the text.
     */
    private Answer searchPeople(Request req) {
        String text = req.field("search").toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return answer(401, "Please type a name to search");
        }
        List<Object> rows = new ArrayList<>();
        for (User other : users.values()) {
            String name = other.profile.get("name").toLowerCase(Locale.ROOT);
            boolean matches = other.userName.toLowerCase(Locale.ROOT).contains(text) || name.contains(text);
            if (matches) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_name", other.userName);
                row.put("profile_image", other.image.substring(other.image.lastIndexOf('/') + 1));   // bare file name
                row.put("user_id", String.valueOf(other.id));
                rows.add(row);
            }
        }
        return answer(200, rows.isEmpty() ? "No one found" : "Search results").put("userData", rows);
    }

    // ---------------------------------------------------------------------------------------------
    // State helpers

    private User newUser(String userName, String email) {
        User user = new User();
        user.id = nextUserId++;
        user.userName = userName;
        user.email = email;
        user.fcmId = String.format("kgl%d%012x", user.id, random.nextLong() & 0xffffffffffffL);
        for (String field : PROFILE_FIELDS) {
            user.profile.put(field, field.equals("girls") || field.equals("boys") ? "0" : "");
        }
        users.put(user.id, user);
        return user;
    }

    /** The user whose id is in the field, or null (absent, not a number, unknown). */
    private User user(Request req, String field) {
        try {
            return users.get(Integer.parseInt(req.field(field)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private User userByIdOrFcmId(String value) {
        for (User user : users.values()) {
            if (String.valueOf(user.id).equals(value) || user.fcmId.equals(value)) {
                return user;
            }
        }
        return null;
    }

    private Entity entity(String id) {
        try {
            return entities.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Entity newEntity(User user, boolean video) {
        Entity entity = new Entity();
        entity.id = nextEntityId++;
        entity.userId = user.id;
        entity.video = video;
        entity.createdAt = LocalDateTime.now().format(DATE_TIME);
        entities.put(entity.id, entity);
        return entity;
    }

    /** Removes the post with its file, likes, comments and spam reports. */
    private void deleteEntity(Entity entity) throws IOException {
        entities.remove(entity.id);
        likes.remove(entity.id);
        comments.removeIf(comment -> comment.entityId() == entity.id);
        spamReports.removeIf(report -> report.entityId() == entity.id);
        Files.deleteIfExists(uploads.resolve(entity.path.substring("uploads/".length())));
    }

    private boolean blockedEitherWay(int a, int b) {
        return blocks.contains(new Block(a, b)) || blocks.contains(new Block(b, a));
    }

    /** A user's pictures or videos, oldest first, as the gallery answers list them. */
    private List<Object> galleryRows(User user, boolean videos) {
        List<Object> rows = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity.userId == user.id && entity.video == videos) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("entity_id", String.valueOf(entity.id));
                if (videos) {
                    row.put("video_name", entity.videoName);
                    row.put("user_gallery_video_value", entity.path);
                } else {
                    row.put("user_gallery_image_value", entity.path);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** userData of login.php and signup.php, with a freshly minted Firebase custom token. */
    private Map<String, Object> loginData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(user.id));
        data.put("user_name", user.userName);
        data.put("email", user.email);
        data.put("user_image", user.image);
        data.put("user_notification", user.notification);
        data.put("fcm_id", user.fcmId);
        data.put("fcm_custom_token", customToken(user));
        return data;
    }

    /** userData of userdata.php, and a row of nearyou.php. */
    private Map<String, Object> profileData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(user.id));
        data.put("user_name", user.userName);
        data.put("user_image", user.image);
        data.putAll(user.profile);
        data.put("fcm_id", user.fcmId);
        data.put("user_notification", user.notification);
        return data;
    }

    /**
     * A JWT-shaped Firebase custom token: header.payload.signature, Base64url; the payload's "uid"
     * is the user's fcm_id. Signed with HMAC-SHA256 and a key made at start (nobody checks it).
     */
    private String customToken(User user) {
        // Firebase Authentication accepts a custom token only when it is signed RS256 with a
        // service account's private key and names that account as iss and sub. This token is
        // signed HS256 and carries fixed strings, so Firebase would reject it; it works only with
        // a reader that ignores the signature.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", "kingle-backend-stand-in");
        claims.put("sub", "kingle-backend-stand-in");
        claims.put("aud", "https://identitytoolkit.googleapis.com/google.identity.identitytoolkit.v1.IdentityToolkit");
        claims.put("iat", now);
        claims.put("exp", now + 3600);
        claims.put("uid", user.fcmId);
        Base64.Encoder base64url = Base64.getUrlEncoder().withoutPadding();
        String unsigned = base64url.encodeToString(gson.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8))
                + "." + base64url.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return unsigned + "." + base64url.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password the app's rules accept: 10 characters with upper and lower case and a digit. */
    private String newPassword() {
        String upper = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        String lower = "abcdefghijkmnpqrstuvwxyz";
        String digits = "23456789";
        StringBuilder password = new StringBuilder();
        password.append(upper.charAt(random.nextInt(upper.length())));
        for (int i = 0; i < 6; i++) {
            password.append(lower.charAt(random.nextInt(lower.length())));
        }
        for (int i = 0; i < 3; i++) {
            password.append(digits.charAt(random.nextInt(digits.length())));
        }
        return password.toString();
    }

    /** A count of children: a non-negative whole number, "0" for anything else. */
    private static String count(String value) {
        try {
            return String.valueOf(Math.max(0, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static double distanceKm(User a, User b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------------------------------------
    // Files

    /**
     * Base64 as the app sends it (android.util.Base64.DEFAULT, with line breaks; a data: prefix is
     * dropped); null when empty or not Base64. The bytes are kept as they are: under Robolectric a
     * compressed Bitmap need not be a real JPEG or PNG.
     */
    private static byte[] decodeBase64(String encoded) {
        String data = encoded.substring(encoded.indexOf(',') + 1).replaceAll("\\s", "");
        try {
            byte[] bytes = Base64.getDecoder().decode(data);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String imageExtension(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "png";
        }
        if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return "gif";
        }
        return "jpg";
    }

    private String storeProfileImage(User user, byte[] bytes) throws IOException {
        return storeFile("users", user.id + "_" + System.currentTimeMillis() + "." + imageExtension(bytes), bytes);
    }

    /** Writes uploads/<dir>/<name> and answers that path, relative to kingleAPI/. */
    private String storeFile(String dir, String name, byte[] bytes) throws IOException {
        Files.write(uploads.resolve(dir).resolve(name), bytes);
        return "uploads/" + dir + "/" + name;
    }

    /** uploads/users/default.png, a plain grey square, the picture of users who sent none. */
    private void writeDefaultImage() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, 0x9e9e9e);
            }
        }
        ImageIO.write(image, "png", uploads.resolve(DEFAULT_IMAGE.substring("uploads/".length())).toFile());
    }
}
