// Stand-in for the outside web APIs: OpenWeatherMap forecasts, KHOA tide stations and tables, Google Places, Naver profile.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Row;
import stubs.server.StubServer.X;

final class OutsideApis {
    static final String NAVER_TOKEN_PREFIX = "naver-token-";
    private static final String[] WIND = {"North", "North-northeast", "NorthEast", "East-northeast", "East", "East-southeast", "SouthEast",
            "South-southeast", "South", "South-southwest", "SouthWest", "West-southwest", "West", "West-northwest", "NorthWest", "North-northwest"};
    private static final String[] WIND_CODE = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private final Store s;

    OutsideApis(Store s) {
        this.s = s;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // A repeatable number in [0, 1) for a place and a moment.
    private static double noise(double lat, double lon, long slot, int salt) {
        long h = Double.doubleToLongBits(lat * 31 + lon) * 0x9E3779B97F4A7C15L + slot * 0xC2B2AE3D27D4EB4FL + salt * 0x165667B19E3779F9L;
        h ^= h >>> 29;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 32;
        return (h >>> 11) / (double) (1L << 53);
    }

    // ---------------------------------------------------------------------------------------
    // OpenWeatherMap: /data/2.5/forecast/daily (cnt days) and /data/2.5/forecast (3-hourly, 5 days), mode=xml

    private static double temperature(double lat, double lon, LocalDateTime t) {
        double season = -Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.0) * 11;
        double daily = -Math.cos(2 * Math.PI * (t.getHour() - 3) / 24.0) * 4;
        return 14 + season + daily - (lat - 35) * 0.9 + (noise(lat, lon, t.toLocalDate().toEpochDay(), 1) - 0.5) * 4;
    }

    private static void weatherChildren(X x, double lat, double lon, long slot, boolean day, double temp) {
        double clouds = noise(lat, lon, slot, 2), rain = noise(lat, lon, slot, 3);
        boolean wet = rain < 0.25;
        String icon = wet ? (temp < 1 ? "13" : rain < 0.08 ? "09" : "10") : clouds < 0.35 ? "01" : clouds < 0.6 ? "02" : clouds < 0.8 ? "03" : "04";
        String name = wet ? (temp < 1 ? "snow" : rain < 0.08 ? "shower rain" : "light rain")
                : clouds < 0.35 ? "clear sky" : clouds < 0.6 ? "few clouds" : clouds < 0.8 ? "scattered clouds" : "overcast clouds";
        int dir = (int) (noise(lat, lon, slot, 4) * 16);
        double speed = 1 + noise(lat, lon, slot, 5) * 8;
        x.b.append(String.format(Locale.US, "<symbol number=\"%d\" name=\"%s\" var=\"%s%s\"/>", wet ? 500 : 800, name, icon, day ? "d" : "n"));
        if (wet) x.b.append(String.format(Locale.US, "<precipitation unit=\"3h\" value=\"%.2f\" type=\"%s\"/>", (0.25 - rain) * 20, temp < 1 ? "snow" : "rain"));
        else x.b.append("<precipitation value=\"0\"/>");
        x.b.append(String.format(Locale.US, "<windDirection deg=\"%d\" code=\"%s\" name=\"%s\"/>", dir * 45 / 2, WIND_CODE[dir], WIND[dir]));
        x.b.append(String.format(Locale.US, "<windSpeed mps=\"%.1f\" unit=\"m/s\" name=\"%s\"/>", speed, speed < 5 ? "Gentle Breeze" : "Moderate breeze"));
        x.b.append(String.format(Locale.US, "<pressure unit=\"hPa\" value=\"%d\"/>", 1003 + (int) (noise(lat, lon, slot, 6) * 22)));
        x.b.append(String.format(Locale.US, "<humidity value=\"%d\" unit=\"%%\"/>", 45 + (int) (noise(lat, lon, slot, 7) * 50) - (wet ? 0 : 10)));
        x.b.append(String.format(Locale.US, "<clouds value=\"%s\" all=\"%d\" unit=\"%%\"/>", name, (int) (clouds * 100)));
    }

    /**
     * Unlike OpenWeatherMap, this stub reads only lat, lon and cnt: appid, units and mode are
     * ignored, so the answer is always XML in Celsius, where the real service gives Kelvin unless
     * units is set. The figures are not observations; they are derived repeatably from the
     * coordinates and the date or three-hour slot.
     */
    Reply weather(Req r) {
        double lat = num(r.q("lat")), lon = num(r.q("lon"));
        boolean daily = r.path.endsWith("/daily");
        X x = new X().open("weatherdata").open("location").el("name", String.format(Locale.US, "%.4f,%.4f", lat, lon))
                .el("country", "KR").el("timezone", 32400);
        x.b.append(String.format(Locale.US, "<location latitude=\"%.4f\" longitude=\"%.4f\"/>", lat, lon));
        x.close("location").open("forecast");
        LocalDateTime now = LocalDateTime.now();
        if (daily) {
            int cnt = r.q("cnt").isEmpty() ? 16 : (int) num(r.q("cnt"));
            for (int i = 0; i < cnt; i++) {
                LocalDate d = now.toLocalDate().plusDays(i);
                double morn = temperature(lat, lon, d.atTime(9, 0)), day = temperature(lat, lon, d.atTime(14, 0));
                double eve = temperature(lat, lon, d.atTime(19, 0)), night = temperature(lat, lon, d.atTime(23, 0));
                double min = temperature(lat, lon, d.atTime(4, 0)), max = temperature(lat, lon, d.atTime(15, 0));
                x.b.append("<time day=\"").append(d).append("\">");
                weatherChildren(x, lat, lon, d.toEpochDay(), true, day);
                x.b.append(String.format(Locale.US, "<temperature day=\"%.2f\" min=\"%.2f\" max=\"%.2f\" night=\"%.2f\" eve=\"%.2f\" morn=\"%.2f\"/>",
                        day, min, max, night, eve, morn));
                x.close("time");
            }
        } else {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
            LocalDateTime t = now.withMinute(0).withSecond(0).withNano(0).withHour(now.getHour() / 3 * 3);
            for (int i = 0; i < 40; i++, t = t.plusHours(3)) {
                double temp = temperature(lat, lon, t);
                x.b.append("<time from=\"").append(t.format(f)).append("\" to=\"").append(t.plusHours(3).format(f)).append("\">");
                weatherChildren(x, lat, lon, t.toLocalDate().toEpochDay() * 8 + t.getHour() / 3, t.getHour() >= 6 && t.getHour() < 18, temp);
                x.b.append(String.format(Locale.US, "<temperature unit=\"celsius\" value=\"%.2f\" min=\"%.2f\" max=\"%.2f\"/>", temp, temp - 0.8, temp + 0.8));
                x.close("time");
            }
        }
        return Reply.xml(x.close("forecast").close("weatherdata"));
    }

    // ---------------------------------------------------------------------------------------
    // KHOA: ObsServiceObj (stations from the seed) and tideObsPreTab (high/low waters of one day)

    private static final double M2_HOURS = 12.4206012;

    Reply khoa(Req r) {
        if (r.path.contains("ObsServiceObj")) {
            List<String> items = new ArrayList<>();
            for (Row st : s.t("station")) {
                items.add("{\"data_type\":" + StubServer.js(st.g("data_type")) + ",\"obs_post_id\":" + StubServer.js(st.g("obs_post_id"))
                        + ",\"obs_post_name\":" + StubServer.js(st.g("obs_post_name")) + ",\"obs_lat\":" + StubServer.js(st.g("obs_lat"))
                        + ",\"obs_lon\":" + StubServer.js(st.g("obs_lon")) + ",\"obs_object\":" + StubServer.js(st.g("obs_object")) + "}");
            }
            return Reply.json("{\"result\":{\"data\":[" + String.join(",", items) + "]}}");
        }
        Row st = s.find("station", "obs_post_id", r.q("ObsCode"));
        LocalDate date;
        try {
            date = LocalDate.parse(r.q("Date"), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            date = null;
        }
        if (st == null || date == null) return Reply.json("{\"result\":{\"error\":\"No search data\"}}");
        // High waters follow the M2 tide from a station phase; the range swells at new and full moon.
        double range = num(st.g("tide_range"));
        double phase = num(st.g("tide_phase"));
        double dayStart = date.toEpochDay() * 24.0;
        double moonAge = ((date.toEpochDay() - (LocalDate.of(2000, 1, 7).toEpochDay() + 0.135)) % 29.530588853 + 29.530588853) % 29.530588853;
        double amplitude = range / 2 * (0.75 + 0.25 * Math.cos(4 * Math.PI * moonAge / 29.530588853));
        double mean = range * 0.55 + 20;
        List<String> items = new ArrayList<>();
        long k = (long) Math.floor((dayStart - phase) / (M2_HOURS / 2));
        for (double t = phase + k * M2_HOURS / 2; t < dayStart + 24; t += M2_HOURS / 2, k++) {
            if (t < dayStart) continue;
            boolean high = Math.floorMod(k, 2) == 0;
            int minutes = (int) Math.round((t - dayStart) * 60);
            if (minutes >= 24 * 60) break;
            items.add(String.format(Locale.US, "{\"tph_level\":\"%.0f\",\"tph_time\":\"%s %02d:%02d:00\",\"hl_code\":\"%s\"}",
                    mean + (high ? amplitude : -amplitude), date, minutes / 60, minutes % 60, high ? "고조" : "저조"));
        }
        return Reply.json("{\"result\":{\"meta\":{\"obs_post_id\":" + StubServer.js(st.g("obs_post_id")) + ",\"obs_post_name\":"
                + StubServer.js(st.g("obs_post_name")) + ",\"obs_lat\":" + StubServer.js(st.g("obs_lat")) + ",\"obs_lon\":"
                + StubServer.js(st.g("obs_lon")) + "},\"data\":[" + String.join(",", items) + "]}}");
    }

    // ---------------------------------------------------------------------------------------
    // Google Places: autocomplete over the seed places and the addresses of stored points; details by place_id

    // Also the places of the device geocoder's stand-in (DeviceGeocoder).
    List<Row> places() {
        List<Row> out = new ArrayList<>(s.t("place"));
        for (Row g : s.t("geometry")) {
            Row m = s.material(g.g("asset_id"), g.g("mtrl_id"));
            if (!g.g("address").isEmpty() && m != null && m.is("use_yn", "Y")) {
                out.add(new Row().p("place_id", "geo_" + g.g("geometry_id")).p("name", g.g("geo_info_desc").isEmpty() ? g.g("address") : g.g("geo_info_desc"))
                        .p("address", g.g("address")).p("lat", g.g("latitude")).p("lng", g.g("longitude")));
            }
        }
        return out;
    }

    /**
     * The key parameter is never checked here, so no request is refused for a missing or bad key
     * as Google Places would refuse it. Autocomplete is a plain case-insensitive substring match
     * over names and addresses.
     */
    Reply places(Req r) {
        if (r.path.endsWith("/autocomplete/json")) {
            String input = r.q("input").trim().toLowerCase();
            List<String> items = new ArrayList<>();
            for (Row p : places()) {
                if (input.isEmpty() || !(p.g("name").toLowerCase().contains(input) || p.g("address").toLowerCase().contains(input))) continue;
                items.add("{\"description\":" + StubServer.js(p.g("name") + ", " + p.g("address")) + ",\"place_id\":" + StubServer.js(p.g("place_id"))
                        + ",\"structured_formatting\":{\"main_text\":" + StubServer.js(p.g("name")) + ",\"secondary_text\":" + StubServer.js(p.g("address")) + "}}");
                if (items.size() == 5) break;
            }
            return Reply.json("{\"predictions\":[" + String.join(",", items) + "],\"status\":\"" + (items.isEmpty() ? "ZERO_RESULTS" : "OK") + "\"}");
        }
        if (r.path.endsWith("/details/json")) {
            for (Row p : places()) {
                if (p.is("place_id", r.q("placeid"))) {
                    return Reply.json("{\"result\":{\"place_id\":" + StubServer.js(p.g("place_id")) + ",\"name\":" + StubServer.js(p.g("name"))
                            + ",\"formatted_address\":" + StubServer.js(p.g("address")) + ",\"geometry\":{\"location\":{\"lat\":" + num(p.g("lat"))
                            + ",\"lng\":" + num(p.g("lng")) + "}}},\"status\":\"OK\"}");
                }
            }
            return Reply.json("{\"status\":\"NOT_FOUND\"}");
        }
        return new Reply(404, "application/json", "{\"status\":\"INVALID_REQUEST\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------
    // Naver profile: the bearer token is "naver-token-" + the Naver user id (issued by the SDK stand-in)

    Reply naver(Req r) {
        // No token is checked against Naver: any bearer value made of the prefix and a non-empty
        // rest passes, and that rest becomes the user id from which the whole profile is built.
        String auth = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "").trim();
        if (!r.path.startsWith("/v1/nid/getUserProfile") || !auth.startsWith(NAVER_TOKEN_PREFIX) || auth.length() == NAVER_TOKEN_PREFIX.length()) {
            X x = new X().open("data").open("result").el("resultcode", "024").el("message", "Authentication failed").close("result").close("data");
            return new Reply(401, "text/xml; charset=UTF-8", x.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String id = auth.substring(NAVER_TOKEN_PREFIX.length());
        X x = new X().open("data").open("result").el("resultcode", "00").el("message", "success").close("result")
                .open("response").el("id", id).el("nickname", "naver" + id).el("name", "naver" + id).el("email", id + "@naver.example")
                .el("profile_image", "https://openapi.naver.com/image?f=naver_" + id).close("response").close("data");
        return Reply.xml(x);
    }
}
