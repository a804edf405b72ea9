// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.microsoft.identity.client.PublicClientApplication;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.sync.SyncErrorType;
import com.talrivo.libpipeliner.token.data.Idp;
import com.talrivo.libpipeliner.token.data.LicenseTier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's static state: the server's content from stubs/data (users, spaces, entity
 * metadata, records), the signed-in user, the last opened space, the downloaded spaces' stores,
 * the application settings and a test's grants. Licence, plan, trial and subscription answers
 * refuse until a test grants them here; reset() runs after each test.
 */
public final class Engine {
    static final String API_URL = "https://api.crm.example";
    static final String ACCOUNTS_URL = "https://accounts.crm.example";

    /** The signed-in user from users.json (the token); null when signed out. */
    static volatile JSONObject user;
    /** When the signed-in user's token expires (ms since the epoch): TOKEN_LIFETIME after the sign-in. */
    static volatile long tokenExpires;
    static final long TOKEN_LIFETIME = 30L * 24 * 3600_000;
    /** Name of the last opened space; null when none is. */
    static volatile String space;
    /** The downloaded spaces' records, by space name. */
    static final Map<String, Store> stores = new ConcurrentHashMap<>();
    static final Map<String, String> settings = new ConcurrentHashMap<>();
    static volatile boolean backgroundSync = true;
    static volatile long lastSync;
    /** The server's side of the spaces that synced: their records as the server holds them, by space name. */
    static final Map<String, Store> servers = new ConcurrentHashMap<>();
    /** The error that the server answers syncs with (refuseSync); null: none. */
    static volatile SyncErrorType syncError;
    static volatile int syncErrorCode;
    /** The users' accounts as they changed them (profile, password), by email in lower case. */
    static final Map<String, JSONObject> changedUsers = new ConcurrentHashMap<>();
    /** What the server received besides syncs: support requests, database exports, error reports, one text each. */
    static final List<String> inbox = new CopyOnWriteArrayList<>();
    /** The app's callback for the local database's updates (DatabaseInitializer.registerUpdateCallback). */
    static volatile Callback_callback updates;
    /** The address of the server that app code talks HTTP to itself (RemoteConfig); a test's CardReaderServer sets it. */
    static volatile String remoteUrl = API_URL;
    /** The identity provider the user signed in through; null: the engine's own (a password). */
    static volatile Idp idp;
    /** The spaces' database versions that a test set (setSpaceVersion); any other space has the app's, VERSION. */
    public static final int VERSION = 40;
    private static final Map<String, Integer> versions = new ConcurrentHashMap<>();

    private static final Map<String, LicenseTier> subscriptions = new ConcurrentHashMap<>();
    private static final Set<String> features = ConcurrentHashMap.newKeySet();
    private static final Set<String> suspended = ConcurrentHashMap.newKeySet();
    private static final Map<String, Object> files = new ConcurrentHashMap<>();

    private Engine() {
    }

    /** Gives the space a live subscription (Business tier): it no longer reports itself expired. */
    public static void grantSubscription(String spaceName) {
        subscriptions.put(spaceName, LicenseTier.Business);
    }

    /**
     * Grants a plan feature: a ScreenAccessManager.Screen name (HomeScreen, Pipeline, Lead, Contact,
     * Account, Feed, Activity), Reports, Documents, BusinessCardReader, Notes or Profiles (saved views),
     * or SubscriptionAdmin (the user administers the spaces' subscriptions).
     */
    public static void grantFeature(String name) {
        features.add(name);
    }

    /** The signed-in user's token expires now, as it does when its lifetime ends; a new sign-in gets a new one. */
    public static void expireToken() {
        tokenExpires = System.currentTimeMillis();
    }

    /** The space's database moves to this version on the server (above VERSION: newer than the app's). */
    public static void setSpaceVersion(String spaceName, int version) {
        versions.put(spaceName, version);
    }

    static int version(String spaceName) {
        return versions.getOrDefault(spaceName, VERSION);
    }

    /** The space is suspended on the server (its subscription on hold): it reports itself suspended. */
    public static void suspendSpace(String spaceName) {
        suspended.add(spaceName);
    }

    static boolean suspended(String spaceName) {
        return suspended.contains(spaceName);
    }

    /** The server answers syncs with this error (its type and server error code) until refuseSync(null, 0). */
    public static void refuseSync(SyncErrorType type, int code) {
        syncError = type;
        syncErrorCode = code;
    }

    /** A field of a record as the space's server holds it; null when the server holds no such record. */
    public static Object serverValue(String spaceName, String id, String field) {
        AbstractEntity e = server(spaceName).any(id);
        return e == null ? null : ShadowAbstractEntity.of(e).value(field);
    }

    /** Changes a field of a record on the space's server, as another user's edit does (its modified date moves). */
    public static void serverChange(String spaceName, String id, String field, Object value) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(server(spaceName).any(id));
        s.set(field, value);
        s.set("modified", new Date());
    }

    /** What the server received besides syncs, in order (see ShadowClientManager, ShadowLocalStoreExportService). */
    public static List<String> inbox() {
        return inbox;
    }

    /** The space's server side, made from its records file on first use. */
    static Store server(String spaceName) {
        return servers.computeIfAbsent(spaceName, n -> {
            JSONArray spaces = (JSONArray) read("spaces.json");
            for (int i = 0; i < spaces.length(); i++) {
                if (n.equals(spaces.optJSONObject(i).optString("name"))) {
                    return new Store((JSONObject) read(spaces.optJSONObject(i).optString("records")));
                }
            }
            throw new IllegalArgumentException("no space " + n);
        });
    }

    /** Tells the app that the local database changed, as the engine does after its writes. */
    static void updated() {
        Callback_callback callback = updates;
        if (callback != null) {
            callback.callback();
        }
    }

    public static void reset() {
        user = null;
        tokenExpires = 0;
        space = null;
        stores.clear();
        settings.clear();
        backgroundSync = true;
        lastSync = 0;
        subscriptions.clear();
        suspended.clear();
        features.clear();
        servers.clear();
        changedUsers.clear();
        inbox.clear();
        syncError = null;
        syncErrorCode = 0;
        updates = null;
        remoteUrl = API_URL;
        ShadowCameraView.picture = null;
        ShadowReminderManager.callback = null;
        idp = null;
        versions.clear();
        ShadowTwoFactorAuthentication.pending = null;
        PublicClientApplication.account = null;
        try {
            Field f = CppBackedClass.class.getDeclaredField("globalObjectMap");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean subscribed(String spaceName) {
        return subscriptions.containsKey(spaceName);
    }

    static LicenseTier tier(String spaceName) {
        return subscriptions.getOrDefault(spaceName, LicenseTier.Unknown);
    }

    static boolean feature(String name) {
        return features.contains(name);
    }

    /** The user of users.json with this email (any case), or null. */
    static JSONObject user(String email) {
        JSONObject changed = email == null ? null : changedUsers.get(email.toLowerCase(Locale.ROOT));
        if (changed != null) {
            return changed;
        }
        JSONArray users = (JSONArray) read("users.json");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u.optString("email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** The spaces of spaces.json that the signed-in user belongs to. */
    static List<JSONObject> spaces() {
        List<JSONObject> result = new ArrayList<>();
        JSONArray spaces = (JSONArray) read("spaces.json");
        for (int i = 0; user != null && i < spaces.length(); i++) {
            JSONObject s = spaces.optJSONObject(i);
            if (s.optJSONObject("users").has(user.optString("email"))) {
                result.add(s);
            }
        }
        return result;
    }

    /** The signed-in user's space of this name, or null. */
    static JSONObject space(String name) {
        for (JSONObject s : spaces()) {
            if (s.optString("name").equals(name)) {
                return s;
            }
        }
        return null;
    }

    /** The signed-in user's Client id in the last opened space, or null. */
    static String clientId() {
        JSONObject s = space == null ? null : space(space);
        return s == null ? null : s.optJSONObject("users").optString(user.optString("email"), null);
    }

    /** The entity type's metadata from metadata.json, or null. */
    static JSONObject meta(String entity) {
        return ((JSONObject) read("metadata.json")).optJSONObject(entity);
    }

    /** The last opened space's store, or null when it is not downloaded. */
    static Store store() {
        String name = space;
        return name == null ? null : stores.get(name);
    }

    /** A JSON file of stubs/data, parsed once. */
    static Object read(String file) {
        return files.computeIfAbsent(file, f -> {
            try (InputStream in = Engine.class.getClassLoader().getResourceAsStream("stubs/data/" + f)) {
                return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("stubs/data/" + f, e);
            }
        });
    }
}
