/*
 * Carries one tag's type, id, name and colours, and makes it Parcelable so Android can pass it
 * between components: writeToParcel writes the fields, and both the Parcel constructor (used by
 * CREATOR) and readFromParcel read them back in the same order.
 */
package com.rallenor.club.app.community.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Label implements Parcelable {
  /**
   * 标签类型
   */
  private int type;
  /**
   * 标签ID
   */
  private String labelId;
  /**
   * 标签名称
   */
  private String labelName;
  /**
   * 标签背景颜色
   */
  private String labelBackColor;

  /**
   * 标签文字颜色
   */
  private String labelTextColor;

  @Override
  public int describeContents() {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order int then four strings must match both readers, or strings land in the wrong
    // fields.
    dest.writeInt(this.type);
    dest.writeString(this.labelId);
    dest.writeString(this.labelName);
    dest.writeString(this.labelBackColor);
    dest.writeString(this.labelTextColor);
  }

  /**
   * Refills an existing instance in place instead of creating a new one.
   */
  public void readFromParcel(Parcel source) {
    this.type = source.readInt();
    this.labelId = source.readString();
    this.labelName = source.readString();
    this.labelBackColor = source.readString();
    this.labelTextColor = source.readString();
  }

  protected Label(Parcel in) {
    this.type = in.readInt();
    this.labelId = in.readString();
    this.labelName = in.readString();
    this.labelBackColor = in.readString();
    this.labelTextColor = in.readString();
  }

  public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
    @Override
    public Label createFromParcel(Parcel source) {
      return new Label( source );
    }

    @Override
    public Label[] newArray(int size) {
      // The array starts with all elements null.
      return new Label[ size ];
    }
  };
}
