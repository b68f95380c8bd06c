/*
 * Holds four integer attribute scores and parcels them as four ints in a fixed order. The Parcel
 * constructor and readFromParcel read them back in that same order. Atlas embeds two of these
 * through writeParcelable.
 */
package com.rallenor.club.app.atlas.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class MinisterAttr implements Parcelable {
    /**
     * Primitive ints default to 0, so an instance from the no-arg constructor has all four scores
     * at 0 and none can be null.
     */
    private int rulePeople;//牧民
    private int ruleArmy;//奇兵
    private int inOffice;//理政
    private int famePrestige;//声望


    public MinisterAttr() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt writes no type tag, so a reader that skips or swaps a field gets the wrong
        // number with no error.
        dest.writeInt(this.rulePeople);
        dest.writeInt(this.ruleArmy);
        dest.writeInt(this.inOffice);
        dest.writeInt(this.famePrestige);
    }

    public void readFromParcel(Parcel source) {
        this.rulePeople = source.readInt();
        this.ruleArmy = source.readInt();
        this.inOffice = source.readInt();
        this.famePrestige = source.readInt();
    }

    protected MinisterAttr(Parcel in) {
        this.rulePeople = in.readInt();
        this.ruleArmy = in.readInt();
        this.inOffice = in.readInt();
        this.famePrestige = in.readInt();
    }

    public static final Parcelable.Creator<MinisterAttr> CREATOR = new Parcelable.Creator<MinisterAttr>() {
        @Override
        public MinisterAttr createFromParcel(Parcel source) {
            return new MinisterAttr(source);
        }

        @Override
        public MinisterAttr[] newArray(int size) {
            return new MinisterAttr[size];
        }
    };
}
