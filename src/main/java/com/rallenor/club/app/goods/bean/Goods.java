/*
 * Holds one shop item and lets Android pass it between components as a Parcelable. writeToParcel
 * writes ten fields in a fixed order, and both the Parcel constructor (used by CREATOR) and
 * readFromParcel read them back in that same order, so all three must change together.
 * Lombok-generated equality ignores goodsId, gameId and nonExchange, so items differing only in
 * those IDs compare equal.
 */
package com.rallenor.club.app.goods.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 商品实体类
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(exclude = {"goodsId", "gameId", "nonExchange"})
public class Goods implements Parcelable {
    private Short type;//商品类型
    private String goodsId;//商品ID
    private String gameId;//游戏ID
    private String name;//商品名称
    private int price;//价格
    private int stock;//库存
    private String image;//图片
    private String imageW;//图片宽度
    private String imageH;//图片高度
    private String desc;//描述
    private String nonExchange;//非兑换商品标识

    @Override
    public int describeContents() {
        return 0;
    }

    // type is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.gameId);
        dest.writeString(this.name);
        // price and stock are written boxed as Integer, so readers must use readValue with a cast,
        // not readInt.
        dest.writeValue(this.price);
        dest.writeValue(this.stock);
        dest.writeString(this.image);
        dest.writeString(this.imageW);
        dest.writeString(this.imageH);
        dest.writeString(this.desc);
        dest.writeString(this.nonExchange);
    }

    public void readFromParcel(Parcel source) {
        this.goodsId = source.readString();
        this.gameId = source.readString();
        this.name = source.readString();
        // The cast unboxes what writeValue stored from an int, so it is not null for parcels this
        // class wrote.
        this.price = (Integer) source.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) source.readValue(Integer.class.getClassLoader());
        this.image = source.readString();
        this.imageW = source.readString();
        this.imageH = source.readString();
        this.desc = source.readString();
        this.nonExchange = source.readString();
    }

    // type is not read here, so an item rebuilt from a parcel has a null type.
    protected Goods(Parcel in) {
        this.goodsId = in.readString();
        this.gameId = in.readString();
        this.name = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.image = in.readString();
        this.imageW = in.readString();
        this.imageH = in.readString();
        this.desc = in.readString();
        this.nonExchange = in.readString();
    }

    // Android calls this to rebuild Goods through the Parcel constructor above.
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
