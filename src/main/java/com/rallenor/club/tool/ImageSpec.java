/*
 * Scales a dp size so that the width never exceeds 432 while keeping the aspect ratio: 864 x 400
 * becomes 432 x 200. ratio comes from the unscaled values and stays 0 when h is 0 or negative.
 */
package com.rallenor.club.tool;

public class ImageSpec {

    private final float width;		        // dp：[0, 432]
    private final float height;			    // dp：[0, height]
    private float ratio;			        // 默认：0

    public ImageSpec(float w, float h) {
        if (h > 0) {
            ratio = w / h;
        }
        if (w > 432) {
            this.width = 432f;
            this.height = (432f * h) / w;
        } else {
            this.width = w;
            this.height = h;
        }
    }

    public boolean isHorizontal() {
        return width > height;
    }

    public boolean isVertical() {
        return height > width;
    }

    public float getRatio() {
        return ratio;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
