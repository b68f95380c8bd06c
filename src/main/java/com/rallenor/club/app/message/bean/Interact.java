/*
 * Holds one interaction record shown in the message list. Lombok generates getters, setters,
 * equals, hashCode and toString, and every field is private.
 */
package com.rallenor.club.app.message.bean;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PRIVATE)
public class Interact {

    String interactId;
    int interactType;
    int interactStatus;
    long interactDate;
    String userId;
    String userName;
    String otherId;
    String contentId;
    Boolean hadReader;
    Integer notifyTarget;
    String notifyTargetId;
    String imageStr;
    String contentStr;

}
