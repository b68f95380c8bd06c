/*
 * Non-instantiable holder whose registerAllExtensions leaves the given extension registry
 * unchanged; it registers nothing.
 */
package io.tpf.gate.driver.service.msg.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class AppMsgProto {

    private AppMsgProto(){

    }

    public static void registerAllExtensions(ExtensionRegistryLite registry){

    }

    // @@protoc_insertion_point(outer_class_scope)
}
