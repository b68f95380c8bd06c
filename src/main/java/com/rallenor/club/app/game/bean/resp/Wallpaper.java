/*
 * Wallpaper response bean made of four strings; Lombok @Data generates getters and setters for
 * them.
 */
package com.rallenor.club.app.game.bean.resp;

import lombok.Data;

/**
 * 壁纸
 */
@Data
public class Wallpaper {
    private String ID;
    private String gameID;
    private String createTime;
    private String url;
}
