/*
 * Writes a bitmap as a full-quality JPEG into a Syoo folder under the shared Pictures directory,
 * then asks the media scanner to index it so gallery apps list it. saveImage returns the absolute
 * path, or null if the bitmap is null, the folder cannot be made or writing fails.
 */
package com.rallenor.club.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到 Pictures/Syoo（在子线程调用）
 */
public final class SaveImageUtils {
    private static final String DIR_NAME = "Syoo";

    private SaveImageUtils() {
    }

    /**
     * @return 保存路径，失败返回 null
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "syoo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // This is reached only after the stream is flushed and closed, so the scanner sees the
        // complete file.
        notifyToGallery(context, file);
        return file.getAbsolutePath();
    }

    /**
     * 通知相册扫描该文件
     */
    public static void notifyToGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
