// Stand-in for the horoscope web service that the app calls (aztro.sameerkumar.website and
// horoscope-api.example), which can't be reached from here: a small HTTPS server on 127.0.0.1:443
// that computes each reply from the sign and the day. The test JVM's jdk.net.hosts.file points the
// code's host names here, and its trust store holds the certificate that the build makes.
package horoscope;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HoroscopeServer {
    static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
            "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    static final String[] RANGES = {"Mar 21 - Apr 19", "Apr 20 - May 20", "May 21 - Jun 20",
            "Jun 21 - Jul 22", "Jul 23 - Aug 22", "Aug 23 - Sep 22", "Sep 23 - Oct 22",
            "Oct 23 - Nov 21", "Nov 22 - Dec 21", "Dec 22 - Jan 19", "Jan 20 - Feb 18",
            "Feb 19 - Mar 20"};
    static final String[] DAYS = {"yesterday", "today", "tomorrow"};
    static final String[] MOODS = {"Calm", "Curious", "Hopeful", "Restless", "Playful", "Thoughtful", "Bold"};
    static final String[] COLORS = {"Red", "Blue", "Green", "Gold", "Violet", "Silver", "Orange"};
    static final String[] KEYWORDS = {"patience", "travel", "friendship", "money", "learning", "rest", "courage"};
    private static HttpsServer server;

    /** Starts the server once, with the key pair of the trust store that the test JVM is given. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Robolectric's clients speak Conscrypt's TLS, whose handshakes SunJSSE's server resets.
        SSLContext ssl = SSLContext.getInstance("TLS", "Conscrypt");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", HoroscopeServer::handle);
        server.start();
    }

    /**
     * A POST, on any path, takes sign and day from the query or a form body and gets the day's
     * reading; GET horoscope/&lt;sign&gt;/&lt;day&gt; gets the reading with its meta. Anything
     * else, or an unknown sign or day, gets 400.
     */
    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(exchange.getRequestURI().getRawQuery(), params);
        addForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String[] path = exchange.getRequestURI().getPath().split("/");
        String reply = null;
        if (exchange.getRequestMethod().equals("POST")) {
            reply = reading(params.get("sign"), params.get("day"));
        } else if (path.length == 4 && path[1].equals("horoscope")) {
            reply = readingWithMeta(path[2], path[3]);
        }
        byte[] body = (reply == null ? "{\"error\":\"unknown sign or day\"}" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static void addForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** The POST reply for the sign and the day, or null when either is unknown. */
    public static String reading(String sign, String day) {
        Map<String, Object> reading = values(sign, day);
        return reading == null ? null : toJson(reading);
    }

    /** The GET reply: the reading's description and mood, with an intensity and keywords. */
    public static String readingWithMeta(String sign, String day) {
        Map<String, Object> reading = values(sign, day);
        if (reading == null) {
            return null;
        }
        long n = number(sign, day);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("intensity", (n * 37 % 100) + "%");
        meta.put("keywords", KEYWORDS[(int) (n % KEYWORDS.length)] + ", " + KEYWORDS[(int) ((n + 2) % KEYWORDS.length)]);
        meta.put("mood", reading.get("mood"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("horoscope", reading.get("description"));
        reply.put("meta", meta);
        return toJson(reply);
    }

    /** One number for the sign and the day's date, which each value moves with; -1 if unknown. */
    static long number(String sign, String day) {
        int s = Arrays.asList(SIGNS).indexOf(sign);
        int d = Arrays.asList(DAYS).indexOf(day);
        if (s < 0 || d < 0) {
            return -1;
        }
        return LocalDate.now().plusDays(d - 1).toEpochDay() * SIGNS.length + s;
    }

    static Map<String, Object> values(String sign, String day) {
        long n = number(sign, day);
        if (n < 0) {
            return null;
        }
        int s = (int) (n % SIGNS.length);
        LocalDate date = LocalDate.ofEpochDay(n / SIGNS.length);
        String mood = MOODS[(int) (n % MOODS.length)];
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("date_range", RANGES[s]);
        reading.put("current_date", date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)));
        reading.put("description", capitalize(sign) + ", " + date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US)
                + " favours " + KEYWORDS[(int) (n * 3 % KEYWORDS.length)] + ": a " + mood.toLowerCase(Locale.US) + " day to act on it.");
        reading.put("compatibility", capitalize(SIGNS[(int) ((s + 1 + n % 11) % SIGNS.length)]));
        reading.put("mood", mood);
        reading.put("color", COLORS[(int) (n * 5 % COLORS.length)]);
        reading.put("lucky_number", n * 7919 % 99 + 1);
        reading.put("lucky_time", (n % 12 + 1) + (n % 24 < 12 ? "am" : "pm"));
        return reading;
    }

    /** Writes strings, numbers and nested maps; the values here hold no quotes or backslashes. */
    static String toJson(Map<String, Object> map) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (json.length() > 1) {
                json.append(',');
            }
            json.append('"').append(entry.getKey()).append("\":");
            if (value instanceof Map) {
                json.append(toJson((Map<String, Object>) value));
            } else if (value instanceof Number) {
                json.append(value);
            } else {
                json.append('"').append(value).append('"');
            }
        }
        return json.append('}').toString();
    }

    static String capitalize(String sign) {
        return Character.toUpperCase(sign.charAt(0)) + sign.substring(1);
    }
}
