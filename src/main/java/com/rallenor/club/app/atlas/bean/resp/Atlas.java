/*
 * Holds one atlas record (text fields, image strings, timestamps, nested info entries, two skill
 * lists and two attribute blocks) and moves it across an Android Parcel. writeToParcel writes
 * every field in a fixed sequence, and both the Parcel constructor used by CREATOR and
 * readFromParcel read them back in that same sequence. Adding, removing or reordering a field
 * therefore means changing all three places together. Lombok's @Data supplies the accessors,
 * equals, hashCode and toString.
 */
package com.rallenor.club.app.atlas.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Atlas implements Parcelable {
    private String gameId;
    private String atlasId;
    /**
     * The Integer and Long fields are boxed so they can be null; they go through writeValue and
     * readValue, which tag the type and carry null, where writeInt or writeLong would not.
     */
    private Integer atlasType;
    private Integer ministerType;
    private String dynastyStr;
    private String eventStr;
    private String levelStr;
    private String imgStr;
    private String nameStr;
    private String synopsisStr;
    private String bigImgStr;
    private Long creatDate;
    private Long editDate;
    private String operatorName;
    /**
     * writeList sends each element through writeValue, so every element must be a type the Parcel
     * can write; elements are rebuilt with the element class's class loader.
     */
    private List<AtlasInfo> atlasInfo;
    private List<MinisterSkill> ministerSkillZero;
    private List<MinisterSkill> ministerSkillFull;
    private MinisterAttr ministerAttZero;
    private MinisterAttr ministerAttFull;


    public Atlas() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: readers take values by position only, so one mismatch
        // shifts every later field into the wrong slot.
        dest.writeString(this.gameId);
        dest.writeString(this.atlasId);
        dest.writeValue(this.atlasType);
        dest.writeValue(this.ministerType);
        dest.writeString(this.dynastyStr);
        dest.writeString(this.eventStr);
        dest.writeString(this.levelStr);
        dest.writeString(this.imgStr);
        dest.writeString(this.nameStr);
        dest.writeString(this.synopsisStr);
        dest.writeString(this.bigImgStr);
        dest.writeValue(this.creatDate);
        dest.writeValue(this.editDate);
        dest.writeString(this.operatorName);
        dest.writeList(this.atlasInfo);
        dest.writeList(this.ministerSkillZero);
        dest.writeList(this.ministerSkillFull);
        // The flags are passed on to the nested objects; a null attribute block is written as a
        // null class name and read back as null.
        dest.writeParcelable(this.ministerAttZero, flags);
        dest.writeParcelable(this.ministerAttFull, flags);
    }

    /**
     * Refills this existing instance from a parcel positioned at the start of an Atlas written by
     * writeToParcel, repeating the constructor's reads in the same order.
     */
    public void readFromParcel(Parcel source) {
        this.gameId = source.readString();
        this.atlasId = source.readString();
        this.atlasType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ministerType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.dynastyStr = source.readString();
        this.eventStr = source.readString();
        this.levelStr = source.readString();
        this.imgStr = source.readString();
        this.nameStr = source.readString();
        this.synopsisStr = source.readString();
        this.bigImgStr = source.readString();
        this.creatDate = (Long) source.readValue(Long.class.getClassLoader());
        this.editDate = (Long) source.readValue(Long.class.getClassLoader());
        this.operatorName = source.readString();
        // readList appends to the list it is given, so a fresh ArrayList is made first, which also
        // drops whatever the field held before.
        this.atlasInfo = new ArrayList<AtlasInfo>();
        source.readList(this.atlasInfo, AtlasInfo.class.getClassLoader());
        this.ministerSkillZero = new ArrayList<MinisterSkill>();
        source.readList(this.ministerSkillZero, MinisterSkill.class.getClassLoader());
        this.ministerSkillFull = new ArrayList<MinisterSkill>();
        source.readList(this.ministerSkillFull, MinisterSkill.class.getClassLoader());
        this.ministerAttZero = source.readParcelable(MinisterAttr.class.getClassLoader());
        this.ministerAttFull = source.readParcelable(MinisterAttr.class.getClassLoader());
    }

    protected Atlas(Parcel in) {
        this.gameId = in.readString();
        this.atlasId = in.readString();
        this.atlasType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ministerType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dynastyStr = in.readString();
        this.eventStr = in.readString();
        this.levelStr = in.readString();
        this.imgStr = in.readString();
        this.nameStr = in.readString();
        this.synopsisStr = in.readString();
        this.bigImgStr = in.readString();
        this.creatDate = (Long) in.readValue(Long.class.getClassLoader());
        this.editDate = (Long) in.readValue(Long.class.getClassLoader());
        this.operatorName = in.readString();
        this.atlasInfo = new ArrayList<AtlasInfo>();
        in.readList(this.atlasInfo, AtlasInfo.class.getClassLoader());
        this.ministerSkillZero = new ArrayList<MinisterSkill>();
        in.readList(this.ministerSkillZero, MinisterSkill.class.getClassLoader());
        this.ministerSkillFull = new ArrayList<MinisterSkill>();
        in.readList(this.ministerSkillFull, MinisterSkill.class.getClassLoader());
        this.ministerAttZero = in.readParcelable(MinisterAttr.class.getClassLoader());
        this.ministerAttFull = in.readParcelable(MinisterAttr.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Atlas objects from a parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Atlas> CREATOR = new Parcelable.Creator<Atlas>() {
        @Override
        public Atlas createFromParcel(Parcel source) {
            return new Atlas(source);
        }

        @Override
        public Atlas[] newArray(int size) {
            return new Atlas[size];
        }
    };
}
