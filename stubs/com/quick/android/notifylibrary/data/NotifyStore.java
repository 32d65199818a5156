// Stand-in for the storage inside the app maker's notification library (com.quick.android.notifylibrary,
// not served by any registry). Everything the library keeps lives in one small JSON file in the app's
// files dir, read afresh on every call so that the listener service (which the app may run in its own
// ":notify" process) and the screens see the same state. Broadcasts limited to this app's package carry
// the change events and the refresh commands between the two sides.
package com.quick.android.notifylibrary.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quick.android.notifylibrary.data.model.NotificationMessage;
import com.quick.android.notifylibrary.data.model.NotifyItem;
import com.quick.android.notifylibrary.data.model.NotifyMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class NotifyStore {
    /** The notification manager ("box"): notifications of the apps not allowed are boxed. */
    public static final int BOX = 1;
    /** Safe message: notifications of the locked apps are hidden behind the password. */
    public static final int SAFE = 2;
    /** Event type sent when a feature's stored messages change. */
    public static final int TYPE_CHANGED = 17;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_ENABLED = "enabled";

    /** Oldest messages beyond this number per feature are dropped. */
    private static final int MAX_MESSAGES = 200;
    private static final String FILE_NAME = "notifylibrary.json";

    /** Content intents of the boxed notifications, by key (only in the process that boxed them). */
    private static final Map<String, PendingIntent> contentIntents = new ConcurrentHashMap<>();

    private NotifyStore() {
    }

    /** Action of the broadcasts from the service to the screens: stored messages changed. */
    public static String actionChanged(Context context) {
        return context.getPackageName() + ".notifylibrary.CHANGED";
    }

    /** Action of the broadcasts from the screens to the service: settings or messages changed. */
    public static String actionCommand(Context context) {
        return context.getPackageName() + ".notifylibrary.COMMAND";
    }

    public static void sendChanged(Context context, int feature) {
        context.sendBroadcast(new Intent(actionChanged(context)).setPackage(context.getPackageName())
                .putExtra(EXTRA_TYPE, TYPE_CHANGED).putExtra(EXTRA_ACTION, feature));
    }

    public static void sendCommand(Context context, int feature, boolean enabled) {
        context.sendBroadcast(new Intent(actionCommand(context)).setPackage(context.getPackageName())
                .putExtra(EXTRA_TYPE, feature).putExtra(EXTRA_ENABLED, enabled));
    }

    // ---- flags and counters ----

    public static boolean isFeatureEnabled(Context context, int feature) {
        return read(context).optBoolean("enabled" + feature, false);
    }

    public static void setFeatureEnabled(Context context, int feature, boolean enabled) {
        put(context, "enabled" + feature, enabled);
    }

    public static int getCount(Context context, int feature) {
        return read(context).optInt("count" + feature, 0);
    }

    public static void setCount(Context context, int feature, int count) {
        put(context, "count" + feature, count);
    }

    public static void setLastTime(Context context, int feature, long time) {
        put(context, "lastTime" + feature, time);
    }

    /** Guide state by name: 0 never initialised, 1 pending, 2 shown. */
    public static int getGuideState(Context context, String name) {
        return read(context).optInt("guide_" + name, 0);
    }

    public static void setGuideState(Context context, String name, int state) {
        put(context, "guide_" + name, state);
    }

    // ---- per-app choices ----

    /** Box: an allowed app's notifications stay in the bar. */
    public static boolean isAppAllowed(Context context, String pkg) {
        return contains(read(context).optJSONArray("allowed"), pkg);
    }

    public static void setAppAllowed(Context context, String pkg, boolean allowed) {
        setInList(context, "allowed", pkg, allowed);
    }

    /** Safe message: a locked app's notifications are hidden. */
    public static boolean isAppLocked(Context context, String pkg) {
        return contains(read(context).optJSONArray("locked"), pkg);
    }

    public static void setAppLocked(Context context, String pkg, boolean locked) {
        setInList(context, "locked", pkg, locked);
    }

    /**
     * The apps with a launcher entry, this app left out, sorted by name. For SAFE the enabled flag
     * is the lock; for BOX it is "allowed".
     */
    public static List<NotifyItem> getApps(Context context, int feature) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        JSONObject root = read(context);
        JSONArray allowed = root.optJSONArray("allowed");
        JSONArray locked = root.optJSONArray("locked");
        Set<String> seen = new LinkedHashSet<>();
        List<NotifyItem> apps = new ArrayList<>();
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo == null) continue;
                String pkg = info.activityInfo.packageName;
                if (pkg == null || pkg.equals(context.getPackageName()) || !seen.add(pkg)) continue;
                CharSequence label = info.activityInfo.applicationInfo != null
                        ? info.activityInfo.applicationInfo.loadLabel(pm) : null;
                boolean isLocked = contains(locked, pkg);
                boolean enabled = feature == SAFE ? isLocked : contains(allowed, pkg);
                apps.add(new NotifyItem(pkg, label != null ? label.toString() : pkg, enabled, isLocked));
            }
        }
        Collections.sort(apps, (l, r) -> l.getAppName().compareToIgnoreCase(r.getAppName()));
        return apps;
    }

    // ---- messages ----

    /** The feature's messages, newest first. */
    public static List<NotifyMessage> getMessages(Context context, int feature) {
        JSONArray array = read(context).optJSONArray("messages" + feature);
        List<NotifyMessage> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                list.add(new NotificationMessage(o.optString("pkg"), o.optString("title"),
                        o.optString("text"), o.optLong("time"), o.optString("key"), o.optInt("id")));
            }
        }
        Collections.sort(list, (l, r) -> Long.compare(r.getTime(), l.getTime()));
        return list;
    }

    /** The packages of the feature's messages, the most recent first, each once. */
    public static List<String> getPackages(Context context, int feature) {
        Set<String> packages = new LinkedHashSet<>();
        for (NotifyMessage message : getMessages(context, feature)) {
            packages.add(message.getPackageName());
        }
        return new ArrayList<>(packages);
    }

    /**
     * Stores a message. A message with the same key (an update of the same notification) is
     * replaced; a new one also counts one more in the feature's counter.
     */
    public static synchronized void addMessage(Context context, int feature, NotifyMessage message,
                                               PendingIntent contentIntent) {
        JSONObject root = read(context);
        JSONArray old = root.optJSONArray("messages" + feature);
        JSONArray array = new JSONArray();
        boolean replaced = false;
        if (old != null) {
            for (int i = 0; i < old.length(); i++) {
                JSONObject o = old.optJSONObject(i);
                if (o == null) continue;
                if (message.getKey().equals(o.optString("key"))) {
                    replaced = true;
                } else {
                    array.put(o);
                }
            }
        }
        try {
            array.put(new JSONObject().put("pkg", message.getPackageName()).put("title", message.getTitle())
                    .put("text", message.getText()).put("time", message.getTime())
                    .put("key", message.getKey()).put("id", message.getId()));
            while (array.length() > MAX_MESSAGES) {
                array.remove(oldestIndex(array));
            }
            root.put("messages" + feature, array);
            if (!replaced) root.put("count" + feature, root.optInt("count" + feature, 0) + 1);
        } catch (JSONException e) {
            return;
        }
        write(context, root);
        if (contentIntent != null) contentIntents.put(message.getKey(), contentIntent);
    }

    /** Removes the given messages (matched by package, key and time). */
    public static synchronized void removeMessages(Context context, int feature,
                                                   Collection<? extends NotifyMessage> messages) {
        JSONObject root = read(context);
        JSONArray old = root.optJSONArray("messages" + feature);
        if (old == null || messages == null || messages.isEmpty()) return;
        JSONArray array = new JSONArray();
        for (int i = 0; i < old.length(); i++) {
            JSONObject o = old.optJSONObject(i);
            if (o == null) continue;
            boolean remove = false;
            for (NotifyMessage m : messages) {
                if (m != null && o.optString("key").equals(m.getKey()) && o.optLong("time") == m.getTime()
                        && o.optString("pkg").equals(m.getPackageName())) {
                    remove = true;
                    contentIntents.remove(m.getKey());
                    break;
                }
            }
            if (!remove) array.put(o);
        }
        try {
            root.put("messages" + feature, array);
        } catch (JSONException e) {
            return;
        }
        write(context, root);
    }

    /** Drops all of the feature's messages and resets its counter. */
    public static synchronized void clear(Context context, int feature) {
        for (NotifyMessage m : getMessages(context, feature)) {
            contentIntents.remove(m.getKey());
        }
        JSONObject root = read(context);
        root.remove("messages" + feature);
        root.remove("count" + feature);
        write(context, root);
    }

    /** The content intent of a boxed notification, if this process boxed it. */
    public static PendingIntent getContentIntent(String key) {
        return key != null ? contentIntents.get(key) : null;
    }

    /** The package of a stored message with this key and id, or null. */
    public static String findPackage(Context context, String key, int id) {
        for (int feature : new int[]{BOX, SAFE}) {
            for (NotifyMessage m : getMessages(context, feature)) {
                if (m.getKey().equals(key) && m.getId() == id) return m.getPackageName();
            }
        }
        return null;
    }

    // ---- file ----

    private static int oldestIndex(JSONArray array) {
        int index = 0;
        for (int i = 1; i < array.length(); i++) {
            if (array.optJSONObject(i).optLong("time") < array.optJSONObject(index).optLong("time")) index = i;
        }
        return index;
    }

    private static boolean contains(JSONArray array, String value) {
        if (array == null || value == null) return false;
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) return true;
        }
        return false;
    }

    private static synchronized void setInList(Context context, String name, String pkg, boolean in) {
        if (pkg == null) return;
        JSONObject root = read(context);
        JSONArray old = root.optJSONArray(name);
        JSONArray array = new JSONArray();
        if (old != null) {
            for (int i = 0; i < old.length(); i++) {
                if (!pkg.equals(old.optString(i))) array.put(old.optString(i));
            }
        }
        if (in) array.put(pkg);
        try {
            root.put(name, array);
        } catch (JSONException e) {
            return;
        }
        write(context, root);
    }

    private static synchronized void put(Context context, String name, Object value) {
        JSONObject root = read(context);
        try {
            root.put(name, value);
        } catch (JSONException e) {
            return;
        }
        write(context, root);
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    private static synchronized JSONObject read(Context context) {
        File file = file(context);
        if (!file.exists()) return new JSONObject();
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new JSONObject(new String(data, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private static synchronized void write(Context context, JSONObject root) {
        File file = file(context);
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }
}
