/*
 * A mutable record for one junk entry, holding the owning package, display name, icon, size,
 * description, count, group, path and type. Setters store their argument as given with no checks.
 * Fields that are never set keep Java defaults, null or 0.
 */
package security.antivirus.power.boost.master.clean.data.cleansource.model;

import android.graphics.drawable.Drawable;

//应用垃圾信息，包名，名字，图标，大小，描述，数量
public class JunkInfo {
    private String packageName;
    private String name;
    /**
     * Holds the Drawable itself, so the icon stays in memory for as long as this entry is
     * referenced.
     */
    private Drawable icon;
    /**
     * A long, so totals past Integer.MAX_VALUE still fit.
     */
    private long size;
    private String description;
    /**
     * An int tally; setCount replaces it rather than adding to it.
     */
    private int count;
    private int group;
    private String path;
    private int type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Index of the junk group this entry comes from. */
    public void setGroup(int group) {
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
