// Stand-in server state: members, content, comments, collections, footprints, sign-ups, messages (in memory).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Store {
    static final int NEWS = 17, SMART = 16, VIDEO = 18, ACT = 5, DOC = 19;
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] SUFFIXES = {"txt", "xls", "ppt", "pdf", "doc"};

    static class Member {
        int ID;
        String Account = "", Password = "", Nick = "", Avatar = "", openid, unionid;
    }

    /** One content item of any section; fields unused by a section stay at their defaults. */
    static class Item {
        int section, id, cls, comments, views, downs, flowers, applyCount, headCount, collects;
        String clsName = "", title = "", summary = "", time, typePath = "", suffix = "", keywords = "", city = "",
                address = "", district = "", start = "", end = "", enrollStart = "", enrollEnd = "";
        boolean featured;
    }

    static class Comment {
        int ID, MID, SectionType, SectionID, LikeCount;
        String Content, Date;
    }

    static class Collect {
        int ID, MID, SectionType, SectionID;
        String Title, Url, AddTime;
    }

    static class Foot {
        int ID, Mid, App, SectionType, SectionID;
        String Title, Url, AddTime;
    }

    static class SignUp {
        int ID, MID, ActivityID;
        String Code, Expire;
    }

    static class Message {
        int ID, MID;
        String Title, Message, AddTime;
    }

    static class DocType {
        int ID, ParentID, Level;
        String TypeName, Path;
    }

    static class City {
        String name, province;
        double lat, lng;
    }

    final Random rnd = new Random();
    final List<Member> members = new ArrayList<>();
    final Map<String, Member> tickets = new HashMap<>();
    final Map<Integer, List<Item>> items = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Foot> feet = new ArrayList<>();
    final List<SignUp> signUps = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<DocType> docTypes = new ArrayList<>();
    final List<City> cities = new ArrayList<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<String> flowers = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<Integer, byte[]> avatars = new HashMap<>();
    final LocalDateTime t0 = LocalDateTime.now().withNano(0);
    List<String> welcome = new ArrayList<>();
    int seq = 1;

    static String now() {
        return LocalDateTime.now().format(FMT);
    }

    String ago(int minutes) {
        return t0.minusMinutes(minutes).format(FMT);
    }

    List<Item> list(int section) {
        return items.computeIfAbsent(section, k -> new ArrayList<>());
    }

    Item find(int section, int id) {
        for (Item it : list(section)) if (it.id == id) return it;
        return null;
    }

    Member member(int id) {
        for (Member m : members) if (m.ID == id) return m;
        return null;
    }

    Member byAccount(String account) {
        for (Member m : members) if (m.Account.equals(account)) return m;
        return null;
    }

    Member addMember(String account, String password, String nick) {
        Member m = new Member();
        m.ID = members.size() + 1;
        m.Account = account;
        m.Password = password;
        m.Nick = nick;
        members.add(m);
        for (int i = welcome.size() - 1; i >= 0; i--) {
            Message msg = new Message();
            msg.ID = seq++;
            msg.MID = m.ID;
            msg.Title = "系统消息";
            msg.Message = welcome.get(i);
            msg.AddTime = now();
            messages.add(0, msg);
        }
        return m;
    }

    String login(Member m) {
        String t = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Integer.toHexString(m.ID);
        tickets.put(t, m);
        return t;
    }

    Comment addComment(Member m, int section, int id, String content) {
        Comment c = new Comment();
        c.ID = seq++;
        c.MID = m.ID;
        c.SectionType = section;
        c.SectionID = id;
        c.Content = content;
        c.Date = now();
        comments.add(0, c);
        Item it = find(section, id);
        if (it != null) it.comments++;
        return c;
    }

    void load(String dir) throws Exception {
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dir, "seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : s.getAsJsonArray("welcome")) welcome.add(e.getAsString());
        for (JsonElement e : s.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            addMember(o.get("Account").getAsString(), o.get("Password").getAsString(), o.get("Nick").getAsString())
                    .Avatar = "/images/member-" + members.size() + ".png";
        }
        int slot = 0;
        for (JsonElement e : s.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            slot = gen(NEWS, o.get("ClassID").getAsInt(), o.get("ClassName").getAsString(), o.get("count").getAsInt(),
                    o.getAsJsonArray("titles"), slot, 1);
        }
        gen(SMART, 0, "智慧校园", s.getAsJsonObject("smart").get("count").getAsInt(),
                s.getAsJsonObject("smart").getAsJsonArray("titles"), 0, 1);
        slot = 0;
        for (JsonElement e : s.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            slot = gen(VIDEO, o.get("ClassID").getAsInt(), o.get("ClassName").getAsString(), o.get("count").getAsInt(),
                    o.getAsJsonArray("titles"), slot, 7);
        }
        for (Item v : list(VIDEO)) {
            v.views = (v.id * 137) % 900 + 10;
            v.featured = v.id % 3 == 1;
        }
        JsonObject acts = s.getAsJsonObject("activities");
        gen(ACT, 1, "活动", acts.get("count").getAsInt(), acts.getAsJsonArray("titles"), 0, 11);
        JsonArray places = acts.getAsJsonArray("places");
        for (Item a : list(ACT)) {
            JsonArray p = places.get(a.id % places.size()).getAsJsonArray();
            a.city = p.get(0).getAsString();
            a.district = p.get(1).getAsString();
            a.address = p.get(2).getAsString();
            a.keywords = acts.getAsJsonArray("keywords").get(a.id % 3).getAsString();
            a.featured = a.id % 3 == 0;
            LocalDateTime st = t0.plusDays(12 - 2L * a.id).withHour(9).withMinute(0).withSecond(0);
            a.start = st.format(FMT);
            a.end = st.plusHours(8).format(FMT);
            a.enrollStart = st.minusDays(40).format(FMT);
            a.enrollEnd = st.minusHours(1).format(FMT);
            a.headCount = 50 + a.id * 10;
            a.applyCount = (a.id * 7) % 30;
            a.collects = (a.id * 5) % 11;
        }
        for (JsonElement e : s.getAsJsonArray("docTypes")) {
            JsonObject o = e.getAsJsonObject();
            DocType g = docType(o, 0, "/");
            for (JsonElement c : o.getAsJsonArray("children")) docType(c.getAsJsonObject(), g.ID, g.Path);
        }
        JsonObject docs = s.getAsJsonObject("docs");
        slot = 0;
        int n = docs.get("perType").getAsInt();
        for (DocType t : docTypes) {
            if (t.Level != 2) continue;
            int first = list(DOC).size() + 1;
            slot = gen(DOC, t.ID, t.TypeName, n, docs.getAsJsonArray("titles"), slot, 5);
            for (Item d : list(DOC)) {
                if (d.id < first) continue;
                d.title = t.TypeName + " " + d.title;
                d.typePath = t.Path;
                d.suffix = SUFFIXES[d.id % SUFFIXES.length];
                d.views = (d.id * 53) % 400 + 5;
                d.downs = (d.id * 29) % 120;
                d.featured = d.id % 4 == 0;
            }
        }
        JsonArray cs = s.getAsJsonArray("comments");
        int[] sections = {NEWS, SMART, VIDEO, ACT};
        for (int i = 0; i < cs.size(); i++) {
            int sec = sections[i % sections.length];
            Comment c = addComment(members.get(i % members.size()), sec, list(sec).get(0).id, cs.get(i).getAsString());
            c.Date = ago(30 + i * 17);
        }
        for (JsonElement e : s.getAsJsonArray("cities")) {
            JsonArray a = e.getAsJsonArray();
            City c = new City();
            c.name = a.get(0).getAsString();
            c.province = a.get(1).getAsString();
            c.lat = a.get(2).getAsDouble();
            c.lng = a.get(3).getAsDouble();
            cities.add(c);
        }
    }

    private DocType docType(JsonObject o, int parent, String parentPath) {
        DocType t = new DocType();
        t.ID = o.get("ID").getAsInt();
        t.ParentID = parent;
        t.Level = parent == 0 ? 1 : 2;
        t.TypeName = o.get("TypeName").getAsString();
        t.Path = parentPath + t.ID + "/";
        docTypes.add(t);
        return t;
    }

    /** Adds count items of one class, titles cycling (a number is added on repeats); returns the next time slot. */
    private int gen(int section, int cls, String clsName, int count, JsonArray titles, int slot, int step) {
        List<Item> l = list(section);
        for (int i = 0; i < count; i++) {
            Item it = new Item();
            it.section = section;
            it.id = l.size() + 1;
            it.cls = cls;
            it.clsName = clsName;
            String t = titles.get(i % titles.size()).getAsString();
            it.title = i < titles.size() ? t : t + " 第" + (i / titles.size() + 1) + "期";
            it.summary = clsName + "：" + it.title;
            it.time = ago((slot + i) * 97 * step + cls % 60);
            l.add(it);
        }
        return slot + 1;
    }
}
