/*
 * Static holder whose extension-registration hook adds nothing to the given registry and cannot be
 * instantiated.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserMsg {
    private UserMsg() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
