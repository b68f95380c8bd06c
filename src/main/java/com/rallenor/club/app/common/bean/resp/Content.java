package com.rallenor.club.app.common.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One block of a post: 0 rich text (HTML), 1 image url, 2 video, 4 fold box.
 */
@Data
@NoArgsConstructor
public class Content implements Parcelable {
    /**
     * 内容类型
     */
    private int type;
    /**
     * 文本的 HTML 或图片地址
     */
    private String contentStr;
    /**
     * 图片宽高 (dp)
     */
    private float imageW;
    private float imageH;

    /**
     * Copies the stored fields of an editor block.
     */
    public Content(EditorContent content) {
        this.type = content.getType();
        this.contentStr = content.getContentStr();
        this.imageW = content.getImageW();
        this.imageH = content.getImageH();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor. EditorContent inherits both, so a parcelled editor
     * block is read back as a Content.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.contentStr);
        dest.writeFloat(this.imageW);
        dest.writeFloat(this.imageH);
    }

    protected Content(Parcel in) {
        this.type = in.readInt();
        this.contentStr = in.readString();
        this.imageW = in.readFloat();
        this.imageH = in.readFloat();
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
