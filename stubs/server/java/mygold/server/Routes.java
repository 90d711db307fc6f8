// Part of the stand-in for the app's backend server, which is not part of the project: the route
// table (method + path, as the app's *ServiceBackend Retrofit interfaces declare them) and the
// handlers, which compute every answer from the request and the state in Store.
package mygold.server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import mygold.server.BackendServer.Fail;
import mygold.server.BackendServer.Req;
import mygold.server.BackendServer.Route;
import mygold.server.Store.User;
import mygold.server.Store.Video;
import mygold.server.Store.Comment;
import mygold.server.Store.Msg;
import mygold.server.Store.TaskDef;

import static mygold.server.Store.m;
import static mygold.server.Store.today;

final class Routes {
    private final Store s;
    private final Random random = new Random();

    Routes(Store store) { this.s = store; }

    void register(Map<String, Route> t) {
        // AppServerBackend
        t.put("GET /configs/v3", this::config);
        t.put("POST /auth/gyuid", r -> { r.need().gyuid = r.b("gyuid"); return m("message", "ok"); });
        // UsersServiceBackend
        t.put("POST /users/login-with-device", this::loginDevice);
        t.put("POST /users/login-with-wechat-v3", this::loginWechat);
        t.put("POST /users/send-code", this::sendCode);
        t.put("POST /users/bind-mobile", this::bindMobile);
        t.put("POST /users/delete", r -> { s.deleteUser(r.need()); return null; });
        t.put("POST /users/ali-yunceng", r -> { r.need().aliToken = r.b("deviceToken"); return null; });
        // TasksServiceBackend
        t.put("GET /tasks", r -> tasks(r.user, false));
        t.put("GET /tasks/game-center", r -> tasks(r.user, true));
        t.put("GET /tasks/simple-tasks", r -> simpleTasks(r.user));
        t.put("POST /tasks/sign-in", this::signIn);
        t.put("POST /tasks/sign-in-reward-ad", this::signInRewardAd);
        t.put("POST /tasks/update-calendar", r -> { s.count(r.need(), "calendar", 1); return null; });
        t.put("POST /tasks/task-reward", this::taskReward);
        t.put("POST /tasks/redpacket-reward", this::redPacketReward);
        t.put("POST /tasks/tuia-reward-ad", this::tuiaReward);
        // ReadTimerBackend
        t.put("POST /timer/read-v2", r -> timer(r.need(), "read"));
        t.put("POST /timer/report-v2", r -> timer(r.need(), "report"));
        t.put("POST /timer/complete-reward-ad-v2", r -> timer(r.need(), "complete"));
        t.put("POST /timer/close-reward-ad-v2", r -> timer(r.need(), "close"));
        t.put("POST /timer/egg-reward", this::eggReward);
        // AdServiceBackend (path chosen here; the interface is missing from the tree)
        t.put("POST /ads/ship-double-reward", this::shipDoubleReward);
        // GoldsServiceBackend
        t.put("GET /golds/account", r -> { User u = r.need(); return m("rmb", s.fen(u.coins), "golds", u.coins, "note", "约" + s.yuan(u.coins) + "元"); });
        t.put("GET /golds/orders", r -> page(r.need().orders, r.qi("start", 0), r.qi("size", 20)));
        t.put("GET /golds/orders-v2", this::ordersV2);
        t.put("GET /golds/withdraw/config", this::withdrawConfig);
        t.put("POST /golds/withdraw/orders-v3", this::withdraw);
        // FeedsServiceBackend
        t.put("GET /feeds/v2", this::feeds);
        t.put("GET /feeds/v3", this::feedsWithKind);
        // UgcVideoServiceBackend
        t.put("GET /editprofile/info", this::profileInfo);
        t.put("POST /editprofile/desc", r -> editProfile(r, "desc"));
        t.put("POST /editprofile/author", r -> editProfile(r, "author"));
        t.put("POST /editprofile/avatar", this::editAvatar);
        t.put("GET /upload/upload-path", r -> uploadPath(r, false));
        t.put("GET /editprofile/upload-path", r -> uploadPath(r, true));
        t.put("POST /upload/create", this::createVideo);
        t.put("POST /follows/follow", r -> follow(r, true));
        t.put("POST /follows/unfollow", r -> follow(r, false));
        t.put("POST /likes/like", r -> like(r, true));
        t.put("POST /likes/unlike", r -> like(r, false));
        t.put("GET /follows/info", this::profile);
        t.put("GET /upload/listpass", r -> s.videoItems(videosWhere(v -> v.uid.equals(r.q("touid"))), r.user, r.qi("offset", 0), r.qi("limit", 10)));
        t.put("GET /follows/videolist", r -> { User u = r.need(); return s.videoItems(videosWhere(v -> u.follows.contains(v.uid)), u, r.qi("offset", 0), r.qi("limit", 10)); });
        t.put("GET /follows/list", this::userList);
        t.put("GET /likes/list", this::userLikes);
        t.put("GET /searches/hotlist", this::hotUsers);
        t.put("GET /searches/hotvideolist", this::hotVideos);
        t.put("POST /searches/find", this::find);
        t.put("GET /comments/list", this::comments);
        t.put("POST /comments/create", this::createComment);
        // MessageServiceBackend
        t.put("GET /imessage/likelist", r -> messages(r, 1));
        t.put("GET /imessage/followlist", r -> messages(r, 2));
        t.put("GET /imessage/commentlist", r -> messages(r, 3));
        t.put("GET /imessage/systemlist", r -> messages(r, 4));
        t.put("GET /imessage/all", this::unread);
        // PushServiceBackend
        t.put("POST /pushmessages/info", r -> pushInfo(r.need(), 0));
        t.put("POST /pushmessages/reward", this::pushReward);
        t.put("POST /pushmessages/openpush", r -> { r.need().push = true; return null; });
        t.put("POST /push/tokens", r -> { r.need().pushToken = r.b("getuiToken"); return null; });
        // GuaGuaKaServiceBackend
        t.put("GET /guaguaka/cards", this::cards);
        t.put("GET /guaguaka/card-instance", this::cardInstance);
        t.put("GET /guaguaka/winners", r -> m("data", new ArrayList<>(s.winners.subList(0, Math.min(20, s.winners.size())))));
        t.put("POST /guaguaka/lottery-draw", this::lotteryDraw);
        t.put("POST /guaguaka/reward-ad-completed", r -> { r.need().ggkCredits++; return null; });
        // GoodsServiceBackend
        t.put("GET /goods", this::goods);
        t.put("POST /goods/reward", this::goodsReward);
        // BadgeServiceBackend
        t.put("GET /badges", r -> m("groups", s.seed.badgeGroups, "badges", badges(r.need())));
        t.put("POST /badges", this::giveBadge);
        // SearchTaskServiceBackend
        t.put("GET /search-tasks/info", this::searchInfo);
        t.put("POST /search-tasks/complete-page", this::searchComplete);
        // WalkServiceBackend
        t.put("POST /walk/begin", r -> walk(r, "begin"));
        t.put("POST /walk/reward", r -> walk(r, "reward"));
        t.put("POST /walk/rewardv2", r -> walk(r, "rewardv2"));
        // GamesServiceBackend
        t.put("POST /games/bind-user", r -> { r.need().gameAccount = r.b("account"); return null; });
        t.put("GET /games/tasks", r -> gameTasks(r.need()));
        t.put("POST /games/reward", this::gameReward);
        t.put("POST /games/timer", this::gameTime);
        // KouLingInjectBackend
        t.put("GET /kouling", r -> m("key", "MG" + r.need().uid));
        t.put("POST /kouling", this::useKouling);
        // FaqsServiceBackend, ReportServiceBackend
        t.put("GET /faqs", r -> s.seed.faqs);
        t.put("POST /reports", r -> { s.reports.add(r.body); return null; });
    }

    // ---- config and login ----

    private Object config(Req r) {
        JsonObject c = s.seed.config.deepCopy();
        c.addProperty("uid", r.user == null ? "0" : r.user.uid);
        c.addProperty("cmGameAccount", r.user == null ? "" : r.user.gameAccount);
        return c;
    }

    private Object loginDevice(Req r) {
        String device = firstNonEmpty(r.headers.get("uuid"), r.headers.get("id"), r.headers.get("device"));
        if (device == null) return m("success", false, "error", "no_device", "message", "无法识别设备");
        for (User u : s.users.values()) if (u.devices.contains(device)) return s.loginResponse(u, false);
        User u = s.createUser();
        u.devices.add(device);
        return s.loginResponse(u, true);
    }

    /**
     * A WeChat code stands for a WeChat account (seed wechatCodes: code -> openid). The account's
     * user logs in; a logged-in user without WeChat gets it bound; a different logged-in user gets
     * "conflict" unless the request forces the switch.
     */
    private Object loginWechat(Req r) {
        // The code is only looked up in the seed's wechatCodes table, and any code missing from it
        // answers invalid_code. The real backend instead exchanges the code with WeChat's OAuth
        // service for the account's openid.
        String openid = s.seed.wechatCodes.get(String.valueOf(r.b("code")));
        if (openid == null) return m("success", false, "error", "invalid_code", "message", "微信授权已失效，请重新登录");
        User owner = null;
        for (User u : s.users.values()) if (openid.equals(u.openid)) owner = u;
        boolean force = "true".equals(r.b("force"));
        if (owner != null && r.user != null && owner != r.user && !force) {
            return m("success", false, "error", "conflict", "message", "该微信已绑定其他帐号，确定切换到该帐号吗？");
        }
        boolean isNew = false;
        if (owner == null && r.user != null && r.user.openid == null) {
            owner = r.user;
            owner.openid = openid;
        } else if (owner == null) {
            owner = s.createUser();
            owner.openid = openid;
            isNew = true;
        }
        return s.loginResponse(owner, isNew);
    }

    private Object sendCode(Req r) {
        r.need();
        String mobile = r.b("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return m("success", false, "message", "手机号格式不正确");
        // The code is only kept in smsCodes, keyed by mobile, and replaces any earlier one. No SMS
        // goes out, unlike the real backend, yet the answer still says it was sent.
        s.smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return m("success", true, "message", "验证码已发送");
    }

    private Object bindMobile(Req r) {
        User u = r.need();
        String mobile = r.b("mobile");
        if (mobile == null || !String.valueOf(r.b("code")).equals(s.smsCodes.get(mobile))) {
            return m("success", false, "error", "code", "message", "验证码错误");
        }
        for (User o : s.users.values()) {
            if (o != u && mobile.equals(o.mobile)) return m("success", false, "error", "used", "message", "该手机号已绑定其他帐号");
        }
        u.mobile = mobile;
        s.smsCodes.remove(mobile);
        return m("success", true, "message", "绑定成功");
    }

    // ---- tasks ----

    private String claimKey(String kind, String id, boolean daily) {
        return kind + ":" + id + ":" + (daily ? today() : "once");
    }

    private Map<String, Object> signInRow(User u) {
        int streak = s.signStreak(u);
        boolean signed = u != null && u.signDays.contains(today());
        int begin = streak == 0 ? 1 : (streak - 1) / 7 * 7 + 1;
        List<String> coins = new ArrayList<>();
        for (int d = begin; d < begin + 7; d++) coins.add(String.valueOf(signInCoins(d)));
        int next = signInCoins(streak + 1); // tomorrow's when signed, today's when not
        return m("type", "sign_in", "action", "sign_in", "group", s.seed.groups.get(0).get("name"),
                "title", signed ? "已连续签到" + streak + "天" : "每日签到", "coin", "+" + next,
                "desc", signed ? "明天签到可得" + next + "金币" : "今天签到可得" + next + "金币",
                "button", signed ? "已签到" : "签到", "enable", !signed, "done", false,
                "signInInfo", m("days", streak, "begin", begin, "coins", coins));
    }

    private int signInCoins(int day) {
        List<Integer> c = s.seed.signInCoins;
        return c.get((Math.max(day, 1) - 1) % c.size());
    }

    private Map<String, Object> redPacketRow(User u) {
        int days = u == null ? 0 : u.signDays.size();
        List<Map<String, Object>> packets = new ArrayList<>();
        int last = 1;
        for (Store.Packet p : s.seed.redPackets) {
            int state = u != null && u.claimed.contains(claimKey("packet", p.key, false)) ? 3 : days >= p.days ? 2 : 1;
            packets.add(m("key", p.key, "title", "已领取", "desc", "签到" + p.days + "天", "reward", p.reward + "金币", "button", "领取", "state", state));
            last = p.days;
        }
        return m("type", "redpacket", "group", s.seed.groups.get(1).get("name"), "title", "新人红包",
                "desc", "累计签到" + days + "天", "button", "", "action", "", "enable", false,
                "progress", Math.min(100, days * 100 / last), "packets", packets);
    }

    private Map<String, Object> taskRow(User u, TaskDef t) {
        int have = s.metric(u, t.metric);
        boolean claimed = u != null && u.claimed.contains(claimKey("task", t.id, t.daily));
        boolean done = !claimed && have >= t.target;
        return m("type", t.type, "group", t.group, "title", t.title, "coin", "+" + t.coin, "money", "",
                "desc", t.desc + " (" + Math.min(have, t.target) + "/" + t.target + ")",
                "button", claimed ? "已完成" : done ? "领取" : t.button, "enable", !claimed, "hot", false,
                "done", done, "requireAd", t.requireAd, "progress", Math.min(100, have * 100 / Math.max(1, t.target)),
                "action", t.action, "param0", t.url == null ? t.id : s.abs(t.url), "param1", t.pkg == null ? "" : t.pkg, "hideButton", false);
    }

    private Object tasks(User u, boolean gameCenter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!gameCenter) {
            rows.add(m("type", "top", "ver", 1, "group", s.seed.groups.get(0).get("name"), "enable", true, "tasks", s.seed.topTasks));
            rows.add(signInRow(u));
            rows.add(redPacketRow(u));
        }
        for (TaskDef t : s.seed.tasks) if (!gameCenter || t.gameCenter) rows.add(taskRow(u, t));
        int cycle = s.seed.timer.cycle;
        return m("coins", String.valueOf(u == null ? 0 : u.coins), "rmb", s.yuan(u == null ? 0 : u.coins),
                "note", "10000金币≈1元", "todayCoins", String.valueOf(s.daily(u, "coins")),
                "readTime", s.daily(u, "timerRounds") * cycle / 60000 + "分钟", "tasks", rows, "groups", s.seed.groups,
                "uid", u == null ? "" : u.uid, "avatar", u == null ? "" : s.abs(u.avatar), "nickname", u == null ? "" : u.nickname);
    }

    private Object simpleTasks(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (TaskDef t : s.seed.tasks) {
            if (list.size() == 4) break;
            Map<String, Object> row = taskRow(u, t);
            list.add(m("param0", t.id, "type", "normal", "title", t.title, "coin", row.get("coin"), "money", "",
                    "desc", row.get("desc"), "button", row.get("button"), "progress", row.get("progress"), "action", t.action));
        }
        return m("title", s.seed.simpleTasks.get("title"), "button", s.seed.simpleTasks.get("button"), "tasks", list);
    }

    private Object signIn(Req r) {
        User u = r.need();
        if (u.signDays.contains(today())) throw new Fail(400, "今天已经签到过了");
        u.signDays.add(today());
        int reward = signInCoins(s.signStreak(u));
        s.earn(u, reward, "签到奖励", "sign_in");
        return m("reward", reward, "balance", u.coins, "rewardAd", reward, "task", signInRow(u), "adMode", adMode(u), "adCode", placement("toponDialogAdCode"));
    }

    /** The extra sign-in reward after a video ad: today's sign-in coins once more, once a day. */
    private Object signInRewardAd(Req r) {
        User u = r.need();
        if (!u.signDays.contains(today())) throw new Fail(400, "今天还没有签到");
        int reward = signInCoins(s.signStreak(u));
        claim(u, claimKey("signAd", "", true), reward, "签到看视频奖励", "sign_ad");
        return m("reward", reward, "balance", u.coins, "rewardAd", 0, "task", signInRow(u), "adMode", adMode(u), "adCode", placement("toponDialogAdCode"));
    }

    /** task "notify" claims a system message's reward (param0 is its date); else param0 is the task id. */
    private Object taskReward(Req r) {
        User u = r.need();
        String task = r.b("task"), param0 = r.b("param0");
        if ("notify".equals(task)) {
            Msg msg = find(u.inbox, x -> x.type == 4 && x.state == 1 && x.date.equals(param0), "消息奖励");
            msg.state = 0;
            s.earn(u, msg.reward, "消息奖励", "notify");
            return taskRes(u, msg.reward);
        }
        TaskDef t = find(s.seed.tasks, x -> x.id.equals(param0) || param0 != null && param0.equals(s.abs(x.url)) || param0 == null && x.action.equals(task), "任务");
        // An install task's claim comes when the app finds the task's package installed.
        if ("install".equals(task) && t.pkg != null && t.pkg.equals(r.b("param1"))) s.count(u, "install." + t.pkg, 1);
        if (s.metric(u, t.metric) < t.target) throw new Fail(400, "任务还没有完成");
        claim(u, claimKey("task", t.id, t.daily), t.coin, t.title, "task");
        return taskRes(u, t.coin);
    }

    /** Pays amount once per claim key; a second claim answers 400. */
    private void claim(User u, String key, int amount, String desc, String type) {
        if (!u.claimed.add(key)) throw new Fail(400, "奖励已领取");
        s.earn(u, amount, desc, type);
    }

    private static <T> T find(List<T> list, java.util.function.Predicate<T> p, String what) {
        for (T t : list) if (p.test(t)) return t;
        throw new Fail(404, "没有这个" + what);
    }

    private Map<String, Object> taskRes(User u, int reward) {
        return m("reward", reward, "balance", u.coins, "doubleReward", adMode(u) == 1, "adMode", adMode(u), "adCode", placement("toponDialogAdCode"));
    }

    /**
     * The ad a reward answer asks the app for: 1 a reward video that doubles the reward, while the
     * config names a reward-ad placement and the day's doublings last; else 2 the dialog ad alone
     * when the config names one; else 0. adCode is then the dialog-ad placement.
     */
    private int adMode(User u) {
        boolean rewardAd = !placement("toponRewardAdCode").isEmpty() || !placement("mRewardAdCode").isEmpty();
        if (rewardAd && s.daily(u, "doubles") < s.seed.dailyDoubles) return 1;
        return placement("toponDialogAdCode").isEmpty() ? 0 : 2;
    }

    /** The ad placement the config carries under this name, or "". */
    private String placement(String name) {
        return s.seed.config.has(name) ? s.seed.config.get(name).getAsString() : "";
    }

    private Object redPacketReward(Req r) {
        User u = r.need();
        Store.Packet p = find(s.seed.redPackets, x -> x.key.equals(r.b("key")), "红包");
        if (u.signDays.size() < p.days) throw new Fail(400, "累计签到" + p.days + "天可领取");
        claim(u, claimKey("packet", p.key, false), p.reward, "新人红包", "redpacket");
        return taskRes(u, p.reward);
    }

    private Object tuiaReward(Req r) {
        User u = r.need();
        if (s.daily(u, "tuia") >= s.seed.tuiaDaily) return m("reward", 0, "message", "今日奖励已领完，明天再来");
        s.count(u, "tuia", 1);
        s.earn(u, s.seed.tuiaReward, "互动广告奖励", "tuia");
        return m("reward", s.seed.tuiaReward, "message", "奖励已到账");
    }

    // ---- read timer, egg, double reward ----

    private Object timer(User u, String op) {
        Store.Timer t = s.seed.timer;
        int amount = 0;
        String message = "";
        int rounds = s.daily(u, "timerRounds");
        if ("report".equals(op) && !u.timerBonus && rounds < t.dailyRounds) {
            s.count(u, "timerRounds", 1);
            rounds++;
            amount = t.roundCoins;
            s.earn(u, amount, "看视频奖励", "timer");
            if (rounds % t.roundsPerBonus == 0) {
                u.timerBonus = true;
                message = "红包已就绪，点击领取";
            }
        } else if ("report".equals(op) && rounds >= t.dailyRounds) {
            message = "今日观看奖励已领完，明天再来";
        } else if ("complete".equals(op) && u.timerBonus) {
            u.timerBonus = false;
            amount = t.bonusCoins;
            s.earn(u, amount, "看视频红包", "readtimer");
        } else if ("close".equals(op) && u.timerBonus) {
            message = "看完视频才能领取红包哦";
        }
        int status = u.timerBonus ? 2 : rounds >= t.dailyRounds ? 0 : 1;
        return m("amount", amount, "status", status, "ver", 1, "cycle", t.cycle, "pos", -1, "balance", u.coins,
                "adMode", adMode(u), "adCode", placement("toponDialogAdCode"), "note", rounds % t.roundsPerBonus + "/" + t.roundsPerBonus, "message", message,
                "showEgg", s.daily(u, "eggs") < t.eggsPerDay, "eggDur", t.eggDur, "eggDelay", t.eggDelay);
    }

    private Object eggReward(Req r) {
        User u = r.need();
        if (s.daily(u, "eggs") >= s.seed.timer.eggsPerDay) return m("amount", 0);
        s.count(u, "eggs", 1);
        s.earn(u, s.seed.timer.eggCoins, "彩蛋奖励", "egg");
        return m("amount", s.seed.timer.eggCoins);
    }

    /** Doubles the user's latest reward once, when the amount asked for is that reward. */
    private Object shipDoubleReward(Req r) {
        User u = r.need();
        int amount = r.bi("amount");
        if (u.lastRewardDoubled || amount <= 0 || amount != u.lastReward) throw new Fail(400, "没有可翻倍的奖励");
        s.earn(u, amount, "翻倍奖励", "double:" + r.b("scene"));
        s.count(u, "doubles", 1);
        u.lastRewardDoubled = true;
        return m("amount", amount, "balance", u.coins);
    }

    // ---- golds and withdraw ----

    private static <T> List<T> page(List<T> list, int start, int size) {
        return new ArrayList<>(list.subList(Math.min(Math.max(0, start), list.size()), Math.min(Math.max(0, start) + Math.max(0, size), list.size())));
    }

    private Object ordersV2(Req r) {
        User u = r.need();
        String type = r.q("type");
        List<Map<String, Object>> list = new ArrayList<>();
        int sum = 0;
        for (Map<String, Object> o : u.orders) if (type == null || type.equals(o.get("type"))) list.add(o);
        for (Map<String, Object> o : list) sum += (Integer) o.get("amount");
        return m("name", type == null ? "全部收益" : type + "收益", "balance", String.valueOf(sum),
                "note", "共" + list.size() + "笔", "orders", page(list, r.qi("start", 0), r.qi("size", 20)));
    }

    private boolean withdrawUsed(User u, Store.WithdrawItem item) {
        return item.once && u.claimed.contains(claimKey("withdraw", String.valueOf(item.rmb), false));
    }

    private Object withdrawConfig(Req r) {
        User u = r.need();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.WithdrawItem it : s.seed.withdraw.items) {
            boolean used = withdrawUsed(u, it), enough = u.coins >= coinsFor(it.rmb);
            items.add(m("enable", !used && enough, "title", it.title, "desc", it.desc, "rmb", it.rmb,
                    "rmbText", yuanText(it.rmb) + "元", "flag", it.flag, "flagText", it.flagText,
                    "note", used ? "已提现" : enough ? "去提现" : "金币不足", "requestFollowMp", false, "mpConfig", ""));
        }
        return m("items", items, "channel", "wechat", "note", s.seed.withdraw.note, "rmb", s.yuan(u.coins),
                "golds", String.valueOf(u.coins), "username", u.nickname, "avatar", s.abs(u.avatar));
    }

    private static String yuanText(int fen) {
        return java.math.BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    private int coinsFor(int fen) { return (int) ((long) fen * s.seed.coinsPerYuan / 100); }

    private Object withdraw(Req r) {
        if (r.user == null) return m("success", false, "requireLogin", true, "message", "请先登录", "goRate", 0);
        User u = r.user;
        int rmb = r.qi("rmb", 0);
        Store.WithdrawItem it = s.seed.withdraw.items.stream().filter(x -> x.rmb == rmb).findFirst().orElse(null);
        String refused = it == null ? "没有这个提现额度" : withdrawUsed(u, it) ? "该额度仅限提现一次"
                : u.coins < coinsFor(rmb) ? "金币不足，继续加油吧" : null;
        if (refused != null) return m("success", false, "message", refused, "goRate", 0, "requireLogin", false);
        if (it.once) u.claimed.add(claimKey("withdraw", String.valueOf(rmb), false));
        // A withdrawal here only takes the coins off the balance and counts it. Nothing is paid
        // out over WeChat, unlike the real backend, though the answer says the money is on its
        // way.
        s.earn(u, -coinsFor(rmb), "提现" + yuanText(rmb) + "元", "withdraw");
        s.count(u, "withdraws", 1);
        boolean first = s.metric(u, "total.withdraws") == 1;
        return m("success", true, "message", "提现申请已提交，预计1-3个工作日到账", "goRate", first ? 1 : 0, "requireLogin", false);
    }

    // ---- feeds, profiles, follows, likes, search ----

    private List<Video> videosWhere(java.util.function.Predicate<Video> p) {
        List<Video> list = new ArrayList<>();
        for (Video v : s.videos.values()) if (p.test(v)) list.add(v);
        list.sort(Comparator.comparing((Video v) -> v.date).reversed());
        return list;
    }

    /** The next page of a feed that starts over at the end; the cursor is kept per device and feed. */
    private List<Map<String, Object>> nextPage(String cursorKey, List<Video> pool, User me) {
        List<Video> pageList = new ArrayList<>();
        int at = s.cursors.getOrDefault(cursorKey, 0);
        for (int i = 0; i < Math.min(5, pool.size()); i++) pageList.add(pool.get((at + i) % pool.size()));
        s.cursors.put(cursorKey, pool.isEmpty() ? 0 : (at + pageList.size()) % pool.size());
        return s.videoItems(pageList, me, 0, pageList.size());
    }

    private Object feeds(Req r) { return nextPage("short|" + r.q("uuid"), videosWhere(v -> v.kind.isEmpty()), r.user); }

    private Object feedsWithKind(Req r) {
        String kind = r.q("kind");
        if (kind == null || kind.isEmpty()) kind = s.seed.kinds.get(0).get("id");
        String k = kind;
        return m("items", nextPage("kind|" + k + "|" + r.q("uuid"), videosWhere(v -> v.kind.equals(k)), r.user), "kinds", s.seed.kinds);
    }

    private Object profileInfo(Req r) {
        User u = r.need();
        return m("uid", u.uid, "author", u.nickname, "avatar", s.abs(u.avatar), "desc", u.desc, "phone", u.mobile == null ? "" : u.mobile,
                "sex", 0, "birthday", "", "city", "", "province", "", "country", "");
    }

    private Object editProfile(Req r, String field) {
        User u = r.need();
        String value = r.q(field);
        if (value == null || value.trim().isEmpty()) return m("code", 1, "author", "desc".equals(field) ? u.desc : u.nickname);
        if ("desc".equals(field)) u.desc = value.trim();
        else u.nickname = value.trim();
        return m("code", 0, "author", value.trim());
    }

    private Object editAvatar(Req r) {
        User u = r.need();
        String name = u.pendingAvatar;
        if (name == null || !s.files.containsKey(name)) return m("code", 1, "avatar", s.abs(u.avatar));
        u.avatar = "files/" + name;
        u.pendingAvatar = null;
        return m("code", 0, "avatar", s.abs(u.avatar));
    }

    private Object uploadPath(Req r, boolean avatar) {
        User u = r.need();
        String ext = String.valueOf(r.q("extName")).replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        String name = UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
        s.uploadOwners.put(name, u.uid);
        if (avatar) u.pendingAvatar = name;
        String type = ext.matches("jpe?g") ? "image/jpeg" : ext.equals("png") ? "image/png"
                : avatar ? "image/" + ext : "video/" + (ext.isEmpty() ? "mp4" : ext);
        return m("url", s.base + "files/" + name, "contentType", type);
    }

    /** Records an uploaded video; there is no reviewer here, so it is listed at once. */
    private Object createVideo(Req r) {
        User u = r.need();
        String file = String.valueOf(r.b("filename"));
        String name = file.substring(file.lastIndexOf('/') + 1);
        if (!u.uid.equals(s.uploadOwners.get(name)) || !s.files.containsKey(name)) throw new Fail(400, "视频文件还没有上传");
        Video v = new Video();
        v.key = "u" + s.nextVideo++;
        v.uid = u.uid;
        v.title = r.b("title") == null ? "" : r.b("title");
        v.video = "files/" + name;
        v.img = "media/" + v.key + ".png";
        v.duration = (int) (r.body.has("duration") ? r.body.get("duration").getAsLong() / 1000 : 0); // the app sends ms
        v.date = Store.now();
        s.videos.put(v.key, v);
        s.count(u, "uploads", 1);
        return m("vid", v.key, "id", v.key);
    }

    private Object follow(Req r, boolean on) {
        User u = r.need();
        String to = r.q("touid");
        if (to == null || !s.users.containsKey(to) || to.equals(u.uid)) throw new Fail(400, "不能关注该用户");
        if (!on) u.follows.remove(to);
        else if (u.follows.add(to)) { s.count(u, "follows", 1); s.notify(to, 2, u.uid, r.q("vid"), null); }
        return null;
    }

    /** vid names a video, or a comment id for comment likes. */
    private Object like(Req r, boolean on) {
        User u = r.need();
        String vid = r.q("vid");
        Comment c = vid == null ? null : s.comments.get(vid);
        if (c != null) {
            if (on) c.likes.add(u.uid);
            else c.likes.remove(u.uid);
            return null;
        }
        Video v = vid == null ? null : s.videos.get(vid);
        if (v == null) throw new Fail(404, "视频不存在");
        if (on && v.likes.add(u.uid)) {
            u.likes.addFirst(v.key);
            s.count(u, "likes", 1);
            s.notify(v.uid, 1, u.uid, v.key, null);
        } else if (!on && v.likes.remove(u.uid)) {
            u.likes.remove(v.key);
        }
        return null;
    }

    private User target(Req r) {
        User to = s.users.get(r.q("touid"));
        if (to == null) throw new Fail(404, "用户不存在");
        return to;
    }

    private Object profile(Req r) {
        User to = target(r);
        int following = to.follows.size();
        return m("state", r.user != null && r.user.follows.contains(to.uid) ? 1 : 0, "avatar", s.abs(to.avatar), "desc", to.desc,
                "video", String.valueOf(videosWhere(v -> v.uid.equals(to.uid)).size()), "follow", String.valueOf(following),
                "nickname", to.nickname, "stars", String.valueOf(to.likes.size()), "follower", String.valueOf(s.followers(to.uid)));
    }

    /** kind 1: the users touid follows; kind 0: touid's followers. */
    private Object userList(Req r) {
        User to = target(r);
        List<User> list = new ArrayList<>();
        if (r.qi("kind", 1) == 1) {
            for (String uid : to.follows) if (s.users.containsKey(uid)) list.add(s.users.get(uid));
        } else {
            for (User o : s.users.values()) if (o.follows.contains(to.uid)) list.add(o);
        }
        return usersOut(list, r.qi("offset", 0), r.qi("limit", 10), r.user);
    }

    private List<Object> usersOut(List<User> list, int offset, int limit, User me) {
        List<Object> out = new ArrayList<>();
        for (User o : page(list, offset, limit)) out.add(s.userItem(o, me));
        return out;
    }

    private Object userLikes(Req r) {
        User to = target(r);
        List<Video> list = new ArrayList<>();
        for (String key : to.likes) if (s.videos.containsKey(key)) list.add(s.videos.get(key));
        return s.videoItems(list, r.user, r.qi("offset", 0), r.qi("limit", 10));
    }

    private Object hotUsers(Req r) {
        List<User> list = new ArrayList<>(s.users.values());
        list.removeIf(u -> r.user == u);
        list.sort(Comparator.comparingInt((User u) -> -s.followers(u.uid)));
        return usersOut(list, 0, 10, r.user);
    }

    private Object hotVideos(Req r) {
        List<Video> list = videosWhere(v -> true);
        list.sort(Comparator.comparingInt((Video v) -> -v.likes.size()));
        return s.videoItems(list, r.user, 0, 10);
    }

    /** kind 0 finds users (nickname or uid), kind 1 videos (title or author). */
    private Object find(Req r) {
        String q = String.valueOf(r.q("content")).trim();
        int offset = r.qi("offset", 0), limit = r.qi("limit", 10);
        if (r.qi("kind", 0) == 0) {
            List<User> list = new ArrayList<>();
            for (User u : s.users.values()) if (!q.isEmpty() && (u.nickname.contains(q) || u.uid.equals(q))) list.add(u);
            return usersOut(list, offset, limit, r.user);
        }
        return s.videoItems(videosWhere(v -> !q.isEmpty() && (v.title.contains(q) || s.users.get(v.uid).nickname.contains(q))), r.user, offset, limit);
    }

    // ---- comments and messages ----

    private Map<String, Object> commentItem(Comment c, User me) {
        User from = s.users.get(c.fromuid), to = s.users.get(c.touid);
        int total = 0, replies = 0;
        for (Comment o : s.comments.values()) {
            if (o.vid.equals(c.vid)) total++;
            if (o.rowid.equals(c.id)) replies++;
        }
        return m("id", c.id, "rowid", c.rowid, "comment", c.comment, "date", c.date, "vid", c.vid,
                "fromuid", c.fromuid, "fromnickname", from == null ? "" : from.nickname, "fromavatar", from == null ? "" : s.abs(from.avatar),
                "touid", c.touid, "tonickname", to == null ? "" : to.nickname, "count", String.valueOf(total),
                "stars", String.valueOf(c.likes.size()), "replycount", replies, "index", c.index, "state", 0,
                "like", me != null && c.likes.contains(me.uid) ? 1 : 0);
    }

    /** vid is a video key (top comments, newest first) or a comment id (its replies, oldest first). */
    private Object comments(Req r) {
        String vid = String.valueOf(r.q("vid"));
        List<Comment> list = new ArrayList<>();
        boolean replies = s.comments.containsKey(vid);
        for (Comment c : s.comments.values()) if (replies ? c.rowid.equals(vid) : c.vid.equals(vid) && "0".equals(c.rowid)) list.add(c);
        if (!replies) list.sort(Comparator.comparing((Comment c) -> c.date).reversed());
        List<Object> out = new ArrayList<>();
        for (Comment c : page(list, r.qi("offset", 0), r.qi("limit", 10))) out.add(commentItem(c, r.user));
        return out;
    }

    /** state 4 is a report about the video, stored and not listed; rowid names the parent comment. */
    private Object createComment(Req r) {
        User u = r.need();
        String text = r.q("comment"), vid = r.q("vid");
        if (text == null || text.trim().isEmpty()) throw new Fail(400, "评论不能为空");
        Video v = s.videos.get(vid);
        if (v == null) throw new Fail(404, "视频不存在");
        if (r.qi("state", 0) == 4) {
            s.reports.add(m("uid", u.uid, "vid", vid, "report", text, "date", Store.now()));
            return m("id", "0", "rowid", "0", "comment", text, "vid", vid, "state", 4, "index", 0, "count", "0", "stars", "0", "replycount", 0, "like", 0);
        }
        Comment c = new Comment();
        c.id = String.valueOf(s.nextComment++);
        c.vid = vid;
        c.fromuid = u.uid;
        c.comment = text.trim();
        c.date = Store.now();
        String row = r.q("rowid");
        Comment parent = row == null ? null : s.comments.get(row);
        if (parent != null) {
            c.rowid = parent.id;
            c.index = r.qi("index", 1) == 2 ? 2 : 1;
            c.touid = s.users.containsKey(r.q("touid")) ? r.q("touid") : parent.fromuid;
            s.notify(c.touid, 3, u.uid, vid, c.comment);
        }
        s.comments.put(c.id, c);
        s.count(u, "comments", 1);
        if (!v.uid.equals(c.touid)) s.notify(v.uid, 3, u.uid, vid, c.comment);
        return commentItem(c, u);
    }

    private Object messages(Req r, int type) {
        User u = r.need();
        List<Msg> list = new ArrayList<>();
        for (int i = u.inbox.size() - 1; i >= 0; i--) if (u.inbox.get(i).type == type) list.add(u.inbox.get(i));
        if (!list.isEmpty()) u.lastRead.merge(type, list.get(0).seq, Math::max);
        List<Object> out = new ArrayList<>();
        for (Msg msg : page(list, r.qi("offset", 0), r.qi("limit", 10))) {
            User from = msg.fromuid == null ? null : s.users.get(msg.fromuid);
            Video v = msg.vid == null ? null : s.videos.get(msg.vid);
            out.add(m("type", msg.type, "rid", "", "state", msg.state, "content", msg.content, "comment", msg.comment, "date", msg.date,
                    "uid", msg.fromuid == null ? "" : msg.fromuid, "author", from == null ? "系统消息" : from.nickname,
                    "avatar", from == null ? "" : s.abs(from.avatar), "stars", from == null ? "0" : String.valueOf(s.starsOf(from.uid)),
                    "follow", from != null && u.follows.contains(from.uid) ? 1 : 0,
                    "touid", u.uid, "toauthor", u.nickname, "toavatar", s.abs(u.avatar),
                    "key", v == null ? "" : v.key, "title", v == null ? "" : v.title, "video", v == null ? "" : s.abs(v.video),
                    "img", v == null ? "" : s.abs(v.img), "sImg", v == null ? "" : s.abs(v.img),
                    "duration", v == null ? "" : String.valueOf(v.duration), "like", v != null && v.likes.contains(u.uid) ? 1 : 0));
        }
        return out;
    }

    private Object unread(Req r) {
        User u = r.need();
        int[] n = new int[5];
        for (Msg msg : u.inbox) if (msg.seq > u.lastRead.getOrDefault(msg.type, 0)) n[msg.type]++;
        return m("likecount", n[1], "followcount", n[2], "commentcount", n[3], "systemcount", n[4]);
    }

    // ---- push ----

    private Object pushInfo(User u, int code) {
        boolean claimed = u.claimed.contains(claimKey("push", "", true));
        return m("balance", u.coins, "gold", claimed ? 0 : s.seed.pushReward, "code", code);
    }

    private Object pushReward(Req r) {
        User u = r.need();
        String key = claimKey("push", "", true);
        if (u.claimed.contains(key)) return m("balance", u.coins, "gold", 0, "code", 1);
        int gold = s.seed.pushReward * (r.qi("double", 0) == 1 ? 2 : 1);
        u.claimed.add(key);
        s.earn(u, gold, "推送奖励", "push");
        return m("balance", u.coins, "gold", gold, "code", 0);
    }

    // ---- scratch cards ----

    private Object cards(Req r) {
        User u = r.user;
        List<Object> data = new ArrayList<>();
        for (Store.Card c : s.seed.cards) {
            int left = c.dailyLimit - s.daily(u, "ggk." + c.type);
            data.add(m("name", c.name, "type", c.type, "rewardText", "最高" + c.maxGold * 3 + "金币", "adType", "", "preloadAd", "",
                    "enable", left > 0, "image", s.abs("media/card-" + c.type + ".png"), "stateText", left > 0 ? "今日剩余" + left + "次" : "明日再来"));
        }
        int nextTime = (int) Duration.between(LocalDateTime.now(Store.ZONE), LocalDateTime.now(Store.ZONE).toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
        return m("gold", u == null ? 0 : u.coins, "rmb", u == null ? 0 : s.fen(u.coins), "nextTime", nextTime,
                "showAd", s.seed.cardsShowAd, "data", data);
    }

    /** Deals a card: the prize is fixed now and paid by lottery-draw against the card's token. */
    private Object cardInstance(Req r) {
        User u = r.need();
        Store.Card c = find(s.seed.cards, x -> x.type.equals(r.q("type")), "卡片");
        if (s.daily(u, "ggk." + c.type) >= c.dailyLimit) throw new Fail(400, "今天的" + c.name + "已经刮完了");
        if (s.seed.cardsShowAd) {
            if (u.ggkCredits <= 0) throw new Fail(403, "看完视频才能刮卡");
            u.ggkCredits--;
        }
        int base = c.minGold + random.nextInt(c.maxGold - c.minGold + 1), icons = 1 + random.nextInt(3);
        String token = UUID.randomUUID().toString();
        s.cardTokens.put(token, m("uid", u.uid, "type", c.type, "amount", base * icons));
        return m("type", c.type, "adCode", placement("toponDialogAdCode"), "gold", u.coins, "rmb", s.fen(u.coins), "iconCount", icons, "token", token,
                "rewardText", base * icons + "金币", "showAd", cardAd(), "secondRewardText", String.valueOf(base), "secondRewardText2", "金币 ×" + icons);
    }

    private Object lotteryDraw(Req r) {
        User u = r.need();
        Map<String, Object> card = s.cardTokens.get(String.valueOf(r.b("token")));
        if (card == null || !u.uid.equals(card.get("uid"))) throw new Fail(400, "卡片已失效，请重新打开");
        s.cardTokens.remove(r.b("token"));
        int amount = (Integer) card.get("amount");
        s.count(u, "ggk", 1);
        s.count(u, "ggk." + card.get("type"), 1);
        s.earn(u, amount, "刮刮卡奖励", "ggk");
        s.winners.addFirst(s.winner(u, amount));
        return m("amount", amount, "adCode", placement("toponDialogAdCode"), "showAd", cardAd(), "balance", u.coins, "title", "恭喜中奖", "message", "获得" + amount + "金币");
    }

    /** Cards show the dialog ad around a win when the seed puts ads on cards and the config names the placement. */
    private boolean cardAd() {
        return s.seed.cardsShowAd && !placement("toponDialogAdCode").isEmpty();
    }

    // ---- goods ----

    private Object goods(Req r) {
        int at = r.qi("pos", 0), size = 3;
        List<Object> data = new ArrayList<>();
        List<Map<String, String>> all = s.seed.goods;
        for (Map<String, String> g : page(all, at, size)) {
            Map<String, Object> item = new LinkedHashMap<>(g);
            item.put("image", s.abs("media/" + g.get("id") + ".png"));
            item.put("avatar", s.abs("media/shop.png"));
            item.put("video", s.abs("media/" + g.get("id") + ".mp4"));
            item.put("createdTime", "2021-03-01 10:00:00");
            item.put("updatedTime", "2021-03-01 10:00:00");
            data.add(item);
        }
        return m("data", data, "next", at + size < all.size() ? String.valueOf(at + size) : "");
    }

    private Object goodsReward(Req r) {
        User u = r.need();
        String id = r.q("id");
        String refused = s.seed.goods.stream().noneMatch(g -> g.get("id").equals(id)) ? "商品不存在"
                : !u.claimed.add(claimKey("goods", id, true)) ? "今天已领取过该商品奖励" : null;
        if (refused != null) return m("success", false, "message", refused, "coins", "0", "desc", "");
        s.count(u, "goods", 1);
        s.earn(u, s.seed.goodsReward, "浏览好物奖励", "goods");
        return m("success", true, "message", "", "coins", String.valueOf(s.seed.goodsReward), "desc", "浏览好物奖励");
    }

    // ---- badges ----

    /** status 0 locked, 1 ready to claim, 2 claimed. */
    private List<Object> badges(User u) {
        List<Object> out = new ArrayList<>();
        for (TaskDef b : s.seed.badges) {
            int have = s.metric(u, b.metric);
            int status = u.claimed.contains(claimKey("badge", b.id, false)) ? 2 : have >= b.target ? 1 : 0;
            out.add(m("id", b.id, "name", b.name, "group", b.group, "image", s.abs("media/badge-" + b.id + ".png"),
                    "progress", Math.min(100, have * 100 / b.target), "reward", b.reward + "金币", "status", status,
                    "button", status == 2 ? "已领取" : status == 1 ? "领取" : Math.min(have, b.target) + "/" + b.target));
        }
        return out;
    }

    private Object giveBadge(Req r) {
        User u = r.need();
        TaskDef b = find(s.seed.badges, x -> x.id.equals(r.q("id")), "勋章");
        if (s.metric(u, b.metric) < b.target) throw new Fail(400, "还没有获得该勋章");
        claim(u, claimKey("badge", b.id, false), b.reward, "勋章奖励：" + b.name, "badge");
        return m("balance", u.coins, "reward", b.reward, "adCode", placement("toponDialogAdCode"), "adMode", adMode(u));
    }

    // ---- search-word tasks ----

    private Object searchInfo(Req r) {
        User u = r.need();
        List<Map<String, Object>> words = s.seed.searchTask.words;
        List<Object> list = new ArrayList<>();
        int done = 0;
        for (Map<String, Object> w : words) {
            boolean d = u.claimed.contains(claimKey("search", (String) w.get("word"), true));
            if (d) done++;
            Map<String, Object> item = new LinkedHashMap<>(w);
            item.put("interval", ((Number) w.get("interval")).intValue());
            item.put("flag", d ? 1 : 0);
            list.add(item);
        }
        return m("progressText", "已完成 " + done + "/" + words.size(), "desc", s.seed.searchTask.desc,
                "reward", "+" + s.seed.searchTask.reward * words.size(), "progress", words.isEmpty() ? 0 : done * 100 / words.size(),
                "words", r.qi("withWords", 0) != 0 ? list : null);
    }

    private Object searchComplete(Req r) {
        User u = r.need();
        String word = r.b("word");
        int total = s.seed.searchTask.words.size(), done = 0;
        boolean known = false;
        for (Map<String, Object> w : s.seed.searchTask.words) {
            known |= w.get("word").equals(word);
            if (u.claimed.contains(claimKey("search", (String) w.get("word"), true))) done++;
        }
        if (!known) throw new Fail(404, "没有这个搜索词");
        String key = claimKey("search", word, true);
        if (u.claimed.contains(key)) return m("desc", "今天已搜索过「" + word + "」", "reward", "0", "message", "已完成", "done", done == total);
        u.claimed.add(key);
        s.count(u, "search", 1);
        s.earn(u, s.seed.searchTask.reward, "搜索任务：" + word, "search");
        return m("desc", "已完成 " + (done + 1) + "/" + total, "reward", "+" + s.seed.searchTask.reward,
                "message", "搜索奖励", "done", done + 1 == total);
    }

    // ---- walking ----

    /** Reward tiers by today's steps; a 7-day streak of walking rewards pays the week bonus once. */
    private Object walk(Req r, String op) {
        User u = r.need();
        String today = today();
        u.walkSteps.merge(today, Math.max(0, r.qi("step", 0)), Math::max);
        List<Map<String, Integer>> tiers = s.seed.walk.tiers;
        int steps = u.walkSteps.get(today), reached = 0;
        while (reached < tiers.size() && tiers.get(reached).get("step") <= steps) reached++;
        int amount = 0, week = weekBonus(u), code = 0;
        for (int i = u.walkTier.getOrDefault(today, 0); i < reached; i++) amount += tiers.get(i).get("gold");
        if ("reward".equals(op) && amount > 0) {
            u.walkTier.put(today, reached);
            u.walkGold.merge(today, amount, Integer::sum);
            s.earn(u, amount, "走路奖励", "walk");
            amount = 0;
        } else if ("rewardv2".equals(op) && week > 0) {
            u.claimed.add(claimKey("walkweek", "", true));
            s.earn(u, week, "连续走路奖励", "walk");
            week = 0;
        } else if (!"begin".equals(op)) {
            code = 1; // nothing to claim
        }
        int rank = 1;
        for (User o : s.users.values()) if (o.walkSteps.getOrDefault(today, 0) > steps) rank++;
        List<Object> days = new ArrayList<>();
        for (int d = 6; d >= 0; d--) {
            int gold = u.walkGold.getOrDefault(Store.day(d), 0);
            days.add(m("step", u.walkSteps.getOrDefault(Store.day(d), 0), "used", gold > 0 ? 1 : 0, "gold", gold));
        }
        return m("todaystep", steps, "walkdaysamount", week, "amount", amount, "showamount", u.walkGold.getOrDefault(today, 0),
                "numbers", rank, "needstep", reached < tiers.size() ? tiers.get(reached).get("step") - steps : 0,
                "nextamount", reached < tiers.size() ? tiers.get(reached).get("gold") : 0, "config", tiers, "steplist", days, "code", code);
    }

    private int weekBonus(User u) {
        for (int d = 0; d < 7; d++) {
            if (u.walkGold.getOrDefault(Store.day(d), 0) == 0) return 0;
            if (u.claimed.contains("walkweek::" + Store.day(d))) return 0;
        }
        return s.seed.walk.weekBonus;
    }

    // ---- games, kouling ----

    /** status 0 not reached, 1 ready to claim, 2 claimed; by today's reported game time. */
    private Map<String, Object> gameTasks(User u) {
        List<Object> progress = new ArrayList<>();
        int secs = s.daily(u, "gameSeconds");
        for (int i = 0; i < s.seed.gameTiers.size(); i++) {
            Map<String, Object> t = s.seed.gameTiers.get(i);
            int status = u.claimed.contains(claimKey("game", String.valueOf(i), true)) ? 2 : secs >= ((Number) t.get("seconds")).intValue() ? 1 : 0;
            progress.add(m("name", t.get("name"), "reward", ((Number) t.get("reward")).intValue() + "金币", "status", status));
        }
        return m("title", "玩游戏领金币", "desc", "今日已玩" + secs / 60 + "分钟", "progress", progress);
    }

    private Object gameReward(Req r) {
        User u = r.need();
        int id = r.bi("id");
        if (id < 0 || id >= s.seed.gameTiers.size()) throw new Fail(404, "没有这个奖励");
        Map<String, Object> t = s.seed.gameTiers.get(id);
        if (s.daily(u, "gameSeconds") < ((Number) t.get("seconds")).intValue()) throw new Fail(400, "游戏时间还不够");
        int amount = ((Number) t.get("reward")).intValue();
        claim(u, claimKey("game", String.valueOf(id), true), amount, "游戏奖励", "game");
        return m("amount", amount, "balance", u.coins, "doubleReward", adMode(u) == 1, "tasks", gameTasks(u));
    }

    /** A game ended with its play time: the day's play time, the games played (day.ttgames) and that the user played this game (ttgames.ID). */
    private Object gameTime(Req r) {
        User u = r.need();
        s.count(u, "gameSeconds", Math.max(0, r.bi("time")));
        s.count(u, "ttgames", 1);
        s.count(u, "ttgames." + r.b("game"), 1);
        return m("total", s.daily(u, "gameSeconds"));
    }

    /** A kouling is another user's share key ("MG" + uid); each user can redeem one, once. */
    private Object useKouling(Req r) {
        User u = r.need();
        String key = String.valueOf(r.b("key")).trim();
        User owner = key.startsWith("MG") ? s.users.get(key.substring(2)) : null;
        if (owner == null || owner == u) return m("message", "口令无效", "reward", "0", "balance", u.coins);
        if (u.usedKouling != null) return m("message", "你已经使用过口令了", "reward", "0", "balance", u.coins);
        u.usedKouling = key;
        s.earn(u, s.seed.koulingReward, "口令奖励", "kouling");
        return m("message", "口令奖励已到账", "reward", String.valueOf(s.seed.koulingReward), "balance", u.coins);
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }
}
