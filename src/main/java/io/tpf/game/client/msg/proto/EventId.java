/*
 * Maps wire numbers of an event-type enum to constants and back. forNumber turns a number into a
 * constant and returns null for any number without one, including the skipped 2. The value map and
 * the verifier both delegate to forNumber, so a change to its switch changes how protobuf resolves
 * and checks these numbers. getNumber refuses UNRECOGNIZED, so its -1 never reaches the wire.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code EventId}
 */
public enum EventId
        implements Internal.EnumLite {
    /**
     * <code>unknown = 0;</code>
     */
    unknown(0),
    /**
     * <code>login = 1;</code>
     */
    login(1),
    /**
     * <code>charge = 3;</code>
     */
    charge(3),
    /**
     * <code>bindDevice = 4;</code>
     */
    bindDevice(4),
    /**
     * forNumber never returns this constant, and its -1 cannot be read back because getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>unknown = 0;</code>
     */
    public static final int unknown_VALUE = 0;
    /**
     * <code>login = 1;</code>
     */
    public static final int login_VALUE = 1;
    /**
     * <code>charge = 3;</code>
     */
    public static final int charge_VALUE = 3;
    /**
     * <code>bindDevice = 4;</code>
     */
    public static final int bindDevice_VALUE = 4;
    private static final Internal.EnumLiteMap<
            EventId> internalValueMap =
            new Internal.EnumLiteMap<EventId>() {
                public EventId findValueByNumber(int number) {
                    return EventId.forNumber(number);
                }
            };
    private final int value;

    EventId(int value) {
        this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static EventId valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Gaps such as 2 and -1 fall to default and return null, so callers must check the result for
     * null.
     */
    public static EventId forNumber(int value) {
        switch (value) {
            case 0:
                return unknown;
            case 1:
                return login;
            case 3:
                return charge;
            case 4:
                return bindDevice;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EventId>
    internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return EventIdVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // This guard keeps the -1 placeholder from being serialized as if it were a real event
        // number.
        if (this == EventId.UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    private static final class EventIdVerifier implements com.google.protobuf.Internal.EnumVerifier{
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new EventIdVerifier();
        private EventIdVerifier() {}

        @SuppressWarnings("deprecation")
        public boolean isInRange(int number) {
            // A number counts as in range exactly when forNumber maps it: 3 gives charge and true,
            // while 2 gives null and false.
            return EventId.forNumber(number) != null;
        }
};
}
