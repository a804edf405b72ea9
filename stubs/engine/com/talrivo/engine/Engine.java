// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.CppBackedClass;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
    /** Name of the last opened space; null when none is. */
    static volatile String space;
    /** The downloaded spaces' records, by space name. */
    static final Map<String, Store> stores = new ConcurrentHashMap<>();
    static final Map<String, String> settings = new ConcurrentHashMap<>();
    static volatile boolean backgroundSync = true;
    static volatile long lastSync;

    private static final Map<String, LicenseTier> subscriptions = new ConcurrentHashMap<>();
    private static final Set<String> features = ConcurrentHashMap.newKeySet();
    private static final Map<String, Object> files = new ConcurrentHashMap<>();

    private Engine() {
    }

    /** Gives the space a live subscription (Business tier): it no longer reports itself expired. */
    public static void grantSubscription(String spaceName) {
        subscriptions.put(spaceName, LicenseTier.Business);
    }

    /**
     * Grants a plan feature: a ScreenAccessManager.Screen name (HomeScreen, Pipeline, Lead, Contact,
     * Account, Feed, Activity) or Reports.
     */
    public static void grantFeature(String name) {
        features.add(name);
    }

    public static void reset() {
        user = null;
        space = null;
        stores.clear();
        settings.clear();
        backgroundSync = true;
        lastSync = 0;
        subscriptions.clear();
        features.clear();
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
