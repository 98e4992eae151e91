/*
 * Answers account requests by reading and changing the shared Store, each method taking a parsed
 * Req and giving a JSON Reply. Password login and social login both end in signedIn, which refuses
 * banned users; otherwise it maps a new session token to the user id in store.sessions and sends
 * it back as a laravel_session cookie. Reset links put tokens in store.resetTokens, and
 * changePassword uses one up when a token is given. updateProfile saves changed fields and
 * uploaded files in store.uploads, then answers with the same profile JSON as profile.
 * setDeviceToken with user_logout "1" drops the user's push token and every session of that user.
 */
package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.util.Iterator;
import java.util.Map;

/** Sign-in, password reset and change, profile, check-in access and device-token paths. */
final class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /**
     * /ajaxauthnticateapi, form email=..&password=..: checks the pair against the users. Success gives
     * {"loginsuccess":{"auth":"true","msg":"login","userid","name","email","imagePatah","mobile"}}
     * and a laravel_session cookie; a banned user gets auth "true" with msg "banned" only; anything
     * else auth "false".
     */
    Reply login(Req req) {
        Map<String, Object> user = store.userByEmail(req.param("email"));
        String password = req.param("password");
        if (user == null || password.isEmpty() || !Json.str(user, "password").equals(password)) {
            return Reply.json(Json.obj("loginsuccess", Json.obj("auth", "false", "msg", "These credentials do not match our records.")));
        }
        return signedIn(req, user, "login");
    }

    /**
     * /api/user/sociallogin?email=..&name=..&id=..&avatar=..&provider=facebook|google: finds the user
     * by e-mail or by the provider's id, or makes a new one (msg "signup"); answers like login.
     */
    Reply socialLogin(Req req) {
        String email = req.param("email").trim();
        String socialId = req.param("id").trim();
        String provider = req.param("provider").trim().toLowerCase();
        String idKey = provider.equals("google") ? "google_id" : "facebook_id";
        if (email.isEmpty() && socialId.isEmpty()) {
            return Reply.json(Json.obj("loginsuccess", Json.obj("auth", "false", "msg", "The email or id field is required.")));
        }
        Map<String, Object> user = store.userByEmail(email);
        if (user == null && !socialId.isEmpty()) {
            for (Map<String, Object> u : store.users) if (socialId.equals(Json.str(u, idKey))) user = u;
        }
        String msg = "login";
        if (user == null) {
            user = Json.obj("id", store.nextId(store.users), "name", req.param("name").trim(), "email", email,
                    "password", "", "mobile", "", "profile_image", req.param("avatar").trim(), "profile_banner", "",
                    "status", "1", "is_banned", "0", "checkin_access", false, "organization_name", "",
                    "facebook_id", "", "google_id", "", "city", "");
            store.users.add(user);
            msg = "signup";
        }
        if (!socialId.isEmpty()) user.put(idKey, socialId);
        if (Json.str(user, "profile_image").isEmpty() && !req.param("avatar").trim().isEmpty()) user.put("profile_image", req.param("avatar").trim());
        return signedIn(req, user, msg);
    }

    private Reply signedIn(Req req, Map<String, Object> user, String msg) {
        if (Json.bool(user, "is_banned")) {
            return Reply.json(Json.obj("loginsuccess", Json.obj("auth", "true", "msg", "banned")));
        }
        String session = store.newToken(20);
        store.sessions.put(session, Json.str(user, "id"));
        return Reply.json(Json.obj("loginsuccess", Json.obj(
                "auth", "true",
                "msg", msg,
                "userid", Json.str(user, "id"),
                "name", Json.str(user, "name"),
                "email", Json.str(user, "email"),
                "imagePatah", req.link(Json.str(user, "profile_image")),
                "mobile", Json.str(user, "mobile"))))
                .header("Set-Cookie", "laravel_session=" + session + "; path=/; httponly");
    }

    /**
     * /resetandroidpassword?email=..: issues a reset token for a known e-mail (the link the real
     * server mails; tests read it with Store.resetTokenFor) → {"status":"passwords.sent"}, else
     * {"status":"notfound"}.
     */
    Reply sendResetLink(Req req) {
        Map<String, Object> user = store.userByEmail(req.param("email"));
        if (user == null) return Reply.json(Json.obj("status", "notfound"));
        String token = store.newToken(16);
        store.resetTokens.put(token, Json.str(user, "email"));
        return Reply.json(Json.obj("status", "passwords.sent"));
    }

    /** /api/user/resetpwd/{token}: {"userdata":{"email","token"}} for a live token, else {"status":"invalid","userdata":{}}. */
    Reply resetTokenEmail(Req req) {
        String token = req.tail("/api/user/resetpwd/");
        String email = store.resetTokens.get(token);
        if (email == null) return Reply.json(Json.obj("status", "invalid", "userdata", Json.obj()));
        return Reply.json(Json.obj("userdata", Json.obj("email", email, "token", token)));
    }

    /**
     * /api/user/androidchnagepassword (form email, password[, token]): sets the user's password.
     * With a token it must be the live token of that e-mail, and is used up. {"status":"success"}
     * or another status saying what was wrong.
     */
    Reply changePassword(Req req) {
        Map<String, Object> user = store.userByEmail(req.param("email"));
        if (user == null) return Reply.json(Json.obj("status", "notfound", "message", "We can't find a user with that e-mail address."));
        String password = req.param("password");
        if (password.isEmpty()) return Reply.json(Json.obj("status", "error", "message", "The password field is required."));
        String token = req.param("token").trim();
        if (!token.isEmpty()) {
            String owner = store.resetTokens.get(token);
            if (owner == null || !owner.equalsIgnoreCase(Json.str(user, "email"))) {
                return Reply.json(Json.obj("status", "invalid", "message", "This password reset token is invalid."));
            }
            store.resetTokens.remove(token);
        }
        user.put("password", password);
        return Reply.json(Json.obj("status", "success"));
    }

    /** /api/myprofile/{id}: the user's profile, flat; 404 for an unknown id. */
    Reply profile(Req req) {
        Map<String, Object> user = store.userById(req.tail("/api/myprofile/"));
        if (user == null) return Reply.json(404, Json.obj("error", "No user with id " + req.tail("/api/myprofile/")));
        return Reply.json(profileJson(req, user));
    }

    private Map<String, Object> profileJson(Req req, Map<String, Object> user) {
        Map<String, Object> org = store.organiserOfUser(Json.str(user, "id"));
        return Json.obj(
                "id", Json.str(user, "id"),
                "name", Json.str(user, "name"),
                "email", Json.str(user, "email"),
                "mobile", orNull(Json.str(user, "mobile")),
                "profile_image", req.link(Json.str(user, "profile_image")),
                "profile_banner", req.link(Json.str(user, "profile_banner")),
                "status", Json.str(user, "status"),
                "is_banned", Json.str(user, "is_banned"),
                "profile_id", org == null ? "" : Json.str(org, "id"),
                "profile_url", org == null ? "" : Json.str(org, "profileurl"),
                "facebook_url", Json.str(user, "facebook_url"),
                "linkedin_url", Json.str(user, "linkedin_url"),
                "googleplus_url", Json.str(user, "googleplus_url"),
                "twitter_url", orNull(Json.str(user, "twitter_url")),
                "organization_name", Json.str(user, "organization_name"));
    }

    private static Object orNull(String s) {
        return s.isEmpty() ? null : s;
    }

    /**
     * /api/updateprofile (multipart: userid, name, mobile, files profile_image / profile_banner,
     * facebook_url, linkedin_url, googleplus_url, twitter_url): stores the changes and the files
     * (served under /uploads/) → {"message":"Profile has been updated","data":{profile}}.
     */
    Reply updateProfile(Req req) {
        Map<String, Object> user = store.userById(req.param("userid"));
        if (user == null) return Reply.json(404, Json.obj("message", "User not found"));
        if (req.has("name") && req.param("name").trim().isEmpty()) {
            return Reply.json(422, Json.obj("message", "The name field is required."));
        }
        for (String key : new String[]{"name", "mobile", "facebook_url", "linkedin_url", "googleplus_url", "twitter_url"}) {
            if (req.has(key)) user.put(key, req.param(key).trim());
        }
        for (String key : new String[]{"profile_image", "profile_banner"}) {
            StubServer.Req.Part file = req.parts.get(key);
            if (file != null && file.filename != null && file.data.length > 0) {
                String name = Json.str(user, "id") + "-" + key + "-" + store.newToken(4) + extension(file.filename);
                store.uploads.put(name, new Object[]{file.data, file.contentType});
                user.put(key, "/uploads/" + name);
            }
        }
        return Reply.json(Json.obj("message", "Profile has been updated", "data", profileJson(req, user)));
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot >= 0 && filename.length() - dot <= 6 ? filename.substring(dot).toLowerCase() : "";
    }

    /** /api/user/checkinaccess?email=..: {"isaccess":"yes"} for users who may check tickets in, else "no". */
    Reply checkInAccess(Req req) {
        Map<String, Object> user = store.userByEmail(req.param("email"));
        return Reply.json(Json.obj("isaccess", user != null && Json.bool(user, "checkin_access") ? "yes" : "no"));
    }

    /**
     * /api/user/setdevicetoken (JSON devicetoken, user_id[, user_logout]): keeps the user's push
     * token; user_logout "1" forgets it and ends the user's sessions. {"status":"success"}.
     */
    Reply setDeviceToken(Req req) {
        String userId = req.param("user_id").trim();
        if (store.userById(userId) == null) return Reply.json(Json.obj("status", "error", "message", "User not found"));
        if (req.param("user_logout").trim().equals("1")) {
            store.deviceTokens.remove(userId);
            for (Iterator<Map.Entry<String, String>> it = store.sessions.entrySet().iterator(); it.hasNext(); ) {
                if (it.next().getValue().equals(userId)) it.remove();
            }
            return Reply.json(Json.obj("status", "success", "message", "Logged out"));
        }
        String token = req.param("devicetoken").trim();
        if (token.isEmpty()) return Reply.json(Json.obj("status", "error", "message", "The devicetoken field is required."));
        store.deviceTokens.put(userId, token);
        return Reply.json(Json.obj("status", "success"));
    }
}
