// Stand-in for the app's server: boards, requests, notifications, messages, codes, tide calendar, magazines, ranking, battles.
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Row;
import stubs.server.StubServer.X;

final class CommunityPaths {
    private static final String[] DAY_NAMES = {"월요일", "화요일", "수요일", "목요일", "금요일", "토요일", "일요일"};

    private final Store s;

    CommunityPaths(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> m) {
        m.put("insertBoard", this::insertBoard);
        m.put("listBoard", this::listBoard);
        m.put("updateBoardReadCount", this::updateBoardReadCount);
        m.put("insertRequest", this::insertRequest);
        m.put("listRequest", this::listRequest);
        m.put("deleteRequestList", this::deleteRequestList);
        m.put("listAlram", this::listAlram);
        m.put("deleteAlram", this::deleteAlram);
        m.put("listMessage", this::listMessage);
        m.put("insertMessage", this::insertMessage);
        m.put("updateMessage", this::updateMessage);
        m.put("deleteMessage", this::deleteMessage);
        m.put("selectMessage", this::selectMessage);
        m.put("listDcode", this::listDcode);
        m.put("listMultteCalendar", this::listMultteCalendar);
        m.put("listMagazine", this::listMagazine);
        m.put("selectMagazine", this::selectMagazine);
        m.put("listMagazineEvent", this::listMagazineEvent);
        m.put("selectMagazineGift", this::selectMagazineGift);
        m.put("insertEventJoin", this::insertEventJoin);
        m.put("listRankingByScore", this::listRankingByScore);
        m.put("listBattle", this::listBattle);
    }

    private static Set<String> ids(String commaList) {
        return Arrays.stream(commaList.split(",")).map(String::trim).filter(v -> !v.isEmpty()).collect(Collectors.toSet());
    }

    private static List<Row> newestFirst(List<Row> rows, String key, String id) {
        rows.sort(Comparator.comparing((Row r) -> r.g(key)).thenComparing(r -> r.g(id)).reversed());
        return rows;
    }

    // ---------------------------------------------------------------------------------------
    // boards

    private Reply insertBoard(Req r) {
        if (r.f("board_cd").isEmpty() || r.f("title").isEmpty() || s.user(r.f("reg_user_id")) == null) return Reply.fail();
        Row b = new Row().p("board_id", s.next("BD")).p("reg_dt", Store.now()).p("reply_level", 0).p("read_yn", "N").p("read_cnt", 0).p("image_url", "");
        for (String k : new String[] {"board_cd", "title", "contents", "attach_yn", "asset_id", "mtrl_id", "question_tp", "reg_user_id"}) b.p(k, r.f(k));
        s.t("board").add(b);
        return Reply.ok();
    }

    private Reply listBoard(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row b : s.all("board", "board_cd", r.f("board_cd"))) {
            if (r.f("reg_user_id").isEmpty() || b.is("reg_user_id", r.f("reg_user_id"))) rows.add(b);
        }
        return Reply.page(r, "board", newestFirst(rows, "reg_dt", "board_id"),
                (x, b) -> x.fields(b, "board_cd", "board_id", "title", "contents", "reg_user_id", "reg_dt", "reply_level", "read_yn", "image_url"));
    }

    private Reply updateBoardReadCount(Req r) {
        Row b = s.find("board", "board_cd", r.f("board_cd"), "board_id", r.f("board_id"));
        if (b == null) return Reply.rc(false, "0");
        b.p("read_cnt", b.n("read_cnt") + 1).p("read_yn", "Y");
        return Reply.rc(true, b.n("read_cnt"));
    }

    // ---------------------------------------------------------------------------------------
    // requests: 01 delete request (pending), 15 delete by the owner (done at once), 27 PD request

    private Reply insertRequest(Req r) {
        String type = r.f("req_tp"), user = r.f("req_user_id");
        boolean pd = type.equals("27");
        if (s.user(user) == null) return pd ? Reply.rc(false, "사용자를 찾을 수 없습니다.") : Reply.fail();
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        if (!pd && m == null) return Reply.fail();
        for (Row q : s.all("request", "req_user_id", user, "req_tp", type, "req_status", "01")) {
            if (pd) return Reply.rc(false, "이미 접수된 요청이 처리 중입니다.");
            if (q.is("mtrl_id", m.g("mtrl_id"))) return Reply.fail();
        }
        Row q = new Row().p("mgmt_id", s.next("REQ")).p("req_tp", type).p("req_status", type.equals("15") ? "03" : "01")
                .p("req_user_id", user).p("req_title", r.f("req_title")).p("req_content", r.f("req_content"))
                .p("cmsversion", r.f("cmsversion")).p("req_time", Store.now())
                .p("asset_id", m == null ? "" : m.g("asset_id")).p("mtrl_id", m == null ? "" : m.g("mtrl_id"));
        if (m != null && q.g("req_title").isEmpty()) q.p("req_title", m.g("title"));
        s.t("request").add(q);
        if (type.equals("15")) m.p("use_yn", "N");
        return pd ? Reply.rc(true, "") : Reply.ok();
    }

    private Reply listRequest(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row q : s.t("request")) {
            boolean ok = true;
            for (String k : new String[] {"req_user_id", "req_tp", "req_status", "asset_id", "mtrl_id"}) {
                ok &= r.f(k).isEmpty() || q.is(k, r.f(k));
            }
            if (ok) rows.add(q);
        }
        return Reply.page(r, "request", newestFirst(rows, "req_time", "mgmt_id"), (x, q) -> {
            Row m = s.material(q.g("asset_id"), q.g("mtrl_id"));
            Row g = m == null ? null : s.geometry(m);
            String mtrlTp = m == null ? "" : m.g("mtrl_tp");
            x.fields(q, "req_tp", "req_status").el("req_status_nm", s.codeName("REQSTATUS", q.g("req_status"))).fields(q, "asset_id")
                    .el("asset_tp", m == null ? "" : m.g("asset_tp")).fields(q, "mtrl_id").el("mtrl_tp", mtrlTp)
                    .el("mtrl_tp_nm", s.codeName("GEOTP", g == null ? mtrlTp : g.g("geo_info_tp")))
                    .fields(q, "req_user_id").fields(q, "req_title", "req_time")
                    .el("thumbnail_url", m == null ? "" : Store.img("t_" + m.g("mtrl_id") + "_1")).fields(q, "mgmt_id");
        });
    }

    // Body OK (exactly) when at least one of the listed requests was withdrawn.
    private Reply deleteRequestList(Req r) {
        int n = 0;
        for (Row item : r.items("request")) {
            n += s.remove("request", q -> q.is("mgmt_id", item.g("mgmt_id")) && q.is("req_user_id", item.g("del_user_id")));
        }
        return n > 0 ? Reply.ok() : Reply.fail();
    }

    // ---------------------------------------------------------------------------------------
    // notifications

    private Reply listAlram(Req r) {
        return Reply.page(r, "alram", newestFirst(s.all("alram", "user_id", r.f("user_id")), "reg_time", "alram_id"),
                (x, a) -> x.fields(a, "reg_time", "contents", "alram_id", "alram_tp", "mtrl_id", "asset_id", "reg_user_id"));
    }

    // all_check=Y: every notification of the user except the listed ids; else the listed ids.
    private Reply deleteAlram(Req r) {
        String user = r.f("user_id");
        if (user.isEmpty()) return Reply.fail();
        Set<String> listed = ids(r.f("alram_id"));
        boolean all = r.f("all_check").equals("Y");
        s.remove("alram", a -> a.is("user_id", user) && (all != listed.contains(a.g("alram_id"))));
        return Reply.ok();
    }

    // ---------------------------------------------------------------------------------------
    // messages: each side keeps its own visibility (recv_use_yn / send_use_yn)

    private void message(X x, Row m) {
        Row sender = s.user(m.g("sender_id"));
        x.fields(m, "message_id", "sender_id").el("sender_nickname", sender == null ? "" : sender.g("nickname"))
                .el("sender_image_url", s.userImage(sender)).el("user_upd_time", sender == null ? "" : sender.g("user_upd_time"))
                .fields(m, "receiver_id", "read_yn", "reg_time", "receive_time", "message_text");
    }

    private Reply listMessage(Req r) {
        boolean inbox = !r.f("receiver_id").isEmpty();
        List<Row> rows = inbox ? s.all("message", "receiver_id", r.f("receiver_id"), "recv_use_yn", "Y")
                : s.all("message", "sender_id", r.f("sender_id"), "send_use_yn", "Y");
        rows.sort(Comparator.comparing((Row m) -> m.g("reg_time")).thenComparing(m -> m.g("message_id")).reversed());
        return Reply.page(r, "message", rows, this::message);
    }

    private Reply insertMessage(Req r) {
        String sender = r.f("sender_id");
        if (s.user(sender) == null || r.f("message").trim().isEmpty()) return Reply.rc(false, "0");
        int n = 0;
        for (String to : ids(r.f("receiver_id"))) {
            if (s.user(to) == null) continue;
            s.t("message").add(new Row().p("message_id", s.next("MSG")).p("sender_id", sender).p("receiver_id", to)
                    .p("message_text", r.f("message")).p("message_tp", r.f("message_tp")).p("read_yn", "N").p("reg_time", Store.now())
                    .p("receive_time", "").p("recv_use_yn", "Y").p("send_use_yn", "Y"));
            s.alram(to, "07", s.nickname(sender) + "님이 메시지를 보냈습니다.", "", "", sender);
            n++;
        }
        return Reply.rc(n > 0, n);
    }

    private Reply updateMessage(Req r) {
        Row m = s.find("message", "message_id", r.f("message_id"));
        if (m == null) return Reply.rc(false, "0");
        if (r.f("read_yn").equals("Y") && !m.is("read_yn", "Y")) m.p("read_yn", "Y").p("receive_time", Store.now());
        if (r.f("use_yn").equals("N")) m.p("recv_use_yn", "N").p("send_use_yn", "N");
        return Reply.rc(true, "1");
    }

    // all_check=Y: every message on that side except the listed ids; else the listed ids.
    private Reply deleteMessage(Req r) {
        boolean inbox = !r.f("receiver_id").isEmpty();
        String owner = inbox ? r.f("receiver_id") : r.f("sender_id");
        if (owner.isEmpty()) return Reply.rc(false, "0");
        Set<String> listed = ids(r.f("message_id"));
        boolean all = r.f("all_check").equals("Y");
        int n = 0;
        for (Row m : s.all("message", inbox ? "receiver_id" : "sender_id", owner)) {
            if (all != listed.contains(m.g("message_id"))) {
                m.p(inbox ? "recv_use_yn" : "send_use_yn", "N");
                n++;
            }
        }
        return Reply.rc(n > 0, n);
    }

    private Reply selectMessage(Req r) {
        Row m = s.find("message", "message_id", r.f("message_id"));
        X x = new X().open("Root").el("total", m == null ? 0 : 1);
        if (m != null) {
            x.open("Message");
            message(x, m);
            x.close("Message");
        }
        return Reply.xml(x.close("Root"));
    }

    // ---------------------------------------------------------------------------------------
    // common codes

    private Reply listDcode(Req r) {
        List<Row> rows = s.all("code", "hcode", r.f("hcode"));
        rows.sort(Comparator.comparingInt(c -> c.n("seq_no")));
        return Reply.page(r, "code", rows, (x, c) -> x.fields(c, "hcode", "dcode", "dname", "param1", "param2", "param3", "use_yn", "seq_no"));
    }

    // ---------------------------------------------------------------------------------------
    // tide calendar for a KHOA tide station (local_cd): empty cells up to the 1st's weekday (grid starts on Sunday), then
    // every day of the month with its tide phase (7-phase count from the lunar day)

    private static final String[] MUL = {"7물", "8물", "9물", "10물", "11물", "12물", "13물", "조금", "무쉬", "1물", "2물", "3물", "4물", "5물", "6물"};

    private Reply listMultteCalendar(Req r) {
        LocalDate first = LocalDate.of(r.i("s_year", LocalDate.now().getYear()), r.i("s_month", LocalDate.now().getMonthValue()), 1);
        X x = new X().open("Root");
        if (s.find("station", "obs_post_id", r.f("local_cd")) == null) return Reply.xml(x.el("total", 0).close("Root"));
        int pad = first.getDayOfWeek().getValue() % 7;
        x.el("total", pad + first.lengthOfMonth());
        for (int i = 0; i < pad; i++) {
            x.open("multtecalendar").el("s_date", "").el("l_date", "").el("day", "").el("holiday_yn", "N").el("mul", "").close("multtecalendar");
        }
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            boolean holiday = d.getDayOfWeek() == DayOfWeek.SUNDAY || s.find("holiday", "md", d.toString().substring(5)) != null;
            String lunar = lunar(d);
            x.open("multtecalendar").el("s_date", d.toString()).el("l_date", lunar).el("day", DAY_NAMES[d.getDayOfWeek().getValue() - 1])
                    .el("holiday_yn", holiday ? "Y" : "N").el("mul", MUL[(Integer.parseInt(lunar.substring(8)) - 1) % 15]).close("multtecalendar");
        }
        return Reply.xml(x.close("Root"));
    }

    private static final double SYNODIC = 29.530588853;
    private static final double NEW_MOON = LocalDate.of(2000, 1, 7).toEpochDay() + 0.135; // 2000-01-06 18:14 UTC in KST days

    private static double sunLongitude(double epochDay) {
        double n = epochDay - LocalDate.of(2000, 1, 1).toEpochDay() - 0.5;
        double g = Math.toRadians(357.528 + 0.9856003 * n);
        double l = 280.460 + 0.9856474 * n + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g);
        return ((l % 360) + 360) % 360;
    }

    // Lunar month: the principal solar term (multiple of 30 degrees) inside the lunation; none = leap month.
    private static int lunarMonth(long lunation) {
        double start = Math.floor(NEW_MOON + lunation * SYNODIC), end = Math.floor(NEW_MOON + (lunation + 1) * SYNODIC);
        int a = (int) (sunLongitude(start) / 30), b = (int) (sunLongitude(end) / 30);
        if (a == b) return lunarMonth(lunation - 1);
        return (b + 1) % 12 + 1;
    }

    // "yyyy-MM-dd" of the lunar date, from the mean new moon and the mean solar terms.
    static String lunar(LocalDate d) {
        long day = d.toEpochDay();
        long lunation = (long) Math.floor((day + 1 - NEW_MOON) / SYNODIC);
        long newMoonDay = (long) Math.floor(NEW_MOON + lunation * SYNODIC);
        int month = lunarMonth(lunation);
        int year = d.getYear() - (month > d.getMonthValue() ? 1 : 0);
        return String.format("%04d-%02d-%02d", year, month, day - newMoonDay + 1);
    }

    // ---------------------------------------------------------------------------------------
    // magazines and events

    private boolean inProgress(Row m) {
        String today = Store.now().substring(0, 8);
        return m.g("start_date").compareTo(today) <= 0 && m.g("end_date").compareTo(today) >= 0;
    }

    private Reply listMagazine(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row m : s.all("magazine", "parent_magazine_id", "")) {
            if (!r.f("use_yn").isEmpty() && !m.is("use_yn", r.f("use_yn"))) continue;
            if (!r.f("del_yn").isEmpty() && !m.is("del_yn", r.f("del_yn"))) continue;
            if (r.f("progress_yn").equals("Y") && !inProgress(m)) continue;
            if (r.f("hot_yn").equals("Y") && !m.is("hot_yn", "Y")) continue;
            if (!r.f("magazine_group_tp").isEmpty() && !m.is("magazine_group_tp", r.f("magazine_group_tp"))) continue;
            rows.add(m);
        }
        return Reply.page(r, "magazine", newestFirst(rows, "reg_dt", "magazine_id"), (x, m) -> x.fields(m, "magazine_id", "magazine_tp", "title", "magazine_tag", "start_date", "end_date")
                .el("progress_yn", inProgress(m) ? "Y" : "N").fields(m, "read_cnt", "share_cnt", "reg_dt")
                .el("image_url", Store.img("g_" + m.g("magazine_id"))).fields(m, "image_size")
                .el("image_url2", Store.img("g_" + m.g("magazine_id") + "_2")).fields(m, "image_size2", "status")
                .el("use_cnt", s.all("eventjoin", "magazine_id", m.g("magazine_id")).size()));
    }

    // The pages of one magazine, read count raised.
    private Reply selectMagazine(Req r) {
        Row top = s.find("magazine", "magazine_id", r.f("magazine_id"));
        if (top != null) top.p("read_cnt", top.n("read_cnt") + 1);
        List<Row> pages = s.all("magazine", "parent_magazine_id", r.f("magazine_id"));
        pages.sort(Comparator.comparing(p -> p.g("magazine_id")));
        return Reply.page(r, "magazine", pages, (x, p) -> {
            Row m = s.material(p.g("asset_id"), p.g("mtrl_id"));
            x.fields(p, "parent_magazine_id", "magazine_id", "magazine_tp", "reg_dt").el("image_url", Store.img("g_" + p.g("magazine_id")))
                    .fields(p, "image_size", "mtrl_id", "asset_id").el("thumbnail_url", m == null ? "" : Store.img("t_" + m.g("mtrl_id") + "_1"));
        });
    }

    private Reply listMagazineEvent(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row e : s.all("eventjoin", "magazine_id", r.f("magazine_id"))) {
            if ((r.f("magazine_tp").isEmpty() || e.is("magazine_tp", r.f("magazine_tp")))
                    && (r.f("reg_user_id").isEmpty() || e.is("reg_user_id", r.f("reg_user_id")))) rows.add(e);
        }
        String viewer = r.f("reg_user_id");
        return Reply.page(r, "magazineEvent", newestFirst(rows, "reg_dt", "event_join_id"), (x, e) -> {
            Row m = s.material(e.g("asset_id"), e.g("mtrl_id"));
            x.fields(e, "event_join_id", "status", "magazine_id", "magazine_tp", "mtrl_id", "asset_id", "reg_dt", "read_cnt", "share_cnt",
                    "magazine_reply_id", "sns", "del_yn").el("title", m == null ? "" : m.g("title")).fields(e, "reg_user_id")
                    .el("reg_user_nm", s.nickname(e.g("reg_user_id")))
                    .el("thumbnail_url", m == null ? "" : Store.img("t_" + m.g("mtrl_id") + "_1"))
                    .el("thumbnail_size", m == null ? "0" : s.thumbnailSize(m, 1)).el("thumbnail_reg_time", m == null ? "" : m.g("thumbnail_create_time"))
                    .el("like_cnt", m == null ? 0 : s.likes(m, "L"))
                    .el("like_yn", m != null && s.find("appraisallike", "mtrl_id", m.g("mtrl_id"), "user_id", viewer, "like_tp", "L") != null ? "Y" : "N");
        });
    }

    private Reply selectMagazineGift(Req r) {
        Row g = s.find("magazinegift", "magazine_gift_id", r.f("magazine_gift_id"));
        X x = new X().open("Root");
        if (g != null) x.fields(g, "contents", "remark");
        return Reply.xml(x.close("Root"));
    }

    private Reply insertEventJoin(Req r) {
        String user = r.f("reg_user_id");
        if (s.user(user) == null || s.find("magazine", "magazine_id", r.f("magazine_id")) == null) return Reply.rc(false, "참여할 수 없는 이벤트입니다.");
        if (s.find("eventjoin", "magazine_id", r.f("magazine_id"), "reg_user_id", user, "mtrl_id", r.f("mtrl_id")) != null) {
            return Reply.rc(false, "이미 참여한 이벤트입니다.");
        }
        Row e = new Row().p("event_join_id", s.next("EVJ")).p("status", "01").p("reg_dt", Store.now()).p("read_cnt", 0).p("share_cnt", 0).p("del_yn", "N");
        for (String k : new String[] {"magazine_id", "magazine_tp", "reg_user_id", "mtrl_id", "asset_id", "magazine_reply_id", "sns"}) e.p(k, r.f(k));
        s.t("eventjoin").add(e);
        return Reply.rc(true, s.all("eventjoin", "magazine_id", r.f("magazine_id")).size());
    }

    // ---------------------------------------------------------------------------------------
    // ranking and battles

    private double avgScore(Row m) {
        List<Row> rows = s.all("appraisal", "mtrl_id", m.g("mtrl_id"));
        return rows.stream().mapToInt(a -> a.n("score")).average().orElse(0);
    }

    private Reply listRankingByScore(Req r) {
        String q = r.f("query").toLowerCase();
        List<Row> rows = new ArrayList<>();
        for (Row m : s.t("material")) {
            if (m.is("use_yn", "Y") && m.is("status", "02") && (q.isEmpty() || m.g("title").toLowerCase().contains(q) || m.g("keyword").toLowerCase().contains(q))) rows.add(m);
        }
        rows.sort(Comparator.comparingDouble(this::avgScore).thenComparingDouble(s::popularity).reversed());
        return Reply.page(r, "ranking", rows, (x, m) -> {
            Row u = s.user(m.g("reg_user_id"));
            x.fields(m, "asset_id", "mtrl_id").el("reg_dt", m.g("reg_time")).el("rank", rows.indexOf(m) + 1).el("rank_updown", 0)
                    .el("thumbnail_url", Store.img("t_" + m.g("mtrl_id") + "_1")).fields(m, "thumbnail_create_time")
                    .el("thumbnail_size", s.thumbnailSize(m, 1)).el("keywords", m.g("keyword")).fields(m, "duration", "title")
                    .el("userimage_url", s.userImage(u)).el("user_upd_time", u == null ? "" : u.g("user_upd_time"))
                    .el("user_id", m.g("reg_user_id")).el("nickname", u == null ? "" : u.g("nickname")).fields(m, "proxy_url");
        });
    }

    private void battleSide(X x, String userId) {
        Row u = s.user(userId);
        int comments = 0, likes = 0, plays = 0;
        double pop = 0;
        List<Row> contents = s.all("material", "reg_user_id", userId, "use_yn", "Y");
        for (Row m : contents) {
            comments += s.comments(m);
            likes += s.likes(m, "L");
            plays += m.n("play_cnt");
            pop += s.popularity(m);
        }
        x.open("material").el("reg_user_id", userId).el("type_id", u == null ? "" : u.g("type_id")).el("nickname", u == null ? "" : u.g("nickname"))
                .el("comment_cnt", comments).el("like_cnt", likes).el("play_cnt", plays).el("user_contents_cnt", contents.size())
                .el("pop_num", Math.round(pop)).close("material");
    }

    private Reply listBattle(Req r) {
        String today = Store.now().substring(0, 8);
        List<Row> rows = new ArrayList<>();
        for (Row b : s.t("battle")) {
            if ((r.f("use_yn").isEmpty() || b.is("use_yn", r.f("use_yn"))) && (r.f("del_yn").isEmpty() || b.is("del_yn", r.f("del_yn")))
                    && (!r.f("today_yn").equals("Y") || b.g("start_dt").startsWith(today))) rows.add(b);
        }
        return Reply.page(r, "battle", newestFirst(rows, "start_dt", "battle_id"), (x, b) -> {
            x.fields(b, "battle_id", "start_dt").el("image_url", Store.img("g_" + b.g("battle_id"))).fields(b, "image_size", "reg_time");
            battleSide(x, b.g("src_user_id"));
            battleSide(x, b.g("dest_user_id"));
        });
    }
}
