package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Organiser pages. An organiser is named by its user's id everywhere the app sends an id
 * (userdetail.id, followorganiser, medialistuser, userfollowdata, eventlist userid), and by its
 * profile name ("bluefrog-live") or display name in getuserdetails.
 */
final class OrganiserApi {

    private final Store store;
    private final HomeApi home;

    OrganiserApi(Store store, HomeApi home) {
        this.store = store;
        this.home = home;
    }

    private Map<String, Object> byName(String name) {
        String n = Store.norm(name);
        if (n.isEmpty()) return null;
        for (Map<String, Object> o : store.organisers) {
            if (Store.norm(Json.str(o, "profileurl")).equals(n) || Store.norm(Json.str(o, "name")).equals(n)) return o;
        }
        return null;
    }

    private Map<String, Object> byUser(String userId) {
        return store.organiserOfUser(userId == null ? "" : userId.trim());
    }

    private boolean follows(String userId, String followedUserId) {
        for (Map<String, Object> f : store.table("follows")) {
            if (Json.str(f, "user_id").equals(userId) && Json.str(f, "followed_user_id").equals(followedUserId)) return true;
        }
        return false;
    }

    private List<Map<String, Object>> followersOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.table("follows")) {
            if (!Json.str(f, "followed_user_id").equals(userId)) continue;
            Map<String, Object> u = store.userById(Json.str(f, "user_id"));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** "Yes"/"No" for a signed-in viewer, "loginrequired" for a guest. */
    private String followState(String viewer, String followedUserId) {
        if (store.userById(viewer) == null) return "loginrequired";
        return follows(viewer, followedUserId) ? "Yes" : "No";
    }

    private Map<String, Object> followData(Req req, String organiserUserId, String viewer) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> u : followersOf(organiserUserId)) {
            Map<String, Object> own = byUser(Json.str(u, "id"));
            String slug = own != null ? Json.str(own, "profileurl") : Json.str(u, "name").toLowerCase().replaceAll("[^a-z0-9]+", "-");
            out.put(Json.str(u, "id"), Json.obj("name", Json.str(u, "name"), "imageLink", req.link(Json.str(u, "profile_image")),
                    "is_follow", followState(viewer, Json.str(u, "id")), "profileurl", "https://www.renvidex.com/" + slug));
        }
        return out;
    }

    private static Map<String, Object> images(Req req, Map<String, Object> org) {
        Map<String, Object> out = new LinkedHashMap<>();
        int n = 0;
        Object photos = org.get("photos");
        if (photos instanceof List) {
            for (Object p : (List<?>) photos) {
                n++;
                out.put(String.valueOf(n), Json.obj("imgtext", Json.str(org, "name") + " " + n, "imgpath", req.link(String.valueOf(p))));
            }
        }
        return out;
    }

    /**
     * /api/user/getuserdetails?name=..&android_login_id=..: {"userdetails":{"userdetail":{...},
     * "usercustomtabs","userUpcomingEvents","userpastEvents","imageslist","videolink",
     * "userlikesData","userfollowData"},"tabslist":{...}}; an unknown organiser gives {"userdetails":{}}.
     */
    Reply details(Req req) {
        Map<String, Object> org = byName(req.param("name"));
        if (org == null) return Reply.json(Json.obj("userdetails", Json.obj(), "tabslist", Json.obj()));
        String viewer = req.param("android_login_id").trim();
        String userId = Json.str(org, "user_id");
        Map<String, Object> user = store.userById(userId);
        java.util.Set<String> favs = store.userById(viewer) == null ? null : store.favouriteSet(viewer, "event");
        List<Object> upcoming = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        for (Map<String, Object> e : store.events) {
            if (!Json.str(e, "organiser_id").equals(Json.str(org, "id"))) continue;
            (store.isOver(e) ? past : upcoming).add(home.eventJson(req, e, favs));
        }
        Map<String, Object> videos = new LinkedHashMap<>();
        int v = 0;
        for (Map<String, Object> x : Json.list(org, "videos")) videos.put(String.valueOf(++v), Json.obj("path", Json.str(x, "path"), "type", Json.str(x, "type")));
        Map<String, Object> follow = followData(req, userId, viewer);
        Map<String, Object> imgs = images(req, org);
        Object tabs = org.get("custom_tabs");
        Map<String, Object> detail = Json.obj(
                "id", userId,
                "name", Json.str(org, "name"),
                "imageUrl", req.link(Json.str(org, "banner")),
                "logo", req.link(Json.str(org, "logo")),
                "about", Json.str(org, "about"),
                "contact", Json.str(org, "contact"),
                "getcount", String.valueOf(upcoming.size()),
                "facebookurl", Json.str(org, "facebookurl"),
                "twitterurl", Json.str(org, "twitterurl"),
                "googleurl", "",
                "linkdinurl", "",
                "pintresturl", "",
                "websiteurl", Json.str(org, "websiteurl"),
                "totalfollower", String.valueOf(follow.size()),
                "ua_number", "",
                "detailfor", "organiser",
                "profile_view", Json.str(org, "views").isEmpty() ? "0" : Json.str(org, "views"),
                "userfavroute", store.userById(viewer) == null ? "loginrequired" : store.favouriteSet(viewer, "user").contains(userId) ? "Yes" : "No",
                "userfollow", followState(viewer, userId),
                "totallikes", "0",
                "email", user == null ? "" : Json.str(user, "email"));
        Map<String, Object> tabsList = Json.obj("upcoming events", upcoming.isEmpty() ? "0" : "1", "past events", past.isEmpty() ? "0" : "1",
                "photos", imgs.isEmpty() ? "0" : "1", "videos", videos.isEmpty() ? "0" : "1", "about", "1", "followers", follow.isEmpty() ? "0" : "1");
        return Reply.json(Json.obj("userdetails", Json.obj(
                "userdetail", detail,
                "usercustomtabs", tabs instanceof Map ? tabs : Json.obj(),
                "userUpcomingEvents", upcoming,
                "userpastEvents", past,
                "imageslist", imgs,
                "videolink", videos,
                "userlikesData", Json.obj(),
                "userfollowData", follow), "tabslist", tabsList));
    }

    /**
     * /followorganiser?android_login_id=..&organiserid=<user id>: toggles following.
     * {"success":{"status":"0"}} now following, "1" no longer.
     */
    Reply follow(Req req) {
        String viewer = req.param("android_login_id").trim();
        String target = req.param("organiserid").trim();
        if (store.userById(viewer) == null) return Reply.json(401, Json.obj("error", "Unauthenticated."));
        if (store.userById(target) == null) return Reply.json(404, Json.obj("error", "No user with id " + target));
        if (viewer.equals(target)) return Reply.json(422, Json.obj("error", "You cannot follow yourself."));
        List<Map<String, Object>> follows = store.table("follows");
        boolean removed = follows.removeIf(f -> Json.str(f, "user_id").equals(viewer) && Json.str(f, "followed_user_id").equals(target));
        if (!removed) follows.add(Json.obj("user_id", viewer, "followed_user_id", target));
        return Reply.json(Json.obj("success", Json.obj("status", removed ? "1" : "0", "msg", removed ? "Unfollowed" : "Followed")));
    }

    /** /api/user/userfollowdata?userid=..[&android_login_id=..]: {"followData":{"<user id>":{name,imageLink,is_follow,profileurl}}}. */
    Reply followers(Req req) {
        String userId = req.param("userid").trim();
        if (store.userById(userId) == null) return Reply.json(404, Json.obj("error", "No user with id " + userId));
        return Reply.json(Json.obj("followData", followData(req, userId, req.param("android_login_id").trim())));
    }

    /** /api/event/medialistuser?userid=..: {"imageslist":{n:{imgtext,imgpath}},"videolink":{n:path}}. */
    Reply media(Req req) {
        Map<String, Object> org = byUser(req.param("userid"));
        if (org == null) return Reply.json(Json.obj("imageslist", Json.obj(), "videolink", Json.obj()));
        Map<String, Object> videos = new LinkedHashMap<>();
        int v = 0;
        for (Map<String, Object> x : Json.list(org, "videos")) videos.put(String.valueOf(++v), Json.str(x, "path"));
        return Reply.json(Json.obj("imageslist", images(req, org), "videolink", videos));
    }

    /**
     * POST /saveusercontectform (userid, name, email, subject, message): keeps the message for the
     * organiser → {"status":"success"}, or a status naming the missing field.
     */
    Reply contact(Req req) {
        if (byUser(req.param("userid")) == null && store.userById(req.param("userid")) == null) return Reply.json(Json.obj("status", "Unknown organiser."));
        for (String f : new String[]{"name", "email", "subject", "message"}) {
            if (req.param(f).trim().isEmpty()) return Reply.json(Json.obj("status", "The " + f + " field is required."));
        }
        if (!req.param("email").contains("@")) return Reply.json(Json.obj("status", "The email must be a valid email address."));
        store.table("messages").add(Json.obj("userid", req.param("userid").trim(), "name", req.param("name").trim(), "email", req.param("email").trim(),
                "subject", req.param("subject").trim(), "message", req.param("message").trim()));
        return Reply.json(Json.obj("status", "success"));
    }

    /**
     * POST /handelincorrect (eventid = organiser user id, repotvalue[i] = 1..4, email, message):
     * keeps the report → {"status":"success"}, or a status naming what is missing.
     */
    Reply report(Req req) {
        List<String> reasons = new ArrayList<>();
        for (Map.Entry<String, String> p : req.form.entrySet()) if (p.getKey().startsWith("repotvalue")) reasons.add(p.getValue());
        if (reasons.isEmpty()) return Reply.json(Json.obj("status", "Please select one option."));
        if (!req.param("email").contains("@")) return Reply.json(Json.obj("status", "The email must be a valid email address."));
        store.table("reports").add(Json.obj("id", req.param("eventid").trim(), "reasons", reasons, "email", req.param("email").trim(), "message", req.param("message").trim()));
        return Reply.json(Json.obj("status", "success"));
    }

    /** /eventviewcounter?eventid=<organiser user id>&type=user_profile: counts one profile view. */
    Reply countView(Req req) {
        Map<String, Object> org = byUser(req.param("eventid"));
        if (org == null) return Reply.json(404, Json.obj("status", "error", "message", "No organiser " + req.param("eventid")));
        long views = (long) Json.num(org, "views") + 1;
        org.put("views", views);
        return Reply.json(Json.obj("status", "success", "total_view", String.valueOf(views)));
    }
}
