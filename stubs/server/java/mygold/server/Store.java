// Part of the stand-in for the app's backend server, which is not part of the project: the
// in-memory state (users, tokens, coins, orders, videos, comments, likes, follows, messages, daily
// counters) seeded from mygold-seed.json, and the shared pieces every answer is computed from.
package mygold.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app reads the server's dates as China time (GMT+8). */
    static final ZoneId ZONE = ZoneId.of("GMT+8");

    /** The seed file's shape; Gson fills it. */
    static final class Seed {
        int coinsPerYuan, newUserCoins, goodsReward, pushReward, koulingReward, tuiaReward, tuiaDaily, dailyDoubles;
        boolean cardsShowAd;
        JsonObject config;
        Map<String, String> wechatCodes;
        List<User> users;
        List<List<String>> follows;
        List<Map<String, String>> kinds, groups, badgeGroups;
        List<Video> videos;
        List<Comment> comments;
        List<Map<String, Object>> systemMessages, topTasks, faqs;
        MiniGames.Seed miniGames;
        List<Integer> signInCoins;
        List<Packet> redPackets;
        List<TaskDef> tasks;
        Map<String, String> simpleTasks;
        Timer timer;
        Withdraw withdraw;
        List<Card> cards;
        List<Map<String, Object>> winners;
        List<Map<String, String>> goods;
        List<TaskDef> badges;
        SearchTask searchTask;
        Walk walk;
        List<Map<String, Object>> gameTiers;
    }

    static final class Packet { String key; int days, reward; }
    /** A task or badge: done when metric reaches target; daily ones reset each day. */
    static final class TaskDef {
        String id, group, title, name, desc, button, action, metric, type = "normal", url, pkg;
        int coin, reward, target;
        boolean daily, requireAd, gameCenter;
    }
    static final class Timer { int cycle, roundCoins, roundsPerBonus, bonusCoins, dailyRounds, eggsPerDay, eggCoins, eggDur, eggDelay; }
    static final class Withdraw { String note; List<WithdrawItem> items; }
    static final class WithdrawItem { int rmb, flag; String title, desc, flagText; boolean once; }
    static final class Card { String type, name; int dailyLimit, minGold, maxGold; }
    static final class SearchTask { int reward; String desc; List<Map<String, Object>> words; }
    static final class Walk { int weekBonus; List<Map<String, Integer>> tiers; }

    static final class User {
        String uid, nickname, avatar, desc = "", openid, mobile, gameAccount = "", pushToken, gyuid, aliToken;
        String pendingAvatar, usedKouling;
        int coins;
        boolean push, timerBonus;
        int lastReward;
        boolean lastRewardDoubled = true;
        Set<String> devices = new HashSet<>();
        LinkedList<Map<String, Object>> orders = new LinkedList<>();
        Set<String> signDays = new HashSet<>();
        Set<String> follows = new LinkedHashSet<>();
        LinkedList<String> likes = new LinkedList<>();
        Set<String> claimed = new HashSet<>();
        Map<String, Integer> counters = new HashMap<>();
        Map<String, Integer> walkSteps = new HashMap<>(), walkTier = new HashMap<>(), walkGold = new HashMap<>();
        List<Msg> inbox = new ArrayList<>();
        Map<Integer, Integer> lastRead = new HashMap<>();
        int ggkCredits;
    }

    static final class Video {
        String key, uid, title, video, img, kind = "", date, liveUrl = "";
        int duration;
        boolean live;
        Set<String> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, vid, rowid = "0", fromuid, touid = "0", comment, date;
        int index;
        Set<String> likes = new HashSet<>();
    }

    /** A message-centre entry: 1 like, 2 follow, 3 comment, 4 system. */
    static final class Msg {
        int seq, type, state, reward;
        String fromuid, vid, content = "", comment = "", date;
    }

    final Seed seed;
    final String base;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Object> reports = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> cursors = new HashMap<>();
    final Map<String, String> uploadOwners = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, Object>> cardTokens = new HashMap<>();
    final LinkedList<Map<String, Object>> winners = new LinkedList<>();
    int nextUid = 10001, nextComment = 1, nextVideo = 1, nextMsg = 1, nextRid = 1;

    Store(Seed seed, String base) {
        this.seed = seed;
        this.base = base;
        for (User u : seed.users) {
            fillUser(u);
            users.put(u.uid, u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid) + 1);
        }
        for (Video v : seed.videos) {
            v.video = "media/" + v.key + ".mp4";
            v.img = "media/" + v.key + ".png";
            videos.put(v.key, v);
            for (String uid : v.likes) users.get(uid).likes.addFirst(v.key);
        }
        for (List<String> f : seed.follows) users.get(f.get(0)).follows.add(f.get(1));
        for (Comment c : seed.comments) {
            c.id = String.valueOf(nextComment++);
            comments.put(c.id, c);
        }
        for (Map<String, Object> w : seed.winners) {
            User u = users.get(w.get("uid"));
            winners.add(winner(u, ((Number) w.get("amount")).intValue()));
        }
    }

    /** Seed users come from Gson through the no-arg constructor, so collections are already set. */
    private void fillUser(User u) {
        if (u.avatar == null) u.avatar = "media/avatar-" + u.uid + ".png";
        if (u.desc == null) u.desc = "";
        if (u.gameAccount == null) u.gameAccount = "";
        for (Map<String, Object> s : seed.systemMessages) {
            Msg m = new Msg();
            m.type = 4;
            m.seq = nextMsg++;
            m.content = (String) s.get("content");
            m.reward = ((Number) s.get("reward")).intValue();
            m.state = m.reward > 0 ? 1 : 0;
            m.date = now();
            u.inbox.add(m);
        }
    }

    // ---- time, money, ids ----

    static String now() { return LocalDateTime.now(ZONE).format(TS); }
    static String today() { return LocalDate.now(ZONE).toString(); }
    static String day(int daysAgo) { return LocalDate.now(ZONE).minusDays(daysAgo).toString(); }
    String yuan(int coins) { return String.format("%.2f", fen(coins) / 100.0); }

    /** Cash in fen (hundredths of a yuan), the unit of the app's rmb ints. */
    int fen(int coins) { return (int) (coins * 100L / seed.coinsPerYuan); }

    String abs(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) return url;
        return base + url;
    }

    String rid() { return "r" + (nextRid++); }

    // ---- users and tokens ----

    User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User createUser() {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.nickname = "用户" + u.uid;
        fillUser(u);
        users.put(u.uid, u);
        earn(u, seed.newUserCoins, "新人红包", "newuser");
        return u;
    }

    Map<String, Object> loginResponse(User u, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return m("success", true, "isNew", isNew, "token", token, "uid", u.uid, "cmGameAccount", u.gameAccount,
                "rmb", isNew ? yuan(seed.newUserCoins) : "0", "message", isNew ? "新人红包已到账，可立即提现" : "");
    }

    void deleteUser(User u) {
        users.remove(u.uid);
        tokens.values().removeIf(u.uid::equals);
        for (User o : users.values()) o.follows.remove(u.uid);
        for (Video v : videos.values()) v.likes.remove(u.uid);
        videos.values().removeIf(v -> v.uid.equals(u.uid));
        comments.values().removeIf(c -> c.fromuid.equals(u.uid));
    }

    // ---- coins and counters ----

    /** Credits (or debits) coins, logs the order and returns the new balance. */
    int earn(User u, int amount, String desc, String type) {
        u.coins += amount;
        u.orders.addFirst(m("createdTime", now(), "desc", desc, "amount", amount,
                "amountText", (amount >= 0 ? "+" : "") + amount, "type", type));
        if (amount > 0) {
            count(u, "coins", amount);
            u.lastReward = amount;
            u.lastRewardDoubled = false;
        }
        return u.coins;
    }

    void count(User u, String name, int by) {
        u.counters.merge("day." + name + "." + today(), by, Integer::sum);
        u.counters.merge("total." + name, by, Integer::sum);
    }

    int daily(User u, String name) { return u == null ? 0 : u.counters.getOrDefault("day." + name + "." + today(), 0); }

    int metric(User u, String metric) {
        if (u == null) return 0;
        switch (metric) {
            case "signDays": return u.signDays.size();
            case "mobile": return u.mobile == null ? 0 : 1;
            default:
                return metric.startsWith("day.") ? daily(u, metric.substring(4))
                        : u.counters.getOrDefault(metric, 0);
        }
    }

    /** Consecutive sign-in days ending today (or yesterday when today is not signed yet). */
    int signStreak(User u) {
        if (u == null) return 0;
        int start = u.signDays.contains(today()) ? 0 : 1, n = 0;
        while (u.signDays.contains(day(start + n))) n++;
        return n;
    }

    // ---- messages ----

    void notify(String touid, int type, String fromuid, String vid, String comment) {
        User to = users.get(touid);
        if (to == null || touid.equals(fromuid)) return;
        Msg m = new Msg();
        m.seq = nextMsg++;
        m.type = type;
        m.fromuid = fromuid;
        m.vid = vid;
        m.comment = comment == null ? "" : comment;
        m.date = now();
        to.inbox.add(m);
    }

    // ---- shapes shared by several routes ----

    Map<String, Object> videoItem(Video v, User me, String rid) {
        User a = users.get(v.uid);
        int count = 0;
        for (Comment c : comments.values()) if (c.vid.equals(v.key)) count++;
        return m("key", v.key, "rid", rid, "uid", v.uid, "video", abs(v.video), "img", abs(v.img), "sImg", abs(v.img),
                "avatar", abs(a.avatar), "author", a.nickname, "title", v.title, "comment", String.valueOf(count),
                "duration", String.valueOf(v.duration), "stars", String.valueOf(v.likes.size()),
                "like", me != null && v.likes.contains(me.uid) ? 1 : 0,
                "follow", me != null && me.follows.contains(v.uid) ? 1 : 0,
                "live", v.live, "liveUrl", v.liveUrl, "date", v.date);
    }

    List<Map<String, Object>> videoItems(List<Video> list, User me, int offset, int limit) {
        String rid = rid();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = Math.max(0, offset); i < list.size() && out.size() < limit; i++) out.add(videoItem(list.get(i), me, rid));
        return out;
    }

    int followers(String uid) {
        int n = 0;
        for (User o : users.values()) if (o.follows.contains(uid)) n++;
        return n;
    }

    int starsOf(String uid) {
        int n = 0;
        for (Video v : videos.values()) if (v.uid.equals(uid)) n += v.likes.size();
        return n;
    }

    Map<String, Object> userItem(User u, User me) {
        return m("uid", u.uid, "author", u.nickname, "avatar", abs(u.avatar),
                "followers", String.valueOf(followers(u.uid)), "stars", String.valueOf(starsOf(u.uid)),
                "follow", me != null && me.follows.contains(u.uid) ? 1 : 0);
    }

    Map<String, Object> winner(User u, int amount) {
        String name = u.nickname.length() > 1 ? u.nickname.charAt(0) + "**" : u.nickname;
        return m("avatar", abs(u.avatar), "name", name, "amount", amount + "金币");
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
