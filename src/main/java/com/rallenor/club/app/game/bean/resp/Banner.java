/*
 * Response bean for one banner image with its target content, link and type.
 */
package com.rallenor.club.app.game.bean.resp;

import lombok.Data;

@Data
public class Banner {
    private String imageName;
    private String imageUrl;
    private String contentId;
    private String jumpUrl;
    private Integer type;
}
