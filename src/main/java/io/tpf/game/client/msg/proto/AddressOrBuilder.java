package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by Address and its Builder, so code can read either. Every field reads as
 * "" until set, never null. In Address, each Bytes getter re-encodes the String as UTF-8 on every
 * call. Field numbers are 1 to 4, then 6 and 7.
 */
public interface AddressOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    String getProvince();
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    ByteString
    getProvinceBytes();

    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    String getCity();
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    ByteString
    getCityBytes();

    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    String getCounty();
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    ByteString
    getCountyBytes();

    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    String getDetail();
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    ByteString
    getDetailBytes();

    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    String getUsername();
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    ByteString
    getUsernameBytes();

    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    String getPhone();
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    ByteString
    getPhoneBytes();
}
