/*
 * Message payload; Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package com.rallenor.club.app.common.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class PostBody {

    private String msgId;
    private String msgContent;
    private String srcService;
}
