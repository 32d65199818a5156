/*
 * Aggregates what a scan produces: virus apps, all apps, three kinds of privacy trace, memory and
 * cache junk, and the real-time, network and battery-lock flags. ScanResultBuilder collects the
 * parts, and build() passes them through the setters and then calls mergeJunks, which fills
 * allJunks with cache junk followed by memory junk. Virus-app lookup and removal match on
 * Security.getPackageName. The derived checks combine list sizes with the flags. The alias methods
 * return the same list objects as the primary getters, never copies.
 */
package security.antivirus.power.boost.master.clean.data.scan.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.Security;

/**
 * scan result
 */
public class ScanResult implements Serializable {
    /**
     * Every list starts empty, so a result whose lists are never set still returns non-null lists.
     * A setter can store null. hasDanger and needsAttention test for null, but hasPrivacyTraces,
     * findVirusApp and removeVirusApp need non-null lists.
     */
    private List<Security> virusApps = new ArrayList<Security>();
    private List<Security> allApps = new ArrayList<Security>();
    private List<Security> internetHistories = new ArrayList<Security>();
    private List<Security> searchHistories = new ArrayList<Security>();
    private List<Security> clipContents = new ArrayList<Security>();
    private List<Security> memoryJunks = new ArrayList<Security>();
    private List<Security> cacheJunks = new ArrayList<Security>();
    /**
     * allJunks has no setter and grows only through mergeJunks. It holds references to the same
     * Security objects as cacheJunks and memoryJunks.
     */
    private List<Security> allJunks = new ArrayList<Security>();
    private boolean realTime; // is real time enabled
    private boolean isNetWork;
    private boolean isBatteryLock;

    /**
     * Walks the whole list and keeps the last matching index, so with duplicate package names only
     * the last entry goes. For example, matches at 1 and 4 remove index 4. No match leaves pos at
     * -1 and the list untouched. Each element needs a non-null package name, because equals is
     * called on it.
     */
    public void removeVirusApp(String packageName) {
        int pos = -1;
        for (int index = 0; index < virusApps.size(); index++) {
            Security app = virusApps.get(index);
            if (app.getPackageName().equals(packageName)) {
                pos = index;
            }
        }
        if (pos >= 0) {
            // pos is an int, so remove(int) runs and deletes by position rather than by object
            // equality.
            virusApps.remove(pos);
        }
    }

    public List<Security> getVirusApps() {
        return virusApps;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes show up here, and
     * removeVirusApp changes the caller's list.
     */
    public void setVirusApps(List<Security> virusApps) {
        this.virusApps = virusApps;
    }

    /**
     * Returns the first match in list order, whereas removeVirusApp removes the last match.
     * Returns null when nothing matches.
     */
    public Security findVirusApp(String packageName) {
        for (Security app : virusApps) {
            if (app.getPackageName().equals(packageName)) {
                return app;
            }
        }
        return null;
    }

    public List<Security> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<Security> allApps) {
        this.allApps = allApps;
    }

    public void setInternetHistories(List<Security> internetHistories) {
        this.internetHistories = internetHistories;
    }

    public List<Security> getInternetHistories() {
        return this.internetHistories;
    }

    public List<Security> getSearchHistories() {
        return searchHistories;
    }

    public void setSearchHistories(List<Security> searchHistories) {
        this.searchHistories = searchHistories;
    }

    public List<Security> getClipContents() {
        return clipContents;
    }

    public void setClipContents(List<Security> clipContents) {
        this.clipContents = clipContents;
    }

    public List<Security> getMemoryJunks() {
        return memoryJunks;
    }

    public void setMemoryJunks(List<Security> memoryJunks) {
        this.memoryJunks = memoryJunks;
    }

    public List<Security> getCacheJunks() {
        return cacheJunks;
    }

    public void setCacheJunks(List<Security> cacheJunks) {
        this.cacheJunks = cacheJunks;
    }

    public List<Security> getAllJunks() {
        return allJunks;
    }

    /**
     * Appends rather than replaces, so a second call lists every junk item twice; build() calls it
     * exactly once. Lists set after the merge are not reflected in allJunks until it runs again.
     */
    public void mergeJunks() {
        allJunks.addAll(getCacheJunks());
        allJunks.addAll(getMemoryJunks());
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public boolean isNetWork() {
        return isNetWork;
    }

    public void setNetWork(boolean isNetWork) {
        this.isNetWork = isNetWork;
    }

    public boolean isBatteryLock() {
        return isBatteryLock;
    }

    public void setBatteryLock(boolean isBatteryLock) {
        this.isBatteryLock = isBatteryLock;
    }

    /**
     * True when at least one virus app is listed or real-time protection is off. For example, an
     * empty virus list with realTime false still yields true.
     */
    public boolean needsAttention() {
        return (getVirusApps() != null && getVirusApps().size() > 0) || !isRealTime();
    }

    /**
     * A battery lock counts here even when all three trace lists are empty.
     */
    public boolean hasPrivacyTraces() {
        return getInternetHistories().size() > 0 || getSearchHistories().size() > 0
                || getClipContents().size() > 0 || isBatteryLock();
    }

    // The names below are the ones the result screen uses for the lists and checks above.

    public List<Security> getBrowserHistory() {
        return internetHistories;
    }

    public List<Security> getSearchHistory() {
        return searchHistories;
    }

    public List<Security> getClipboardItems() {
        return clipContents;
    }

    /** Virus apps are keyed by package name. */
    public Security findByPath(String path) {
        // Passes the argument straight to findVirusApp, so it matches only when the argument
        // equals a package name.
        return findVirusApp(path);
    }

    public void removeByPath(String path) {
        removeVirusApp(path);
    }

    /** A virus app is listed. */
    public boolean hasDanger() {
        // Same virus test as needsAttention, minus the real-time flag.
        return virusApps != null && !virusApps.isEmpty();
    }

    /** Real-time protection is off, or privacy traces were found. */
    public boolean hasRisk() {
        // With realTime true, all trace lists empty and batteryLock false, this returns false even
        // if virus apps are listed; those are reported by hasDanger.
        return !isRealTime() || hasPrivacyTraces();
    }

    /** All junk: cache junk plus memory junk. */
    public List<Security> getSignalSize() {
        // A ScanResult made with new and setters, without build(), returns an empty list here
        // until mergeJunks runs.
        return allJunks;
    }

    /** The cache junk. */
    public List<Security> getAllSize() {
        return cacheJunks;
    }

    /** The memory junk. */
    public List<Security> getScoreSize() {
        return memoryJunks;
    }

    /**
     * Starts from the same defaults as ScanResult: empty lists and false flags. Each with method
     * stores the reference and returns this for chaining. build() can run more than once, but
     * every result then shares the same list objects, so a removal through one result shows up in
     * the others.
     */
    public static class ScanResultBuilder {
        private List<Security> virusApps = new ArrayList<Security>();
        private List<Security> allApps = new ArrayList<Security>();
        private List<Security> internetHistories = new ArrayList<Security>();
        private List<Security> searchHistories = new ArrayList<Security>();
        private List<Security> clipContents = new ArrayList<Security>();
        private List<Security> memoryJunks = new ArrayList<Security>();
        private List<Security> cacheJunks = new ArrayList<Security>();
        private boolean realTime, netWork, batteryLock;

        public ScanResultBuilder withVirusApps(List<Security> virusApps) {
            this.virusApps = virusApps;
            return this;
        }

        public ScanResultBuilder withAllApps(List<Security> allApps) {
            this.allApps = allApps;
            return this;
        }

        public ScanResultBuilder withInternetHistories(List<Security> internetHistories) {
            this.internetHistories = internetHistories;
            return this;
        }

        public ScanResultBuilder withSearchHistories(List<Security> searchHistories) {
            this.searchHistories = searchHistories;
            return this;
        }

        public ScanResultBuilder withClipContents(List<Security> clipContents) {
            this.clipContents = clipContents;
            return this;
        }

        public ScanResultBuilder withMemoryJunks(List<Security> memoryJunks) {
            this.memoryJunks = memoryJunks;
            return this;
        }

        public ScanResultBuilder withCacheJunks(List<Security> cacheJunks) {
            this.cacheJunks = cacheJunks;
            return this;
        }

        public ScanResultBuilder withRealTime(boolean realTime) {
            this.realTime = realTime;
            return this;
        }

        public ScanResultBuilder withNetWork(boolean netWork) {
            this.netWork = netWork;
            return this;
        }

        public ScanResultBuilder withBatteryLock(boolean batteryLock) {
            this.batteryLock = batteryLock;
            return this;
        }

        public ScanResult build() {
            ScanResult result = new ScanResult();
            result.setVirusApps(this.virusApps);
            result.setAllApps(this.allApps);
            result.setInternetHistories(this.internetHistories);
            result.setSearchHistories(this.searchHistories);
            result.setClipContents(this.clipContents);
            result.setMemoryJunks(this.memoryJunks);
            result.setCacheJunks(this.cacheJunks);
            result.setRealTime(this.realTime);
            result.setNetWork(this.netWork);
            result.setBatteryLock(this.batteryLock);
            // Has to come after the two junk setters; otherwise allJunks would be merged from the
            // empty default lists.
            result.mergeJunks();
            return result;
        }
    }

}
