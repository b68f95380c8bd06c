/*
 * Holds one titled entry of an atlas, with a synopsis and an image string, and parcels those three
 * strings in a fixed order that the Parcel constructor and readFromParcel must read back
 * identically.
 */
package com.rallenor.club.app.atlas.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class AtlasInfo implements Parcelable {
    private String titleStr;
    private String synopsis;
    private String image;

    public AtlasInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString carries null, so any of the three fields may be absent and still round-trip.
        dest.writeString(this.titleStr);
        dest.writeString(this.synopsis);
        dest.writeString(this.image);
    }

    public void readFromParcel(Parcel source) {
        this.titleStr = source.readString();
        this.synopsis = source.readString();
        this.image = source.readString();
    }

    protected AtlasInfo(Parcel in) {
        this.titleStr = in.readString();
        this.synopsis = in.readString();
        this.image = in.readString();
    }

    /**
     * Atlas reads its info list with this class's loader, and the Parcel uses this CREATOR to
     * rebuild each element.
     */
    public static final Parcelable.Creator<AtlasInfo> CREATOR = new Parcelable.Creator<AtlasInfo>() {
        @Override
        public AtlasInfo createFromParcel(Parcel source) {
            return new AtlasInfo(source);
        }

        @Override
        public AtlasInfo[] newArray(int size) {
            return new AtlasInfo[size];
        }
    };
}
