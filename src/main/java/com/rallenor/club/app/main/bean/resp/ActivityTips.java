/*
 * Holds the fields of a tip, with its image size, jump target, Android update details and three
 * timestamps, and lets it travel between Android components as a Parcel. Lombok's @Data supplies
 * accessors, equals, hashCode and toString. writeToParcel writes the sixteen fields in one fixed
 * order, and the Parcel constructor (reached through CREATOR) and readFromParcel both read them
 * back in that same order, so all three must change together.
 */
package com.rallenor.club.app.main.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ActivityTips implements Parcelable{
    private String activityId;
    private String tipsTitle;
    private String tipsDesc;
    private String tipsImage;
    private float tipsImgW;
    private float tipsImgH;

    private int tipsType;
    private String updateVersion_android;
    private int jumpType;
    private String jumpUrl;
    private String updateUrl_android;
    private int activityType;
    private int canCancel;
    private long startDate;
    private long endDate;
    private long creatDate;

    public ActivityTips() {
    }

    /**
     * Parcel carries no field names, so values are matched by position alone; swapping two reads
     * of the same type, such as tipsTitle and tipsDesc, silently exchanges their values instead of
     * failing.
     */
    protected ActivityTips(Parcel in) {
        activityId = in.readString();
        tipsTitle = in.readString();
        tipsDesc = in.readString();
        tipsImage = in.readString();
        tipsImgW = in.readFloat();
        tipsImgH = in.readFloat();
        tipsType = in.readInt();
        updateVersion_android = in.readString();
        jumpType = in.readInt();
        jumpUrl = in.readString();
        updateUrl_android = in.readString();
        activityType = in.readInt();
        canCancel = in.readInt();
        startDate = in.readLong();
        endDate = in.readLong();
        creatDate = in.readLong();
    }

    /**
     * The Parcelable contract requires this static CREATOR field; unmarshalling code looks it up
     * and calls createFromParcel for each object.
     */
    public static final Creator<ActivityTips> CREATOR = new Creator<ActivityTips>() {
        @Override
        public ActivityTips createFromParcel(Parcel in) {
            return new ActivityTips(in);
        }

        @Override
        public ActivityTips[] newArray(int size) {
            return new ActivityTips[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel content holds no file descriptors.
        return 0;
    }

    /**
     * Null strings are written as null and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(tipsTitle);
        dest.writeString(tipsDesc);
        dest.writeString(tipsImage);
        dest.writeFloat(tipsImgW);
        dest.writeFloat(tipsImgH);
        dest.writeInt(tipsType);
        dest.writeString(updateVersion_android);
        dest.writeInt(jumpType);
        dest.writeString(jumpUrl);
        dest.writeString(updateUrl_android);
        dest.writeInt(activityType);
        dest.writeInt(canCancel);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeLong(creatDate);
    }

    /**
     * Refills an existing instance using the constructor's read order; the parcel must be
     * positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        activityId = source.readString();
        tipsTitle = source.readString();
        tipsDesc = source.readString();
        tipsImage = source.readString();
        tipsImgW = source.readFloat();
        tipsImgH = source.readFloat();
        tipsType = source.readInt();
        updateVersion_android = source.readString();
        jumpType = source.readInt();
        jumpUrl = source.readString();
        updateUrl_android = source.readString();
        activityType = source.readInt();
        canCancel = source.readInt();
        startDate = source.readLong();
        endDate = source.readLong();
        creatDate = source.readLong();
    }
}
