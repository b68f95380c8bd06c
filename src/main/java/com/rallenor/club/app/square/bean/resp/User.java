/*
 * Holds the id, name and avatar of the user who posted or was replied to, and passes them between
 * components as a Parcelable. writeToParcel writes the three strings in the order id, name,
 * avatar, and the Parcel constructor reads them back in that same order, so a new field must be
 * added at the same place in both.
 */
package com.rallenor.club.app.square.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import io.tpf.game.client.msg.proto.UserInfo;

import lombok.Data;

/**
 * 动态、评论的发布者或被回复者
 */
@Data
public class User implements Parcelable {

    /**
     * 用户id
     */
    private String id;
    /**
     * 昵称
     */
    private String name;
    /**
     * 头像索引
     */
    private String avatar;

    /**
     * Written out because declaring other constructors removes Java's default no-argument
     * constructor.
     */
    public User() {
    }

    /**
     * Built from the stored profile, for items the current user has just sent.
     */
    public User(UserInfo userInfo) {
        this.id = userInfo.getUserId();
        this.name = userInfo.getNickName();
        this.avatar = userInfo.getAvatar();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    protected User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android uses this to rebuild a User from a Parcel; Parcelable requires the field to be named
     * CREATOR.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
