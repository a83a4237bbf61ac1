package stubs;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the web services that the app calls and that can't be reached here: the prayer-times
 * and Hijri calendar service (api.aladhan.com's timingsByCity and gToHCalendar) and the blog's JSON
 * feed. It listens on 127.0.0.1 and sets the JVM's http.proxyHost and http.proxyPort to itself, so
 * the app keeps its URLs. Every answer is computed from the request: prayer times with the adhan
 * library for the cities in stubs/cities.csv, Hijri dates with HijrahDate, the feed from the post
 * files in the folder it is given (a "Title:", "Author:" and "Date:" line, a blank line, then the
 * HTML body), whose images it serves from the same folder.
 */
public class WebStandIn {

    //method numbers as the app's Settings lists them, with their Fajr and Isha angles; an Isha
    //value of 90 is minutes after Maghrib
    private static final String[] METHOD_NAMES = {"Shia Ithna-Ashari, Leva Institute, Qum",
            "University of Islamic Sciences, Karachi", "Islamic Society of North America (ISNA)",
            "Muslim World League", "Umm Al-Qura University, Makkah", "Egyptian General Authority of Survey",
            "Islamic Society of North America (ISNA)", "Institute of Geophysics, University of Tehran",
            "Gulf Region", "Kuwait", "Qatar", "Majlis Ugama Islam Singapura, Singapore",
            "Union Organization Islamic de France", "Diyanet İşleri Başkanlığı, Turkey"};
    private static final double[][] METHOD_ANGLES = {{16, 14}, {18, 18}, {15, 15}, {18, 17}, {18.5, 90},
            {19.5, 17.5}, {15, 15}, {17.7, 14}, {19.5, 90}, {18, 17.5}, {18, 90}, {20, 18}, {12, 12}, {18, 17}};
    private static final String[] HIJRI_MONTHS = {"Muḥarram", "Ṣafar", "Rabīʿ al-awwal", "Rabīʿ al-thānī",
            "Jumādá al-ūlá", "Jumādá al-ākhirah", "Rajab", "Shaʿbān", "Ramaḍān", "Shawwāl", "Dhū al-Qaʿdah",
            "Dhū al-Ḥijjah"};

    private final HttpServer server;
    private final File postsDir;

    public WebStandIn(File postsDir) throws IOException {
        this.postsDir = postsDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/v1/timingsByCity")) {
                sendJson(exchange, 200, timings(query(exchange)).toString());
            } else if (path.startsWith("/v1/gToHCalendar/")) {
                String[] parts = path.split("/");
                JSONObject body = new JSONObject().put("code", 200).put("status", "OK")
                        .put("data", calendar(Integer.parseInt(parts[3]), Integer.parseInt(parts[4])));
                sendJson(exchange, 200, body.toString());
            } else if (path.equals("/feeds/posts/default")) {
                // Every .post file is returned in one feed, sorted by file name. Query parameters
                // such as max-results, which Blogger honours, are ignored here.
                sendJson(exchange, 200, feed().toString());
            } else {
                File file = new File(postsDir, new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            }
        } catch (Exception e) {
            String error = "{\"code\":400,\"status\":\"Bad Request\",\"data\":" + JSONObject.quote(e.getMessage()) + "}";
            sendJson(exchange, 400, error);
        }
    }

    private static JSONObject timings(Map<String, String> query) throws Exception {
        String[] city = findCity(query.get("city"), query.get("country"));
        int method = Integer.parseInt(query.getOrDefault("method", "2"));
        double[] angles = METHOD_ANGLES[method];
        CalculationParameters params = angles[1] == 90
                ? new CalculationParameters(angles[0], 90) : new CalculationParameters(angles[0], angles[1]);
        ZoneId zone = ZoneId.of(city[4]);
        LocalDate today = LocalDate.now(zone);
        PrayerTimes times = new PrayerTimes(new Coordinates(Double.parseDouble(city[2]), Double.parseDouble(city[3])),
                new DateComponents(today.getYear(), today.getMonthValue(), today.getDayOfMonth()), params);
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm").withZone(zone);
        Date[] dates = {times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha};
        // Only these six timings are returned. The aladhan service also returns Sunset, Imsak and
        // Midnight.
        String[] names = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"};
        JSONObject timings = new JSONObject();
        for (int i = 0; i < names.length; i++) {
            timings.put(names[i], hhmm.format(dates[i].toInstant()));
        }
        JSONObject date = new JSONObject()
                .put("readable", today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)))
                .put("gregorian", gregorian(today));
        JSONObject meta = new JSONObject().put("latitude", Double.parseDouble(city[2]))
                .put("longitude", Double.parseDouble(city[3]))
                .put("method", new JSONObject().put("id", method).put("name", METHOD_NAMES[method]));
        return new JSONObject().put("code", 200).put("status", "OK")
                .put("data", new JSONObject().put("timings", timings).put("date", date).put("meta", meta));
    }

    private static String[] findCity(String city, String country) throws IOException {
        for (String line : Files.readAllLines(new File("stubs/cities.csv").toPath())) {
            String[] row = line.split(",");
            if (row[0].equalsIgnoreCase(city) && row[1].equalsIgnoreCase(country)) {
                return row;
            }
        }
        throw new IllegalArgumentException("Unable to find city " + city + ", " + country);
    }

    private static JSONArray calendar(int month, int year) throws Exception {
        JSONArray days = new JSONArray();
        for (LocalDate day = LocalDate.of(year, month, 1); day.getMonthValue() == month; day = day.plusDays(1)) {
            HijrahDate hijri = HijrahDate.from(day);
            JSONObject hijriJson = new JSONObject()
                    .put("day", String.format(Locale.US, "%02d", hijri.get(ChronoField.DAY_OF_MONTH)))
                    .put("month", new JSONObject().put("en", HIJRI_MONTHS[hijri.get(ChronoField.MONTH_OF_YEAR) - 1]))
                    .put("year", String.valueOf(hijri.get(ChronoField.YEAR)));
            days.put(new JSONObject().put("gregorian", gregorian(day)).put("hijri", hijriJson));
        }
        return days;
    }

    private static JSONObject gregorian(LocalDate day) throws Exception {
        return new JSONObject().put("day", String.format(Locale.US, "%02d", day.getDayOfMonth()))
                .put("weekday", new JSONObject().put("en", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)))
                .put("month", new JSONObject().put("en", day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)))
                .put("year", String.valueOf(day.getYear()));
    }

    private JSONObject feed() throws Exception {
        JSONArray entries = new JSONArray();
        File[] files = postsDir.listFiles((dir, name) -> name.endsWith(".post"));
        Arrays.sort(files);
        for (File file : files) {
            List<String> lines = Files.readAllLines(file.toPath());
            Map<String, String> header = new HashMap<>();
            int i = 0;
            for (; !lines.get(i).isEmpty(); i++) {
                String[] field = lines.get(i).split(":", 2);
                header.put(field[0].trim(), field[1].trim());
            }
            String body = String.join("\n", lines.subList(i + 1, lines.size()));
            entries.put(new JSONObject()
                    .put("id", text("tag:blogger.com,1999:post-" + file.getName().replace(".post", "")))
                    .put("published", text(header.get("Date")))
                    .put("title", text(header.get("Title")))
                    .put("content", text(body))
                    .put("author", new JSONArray().put(new JSONObject().put("name", text(header.get("Author"))))));
        }
        return new JSONObject().put("feed", new JSONObject().put("entry", entries));
    }

    private static JSONObject text(String value) throws Exception {
        return new JSONObject().put("$t", value);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    //written in UTF-8 and saying so, as the services that this replaces do
    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
