/*
 * Opens the PictureSelector gallery picker with one shared look and one set of limits. getStyle
 * builds a new style on each call. Both open overloads apply that style together with the Glide
 * image engine, a selection of 1 to 9 items, and WebP and GIF support. They differ only in how the
 * picked media come back: by request code or through a callback listener.
 */
package com.rallenor.club.utils.syoo;

import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.rallenor.club.R;
import com.rallenor.club.tool.GlideEngine;

public final class GalleryUtils {

    private static PictureSelectorStyle getStyle() {
        // One color, parsed from its hex form, tints both the main selected text and the bottom
        // preview text, so the two always match.
        int selectorColor = Color.parseColor("#39E2F9");
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectTextColor(selectorColor);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewSelectTextColor(selectorColor);
        // The bottom bar draws the selected count on the app's own ic_select_num drawable.
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.ic_select_num);

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setSelectMainStyle(mainStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);

        return selectorStyle;
    }

    public static void open(final Context context, final int chooseModel, final int requestCode) {
        PictureSelector.create(context)
                .openGallery(chooseModel)
                .setSelectorUIStyle(getStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .isWebp(true)
                .isGif(true)
                .forResult(requestCode);
    }


    /**
     * Same setup as the request-code overload; the picked media go to the given listener instead.
     */
    public static void open(final Context context, final int chooseModel, final OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        PictureSelector.create(context)
                .openGallery(chooseModel)
                .setSelectorUIStyle(getStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .isWebp(true)
                .isGif(true)
                .forResult(onResultCallbackListener);
    }
}
