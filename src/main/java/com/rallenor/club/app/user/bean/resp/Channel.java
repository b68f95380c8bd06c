/*
 * Carries a user's membership details in one community and moves them between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and both the Parcel
 * constructor used by CREATOR and readFromParcel read them back in that same order, so any field
 * added or reordered must change all three together.
 */
package com.rallenor.club.app.user.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * 对应频道的身份信息
 */

@ToString
@Data
public class Channel implements Parcelable {
    //--频道ID
    private String communityId;
    //--频道名称
    private String communityName;
    //--频道图片
    private String communityUrl;
    //--经验值
    private int experienceValue;
    //--等级--
    private int experienceLevels;
    //--加入时间毫秒
    private long communityJoinDate;
    //--发表话题
    private int sendTopicCount;
    //--回复帖子
    private int replyTopicCount;
    //--等级list
    private List<String> levelS;
    //--经验任务---
    private Map<String, String> communityTasks;

    /**
     * Refills an existing instance from a parcel with the same read sequence as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.communityId = source.readString();
        this.communityName = source.readString();
        this.communityUrl = source.readString();
        this.experienceValue = source.readInt();
        this.experienceLevels = source.readInt();
        this.communityJoinDate = source.readLong();
        this.sendTopicCount = source.readInt();
        this.replyTopicCount = source.readInt();
        this.levelS = source.createStringArrayList();
        // The map is stored as its entry count followed by alternating key and value strings.
        int size = source.readInt();
        this.communityTasks = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            this.communityTasks.put(key, value);
        }
    }

    public Channel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The map is written last, so communityTasks must be non-null here or the size call throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.communityId);
        dest.writeString(this.communityName);
        dest.writeString(this.communityUrl);
        dest.writeInt(this.experienceValue);
        dest.writeInt(this.experienceLevels);
        dest.writeLong(this.communityJoinDate);
        dest.writeInt(this.sendTopicCount);
        dest.writeInt(this.replyTopicCount);
        dest.writeStringList(this.levelS);
        dest.writeInt(this.communityTasks.size());
        // Map iteration order is not fixed, but that does not matter because reading rebuilds the
        // map by key.
        for (Map.Entry<String, String> entry : this.communityTasks.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Reads in exactly the write order; a mismatch would shift every later value.
     */
    protected Channel(Parcel in) {
        this.communityId = in.readString();
        this.communityName = in.readString();
        this.communityUrl = in.readString();
        this.experienceValue = in.readInt();
        this.experienceLevels = in.readInt();
        this.communityJoinDate = in.readLong();
        this.sendTopicCount = in.readInt();
        this.replyTopicCount = in.readInt();
        this.levelS = in.createStringArrayList();
        int size = in.readInt();
        this.communityTasks = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.communityTasks.put(key, value);
        }
    }

    /**
     * Android uses this to rebuild a Channel from a parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
