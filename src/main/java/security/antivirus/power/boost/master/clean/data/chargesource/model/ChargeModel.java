/*
 * Holds one charging session's times and battery levels and derives figures from them, and is
 * Parcelable so it can be passed to ChargingDialogActivity. setStartTime marks the session as
 * charging and setEndTime ends it. The derived getters measure against the current time while
 * charging and against endTime afterwards.
 */
package security.antivirus.power.boost.master.clean.data.chargesource.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeModel implements Parcelable {
    public static final Creator<ChargeModel> CREATOR = new Creator<ChargeModel>() {
        public ChargeModel create(Parcel source) {
            return new ChargeModel(source);
        }

        public ChargeModel[] createArray(int size) {
            return new ChargeModel[size];
        }

        @Override
        public ChargeModel createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public ChargeModel[] newArray(int size) {
            return createArray(size);
        }
    };
    private long endTime;
    /**
     * Time the level last changed to 100; reset to 0 when it changes to anything else.
     */
    private long fullTime;
    private int endLevel;
    private int level;
    private boolean charging;
    private long startTime;
    private int startLevel;
    private boolean tracking;

    public ChargeModel() {

    }

    protected ChargeModel(Parcel in) {
        // Reads must follow the order writeToParcel writes: three longs, three ints, then the
        // tracking byte and the charging byte.
        this.startTime = in.readLong();
        this.fullTime = in.readLong();
        this.endTime = in.readLong();
        this.startLevel = in.readInt();
        this.endLevel = in.readInt();
        this.level = in.readInt();
        boolean isCharging = true;
        this.tracking = in.readByte() != (byte) 0;
        if (in.readByte() == (byte) 0) {
            isCharging = false;
        }
        this.charging = isCharging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDurationBucket() {
        // Example: a start at 0 and an end at 2700000 ms (45 minutes) gives bucket 1. Up to 30
        // minutes gives 0, over an hour gives 2, and a non-positive span gives -1.
        long q = (this.charging ? System.currentTimeMillis() : this.endTime) - this.startTime;
        if (q <= 0) {
            return -1;
        }
        if (q <= 1800000) {
            return 0;
        }
        if (q <= 3600000) {
            return 1;
        }
        return 2;
    }

    public long getChargeDuration() {
        // Returns 0 unless the level has reached 100 and fullTime is set.
        if (this.level < 100) {
            return 0;
        }
        if (this.fullTime == 0) {
            return 0;
        }
        // While charging this is the time since the level reached 100; once ended it is the whole
        // span from startTime to endTime.
        long q = (this.charging ? System.currentTimeMillis() : this.endTime) - (this.charging ? this.fullTime : this.startTime);
        if (q > 0) {
            return q;
        }
        return 0;
    }

    public int getChargedAmount() {
        // A level of 0 is treated as not yet known. Example: a start of 40 and a current level of
        // 75 while charging gives 35, and a drop is clamped to 0.
        if (this.startLevel == 0 || this.level == 0) {
            return 0;
        }
        return Math.max(0, this.charging ? this.level - this.startLevel : this.endLevel - this.startLevel);
    }

    public void setLevel(int level) {
        // Repeating the same level leaves fullTime alone, so staying at 100 keeps the time it was
        // first reached.
        if (this.level != level) {
            this.level = level;
            setFullTime(level == 100 ? System.currentTimeMillis() : 0);
        }
    }

    public boolean isCharging() {
        return this.charging;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.charging = true;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.charging = false;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
    }

    public void setEndLevel(int endLevel) {
        this.endLevel = endLevel;
    }

    public boolean isTracking() {
        return this.tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.fullTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.startLevel);
        dest.writeInt(this.endLevel);
        dest.writeInt(this.level);
        dest.writeByte((byte) (this.tracking ? 1 : 0));
        dest.writeByte((byte) (this.charging ? 1 : 0));
    }
}
