/*
 * Carries one stored measurement between screens and into Gson storage. The Parcel constructor and
 * writeToParcel mirror each other field by field, and CREATOR lets Android rebuild an entry from
 * an Intent extra.
 */
package com.talriza.nol.ywo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One heart-rate measurement with the profile it was taken with. Plain fields, so Gson can store
 * it; handed between screens as the "heartRateEntity" extra.
 */
public class HeartRateEntity implements Parcelable {

    /** Measuring time in ms. */
    public long time;
    /** Measuring day, "yyyy.MM.dd". */
    public String date;
    /** Mean rate in bpm. */
    public int rate;
    /** 1 regular, 2 sleep, 3 exercise, 4 recovery. */
    public int pulseType;
    /** The accepted readings, a Gson JSON list of ints. */
    public String beats;
    /** The chart points, a Gson JSON list of ints. */
    public String chartData;
    /**
     * Parcelled with the rest, so it survives being passed in an extra.
     */
    public boolean selected;
    /**
     * Profile values kept with the measurement; nothing here checks their ranges or units.
     */
    public int age;
    public int sex;
    public int weight;
    public int height;

    /**
     * Leaves every field at its default (0, false or null) for callers and Gson to fill in.
     */
    public HeartRateEntity() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly. A field added or moved in one
     * method but not in the other shifts every later value, so age would read weight's int.
     */
    protected HeartRateEntity(Parcel in) {
        time = in.readLong();
        date = in.readString();
        rate = in.readInt();
        pulseType = in.readInt();
        beats = in.readString();
        chartData = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
        age = in.readInt();
        sex = in.readInt();
        weight = in.readInt();
        height = in.readInt();
    }

    /**
     * Required by Parcelable: Android looks up this static field to turn parcelled data back into
     * an entry.
     */
    public static final Creator<HeartRateEntity> CREATOR = new Creator<HeartRateEntity>() {
        @Override
        public HeartRateEntity createFromParcel(Parcel in) {
            return new HeartRateEntity(in);
        }

        @Override
        public HeartRateEntity[] newArray(int size) {
            // Used when an array of entries is unparcelled.
            return new HeartRateEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads. Strings may be null, since Parcel writes and
        // reads null strings.
        dest.writeLong(time);
        dest.writeString(date);
        dest.writeInt(rate);
        dest.writeInt(pulseType);
        dest.writeString(beats);
        dest.writeString(chartData);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(weight);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getPulseType() {
        return pulseType;
    }

    public void setPulseType(int pulseType) {
        this.pulseType = pulseType;
    }

    public String getBeats() {
        return beats;
    }

    public void setBeats(String beats) {
        this.beats = beats;
    }

    public String getChartData() {
        return chartData;
    }

    public void setChartData(String chartData) {
        this.chartData = chartData;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
