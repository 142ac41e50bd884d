// Stand-in for the app's server: members, settings, favourite locations, channels, categories, follows.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Row;
import stubs.server.StubServer.X;

final class UserPaths {
    private final Store s;

    UserPaths(Store s) {
        this.s = s;
    }

    void register(Map<String, Handler> m) {
        m.put("loginCheck", this::loginCheck);
        m.put("selectUserInfo", this::selectUserInfo);
        m.put("selectUserInfoList", this::selectUserInfoList);
        m.put("selectFindUser", this::selectFindUser);
        m.put("insertUser", this::insertUser);
        m.put("updateUser", this::updateUser);
        m.put("leaveUser", this::leaveUser);
        m.put("selectUserSetting", this::selectUserSetting);
        m.put("updateUserSetting", this::updateUserSetting);
        m.put("listUserFavorLocation", this::listUserFavorLocation);
        m.put("insertUserFavorLocation", this::insertUserFavorLocation);
        m.put("deleteUserFavorLocation", this::deleteUserFavorLocation);
        m.put("listChannels", r -> channels(r, r.f("order")));
        m.put("listChannelStatistics", r -> channels(r, "popular"));
        m.put("selectWorkgroup", this::selectWorkgroup);
        m.put("updateWorkgroup", this::updateWorkgroup);
        m.put("listCategoryCatchme", r -> Reply.page(r, "categorycatchme", categories(null), this::category));
        m.put("listUserCategoryCatchme", r -> Reply.page(r, "categorycatchme", categories(r.f("user_id")), this::category));
        m.put("insertUserCategoryCatchme", this::insertUserCategory);
        m.put("followingUser", this::followingUser);
        m.put("unfollowingUser", this::unfollowingUser);
        m.put("checkFollowing", r -> Reply.bool(s.find("follow", "user_id", r.f("user_id"), "following_user_id", r.f("following_user_id")) != null));
        m.put("listFollowingUser", r -> follows(r, true));
        m.put("listFollowUser", r -> follows(r, false));
    }

    private Reply userReply(String root, Row u, String returnCode, String message) {
        X x = new X();
        x.b.append('<').append(root);
        if (returnCode != null) x.b.append(" returnCode=\"").append(returnCode).append('"');
        x.b.append('>');
        if (message != null) x.el("messageText", message);
        if (u != null) s.userFields(x, u);
        else x.el("user_id", "");
        return Reply.xml(x.close(root));
    }

    // Own login checks the password; an SNS login (sns_yn=Y) is found by id alone.
    private Reply loginCheck(Req r) {
        Row u = s.user(r.f("user_id"));
        if (u == null) return userReply("User", null, "N", "");
        if (!r.f("sns_yn").equals("Y") && !u.is("passwd", r.f("passwd"))) {
            return userReply("User", null, "N", "비밀번호가 일치하지 않습니다.");
        }
        return userReply("User", u, "Y", "");
    }

    private Reply selectUserInfo(Req r) {
        return userReply("User", s.user(r.f("user_id")), null, null);
    }

    private Reply selectUserInfoList(Req r) {
        List<Row> users = new ArrayList<>();
        for (Row item : r.items("user")) {
            Row u = s.user(item.g("user_id"));
            if (u != null) users.add(u);
        }
        return Reply.page(r, "user", users, s::userFields);
    }

    private static String digits(String v) {
        return v.replaceAll("[^0-9]", "");
    }

    // FAIL when no member matches every non-empty criterion (sns_yn is not one: the app sends N whatever member it looks for).
    private Reply selectFindUser(Req r) {
        String[] keys = {"user_id", "email", "user_nm", "phone", "birthday", "sex", "certificate_yn"};
        String nickname = r.first("nickname");
        boolean any = !nickname.isEmpty();
        for (int i = 0; i < 6; i++) any |= !r.f(keys[i]).isEmpty(); // looked up by the first six; the flag only narrows
        if (!any) return Reply.fail();
        for (Row u : s.t("user")) {
            boolean ok = nickname.isEmpty() || u.is("nickname", nickname);
            for (String k : keys) {
                String want = r.f(k);
                if (want.isEmpty()) continue;
                ok &= k.equals("phone") ? digits(u.g(k)).equals(digits(want)) : u.g(k).equalsIgnoreCase(want);
            }
            if (ok) return userReply("User", u, null, null);
        }
        return Reply.fail();
    }

    private Reply insertUser(Req r) {
        String id = r.f("user_id");
        if (id.isEmpty() || s.user(id) != null) return Reply.fail();
        String now = Store.now();
        Row u = new Row().p("user_id", id).p("user_nm", r.f("user_nm")).p("email", r.f("email")).p("phone", r.f("phone"))
                .p("nickname", r.first("nickname")).p("passwd", r.f("passwd")).p("birthday", r.f("birthday")).p("sex", r.f("sex"))
                .p("type_id", r.f("type_id").isEmpty() ? "100" : r.f("type_id")).p("use_yn", r.f("use_yn").isEmpty() ? "Y" : r.f("use_yn"))
                .p("certificate_yn", r.f("certificate_yn").isEmpty() ? "N" : r.f("certificate_yn"))
                .p("sns", r.f("sns").isEmpty() ? "catchme" : r.f("sns")).p("profile", "").p("company_cd", "")
                .p("reg_time", now).p("user_upd_time", now);
        if (!r.f("image").isEmpty()) s.files.put("u_" + id, Store.base64(r.f("image")));
        if (!r.f("background_image").isEmpty()) s.files.put("b_" + id, Store.base64(r.f("background_image")));
        s.t("user").add(u);
        s.t("workgroup").add(new Row().p("workgroup_id", s.next("WG")).p("workgroup_nm", r.f("channel_nm")).p("user_id", id)
                .p("service_channel_num", s.next("CH")).p("create_time", now));
        settings(id);
        return Reply.ok();
    }

    // Non-empty fields of the body replace the stored ones (the app sends "" for what it leaves unchanged).
    private Reply updateUser(Req r) {
        Row u = s.user(r.f("user_id"));
        if (u == null) return Reply.fail();
        for (String k : new String[] {"user_nm", "email", "phone", "profile", "birthday", "sex", "use_yn", "certificate_yn",
                "passwd", "registration_id", "mac_address"}) {
            if (!r.f(k).isEmpty()) u.p(k, r.f(k));
        }
        if (!r.first("nickname").isEmpty()) u.p("nickname", r.first("nickname"));
        if (r.has("image")) {
            if (r.f("image").isEmpty()) s.files.remove("u_" + u.g("user_id"));
            else s.files.put("u_" + u.g("user_id"), Store.base64(r.f("image")));
        }
        Row ch = s.channel(u.g("user_id"));
        if (ch != null && !r.f("workgroup_nm").isEmpty()) ch.p("workgroup_nm", r.f("workgroup_nm"));
        u.p("user_upd_time", Store.now());
        return Reply.ok();
    }

    private Reply leaveUser(Req r) {
        Row u = s.user(r.f("user_id"));
        if (u == null) return Reply.fail();
        u.p("use_yn", "N");
        return Reply.ok();
    }

    // ---------------------------------------------------------------------------------------
    // settings: whatever fields the app stores, answered back with the current app version

    private Row settings(String userId) {
        Row st = s.find("setting", "user_id", userId);
        if (st == null) {
            st = new Row();
            Row template = s.find("setting", "user_id", "");
            if (template != null) st.putAll(template);
            st.p("user_id", userId);
            s.t("setting").add(st);
        }
        return st;
    }

    private Reply selectUserSetting(Req r) {
        String id = r.f("user_id");
        if (s.user(id) == null) return Reply.fail();
        Row app = s.find("app");
        Row st = settings(id);
        X x = new X().open("UserSetting").fields(st, st.keySet().toArray(new String[0]));
        return Reply.xml(x.el("app_new_version", app == null ? "" : app.g("app_new_version")).close("UserSetting"));
    }

    private Reply updateUserSetting(Req r) {
        String id = r.f("user_id");
        if (s.user(id) == null) return Reply.rc(false, "사용자를 찾을 수 없습니다.");
        Row st = settings(id);
        r.all().forEach((k, v) -> {
            if (!k.equals("user_id") && !k.equals("app_new_version")) st.p(k, v);
        });
        return Reply.rc(true, "1");
    }

    // ---------------------------------------------------------------------------------------
    // favourite locations

    private Reply listUserFavorLocation(Req r) {
        List<Row> rows = new ArrayList<>();
        for (Row l : s.all("favorlocation", "user_id", r.f("user_id"))) {
            if (r.f("loc_tp").isEmpty() || l.is("loc_tp", r.f("loc_tp"))) rows.add(l);
        }
        return Reply.page(r, "userfavorlocation", rows,
                (x, l) -> x.fields(l, "user_id", "loc_id", "latitude", "longitude", "address", "addr_province", "addr_city", "loc_tp"));
    }

    private Reply insertUserFavorLocation(Req r) {
        String id = r.f("user_id");
        if (s.user(id) == null) return Reply.rc(false, "사용자를 찾을 수 없습니다.");
        if (s.find("favorlocation", "user_id", id, "loc_tp", r.f("loc_tp"), "address", r.f("address")) != null) {
            return Reply.rc(false, "이미 등록된 위치입니다.");
        }
        List<String> parts = new ArrayList<>(List.of(r.f("address").trim().split("\\s+")));
        if (!parts.isEmpty() && parts.get(0).equals("대한민국")) parts.remove(0);
        s.t("favorlocation").add(new Row().p("loc_id", s.next("LOC")).p("user_id", id).p("latitude", r.f("latitude"))
                .p("longitude", r.f("longitude")).p("address", r.f("address")).p("loc_tp", r.f("loc_tp"))
                .p("addr_province", parts.size() > 0 ? parts.get(0) : "").p("addr_city", parts.size() > 1 ? parts.get(1) : ""));
        return Reply.rc(true, "");
    }

    private Reply deleteUserFavorLocation(Req r) {
        int n = s.remove("favorlocation", l -> l.is("loc_id", r.f("loc_id")) && l.is("user_id", r.f("user_id")));
        return Reply.rc(n > 0, n > 0 ? "" : "삭제할 위치가 없습니다.");
    }

    // ---------------------------------------------------------------------------------------
    // channels and workgroups

    private Reply channels(Req r, String order) {
        List<Row> rows = new ArrayList<>();
        for (Row ch : s.t("workgroup")) {
            Row u = s.user(ch.g("user_id"));
            if (u != null && u.is("use_yn", "Y") && (r.f("user_id").isEmpty() || u.is("user_id", r.f("user_id")))) rows.add(ch);
        }
        if (order.contains("pop") || order.contains("follow")) {
            rows.sort(Comparator.comparingDouble(this::channelScore).reversed());
        } else {
            rows.sort(Comparator.comparing((Row ch) -> ch.g("create_time")).reversed());
        }
        return Reply.page(r, "catchmechannelinfo", rows, (x, ch) -> {
            Row u = s.user(ch.g("user_id"));
            x.el("service_channel_nm", ch.g("workgroup_nm")).el("service_channel_num", ch.g("service_channel_num"))
                    .el("user_tp", s.codeName("USERTP", u.g("type_id"))).el("userimage_url", s.userImage(u))
                    .fields(u, "user_upd_time", "user_id", "nickname").fields(ch, "workgroup_id", "create_time");
        });
    }

    private double channelScore(Row ch) {
        double score = s.all("follow", "following_user_id", ch.g("user_id")).size();
        for (Row m : s.all("material", "reg_user_id", ch.g("user_id"), "use_yn", "Y")) score += s.popularity(m);
        return score;
    }

    // Not FAIL when another workgroup already holds the name.
    private Reply selectWorkgroup(Req r) {
        for (Row w : s.t("workgroup")) {
            if (w.is("workgroup_nm", r.f("workgroup_nm")) && !w.is("workgroup_id", r.f("workgroup_id"))) {
                return Reply.xml(new X().open("Workgroup").fields(w, "workgroup_id", "workgroup_nm").close("Workgroup"));
            }
        }
        return Reply.fail();
    }

    private Reply updateWorkgroup(Req r) {
        Row w = s.find("workgroup", "workgroup_id", r.f("workgroup_id"));
        // the name kept as it is (an unnamed channel stays unnamed)
        if (w != null && w.is("workgroup_nm", r.f("workgroup_nm"))) return Reply.ok();
        if (w == null || r.f("workgroup_nm").isEmpty()) return Reply.fail();
        for (Row other : s.t("workgroup")) {
            if (other != w && other.is("workgroup_nm", r.f("workgroup_nm"))) return Reply.fail();
        }
        w.p("workgroup_nm", r.f("workgroup_nm"));
        return Reply.ok();
    }

    // ---------------------------------------------------------------------------------------
    // categories

    private List<Row> categories(String userId) {
        List<Row> rows = new ArrayList<>();
        for (Row c : s.t("category")) {
            if (c.is("use_yn", "Y") && (userId == null || s.find("usercategory", "user_id", userId, "category_id", c.g("category_id")) != null)) rows.add(c);
        }
        rows.sort(Comparator.comparingInt(c -> c.n("seq_no")));
        return rows;
    }

    private void category(X x, Row c) {
        x.fields(c, "category_tp", "category_id", "category_nm", "reg_user_id", "reg_time", "use_yn", "description", "seq_no")
                .el("category_image1_url", Store.img("c_" + c.g("category_id"))).fields(c, "category_image1_size", "multi_select_yn");
    }

    // The posted list replaces the user's categories.
    private Reply insertUserCategory(Req r) {
        List<Row> items = r.items("categorycatchme");
        if (items.isEmpty()) return Reply.rc(false, "선택한 카테고리가 없습니다.");
        for (Row item : items) s.remove("usercategory", c -> c.is("user_id", item.g("user_id")));
        for (Row item : items) {
            if (s.find("category", "category_id", item.g("category_id")) != null) {
                s.t("usercategory").add(new Row().p("user_id", item.g("user_id")).p("category_id", item.g("category_id")));
            }
        }
        return Reply.rc(true, s.all("usercategory", "user_id", items.get(0).g("user_id")).size());
    }

    // ---------------------------------------------------------------------------------------
    // follows

    private Reply followingUser(Req r) {
        String me = r.f("user_id"), other = r.f("following_user_id");
        if (s.user(me) == null || s.user(other) == null || me.equals(other)) return Reply.rc(false, "0");
        if (s.find("follow", "user_id", me, "following_user_id", other) == null) {
            s.t("follow").add(new Row().p("user_id", me).p("following_user_id", other).p("reg_time", Store.now()));
            s.alram(other, "03", s.nickname(me) + "님이 회원님의 팔로워가 되었습니다.", "", "", me);
        }
        return Reply.rc(true, s.all("follow", "following_user_id", other).size());
    }

    private Reply unfollowingUser(Req r) {
        String me = r.f("user_id"), other = r.f("following_user_id");
        s.remove("follow", f -> f.is("user_id", me) && f.is("following_user_id", other));
        return Reply.rc(true, s.all("follow", "following_user_id", other).size());
    }

    // Each row names the other member in following_user_id; in the follower list the flag says whether user_id follows back.
    private Reply follows(Req r, boolean following) {
        String id = r.f("user_id");
        List<Row> rows = new ArrayList<>(following ? s.all("follow", "user_id", id) : s.all("follow", "following_user_id", id));
        rows.sort(Comparator.comparing((Row f) -> f.g("reg_time")).reversed());
        return Reply.page(r, "user", rows, (x, f) -> {
            String other = following ? f.g("following_user_id") : f.g("user_id");
            Row u = s.user(other);
            x.el("user_id", id).el("following_user_id", other).el("nickname", u == null ? "" : u.g("nickname"))
                    .el("userimage_url", s.userImage(u)).el("user_upd_time", u == null ? "" : u.g("user_upd_time"));
            if (!following) x.el("following_each_other_yn", s.find("follow", "user_id", id, "following_user_id", other) != null ? "Y" : "N");
        });
    }
}
