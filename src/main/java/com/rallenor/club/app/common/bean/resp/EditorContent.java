package com.rallenor.club.app.common.bean.resp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One editable block of the topic/comment editor. content holds the styled text of a text block,
 * expandStr text waiting to be inserted at its cursor, path the local file of an image and
 * progress its upload state (0 uploading, 1 done). It parcels as its Content part only.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EditorContent extends Content {
    private CharSequence content;
    private CharSequence expandStr;
    private String path;
    private int progress;

    public EditorContent(int type) {
        setType(type);
    }

    /**
     * A block made from stored content is already uploaded.
     */
    public EditorContent(Content content) {
        setType(content.getType());
        setContentStr(content.getContentStr());
        setImageW(content.getImageW());
        setImageH(content.getImageH());
        this.progress = 1;
    }
}
