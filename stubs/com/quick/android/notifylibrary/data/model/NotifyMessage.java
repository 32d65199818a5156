// Stand-in for the app maker's notification library (com.quick.android.notifylibrary, not served by any registry):
// one notification collected by the listener service: package, title, text, time, key and id.
package com.quick.android.notifylibrary.data.model;

public class NotifyMessage {
    private final String packageName;
    private final String title;
    private final String text;
    private final long time;
    private final String key;
    private final int id;

    public NotifyMessage(String packageName, String title, String text, long time, String key, int id) {
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.key = key;
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }
}
