// Stand-in for the app's server: contents, comments, likes, ratings, key frames, upload, history and map paths.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Row;
import stubs.server.StubServer.X;

final class ContentPaths {
    private final Store s;

    ContentPaths(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> m) {
        m.put("listMaterial", this::listMaterial);
        m.put("listMaterialLike", this::listMaterialLike);
        m.put("selectMaterial", this::selectMaterial);
        m.put("listRelatedMaterial", this::listRelatedMaterial);
        m.put("updateMaterialPlayCount", this::updatePlayCount);
        m.put("listKeyFrame", this::listKeyFrame);
        m.put("insertThumbnail", this::insertThumbnail);
        m.put("selectCommentCount", r -> Reply.xml(new X().open("Root").el("comment_count", s.all("comment", "mtrl_id", r.f("mtrl_id")).size()).close("Root")));
        m.put("listComment", this::listComment);
        m.put("insertComment", this::insertComment);
        m.put("updateComment", this::updateComment);
        m.put("deleteComment", r -> Reply.rc(s.remove("comment", c -> c.is("comment_id", r.f("comment_id"))) > 0, "1"));
        m.put("insertAppraisalLike", r -> like(r, true));
        m.put("deleteAppraisalLike", r -> like(r, false));
        m.put("checkAppraisalLike", r -> Reply.bool(s.find("appraisallike", "mtrl_id", r.f("mtrl_id"), "user_id", r.f("user_id"), "like_tp", likeType(r)) != null));
        m.put("avgAppraisal", this::avgAppraisal);
        m.put("selectAppraisalByUser", this::appraisalByUser);
        m.put("insertAppraisal", this::insertAppraisal);
        m.put("idMultiGenWithPath", this::idMultiGen);
        m.put("upload", this::upload);
        m.put("media", this::media);
        m.put("insertContentsMetadataFile", r -> saveContents(r, false, false));
        m.put("insertContents", r -> saveContents(r, false, true));
        m.put("updateContents", r -> saveContents(r, true, true));
        m.put("listUserHistory", this::listUserHistory);
        m.put("insertUserHistory", this::insertUserHistory);
        m.put("deleteUserHistory", this::deleteUserHistory);
        m.put("listGeometryMap", this::listGeometryMap);
        m.put("listMaterialMap", this::listMaterialMap);
        m.put("listGeometry", this::listGeometry);
        m.put("listAddressGroup", this::listAddressGroup);
    }

    // ---------------------------------------------------------------------------------------
    // lists

    private static Set<String> tags(String keyword) {
        return Arrays.stream(keyword.split(",")).map(t -> t.trim().replaceFirst("^#", "").trim().toLowerCase())
                .filter(t -> !t.isEmpty()).collect(Collectors.toSet());
    }

    private boolean isPoi(Row m) {
        return !s.isVideo(m);
    }

    // Filters listMaterial understands: asset_tp (poi_yn=Y adds photo/POI items, N drops them), reg_user_id,
    // use_yn, in_service_yn=Y (status 02 only), query (hashtagsearch_yn=Y: any of the comma-separated tags).
    private List<Row> filter(Req r, List<Row> src) {
        String assetTp = r.f("asset_tp"), poi = r.f("poi_yn"), query = r.f("query").trim();
        List<Row> out = new ArrayList<>();
        for (Row m : src) {
            if (!assetTp.isEmpty() && !m.is("asset_tp", assetTp) && !(poi.equals("Y") && isPoi(m))) continue;
            if (poi.equals("N") && isPoi(m)) continue;
            if (!r.f("reg_user_id").isEmpty() && !m.is("reg_user_id", r.f("reg_user_id"))) continue;
            if (!r.f("use_yn").isEmpty() && !m.is("use_yn", r.f("use_yn"))) continue;
            if (r.f("in_service_yn").equals("Y") && !m.is("status", "02")) continue;
            if (!query.isEmpty() && !matchesQuery(m, query, r.f("hashtagsearch_yn").equals("Y"))) continue;
            out.add(m);
        }
        return out;
    }

    private boolean matchesQuery(Row m, String query, boolean tagSearch) {
        Set<String> keywords = tags(m.g("keyword"));
        if (tagSearch || query.startsWith("#")) {
            for (String t : tags(query.replace("#", ","))) {
                if (keywords.contains(t)) return true;
            }
            return false;
        }
        String q = query.toLowerCase();
        return m.g("title").toLowerCase().contains(q) || m.g("keyword").toLowerCase().contains(q)
                || m.g("description").toLowerCase().contains(q) || s.nickname(m.g("reg_user_id")).toLowerCase().contains(q);
    }

    // order: popularity ("pop", "play", "like"), fishing date ("fishing", "shoot"), else newest first.
    private void sort(List<Row> rows, String order) {
        Comparator<Row> c;
        if (order.contains("pop") || order.contains("play") || order.contains("like")) c = Comparator.comparingDouble(s::popularity);
        else if (order.contains("fishing") || order.contains("shoot")) c = Comparator.comparing(m -> fishingDate(m));
        else c = Comparator.comparing(m -> m.g("reg_time"));
        rows.sort(c.reversed());
    }

    private String fishingDate(Row m) {
        Row f = s.find("fishinginfo", "mtrl_id", m.g("mtrl_id"));
        return f == null ? "" : f.g("fishing_date");
    }

    private Reply listMaterial(Req r) {
        List<Row> rows = filter(r, s.t("material"));
        sort(rows, r.f("order"));
        return Reply.page(r, "material", rows, s::materialItem);
    }

    private String likeType(Req r) {
        return r.f("like_tp").isEmpty() ? "L" : r.f("like_tp");
    }

    private Reply listMaterialLike(Req r) {
        List<Row> likes = s.all("appraisallike", "user_id", r.f("user_id"), "like_tp", r.f("like_tp").isEmpty() ? "B" : r.f("like_tp"));
        likes.sort(Comparator.comparing((Row l) -> l.g("reg_time")).reversed());
        List<Row> rows = new ArrayList<>();
        for (Row l : likes) {
            Row m = s.material(l.g("asset_id"), l.g("mtrl_id"));
            if (m != null && (r.f("use_yn").isEmpty() || m.is("use_yn", r.f("use_yn")))
                    && (!r.f("in_service_yn").equals("Y") || m.is("status", "02"))) rows.add(m);
        }
        return Reply.page(r, "material", rows, s::materialItem);
    }

    private Reply selectMaterial(Req r) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        X x = new X().open("Root");
        if (m != null) s.materialItem(x, m);
        return Reply.xml(x.close("Root"));
    }

    // Related: live contents sharing tags, owner or point type with the given one, most shared first.
    private Reply listRelatedMaterial(Req r) {
        Row base = s.material(r.f("asset_id"), r.f("mtrl_id"));
        List<Row> rows = new ArrayList<>();
        Map<Row, Integer> score = new HashMap<>();
        if (base != null) {
            Set<String> baseTags = tags(base.g("keyword"));
            Row baseGeo = s.geometry(base);
            for (Row m : filter(r, s.t("material"))) {
                if (m == base) continue;
                Set<String> shared = tags(m.g("keyword"));
                shared.retainAll(baseTags);
                Row geo = s.geometry(m);
                int n = shared.size() * 2 + (m.is("reg_user_id", base.g("reg_user_id")) ? 1 : 0)
                        + (geo != null && baseGeo != null && geo.is("geo_info_tp", baseGeo.g("geo_info_tp")) ? 1 : 0);
                if (n > 0) {
                    score.put(m, n);
                    rows.add(m);
                }
            }
        }
        rows.sort(Comparator.comparing((Row m) -> score.get(m)).thenComparing(m -> m.g("reg_time")).reversed());
        return Reply.page(r, "material", rows, s::materialItem);
    }

    private Reply updatePlayCount(Req r) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        if (m == null) return Reply.rc(false, "0");
        m.p("play_cnt", m.n("play_cnt") + 1);
        return Reply.rc(true, m.n("play_cnt"));
    }

    static int seconds(String hhmmss) {
        if (hhmmss.length() < 6) return 0;
        try {
            return Integer.parseInt(hhmmss.substring(0, 2)) * 3600 + Integer.parseInt(hhmmss.substring(2, 4)) * 60 + Integer.parseInt(hhmmss.substring(4, 6));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // One key frame every 10 seconds of the stored duration.
    private Reply listKeyFrame(Req r) {
        Row m = s.material(r.f("asset_id"), "");
        List<Row> frames = new ArrayList<>();
        if (m != null && s.isVideo(m)) {
            int total = seconds(m.g("duration"));
            for (int t = 0, seq = 1; t < Math.max(total, 1); t += 10, seq++) {
                frames.add(new Row().p("seq_no", seq).p("som", String.format("%02d%02d%02d", t / 3600, t / 60 % 60, t % 60)));
            }
        }
        boolean withUrl = !r.f("with_url_yn").equals("N");
        return Reply.page(r, "keyframe", frames, (x, f) -> {
            x.el("asset_id", m.g("asset_id")).fields(f, "seq_no", "som").el("file_nm", m.g("file_nm"));
            if (withUrl) x.el("keyframe_url", Store.img("k_" + m.g("mtrl_id") + "_" + f.g("seq_no")));
        });
    }

    private Reply insertThumbnail(Req r) {
        Row m = s.material(r.f("asset_id"), "");
        if (m == null) return Reply.fail();
        String[] keys = {"thumbnail_a", "thumbnail_b", "thumbnail_c"};
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            if (r.f(keys[i]).isEmpty()) continue;
            s.files.put("t_" + m.g("mtrl_id") + "_" + (i + 1), Store.base64(r.f(keys[i])));
            any = true;
        }
        if (!any) return Reply.fail();
        m.p("thumbnail_create_time", Store.now());
        return Reply.xml(new X().open("Root").fields(m, "thumbnail_create_time").el("thumbnail_size", s.thumbnailSize(m, 1))
                .el("thumbnail_size2", s.thumbnailSize(m, 2)).el("thumbnail_size3", s.thumbnailSize(m, 3)).close("Root"));
    }

    // ---------------------------------------------------------------------------------------
    // comments, likes, ratings

    private String score(String mtrlId, String userId) {
        Row a = s.find("appraisal", "mtrl_id", mtrlId, "user_id", userId);
        return a == null ? "0" : a.g("score");
    }

    private Reply listComment(Req r) {
        List<Row> rows = s.all("comment", "mtrl_id", r.f("mtrl_id"));
        rows.sort(Comparator.comparing((Row c) -> c.g("reg_time")).thenComparing(c -> c.g("comment_id")).reversed());
        return Reply.page(r, "comment", rows, (x, c) -> {
            Row u = s.user(c.g("user_id"));
            x.fields(c, "comment_id", "user_id").el("nickname", u == null ? "" : u.g("nickname")).fields(c, "reg_time", "comment_text")
                    .el("userimage_url", s.userImage(u)).el("user_upd_time", u == null ? "" : u.g("user_upd_time"))
                    .el("score", score(c.g("mtrl_id"), c.g("user_id")));
        });
    }

    private Reply insertComment(Req r) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        String user = r.f("user_id");
        if (m == null || s.user(user) == null || r.f("comment_text").isEmpty()) return Reply.rc(false, "0");
        s.t("comment").add(new Row().p("comment_id", s.next("CMT")).p("asset_id", m.g("asset_id")).p("mtrl_id", m.g("mtrl_id"))
                .p("user_id", user).p("comment_text", r.f("comment_text")).p("reg_time", Store.now()));
        String nick = s.nickname(user);
        String owner = r.f("reg_user_id").isEmpty() ? m.g("reg_user_id") : r.f("reg_user_id");
        s.alram(owner, "01", nick + "님이 회원님의 콘텐츠에 댓글을 남겼습니다.", m.g("asset_id"), m.g("mtrl_id"), user);
        for (String tagged : r.f("push_user_id_list").split(",")) {
            if (!tagged.trim().equals(owner)) {
                s.alram(tagged.trim(), "01", nick + "님이 댓글에서 회원님을 언급했습니다.", m.g("asset_id"), m.g("mtrl_id"), user);
            }
        }
        return Reply.rc(true, s.comments(m));
    }

    private Reply updateComment(Req r) {
        Row c = s.find("comment", "comment_id", r.f("comment_id"));
        if (c == null) return Reply.rc(false, "0");
        c.p("comment_text", r.f("comment_text"));
        return Reply.rc(true, "1");
    }

    // messageText carries the new count of that like type on the content.
    private Reply like(Req r, boolean insert) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        String user = r.f("user_id"), type = likeType(r);
        if (m == null || s.user(user) == null) return Reply.rc(false, "0");
        Row existing = s.find("appraisallike", "mtrl_id", m.g("mtrl_id"), "user_id", user, "like_tp", type);
        if (insert && existing == null) {
            s.t("appraisallike").add(new Row().p("asset_id", m.g("asset_id")).p("mtrl_id", m.g("mtrl_id")).p("user_id", user)
                    .p("like_tp", type).p("reg_time", Store.now()));
            if (type.equals("L")) {
                s.alram(m.g("reg_user_id"), "02", s.nickname(user) + "님이 회원님의 콘텐츠를 좋아합니다.", m.g("asset_id"), m.g("mtrl_id"), user);
            }
        } else if (!insert && existing != null) {
            s.t("appraisallike").remove(existing);
        }
        return Reply.rc(true, s.likes(m, type));
    }

    private Reply avgAppraisal(Req r) {
        List<Row> rows = s.all("appraisal", "mtrl_id", r.f("mtrl_id"));
        double sum = 0;
        for (Row a : rows) sum += a.n("score");
        return Reply.xml(new X().open("Root").el("score", rows.isEmpty() ? 0 : Math.round(sum / rows.size())).el("total", rows.size()).close("Root"));
    }

    private Reply appraisalByUser(Req r) {
        return Reply.xml(new X().open("Root").el("score", score(r.f("mtrl_id"), r.f("user_id"))).close("Root"));
    }

    private Reply insertAppraisal(Req r) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        String user = r.f("user_id");
        int score = r.i("score", -1);
        if (m == null || s.user(user) == null || score < 0 || score > 5) return Reply.rc(false, "0");
        Row a = s.find("appraisal", "mtrl_id", m.g("mtrl_id"), "user_id", user);
        if (a == null) {
            a = new Row().p("asset_id", m.g("asset_id")).p("mtrl_id", m.g("mtrl_id")).p("user_id", user);
            s.t("appraisal").add(a);
        }
        a.p("score", score);
        return Reply.rc(true, s.all("appraisal", "mtrl_id", m.g("mtrl_id")).size());
    }

    // ---------------------------------------------------------------------------------------
    // upload

    private Reply idMultiGen(Req r) {
        int count = Math.max(1, r.i("id_count", 1));
        String day = Store.now().substring(0, 8);
        String path = "/archive/" + day.substring(0, 4) + "/" + day.substring(4, 6) + "/" + day.substring(6);
        X x = new X().open("Root").el("total", count);
        for (int i = 0; i < count; i++) {
            String asset = s.next(r.f("asset_prefix") + day), mtrl = s.next(r.f("mtrl_prefix") + day);
            x.open("idmultigen").el("asset_id", asset).el("mtrl_id", mtrl).el("access_path", path)
                    .el("device_id", r.f("use_down_device_id").equals("Y") ? "DEV01" : "").el("path", path).close("idmultigen");
        }
        return Reply.xml(x.close("Root"));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // multipart/form-data: fields path, mtrl_id, title and the file part "file".
    private Reply upload(Req r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return Reply.fail();
        byte[] delimiter = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        int pos = indexOf(r.body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(r.body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(r.body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                file = content;
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        String mtrl = fields.getOrDefault("mtrl_id", "");
        if (mtrl.isEmpty() || file == null) return Reply.fail();
        s.files.put("v_" + mtrl, file);
        return Reply.ok();
    }

    // media/<mtrl_id>/playlist.m3u8 lists the stored upload as one segment; media/<mtrl_id>/file is the upload.
    private Reply media(Req r) {
        String[] parts = r.path.split("/");
        String mtrl = parts.length > 3 ? parts[3] : "";
        byte[] file = s.files.get("v_" + mtrl);
        Row m = s.material("", mtrl);
        if (file == null || m == null) return new Reply(404, "text/plain", new byte[0]);
        if (r.path.endsWith("/file")) return new Reply(200, "video/mp4", file);
        int sec = Math.max(1, seconds(m.g("duration")));
        String list = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + sec + "\n#EXTINF:" + sec + ".0,\nfile\n#EXT-X-ENDLIST\n";
        return new Reply(200, "application/vnd.apple.mpegurl", list.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(Row to, Row from, String... keys) {
        for (String k : keys) {
            if (from.containsKey(k)) to.p(k, from.g(k));
        }
    }

    // Root{material, video, material_etc, geometry, fishinginfo, location}: stores the content so the lists show it.
    // A video whose file arrived is ready at once (status 02, proxy_url on this server).
    private Reply saveContents(Req r, boolean update, boolean last) {
        Row mat = r.block("material"), video = r.block("video"), etc = r.block("material_etc");
        Row geo = r.block("geometry"), fish = r.block("fishinginfo"), loc = r.block("location");
        String mtrl = mat.g("mtrl_id");
        if (mtrl.isEmpty()) return Reply.rc(false, "0");
        Row m = s.material("", mtrl);
        boolean isNew = m == null;
        if (isNew && update) return Reply.rc(false, "0");
        if (isNew) {
            m = new Row().p("asset_id", mat.g("asset_id")).p("mtrl_id", mtrl).p("reg_time", Store.now()).p("create_time", Store.now())
                    .p("play_cnt", 0).p("proxy_url", "").p("subtitle", "");
            s.t("material").add(m);
        }
        copy(m, mat, "status", "asset_tp", "mtrl_tp", "genre_tp", "title", "reg_user_id", "use_yn", "start_date", "end_date");
        if (!mat.g("thumbnail_a").isEmpty()) {
            s.files.put("t_" + mtrl + "_1", Store.base64(mat.g("thumbnail_a")));
            m.p("thumbnail_create_time", Store.now());
        }
        copy(m, video, "keyword", "description", "file_nm", "file_size", "media_tp", "aspect_ratio", "frame_size");
        if (!video.g("duration").isEmpty()) m.p("duration", (video.g("duration") + "000000").substring(0, 6));
        copy(m, etc, "version", "workgroup_id", "mc");
        copy(m, loc, "access_path", "device_id");
        if (video.isEmpty()) {
            copy(m, geo, "keyword", "description");
        }
        if (m.is("status", "01") && s.files.containsKey("v_" + mtrl)) {
            m.p("status", "02").p("proxy_url", Store.ARCHIVE + "/media/" + mtrl);
        }
        if (!geo.isEmpty()) {
            Row g = s.geometry(m);
            if (g == null) {
                g = new Row().p("geometry_id", s.next("GEO"));
                s.t("geometry").add(g);
            }
            copy(g, geo, "latitude", "longitude", "description", "address", "addr_country", "addr_province", "addr_city",
                    "addr_dong", "addr_num", "geo_info_tp", "geo_info_desc", "keyword");
            g.p("asset_id", m.g("asset_id")).p("mtrl_id", mtrl);
        }
        if (!fish.isEmpty()) {
            Row f = s.find("fishinginfo", "mtrl_id", mtrl);
            if (f == null) {
                f = new Row().p("asset_id", m.g("asset_id")).p("mtrl_id", mtrl);
                s.t("fishinginfo").add(f);
            }
            copy(f, fish, "category_id", "fishing_date", "fishing_weather", "fishing_arrangements", "fish_nm");
        }
        if (last && !update && !m.is("notified", "Y")) {
            m.p("notified", "Y");
            String owner = m.g("reg_user_id");
            for (Row f : s.all("follow", "following_user_id", owner)) {
                s.alram(f.g("user_id"), "04", s.nickname(owner) + "님이 새 콘텐츠를 올렸습니다: " + m.g("title"), m.g("asset_id"), mtrl, owner);
            }
        }
        return Reply.rc(true, "1");
    }

    // ---------------------------------------------------------------------------------------
    // history (root UserHistory)

    private Reply listUserHistory(Req r) {
        boolean videoOnly = r.f("video_yn").equals("Y");
        List<Row> rows = new ArrayList<>();
        for (Row h : s.all("uhis", "user_id", r.f("user_id"))) {
            Row m = s.material(h.g("asset_id"), h.g("mtrl_id"));
            if (m != null && m.is("use_yn", "Y") && (!videoOnly || s.isVideo(m))) rows.add(h);
        }
        rows.sort(Comparator.comparing((Row h) -> h.g("reg_time")).thenComparing(h -> h.g("his_id")).reversed());
        return Reply.page(r, "uhis", rows, (x, h) -> {
            Row m = s.material(h.g("asset_id"), h.g("mtrl_id"));
            x.fields(m, "proxy_url", "duration").el("thumbnail_url", Store.img("t_" + m.g("mtrl_id") + "_1"))
                    .fields(m, "thumbnail_create_time").el("thumbnail_size", s.thumbnailSize(m, 1)).fields(m, "title")
                    .fields(h, "user_id", "reg_time", "mtrl_id", "asset_id", "his_id", "his_tp");
        });
    }

    private Reply insertUserHistory(Req r) {
        Row m = s.material(r.f("asset_id"), r.f("mtrl_id"));
        String user = r.f("user_id");
        if (m == null || s.user(user) == null) return Reply.rc(false, "0");
        s.remove("uhis", h -> h.is("user_id", user) && h.is("mtrl_id", m.g("mtrl_id")));
        s.t("uhis").add(new Row().p("his_id", s.next("HIS")).p("user_id", user).p("his_tp", r.f("his_tp"))
                .p("asset_id", m.g("asset_id")).p("mtrl_id", m.g("mtrl_id")).p("reg_time", Store.now()));
        return Reply.rc(true, s.all("uhis", "user_id", user).size());
    }

    // his_id empty: every entry of user_id (videos only with video_yn=Y).
    private Reply deleteUserHistory(Req r) {
        String hisId = r.f("his_id"), user = r.f("user_id");
        boolean videoOnly = r.f("video_yn").equals("Y");
        int n;
        if (!hisId.isEmpty()) {
            Set<String> ids = Arrays.stream(hisId.split(",")).map(String::trim).collect(Collectors.toSet());
            n = s.remove("uhis", h -> ids.contains(h.g("his_id")));
        } else if (!user.isEmpty()) {
            n = s.remove("uhis", h -> {
                Row m = s.material(h.g("asset_id"), h.g("mtrl_id"));
                return h.is("user_id", user) && (!videoOnly || (m != null && s.isVideo(m)));
            });
        } else {
            return Reply.rc(false, "0");
        }
        return Reply.rc(n > 0, n);
    }

    // ---------------------------------------------------------------------------------------
    // map

    private List<Row> liveGeometry() {
        List<Row> out = new ArrayList<>();
        for (Row g : s.t("geometry")) {
            Row m = s.material(g.g("asset_id"), g.g("mtrl_id"));
            if (m != null && m.is("use_yn", "Y")) out.add(g);
        }
        return out;
    }

    private static double d(String v, double def) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Reply listGeometryMap(Req r) {
        Set<String> types = Arrays.stream(r.f("geo_info_tp").split(",")).map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toSet());
        double top = d(r.f("left_top_latitude"), 90), left = d(r.f("left_top_longitude"), -180);
        double bottom = d(r.f("right_bottom_latitude"), -90), right = d(r.f("right_bottom_longitude"), 180);
        List<Row> rows = new ArrayList<>();
        for (Row g : liveGeometry()) {
            double lat = d(g.g("latitude"), 0), lon = d(g.g("longitude"), 0);
            Row m = s.material(g.g("asset_id"), g.g("mtrl_id"));
            if ((types.isEmpty() || types.contains(g.g("geo_info_tp"))) && lat <= top && lat >= bottom && lon >= left && lon <= right
                    && (r.f("reg_user_id").isEmpty() || m.is("reg_user_id", r.f("reg_user_id")))) rows.add(g);
        }
        return Reply.page(r, "geometry", rows, s::geometryFields);
    }

    private Reply listMaterialMap(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row item : r.items("material")) {
            Row m = s.material(item.g("asset_id"), item.g("mtrl_id"));
            if (m != null && m.is("use_yn", "Y")) rows.add(m);
        }
        return Reply.page(r, "material", rows, s::materialItem);
    }

    private Reply listGeometry(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row g : liveGeometry()) {
            if ((r.f("addr_province").isEmpty() || g.is("addr_province", r.f("addr_province")))
                    && (r.f("addr_city").isEmpty() || g.is("addr_city", r.f("addr_city")))) rows.add(s.material(g.g("asset_id"), g.g("mtrl_id")));
        }
        sort(rows, "reg_time");
        return Reply.page(r, "material", rows, s::materialItem);
    }

    // Geometry{} counts contents per province; Geometry{addr_province} counts per city of that province.
    private Reply listAddressGroup(Req r) {
        String province = r.f("addr_province");
        Map<String, Integer> groups = new TreeMap<>();
        Map<String, String> provinceOf = new LinkedHashMap<>();
        for (Row g : liveGeometry()) {
            if (g.g("addr_province").isEmpty() || (!province.isEmpty() && !g.is("addr_province", province))) continue;
            String key = province.isEmpty() ? g.g("addr_province") : g.g("addr_city");
            groups.merge(key, 1, Integer::sum);
            provinceOf.put(key, g.g("addr_province"));
        }
        X x = new X().open("Root");
        groups.forEach((key, n) -> {
            x.open("geometry").el("addr_province", provinceOf.get(key));
            if (!province.isEmpty()) x.el("addr_city", key);
            x.el("total", n).close("geometry");
        });
        return Reply.xml(x.close("Root"));
    }
}
