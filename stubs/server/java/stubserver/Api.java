// Stand-in server endpoints: every /app-api/ path the app calls, plus the reverse geocoder.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Store.ACT;
import static stubserver.Store.DOC;
import static stubserver.Store.NEWS;
import static stubserver.Store.SMART;
import static stubserver.Store.VIDEO;

class Api {
    private final StubServer srv;
    private final Store st;
    private static final Comparator<Store.Item> NEWEST = Comparator.comparing((Store.Item i) -> i.time).reversed();

    Api(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> env(int status, String msg, Object obj) {
        return m("Status", status, "Msg", msg, "Obj", obj);
    }

    static <T> List<T> page(List<T> l, StubServer.Req r) {
        int pi = Math.max(1, r.i("pageindex", 1)), ps = r.i("pagesize", 20);
        if (ps <= 0) ps = 20;
        int from = (pi - 1) * ps;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + ps)));
    }

    private static <T, R> List<R> map(List<T> l, Function<T, R> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    private static <T> List<T> first(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    private static boolean has(String text, String key) {
        return text.toLowerCase().contains(key.trim().toLowerCase());
    }

    private Store.Member me(StubServer.Req r) {
        return st.tickets.get(r.s("ticket"));
    }

    private List<Store.Item> items(int section, Predicate<Store.Item> f, Comparator<Store.Item> order) {
        return st.list(section).stream().filter(f).sorted(order).collect(Collectors.toList());
    }

    private Store.Collect collected(Store.Member mb, int section, int id) {
        if (mb == null) return null;
        for (Store.Collect c : st.collects)
            if (c.MID == mb.ID && c.SectionType == section && c.SectionID == id) return c;
        return null;
    }

    private static int cid(Store.Collect c) {
        return c == null ? 0 : c.ID;
    }

    // ---- output shapes ----

    private Map<String, Object> news(StubServer.Req r, Store.Item i) {
        return m("NewsID", i.id, "WID", i.section == SMART ? i.id : 0, "Title", i.title,
                "TitleImage", r.img((i.section == SMART ? "smart-" : "news-") + i.id), "ClassName", i.clsName,
                "ClassID", i.cls, "DateAndTime", i.time, "CommentCount", i.comments);
    }

    private Object newsDetail(StubServer.Req r, int section, int id) {
        Store.Item i = st.find(section, id);
        if (i == null) return null;
        Store.Collect c = collected(st.member(r.i("Mid", 0)), section, id);
        List<Store.Item> rel = items(section, o -> o.cls == i.cls && o != i, NEWEST);
        Map<String, Object> d = news(r, i);
        d.putAll(m("Summary", i.summary, "Content", "<p>" + i.summary + "</p><p><img src=\"" + r.img("body-" + i.id)
                        + "\" style=\"width:100%\"/></p><p>" + i.title + "。本文为演示内容。</p>", "EIPUserName", "编辑部",
                "Source", "本站", "IsCollect", c != null, "CollectID", cid(c), "Flowers", i.flowers,
                "RelatedNewsList", map(first(rel, 4), o -> news(r, o))));
        return d;
    }

    private Map<String, Object> comment(StubServer.Req r, Store.Comment c) {
        Store.Member mb = st.member(c.MID);
        return m("ID", c.ID, "Content", c.Content, "MemberName", mb == null ? "" : mb.Nick,
                "Avatar", mb == null ? "" : r.abs(mb.Avatar), "Date", c.Date, "LikeCount", c.LikeCount);
    }

    private Object comments(StubServer.Req r, Predicate<Store.Comment> f) {
        List<Store.Comment> l = st.comments.stream().filter(f).sorted(Comparator.comparing((Store.Comment c) -> c.Date)
                .thenComparing(c -> c.ID).reversed()).collect(Collectors.toList());
        return m("Comments", map(page(l, r), c -> comment(r, c)));
    }

    private Map<String, Object> video(StubServer.Req r, Store.Item v, Store.Member mb) {
        Store.Collect c = collected(mb, VIDEO, v.id);
        String player = "http://" + r.host + "/player/" + v.id + ".html";
        return m("ID", v.id, "Title", v.title, "VideoImg", r.img("video-" + v.id), "ClassID", v.cls, "click", v.views,
                "AddTime", v.time, "H5VideoContent", "<p><iframe src=\"" + player + "\"></iframe></p>",
                "CollectID", cid(c), "IsCollect", c != null, "ClassName", v.clsName);
    }

    private Map<String, Object> act(StubServer.Req r, Store.Item a) {
        return m("ActivityID", a.id, "Title", a.title, "FirstImg", r.img("act-" + a.id), "StartTime", a.start,
                "EndTime", a.end, "Address", a.address, "City", a.city, "District", a.district, "KeyWords", a.keywords);
    }

    private Map<String, Object> signInfo(StubServer.Req r, Store.SignUp s) {
        return m("Ticket", s.Code, "SmqSignCodeUrl", r.img("qr-" + s.Code), "Expire", s.Expire);
    }

    private static JsonElement get(JsonObject o, String key) {
        if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private Map<String, Object> doc(StubServer.Req r, Store.Item d, Store.Member mb) {
        Store.Collect c = collected(mb, DOC, d.id);
        return m("ID", d.id, "Title", d.title, "Subfix", d.suffix, "Audit", 1, "UpdateTime", d.time, "AddTime", d.time,
                "OpenType", 0, "MemberID", 1, "OperName", "管理员", "DocType", d.clsName, "Best", d.featured,
                "DownCount", d.downs, "Pageviews", d.views, "IsCollect", c != null, "CollectID", cid(c));
    }

    private Map<String, Object> member(StubServer.Req r, Store.Member mb) {
        return m("ID", mb.ID, "Account", mb.Account, "Avatar", r.abs(mb.Avatar), "Nick", mb.Nick);
    }

    private Object login(StubServer.Req r, Store.Member mb) {
        String ticket = st.login(mb);
        Map<String, Object> out = env(1, "登录成功", member(r, mb));
        out.put("ticket", ticket);
        return out;
    }

    // ---- writes shared by several sections ----

    private Object addComment(StubServer.Req r, int section, String idName) {
        Store.Member mb = me(r);
        if (mb == null) return env(0, "请先登录", null);
        if (r.s("Content").trim().isEmpty()) return env(0, "评论内容不能为空", null);
        if (st.find(section, r.i(idName, 0)) == null) return env(0, "内容不存在", null);
        return env(1, "评论成功", comment(r, st.addComment(mb, section, r.i(idName, 0), r.s("Content"))));
    }

    private Object collect(StubServer.Req r, int section, String idName) {
        Store.Member mb = me(r);
        if (mb == null) return env(0, "请先登录", null);
        Store.Item i = st.find(section, r.i(idName, 0));
        if (i == null) return env(0, "内容不存在", null);
        Store.Collect c = collected(mb, section, i.id);
        if (c != null) return env(1, "已收藏", m("ID", c.ID));
        c = new Store.Collect();
        c.ID = st.seq++;
        c.MID = mb.ID;
        c.SectionType = section;
        c.SectionID = i.id;
        c.Title = i.title;
        c.Url = r.s("Url");
        c.AddTime = Store.now();
        st.collects.add(0, c);
        i.collects++;
        return env(1, "收藏成功", m("ID", c.ID));
    }

    private Object social(StubServer.Req r, String idName, boolean qq) {
        String id = r.s(idName);
        if (id.isEmpty()) return env(0, "授权失败", null);
        Store.Member mb = null;
        for (Store.Member o : st.members) if (id.equals(qq ? o.openid : o.unionid)) mb = o;
        if (mb == null) {
            String nick = r.s("nickname");
            mb = st.addMember("", "", nick.isEmpty() ? (qq ? "QQ用户" : "微信用户") : nick);
            if (qq) mb.openid = id;
            else mb.unionid = id;
            mb.Avatar = r.s("headimgurl").isEmpty() ? "/images/member-" + mb.ID + ".png" : r.s("headimgurl");
        }
        return login(r, mb);
    }

    private static Map<String, Object> msg(int status, String msg) {
        return m("Status", status, "Msg", msg);
    }

    void register() {
        // news and smart articles
        srv.route(r -> {
            List<String> ids = Arrays.asList(r.s("ClassIDlist").split("\\|"));
            return map(page(items(NEWS, i -> ids.contains(String.valueOf(i.cls)), NEWEST), r), i -> news(r, i));
        }, "Api/DratevikSmartechAPP/GetIndexNewsByClassList");
        srv.route(r -> map(page(items(SMART, i -> true, NEWEST), r), i -> news(r, i)),
                "Api/DratevikSmartechAPP/GetWisdomList");
        srv.route(r -> newsDetail(r, NEWS, r.i("NewsID", 0)), "Api/SmartApp/GetNewsDetail");
        srv.route(r -> newsDetail(r, SMART, r.i("WID", 0)), "Api/DratevikSmartechAPP/GetWisdomDetail");
        srv.route(r -> comments(r, c -> c.SectionType == NEWS && c.SectionID == r.i("NewsID", 0)),
                "Api/DratevikSmartechAPP/GetDratevikNewsDetailComments");
        srv.route(r -> comments(r, c -> c.SectionType == SMART && c.SectionID == r.i("WID", 0)),
                "Api/DratevikSmartechAPP/GetWisdomDetailComments");
        srv.route(r -> addComment(r, NEWS, "NewsID"), "Api/SmartApp/AddNewsComments");
        srv.route(r -> addComment(r, SMART, "WID"), "Api/SmartNewsAPP/AddWisdomDetailComments");
        srv.route(r -> collect(r, NEWS, "NewsID"), "Api/DratevikSmartechAPP/AddDratevikNewsCollects");
        srv.route(r -> collect(r, SMART, "WID"), "Api/SmartApp/AddWisdomDetailCollects");
        srv.route(r -> {
            for (Store.Comment c : st.comments)
                if (c.ID == r.i("commentID", 0)) {
                    c.LikeCount++;
                    return env(1, "点赞成功", null);
                }
            return env(0, "评论不存在", null);
        }, "Api/DratevikSmartechAPP/LikeComment");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return msg(0, "请先登录");
            Store.Item i = st.find(SMART, r.i("WID", 0));
            if (i == null) return msg(0, "内容不存在");
            if (st.flowers.contains(mb.ID + ":" + i.id)) return msg(0, "已送过花");
            st.flowers.add(mb.ID + ":" + i.id);
            i.flowers++;
            return msg(1, "送花成功");
        }, "Api/SmartApp/SendWisdomFlower");
        srv.route(r -> {
            List<Store.Item> l = Stream.concat(st.list(NEWS).stream(), st.list(SMART).stream())
                    .filter(i -> has(i.title, r.s("keyword"))).sorted(NEWEST).collect(Collectors.toList());
            return map(page(l, r), i -> news(r, i));
        }, "Api/DratevikSmartechAPP/GetNewsSearchBykeyWord");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return env(0, "请先登录", null);
            if (r.json == null || !r.json.isJsonArray()) return env(0, "参数错误", null);
            for (JsonElement e : r.json.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                Store.Foot f = new Store.Foot();
                f.ID = st.seq++;
                f.Mid = mb.ID;
                f.Title = str(get(o, "Title"));
                f.Url = str(get(o, "Url"));
                f.App = num(get(o, "App"));
                f.SectionType = num(get(o, "SectionType"));
                f.SectionID = num(get(o, "SectionID"));
                f.AddTime = Store.now();
                st.feet.removeIf(x -> x.Mid == f.Mid && x.SectionType == f.SectionType && x.SectionID == f.SectionID
                        && x.AddTime.startsWith(f.AddTime.substring(0, 10)));
                st.feet.add(0, f);
            }
            return env(1, "记录成功", null);
        }, "Api/Member/AddMemberFootPrint");

        // videos
        srv.route(r -> map(first(items(VIDEO, v -> v.featured, NEWEST), 5),
                v -> m("ID", v.id, "ImageUrl", r.img("banner-video-" + v.id), "Title", v.title)), "Api/Videos/CarouselImg");
        srv.route(r -> {
            List<Store.Item> l = items(VIDEO, v -> true, Comparator.comparingInt((Store.Item v) -> v.views).reversed());
            return map(first(l, 10), v -> video(r, v, me(r)));
        }, "Api/Videos/HotList");
        srv.route(r -> {
            List<Store.Item> l = items(VIDEO, v -> v.cls == r.i("ClassID", 0) && v.id != r.i("Id", 0), NEWEST);
            return map(first(l, 8), v -> video(r, v, me(r)));
        }, "Api/Videos/RelevantVideo");
        srv.route(r -> {
            Store.Item v = st.find(VIDEO, r.i("ID", 0));
            if (v == null) return null;
            v.views++;
            return video(r, v, me(r));
        }, "Api/Videos/GetVideoDeilById");
        srv.route(r -> {
            int cls = r.i("VideoClassID", 0), sort = r.i("sort", 0);
            Comparator<Store.Item> order = sort == 2 ? Comparator.comparingInt((Store.Item v) -> v.views).reversed()
                    : sort == 1 ? NEWEST : Comparator.comparing((Store.Item v) -> !v.featured).thenComparing(NEWEST);
            return map(page(items(VIDEO, v -> cls == 0 || v.cls == cls, order), r), v -> video(r, v, me(r)));
        }, "Api/Videos/GetVideoListViewList");
        srv.route(r -> comments(r, c -> c.SectionType == VIDEO && c.SectionID == r.i("VideoID", 0)),
                "Api/Videos/GetComments");
        srv.route(r -> addComment(r, VIDEO, "VideoID"), "Api/Videos/AddVideoDetailComments");
        srv.route(r -> collect(r, VIDEO, "videoID"), "Api/Videos/AddVideoCollects");
        srv.route(r -> {
            List<Store.Item> l = items(VIDEO, v -> has(v.title, r.s("keyword")), NEWEST);
            return m("Videos", map(page(l, r), v -> video(r, v, me(r))));
        }, "Api/VideoApp/GetVideosSearByKeyWord");

        // activities
        srv.route(r -> {
            int type = r.i("type", 4);
            Comparator<Store.Item> order = type == 0
                    ? Comparator.comparingInt((Store.Item a) -> a.applyCount + a.collects).reversed()
                    : type == 1 ? Comparator.comparing((Store.Item a) -> a.start).reversed() : NEWEST;
            return map(page(items(ACT, a -> type != 3 || a.featured, order), r), a -> act(r, a));
        }, "Api/PortalAPP/GetActivityList");
        srv.route(r -> {
            String key = r.s("keyword");
            int aid = r.i("aid", 0), take = Math.max(0, r.i("takeCount", 3));
            List<Store.Item> l = key.isEmpty() || "0".equals(key) ? items(ACT, a -> a.featured && a.id != aid, NEWEST)
                    : items(ACT, a -> a.id != aid && Arrays.stream(key.split("[,，\\s]+"))
                    .anyMatch(k -> !k.isEmpty() && has(a.keywords, k)), NEWEST);
            return map(first(l, take), a -> act(r, a));
        }, "Api/PortalAPP/GetInterestActivity");
        srv.route(r -> map(page(items(ACT, a -> has(a.title, r.s("keyword")), NEWEST), r), a -> act(r, a)),
                "Api/PortalAPP/SearchActivity");
        srv.route(r -> {
            Store.Item a = st.find(ACT, r.i("id", 0));
            if (a == null) return env(0, "活动不存在", null);
            Store.Member mb = me(r);
            Store.Collect c = collected(mb, ACT, a.id);
            Store.SignUp s = null;
            for (Store.SignUp o : st.signUps) if (mb != null && o.MID == mb.ID && o.ActivityID == a.id) s = o;
            return env(1, "", m("Title", a.title, "PosterUrl", r.img("act-" + a.id), "StartTime", a.start,
                    "EndTime", a.end, "Address", a.address, "Province", "", "City", a.city, "District", a.district,
                    "Street", a.address, "ApplyCount", a.applyCount, "Remark", "", "Content", "<p>" + a.summary
                            + "</p><p><img src=\"" + r.img("act-body-" + a.id) + "\" style=\"width:100%\"/></p>",
                    "KeyWords", a.keywords, "CollectCount", a.collects, "UserIsCollect", c != null, "CollectID", cid(c),
                    "UserIsSign", s != null));
        }, "Api/PortalAPP/GetActivityDetail");
        srv.route(r -> comments(r, c -> c.SectionType == ACT && c.SectionID == r.i("artivityID", 0)),
                "Api/PortalAPP/GetActivityComments");
        srv.route(r -> addComment(r, ACT, "activityID"), "Api/PortalAPP/AddActivityComments");
        srv.route(r -> collect(r, ACT, "activityID"), "Api/AppService/AddActivityCollects");
        srv.route(this::signUp, "Api/PortalAPP/ActivitySign");
        srv.route(r -> {
            Store.Member mb = me(r);
            List<Store.SignUp> l = st.signUps.stream().filter(s -> mb != null && s.MID == mb.ID)
                    .collect(Collectors.toList());
            return map(page(l, r), s -> {
                Store.Item a = st.find(ACT, s.ActivityID);
                Map<String, Object> t = act(r, a);
                t.putAll(m("Code", s.Code, "QrCode", r.img("qr-" + s.Code), "Expire", s.Expire));
                return t;
            });
        }, "Api/PortalAPP/GetMemberActivityTickets");

        // documents
        srv.route(r -> map(st.docTypes, t -> m("ID", t.ID, "ParentID", t.ParentID, "Path", t.Path,
                "TypeName", t.TypeName, "Level", t.Level)), "Api/PortalAPP/GetDocTypes");
        srv.route(r -> {
            String path = r.s("docTypePath"), key = r.s("searchKey");
            int by = r.i("orderBy", 0);
            Comparator<Store.Item> order = by == 1 ? Comparator.comparingInt((Store.Item d) -> d.views).reversed()
                    : by == 2 ? Comparator.comparingInt((Store.Item d) -> d.downs).reversed() : NEWEST;
            List<Store.Item> l = items(DOC, d -> d.typePath.startsWith(path) && has(d.title, key), order);
            return env(1, "", map(page(l, r), d -> doc(r, d, me(r))));
        }, "Api/PortalAPP/GetDocList");
        srv.route(r -> {
            Store.Item d = st.find(DOC, r.i("id", 0));
            if (d == null) return env(0, "文档不存在", null);
            d.views++;
            Store.Collect c = collected(me(r), DOC, d.id);
            Store.DocType t = null;
            for (Store.DocType o : st.docTypes) if (o.ID == d.cls) t = o;
            Map<String, Object> out = m("IsCollect", c != null, "CollectID", cid(c));
            out.putAll(env(1, "", m("Document", m("OperName", "管理员", "Title", d.title, "Suffix", d.suffix,
                    "Introduction", d.summary + "。文档简介（演示）。", "Pageviews", d.views, "AddTime", d.time),
                    "DocumentType", t == null ? null : m("TypeName", t.TypeName))));
            return out;
        }, "Api/PortalAPP/GetDocDetail");
        srv.route(r -> collect(r, DOC, "docID"), "Api/PortalAPP/AddDocCollects");

        registerMember();
        srv.route(this::geocode, "geocoder/v2/");
    }

    private static int num(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException x) {
            return 0;
        }
    }

    private Object signUp(StubServer.Req r) {
        Store.Member mb = me(r);
        if (mb == null) return env(0, "请先登录", null);
        Store.Item a = st.find(ACT, r.i("ActivityID", 0));
        if (a == null) return env(0, "活动不存在", null);
        for (Store.SignUp o : st.signUps) if (o.MID == mb.ID && o.ActivityID == a.id) return env(0, "已报名", null);
        String now = Store.now();
        if (now.compareTo(a.enrollStart) < 0) return env(0, "报名尚未开始", null);
        if (now.compareTo(a.enrollEnd) > 0) return env(0, "报名已结束", null);
        if (a.applyCount >= a.headCount) return env(0, "报名人数已满", null);
        Store.SignUp s = new Store.SignUp();
        s.ID = st.seq++;
        s.MID = mb.ID;
        s.ActivityID = a.id;
        s.Code = String.format("QJ%08d", st.rnd.nextInt(100000000));
        s.Expire = a.end;
        st.signUps.add(0, s);
        a.applyCount++;
        return env(1, "报名成功", signInfo(r, s));
    }

    /**
     * Only the nearest entry of the store's fixed city list is used, by squared degree distance
     * with longitude scaled by the cosine of the latitude, and any key or other query parameter is
     * ignored; district, street, adcode and POIs always stay empty, where a real reverse geocoder
     * fills them from the exact position.
     */
    private Object geocode(StubServer.Req r) {
        String[] ll = r.s("location").split(",");
        Store.City best = null;
        double lat = 0, lng = 0, dist = Double.MAX_VALUE;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
            for (Store.City c : st.cities) {
                double d = Math.pow(c.lat - lat, 2) + Math.pow((c.lng - lng) * Math.cos(Math.toRadians(lat)), 2);
                if (d < dist) {
                    dist = d;
                    best = c;
                }
            }
        } catch (RuntimeException ignored) {
            // no usable location: answer with an empty city
        }
        String city = best == null ? "" : best.name, province = best == null ? "" : best.province;
        return m("status", best == null ? 2 : 0, "result", m("location", m("lng", lng, "lat", lat),
                "formatted_address", province + (province.equals(city) ? "" : city), "business", "",
                "addressComponent", m("country", "中国", "province", province, "city", city, "district", "",
                        "street", "", "street_number", "", "adcode", ""), "pois", new ArrayList<>(), "cityCode", 0));
    }

    private void registerMember() {
        srv.route(r -> {
            Store.Member mb = st.byAccount(r.s("Account"));
            if (mb == null || r.s("PassWord").isEmpty() || !mb.Password.equals(r.s("PassWord")))
                return env(0, "账号或密码错误", null);
            return login(r, mb);
        }, "Api/Member/Login");
        srv.route(r -> social(r, "unionid", false), "Api/Member/WeiXinRegister");
        srv.route(r -> social(r, "openid", true), "Api/Member/QQRegister");
        srv.route(r -> {
            Store.Member mb = st.byAccount(r.s("account"));
            if (mb == null || r.s("password").isEmpty() || !mb.Password.equals(r.s("password")))
                return m("IsSucceed", false, "Message", "账号或密码错误");
            return m("IsSucceed", true, "Message", "登录成功", "Ticket", st.login(mb), "Member", member(r, mb));
        }, "Api/Member/ForumLogin");
        srv.route(r -> {
            String phone = r.s("Phone");
            if (phone.isEmpty() || !r.s("PhoneCode").equals(st.codes.get(phone))) return msg(0, "验证码错误");
            st.verified.put(phone, System.currentTimeMillis() + 30 * 60 * 1000L);
            return msg(1, "验证码正确");
        }, "Api/Member/CheckPhoneCode");
        srv.route(r -> {
            String phone = r.s("Phone");
            if (phone.isEmpty()) return msg(0, "请输入手机号");
            if (st.byAccount(phone) != null) return msg(0, "该手机号已注册");
            Long until = st.verified.get(phone);
            if (until == null || until < System.currentTimeMillis()) return msg(0, "请先验证手机号");
            if (r.s("PassWord").isEmpty()) return msg(0, "请输入密码");
            st.addMember(phone, r.s("PassWord"), phone).Avatar = "/images/member-new.png";
            st.verified.remove(phone);
            st.codes.remove(phone);
            return msg(1, "注册成功");
        }, "Api/Member/Register");
        srv.route(r -> {
            Store.Member mb = st.byAccount(r.s("Phone"));
            if (mb == null || r.s("Phone").isEmpty()) return msg(0, "该手机号未注册");
            if (!r.s("PhoneCode").equals(st.codes.get(mb.Account))) return msg(0, "验证码错误");
            if (r.s("PassWord").isEmpty()) return msg(0, "请输入密码");
            mb.Password = r.s("PassWord");
            st.codes.remove(mb.Account);
            return msg(1, "密码修改成功");
        }, "Api/Member/FindPassWord");
        srv.route(r -> {
            String phone = r.s("Phone").trim();
            if (phone.isEmpty()) return msg(0, "请输入手机号");
            boolean exists = st.byAccount(phone) != null;
            if ("register".equalsIgnoreCase(r.s("Type")) && exists) return msg(0, "该手机号已注册");
            if ("find".equalsIgnoreCase(r.s("Type")) && !exists) return msg(0, "该手机号未注册");
            String code = String.format("%06d", st.rnd.nextInt(1000000));
            st.codes.put(phone, code);
            // No message is sent to the phone: the code is only printed to the server console, so
            // read it there to finish registration or a password reset.
            System.out.println("[stubserver] phone code for " + phone + ": " + code);
            return msg(1, "发送成功");
        }, "Api/Member/SendPhoneCode");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return env(0, "请先登录", null);
            if (r.s("Nick").trim().isEmpty()) return env(0, "昵称不能为空", null);
            mb.Nick = r.s("Nick").trim();
            return env(1, "修改成功", null);
        }, "Api/Member/UpdateNick");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return msg(0, "请先登录");
            String b = r.s("base64").replace(' ', '+');
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(b.substring(b.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                img = new byte[0];
            }
            if (img.length == 0) return msg(0, "图片格式错误");
            int n = st.avatars.size() + 1;
            st.avatars.put(n, img);
            mb.Avatar = "/images/avatar-" + n + ".png";
            return msg(1, r.abs(mb.Avatar));
        }, "Api/Member/UploadAvatar");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return msg(0, "请先登录");
            if (r.s("Message").trim().isEmpty()) return msg(0, "请填写反馈内容");
            Map<String, String> f = new LinkedHashMap<>();
            for (String k : new String[]{"Message", "LinkPhone", "LinkMain", "LinkEmail"}) f.put(k, r.s(k));
            f.put("MID", String.valueOf(mb.ID));
            f.put("AddTime", Store.now());
            st.feedbacks.add(f);
            return msg(1, "提交成功，感谢您的反馈");
        }, "Api/Member/AddFeedbacks");
        srv.route(r -> {
            Store.Member mb = me(r);
            String type = r.s("SectionType");
            List<Store.Collect> l = st.collects.stream().filter(c -> mb != null && c.MID == mb.ID && (type.isEmpty()
                    || type.equals(String.valueOf(c.SectionType)) || String.valueOf(NEWS).equals(type) && c.SectionType == SMART))
                    .collect(Collectors.toList());
            return m("Count", l.size(), "Collects", map(page(l, r), c -> m("ID", c.ID, "MID", c.MID,
                    "MemberName", mb.Nick, "SectionType", c.SectionType, "SectionID", c.SectionID, "Title", c.Title,
                    "WebSys", 1, "IsDel", false, "AddTime", c.AddTime, "Url", c.Url)));
        }, "Api/Member/GetCollects");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return msg(0, "请先登录");
            for (Store.Collect c : st.collects)
                if (c.ID == r.i("collectID", 0) && c.MID == mb.ID) {
                    st.collects.remove(c);
                    Store.Item i = st.find(c.SectionType, c.SectionID);
                    if (i != null) i.collects--;
                    return msg(1, "取消收藏成功");
                }
            return msg(0, "收藏不存在");
        }, "Api/Member/DeleteCollect");
        srv.route(r -> {
            Store.Member mb = me(r);
            return comments(r, c -> mb != null && c.MID == mb.ID);
        }, "Api/Member/GetMemberComments");
        srv.route(r -> {
            Store.Member mb = me(r);
            List<Store.Foot> l = st.feet.stream().filter(f -> mb != null && f.Mid == mb.ID).collect(Collectors.toList());
            return m("NewsCount", l.stream().filter(f -> f.SectionType == NEWS || f.SectionType == SMART).count(),
                    "ActivityCount", l.stream().filter(f -> f.SectionType == ACT).count(),
                    "VideoCount", l.stream().filter(f -> f.SectionType == VIDEO).count(),
                    "FootPrintLists", map(page(l, r), f -> m("ID", f.ID, "Title", f.Title, "Url", f.Url, "Mid", f.Mid,
                            "App", f.App, "AddTime", f.AddTime, "SectionType", f.SectionType, "SectionID", f.SectionID)));
        }, "Api/Member/GetMemberFootPrint");
        srv.route(r -> {
            Store.Member mb = me(r);
            List<Store.Message> l = st.messages.stream().filter(x -> mb != null && x.MID == mb.ID)
                    .collect(Collectors.toList());
            return m("MessageCls", map(page(l, r), x -> m("ID", x.ID, "Title", x.Title, "Message", x.Message,
                    "AddTime", x.AddTime)));
        }, "Api/Member/GetMessages");
        srv.route(r -> {
            Store.Member mb = me(r);
            if (mb == null) return msg(0, "请先登录");
            boolean ok = st.messages.removeIf(x -> x.MID == mb.ID && x.ID == r.i("ID", 0));
            return ok ? msg(1, "删除成功") : msg(0, "消息不存在");
        }, "Api/Member/DeleteMessage");
    }
}
