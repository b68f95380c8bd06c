package io.tpf.game.client.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Address extends
        GeneratedMessageLite<Address, Address.Builder> implements
        AddressOrBuilder {
    private Address() {
        province_ = "";
        city_ = "";
        county_ = "";
        detail_ = "";
        username_ = "";
        phone_ = "";
    }
    public static final int PROVINCE_FIELD_NUMBER = 1;
    private String province_;
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */

    @java.lang.Override
    public String getProvince() {
        return province_;
    }
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    @java.lang.Override
    public ByteString
    getProvinceBytes() {
        return ByteString.copyFromUtf8(province_);
    }
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    private void setProvince(
            String value) {
        value.getClass();

        province_ = value;
    }
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    private void clearProvince() {

        province_ = getDefaultInstance().getProvince();
    }
    /**
     * <pre>
     * 省（直辖市）
     * </pre>
     *
     * <code>string Province = 1;</code>
     */
    private void setProvinceBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        province_ = value.toStringUtf8();

    }

    public static final int CITY_FIELD_NUMBER = 2;
    private String city_;
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */

    @java.lang.Override
    public String getCity() {
        return city_;
    }
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    @java.lang.Override
    public ByteString
    getCityBytes() {
        return ByteString.copyFromUtf8(city_);
    }
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    private void setCity(
            String value) {
        value.getClass();

        city_ = value;
    }
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    private void clearCity() {

        city_ = getDefaultInstance().getCity();
    }
    /**
     * <pre>
     * 市
     * </pre>
     *
     * <code>string City = 2;</code>
     */
    private void setCityBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        city_ = value.toStringUtf8();

    }

    public static final int COUNTY_FIELD_NUMBER = 3;
    private String county_;
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */

    @java.lang.Override
    public String getCounty() {
        return county_;
    }
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    @java.lang.Override
    public ByteString
    getCountyBytes() {
        return ByteString.copyFromUtf8(county_);
    }
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    private void setCounty(
            String value) {
        value.getClass();

        county_ = value;
    }
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    private void clearCounty() {

        county_ = getDefaultInstance().getCounty();
    }
    /**
     * <pre>
     * 区（县）
     * </pre>
     *
     * <code>string County = 3;</code>
     */
    private void setCountyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        county_ = value.toStringUtf8();

    }

    public static final int DETAIL_FIELD_NUMBER = 4;
    private String detail_;
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */

    @java.lang.Override
    public String getDetail() {
        return detail_;
    }
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    @java.lang.Override
    public ByteString
    getDetailBytes() {
        return ByteString.copyFromUtf8(detail_);
    }
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    private void setDetail(
            String value) {
        value.getClass();

        detail_ = value;
    }
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    private void clearDetail() {

        detail_ = getDefaultInstance().getDetail();
    }
    /**
     * <pre>
     * 详细地址
     * </pre>
     *
     * <code>string Detail = 4;</code>
     */
    private void setDetailBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        detail_ = value.toStringUtf8();

    }

    public static final int USERNAME_FIELD_NUMBER = 6;
    private String username_;
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */

    @java.lang.Override
    public String getUsername() {
        return username_;
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    @java.lang.Override
    public ByteString
    getUsernameBytes() {
        return ByteString.copyFromUtf8(username_);
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    private void setUsername(
            String value) {
        value.getClass();

        username_ = value;
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    private void clearUsername() {

        username_ = getDefaultInstance().getUsername();
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string Username = 6;</code>
     */
    private void setUsernameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        username_ = value.toStringUtf8();

    }

    public static final int PHONE_FIELD_NUMBER = 7;
    private String phone_;
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */

    @java.lang.Override
    public String getPhone() {
        return phone_;
    }
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    @java.lang.Override
    public ByteString
    getPhoneBytes() {
        return ByteString.copyFromUtf8(phone_);
    }
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    private void setPhone(
            String value) {
        value.getClass();

        phone_ = value;
    }
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    private void clearPhone() {

        phone_ = getDefaultInstance().getPhone();
    }
    /**
     * <pre>
     * 联系电话
     * </pre>
     *
     * <code>string Phone = 7;</code>
     */
    private void setPhoneBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        phone_ = value.toStringUtf8();

    }

    public static Address parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Address parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Address parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Address parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Address parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Address parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Address parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Address parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Address parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Address parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Address parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Address parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Address prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Address, Builder> implements
            AddressOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 省（直辖市）
         * </pre>
         *
         * <code>string Province = 1;</code>
         */
        @java.lang.Override
        public String getProvince() {
            return instance.getProvince();
        }
        /**
         * <pre>
         * 省（直辖市）
         * </pre>
         *
         * <code>string Province = 1;</code>
         */
        @java.lang.Override
        public ByteString
        getProvinceBytes() {
            return instance.getProvinceBytes();
        }
        /**
         * <pre>
         * 省（直辖市）
         * </pre>
         *
         * <code>string Province = 1;</code>
         */
        public Builder setProvince(
                String value) {
            copyOnWrite();
            instance.setProvince(value);
            return this;
        }
        /**
         * <pre>
         * 省（直辖市）
         * </pre>
         *
         * <code>string Province = 1;</code>
         */
        public Builder clearProvince() {
            copyOnWrite();
            instance.clearProvince();
            return this;
        }
        /**
         * <pre>
         * 省（直辖市）
         * </pre>
         *
         * <code>string Province = 1;</code>
         */
        public Builder setProvinceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setProvinceBytes(value);
            return this;
        }

        /**
         * <pre>
         * 市
         * </pre>
         *
         * <code>string City = 2;</code>
         */
        @java.lang.Override
        public String getCity() {
            return instance.getCity();
        }
        /**
         * <pre>
         * 市
         * </pre>
         *
         * <code>string City = 2;</code>
         */
        @java.lang.Override
        public ByteString
        getCityBytes() {
            return instance.getCityBytes();
        }
        /**
         * <pre>
         * 市
         * </pre>
         *
         * <code>string City = 2;</code>
         */
        public Builder setCity(
                String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }
        /**
         * <pre>
         * 市
         * </pre>
         *
         * <code>string City = 2;</code>
         */
        public Builder clearCity() {
            copyOnWrite();
            instance.clearCity();
            return this;
        }
        /**
         * <pre>
         * 市
         * </pre>
         *
         * <code>string City = 2;</code>
         */
        public Builder setCityBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCityBytes(value);
            return this;
        }

        /**
         * <pre>
         * 区（县）
         * </pre>
         *
         * <code>string County = 3;</code>
         */
        @java.lang.Override
        public String getCounty() {
            return instance.getCounty();
        }
        /**
         * <pre>
         * 区（县）
         * </pre>
         *
         * <code>string County = 3;</code>
         */
        @java.lang.Override
        public ByteString
        getCountyBytes() {
            return instance.getCountyBytes();
        }
        /**
         * <pre>
         * 区（县）
         * </pre>
         *
         * <code>string County = 3;</code>
         */
        public Builder setCounty(
                String value) {
            copyOnWrite();
            instance.setCounty(value);
            return this;
        }
        /**
         * <pre>
         * 区（县）
         * </pre>
         *
         * <code>string County = 3;</code>
         */
        public Builder clearCounty() {
            copyOnWrite();
            instance.clearCounty();
            return this;
        }
        /**
         * <pre>
         * 区（县）
         * </pre>
         *
         * <code>string County = 3;</code>
         */
        public Builder setCountyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCountyBytes(value);
            return this;
        }

        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string Detail = 4;</code>
         */
        @java.lang.Override
        public String getDetail() {
            return instance.getDetail();
        }
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string Detail = 4;</code>
         */
        @java.lang.Override
        public ByteString
        getDetailBytes() {
            return instance.getDetailBytes();
        }
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string Detail = 4;</code>
         */
        public Builder setDetail(
                String value) {
            copyOnWrite();
            instance.setDetail(value);
            return this;
        }
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string Detail = 4;</code>
         */
        public Builder clearDetail() {
            copyOnWrite();
            instance.clearDetail();
            return this;
        }
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string Detail = 4;</code>
         */
        public Builder setDetailBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDetailBytes(value);
            return this;
        }

        /**
         * <pre>
         * 用户名
         * </pre>
         *
         * <code>string Username = 6;</code>
         */
        @java.lang.Override
        public String getUsername() {
            return instance.getUsername();
        }
        /**
         * <pre>
         * 用户名
         * </pre>
         *
         * <code>string Username = 6;</code>
         */
        @java.lang.Override
        public ByteString
        getUsernameBytes() {
            return instance.getUsernameBytes();
        }
        /**
         * <pre>
         * 用户名
         * </pre>
         *
         * <code>string Username = 6;</code>
         */
        public Builder setUsername(
                String value) {
            copyOnWrite();
            instance.setUsername(value);
            return this;
        }
        /**
         * <pre>
         * 用户名
         * </pre>
         *
         * <code>string Username = 6;</code>
         */
        public Builder clearUsername() {
            copyOnWrite();
            instance.clearUsername();
            return this;
        }
        /**
         * <pre>
         * 用户名
         * </pre>
         *
         * <code>string Username = 6;</code>
         */
        public Builder setUsernameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUsernameBytes(value);
            return this;
        }

        /**
         * <pre>
         * 联系电话
         * </pre>
         *
         * <code>string Phone = 7;</code>
         */
        @java.lang.Override
        public String getPhone() {
            return instance.getPhone();
        }
        /**
         * <pre>
         * 联系电话
         * </pre>
         *
         * <code>string Phone = 7;</code>
         */
        @java.lang.Override
        public ByteString
        getPhoneBytes() {
            return instance.getPhoneBytes();
        }
        /**
         * <pre>
         * 联系电话
         * </pre>
         *
         * <code>string Phone = 7;</code>
         */
        public Builder setPhone(
                String value) {
            copyOnWrite();
            instance.setPhone(value);
            return this;
        }
        /**
         * <pre>
         * 联系电话
         * </pre>
         *
         * <code>string Phone = 7;</code>
         */
        public Builder clearPhone() {
            copyOnWrite();
            instance.clearPhone();
            return this;
        }
        /**
         * <pre>
         * 联系电话
         * </pre>
         *
         * <code>string Phone = 7;</code>
         */
        public Builder setPhoneBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPhoneBytes(value);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Address();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "province_",
                        "city_",
                        "county_",
                        "detail_",
                        "username_",
                        "phone_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0006\u0208\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Address> parser = PARSER;
                if (parser == null) {
                    synchronized (Address.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Address>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Address DEFAULT_INSTANCE;
    static {
        Address defaultInstance = new Address();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Address.class, defaultInstance);
    }

    public static Address getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Address> PARSER;

    public static Parser<Address> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
