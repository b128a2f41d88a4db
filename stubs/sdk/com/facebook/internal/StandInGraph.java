// Stand-in only (no Facebook counterpart): the local Facebook graph behind the stand-ins. It holds
// the one local user, the tokens it issued (a token is "standin-fb:<user id>:<app id>", the same for
// every login of one user to one app, so the stand-in platform server, which keys Facebook users on
// it, can tell whose it is), the user's friends, and what was shared and sent.
// It answers /me, /me/friends and /me/invitable_friends. The user starts with three friends; tests may
// clear them, add friends and read the records.
package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInGraph {
    public static final String USER_ID = "100000000000001";
    public static final String FIRST_NAME = "Local";
    public static final String LAST_NAME = "Player";
    public static final String NAME = "Local Player";
    /** Tokens last 60 days. */
    static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    static final int DEFAULT_LIMIT = 25;

    private static final class Friend {
        final String id;
        final String firstName;
        final String lastName;
        final boolean usesApp;

        Friend(String id, String firstName, String lastName, boolean usesApp) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.usesApp = usesApp;
        }
    }

    private static final Map<String, AccessToken> tokens = new HashMap<String, AccessToken>();
    private static final List<Friend> friends = new ArrayList<Friend>();
    private static final List<String> sharedLinks = new ArrayList<String>();
    private static final List<String> sentRequests = new ArrayList<String>();
    private static long lastId = 0;

    static {
        // The local user's friends until a test clears them: two play this app, one is invitable.
        addFriend("100000000000002", "Aiko", "Sato", true);
        addFriend("100000000000003", "Ben", "Lee", true);
        addFriend("100000000000004", "Chen", "Wei", false);
    }

    private StandInGraph() {
    }

    /** Test hook: gives the local user a friend; usesApp false makes the friend invitable. */
    public static synchronized void addFriend(String id, String firstName, String lastName, boolean usesApp) {
        friends.add(new Friend(id, firstName, lastName, usesApp));
    }

    /** Test hook: every link shared so far, in order. */
    public static synchronized List<String> sharedLinks() {
        return new ArrayList<String>(sharedLinks);
    }

    /** Test hook: every game request sent so far, as JSON {id, message, title, to:[...][, object_id, action_type]}. */
    public static synchronized List<String> sentRequests() {
        return new ArrayList<String>(sentRequests);
    }

    /** Test hook: forgets tokens, friends and records. */
    public static synchronized void clear() {
        tokens.clear();
        friends.clear();
        sharedLinks.clear();
        sentRequests.clear();
    }

    /** A login: the local user's token for this app, with these permissions and a new lifetime. */
    public static synchronized AccessToken issueToken(String applicationId, Collection<String> permissions) {
        String value = "standin-fb:" + USER_ID + ":" + applicationId;
        AccessToken token = new AccessToken(value, applicationId, USER_ID, permissions,
                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        tokens.put(value, token);
        return token;
    }

    /** The token issued under this string if it is still valid, else null. */
    public static synchronized AccessToken validToken(String value) {
        AccessToken token = value == null ? null : tokens.get(value);
        return token == null || token.isExpired() ? null : token;
    }

    /** The same token with its lifetime renewed; fails for no token or one this graph does not accept. */
    public static synchronized AccessToken refresh(AccessToken token) {
        if (token == null) {
            throw new FacebookException("No current access token to refresh");
        }
        if (validToken(token.getToken()) == null) {
            throw new FacebookException("Invalid OAuth access token.");
        }
        AccessToken refreshed = new AccessToken(token.getToken(), token.getApplicationId(), token.getUserId(),
                token.getPermissions(), new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        tokens.put(refreshed.getToken(), refreshed);
        return refreshed;
    }

    /** The /me fields of the local user. */
    public static JSONObject me() {
        try {
            return new JSONObject().put("id", USER_ID).put("first_name", FIRST_NAME).put("last_name", LAST_NAME)
                    .put("name", NAME).put("link", "https://www.facebook.com/app_scoped_user_id/" + USER_ID + "/");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A share dialog's post; returns the post id. */
    public static synchronized String share(String link) {
        sharedLinks.add(link);
        return USER_ID + "_" + (++lastId);
    }

    /**
     * A game request dialog's send. The recipients are the comma-separated ids in to, each of
     * them a friend of the local user (else it fails); with none given, the local user's friends.
     * Returns {request id, recipients...}, or null when there is nobody to send to (the dialog
     * ends cancelled).
     */
    public static synchronized List<String> sendRequest(String message, String title, String to,
                                                        String objectId, String actionType) {
        List<String> recipients = new ArrayList<String>();
        if (to != null) {
            for (String id : to.split(",")) {
                if (!id.trim().isEmpty()) {
                    recipients.add(id.trim());
                }
            }
        }
        for (String id : recipients) {
            if (!isFriend(id)) {
                throw new FacebookException("Invalid recipient: " + id + " is not a friend");
            }
        }
        if (recipients.isEmpty()) {
            for (Friend f : friends) {
                recipients.add(f.id);
            }
        }
        if (recipients.isEmpty()) {
            return null;
        }
        String requestId = String.valueOf(++lastId);
        try {
            sentRequests.add(new JSONObject().put("id", requestId).put("message", message).put("title", title)
                    .put("to", new JSONArray(recipients)).putOpt("object_id", objectId)
                    .putOpt("action_type", actionType).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<String> ret = new ArrayList<String>();
        ret.add(requestId);
        ret.addAll(recipients);
        return ret;
    }

    /**
     * A GET of graphPath with this token. /me/friends lists friends who use the app,
     * /me/invitable_friends those who do not; "fields", "limit", "offset", "after" and "before"
     * are honoured (cursors are list positions).
     */
    public static synchronized GraphResponse get(String token, String graphPath, Bundle params) {
        if (validToken(token) == null) {
            return new GraphResponse(null, new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."));
        }
        try {
            if ("/me".equals(graphPath) || "me".equals(graphPath)) {
                // The fields parameter is ignored for /me, which always gets all five fields. The
                // Graph API returns only id and name unless fields asks for more.
                return new GraphResponse(me(), null);
            }
            boolean invitable = "/me/invitable_friends".equals(graphPath);
            if (!invitable && !"/me/friends".equals(graphPath)) {
                return new GraphResponse(null, new FacebookRequestError(2500, "OAuthException",
                        "Unknown path components: " + graphPath));
            }
            List<Friend> list = new ArrayList<Friend>();
            for (Friend f : friends) {
                if (f.usesApp != invitable) {
                    list.add(f);
                }
            }
            String fieldParam = param(params, "fields");
            List<String> fields = Arrays.asList((fieldParam == null ? "id,name" : fieldParam).split(","));
            int limit = intParam(params, "limit", DEFAULT_LIMIT);
            int start = intParam(params, "offset", 0);
            int end;
            if (param(params, "after") != null) {
                start = intParam(params, "after", -1) + 1;
            }
            if (param(params, "before") != null && param(params, "after") == null) {
                end = Math.min(list.size(), intParam(params, "before", 0));
                start = Math.max(0, end - limit);
            } else {
                start = Math.max(0, Math.min(start, list.size()));
                end = Math.min(list.size(), start + limit);
            }
            JSONArray data = new JSONArray();
            for (int i = start; i < end; i++) {
                data.put(friendJson(list.get(i), fields));
            }
            JSONObject ret = new JSONObject().put("data", data);
            // Only cursors are given. The Graph API's paging also carries next and previous URLs.
            if (end > start) {
                ret.put("paging", new JSONObject().put("cursors",
                        new JSONObject().put("before", String.valueOf(start)).put("after", String.valueOf(end - 1))));
            }
            ret.put("summary", new JSONObject().put("total_count", list.size()));
            return new GraphResponse(ret, null);
        } catch (JSONException | NumberFormatException e) {
            return new GraphResponse(null, new FacebookRequestError(100, "GraphMethodException", e.getMessage()));
        }
    }

    private static boolean isFriend(String id) {
        for (Friend f : friends) {
            if (f.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject friendJson(Friend f, List<String> fields) throws JSONException {
        JSONObject o = new JSONObject();
        for (String field : fields) {
            switch (field.trim()) {
                case "id": o.put("id", f.id); break;
                case "first_name": o.put("first_name", f.firstName); break;
                case "last_name": o.put("last_name", f.lastName); break;
                case "name": o.put("name", f.firstName + " " + f.lastName); break;
                case "picture":
                    Uri picture = new Profile(f.id, f.firstName, null, f.lastName, null, null).getProfilePictureUri(50, 50);
                    // The picture data holds only url. The Graph API also gives height, width and
                    // is_silhouette.
                    o.put("picture", new JSONObject().put("data", new JSONObject().put("url", picture.toString())));
                    break;
                default: break;
            }
        }
        return o;
    }

    private static String param(Bundle params, String key) {
        Object v = params == null ? null : params.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static int intParam(Bundle params, String key, int absent) {
        String v = param(params, key);
        return v == null ? absent : Integer.parseInt(v.trim());
    }
}
