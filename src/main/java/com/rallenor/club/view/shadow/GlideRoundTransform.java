/*
 * A Glide bitmap transformation that center-crops the source to the target's aspect ratio and
 * clips it to a rectangle with four separate corner radii. The crop keeps the source resolution
 * rather than scaling down to outWidth by outHeight. The radii, given in output pixels, are
 * therefore multiplied by the ratio of crop height to output height. The result is drawn into a
 * bitmap taken from Glide's pool and wrapped so Glide can return it there.
 */
package com.rallenor.club.view.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

class GlideRoundTransform implements Transformation<Bitmap>
{

    /**
     * Taken from the app-wide Glide instance at construction; it supplies the output bitmap and
     * wraps the result.
     */
    private final BitmapPool mBitmapPool;
    private float leftTopRadius;
    private float leftBottomRadius;
    private float rightTopRadius;
    private float rightBottomRadius;

    public GlideRoundTransform(Context context, float leftTopRadius, float leftBottomRadius, float rightTopRadius, float rightBottomRadius)
    {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.leftTopRadius = leftTopRadius;
        this.leftBottomRadius = leftBottomRadius;
        this.rightTopRadius = rightTopRadius;
        this.rightBottomRadius = rightBottomRadius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight)
    {
        Bitmap source = resource.get();

        int finalWidth, finalHeight;
        // For a wider target, the full source width is kept and the height derived from it: a
        // 200x100 target and a 1000x800 source give 1000x500. If that height exceeds the source,
        // as with a 1000x400 source, the height is fixed instead and the width becomes 400*2=800.
        if (outWidth > outHeight)
        {
            float scale = (float) outHeight / (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) ((float) source.getWidth() * scale);
            if (finalHeight > source.getHeight())
            {
                finalHeight = source.getHeight();
                finalWidth = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight)
        {
            // For a taller target the same is done with the roles swapped: the height is kept and
            // the width derived.
            float scale = (float) outWidth / (float) outHeight;
            finalHeight = source.getHeight();
            finalWidth = (int) ((float) source.getHeight() * scale);
            if (finalWidth > source.getWidth())
            {
                finalWidth = source.getWidth();
                finalHeight = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else
        {
            // A square target crops to the largest centered square.
            finalHeight = Math.min(source.getHeight(), source.getWidth());
            finalWidth = finalHeight;
        }

        // Converts output pixels to crop pixels; in the 1000x500 example the factor is 5, so a
        // radius of 10 becomes 50.
        float scale = (float) finalHeight / (float) outHeight;

        float leftTopRadius = this.leftTopRadius * scale;
        float leftBottomRadius = this.leftBottomRadius * scale;
        float rightTopRadius = this.rightTopRadius * scale;
        float rightBottomRadius = this.rightBottomRadius * scale;

        Bitmap bitmap = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets that center the crop; a 1000x400 source cropped to 800x400 gives dx 100, so the
        // shader is shifted 100 pixels left.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0)
        {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        //四个角依次对应的圆角
        float[] cornersRadii = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};

        // Each corner's radius is given twice, as its x and y radius, so corners are circular
        // arcs; pixels outside the path are not drawn.
        Path path = new Path();
        path.addRoundRect(rectF, cornersRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {

    }
}
