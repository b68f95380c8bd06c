/*
 * Holds one minister skill (name, description and an activation flag) and lets Android pass it
 * between components through a Parcel. Writing and both reading paths use the same field order, so
 * the three must change together.
 */
package com.rallenor.club.app.atlas.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MinisterSkill implements Parcelable {

    private String name;

    private String describe;

    private boolean isActivate;

    public MinisterSkill() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.describe);
        // A Parcel has no boolean writer, so the flag goes out as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.isActivate ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance and must read in the same order as writeToParcel: name,
     * describe, then the flag byte.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.describe = source.readString();
        // Any nonzero byte reads back as true.
        this.isActivate = source.readByte() != 0;
    }

    protected MinisterSkill(Parcel in) {
        this.name = in.readString();
        this.describe = in.readString();
        this.isActivate = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MinisterSkill> CREATOR = new Parcelable.Creator<MinisterSkill>() {
        @Override
        public MinisterSkill createFromParcel(Parcel source) {
            return new MinisterSkill(source);
        }

        @Override
        public MinisterSkill[] newArray(int size) {
            return new MinisterSkill[size];
        }
    };
}
