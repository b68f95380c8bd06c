/*
 * Models the content that a square post shows as forwarded, and carries it between Android
 * components as a Parcelable. The Dynamic constructor fills it in one of two ways. For an original
 * post (type 0), it copies that post's own fields. For a forward (type 1), it copies the post's
 * existing forward info. writeToParcel, readFromParcel and the Parcel constructor all handle the
 * same nine fields in the same fixed order. That order must stay aligned across all three, or
 * every field after a mismatch is read wrongly. Lombok's @Data supplies the getters and setters
 * used elsewhere.
 */
package com.rallenor.club.app.square.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

import lombok.Data;

@Data
public class Forward implements Parcelable {

    /**
     * 动态类型  0：原创动态，1：转发动态
     */
    private int forwardType;
    /**
     * 动态id
     */
    private String forwardId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 动态内容
     */
    private String contentStr;
    /**
     * 文本内容，多个图片、资源
     */
    private List<Content> imageList;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 是否关注
     */
    private boolean attention;
    /**
     * 是否匿名，true是匿名，false为实名
     */
    private boolean anonymous;

    private User user;

    public Forward(){}

    /**
     * Any dynamicType other than 0 or 1 leaves every field at its default. The same happens for
     * type 1 when the forward info is null. The attention flag is never set here, so it stays
     * false.
     */
    public Forward(Dynamic dynamic) {
        int dynamicType = dynamic.getDynamicType();
        if (dynamicType == 0) {
            this.forwardType = 0;
            this.forwardId = dynamic.getDynamicId();
            this.contentStr = dynamic.getContentStr();
            this.imageList = dynamic.getContentList();
            this.createDate = dynamic.getCreateDate();
            this.anonymous = dynamic.isAnonymous();
            this.user = dynamic.getUser();
            this.userId = dynamic.getUserId();
        } else if (dynamicType == 1) {
            // For a forward, the fields come from the forwarded content rather than from the
            // forwarding post. That includes forwardType, so the original type carries through.
            Forward forwardInfo = dynamic.getForwardInfo();
            if (forwardInfo != null) {
                this.forwardType = forwardInfo.getForwardType();
                this.forwardId = forwardInfo.getForwardId();
                this.contentStr = forwardInfo.getContentStr();
                this.imageList = forwardInfo.getImageList();
                this.createDate = forwardInfo.getCreateDate();
                this.anonymous = forwardInfo.isAnonymous();
                this.user = forwardInfo.getUser();
                this.userId = forwardInfo.getUserId();
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field needs special marshalling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.forwardType);
        dest.writeString(this.forwardId);
        dest.writeString(this.userId);
        dest.writeString(this.contentStr);
        // writeTypedList handles a null list, and createTypedArrayList reads it back as null. It
        // relies on Content's CREATOR.
        dest.writeTypedList(this.imageList);
        dest.writeLong(this.createDate);
        // Each boolean is stored as one byte, 1 or 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.attention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Refills an existing instance and must read fields in exactly the order that writeToParcel
     * wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.forwardType = source.readInt();
        this.forwardId = source.readString();
        this.userId = source.readString();
        this.contentStr = source.readString();
        this.imageList = source.createTypedArrayList(Content.CREATOR);
        this.createDate = source.readLong();
        this.attention = source.readByte() != 0;
        this.anonymous = source.readByte() != 0;
        // User's class loader is passed so the nested Parcelable can be recreated.
        this.user = source.readParcelable(User.class.getClassLoader());
    }

    /**
     * Used by CREATOR, and mirrors readFromParcel field for field.
     */
    protected Forward(Parcel in) {
        this.forwardType = in.readInt();
        this.forwardId = in.readString();
        this.userId = in.readString();
        this.contentStr = in.readString();
        this.imageList = in.createTypedArrayList(Content.CREATOR);
        this.createDate = in.readLong();
        this.attention = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<Forward> CREATOR = new Parcelable.Creator<Forward>() {
        @Override
        public Forward createFromParcel(Parcel source) {
            return new Forward(source);
        }

        @Override
        public Forward[] newArray(int size) {
            return new Forward[size];
        }
    };
}
