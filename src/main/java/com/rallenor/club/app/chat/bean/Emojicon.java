/*
 * Holds one emoji's text code and drawable id and lets it pass through a Bundle or Intent as a
 * Parcelable; Lombok supplies the getters, setters, equals and the two-field constructor.
 */
package com.rallenor.club.app.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One emoji: its code in the text, e.g. "[吃瓜]", and its drawable.
 */
@Data
@AllArgsConstructor
public class Emojicon implements Parcelable {
    private String name;
    private int imageResource;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written first, then the drawable id; the Parcel constructor must read them
        // in this same order.
        dest.writeString(this.name);
        dest.writeInt(this.imageResource);
    }

    protected Emojicon(Parcel in) {
        this.name = in.readString();
        this.imageResource = in.readInt();
    }

    public static final Parcelable.Creator<Emojicon> CREATOR = new Parcelable.Creator<Emojicon>() {
        @Override
        public Emojicon createFromParcel(Parcel source) {
            return new Emojicon(source);
        }

        @Override
        public Emojicon[] newArray(int size) {
            return new Emojicon[size];
        }
    };
}
