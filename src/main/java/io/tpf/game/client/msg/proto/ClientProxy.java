/*
 * Holder class whose extension registration method is empty, so nothing is added to the registry.
 */
package io.tpf.game.client.msg.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ClientProxy {
    private ClientProxy() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
