/*
 * Shares a web link with a title, summary and thumbnail to WeChat, QQ, Qzone and Weibo through
 * each vendor's SDK. WeChat and Weibo take the thumbnail as data, so those methods download it in
 * a SyExecutor task and build and send the message in onCompleted. QQ and Qzone hand the image URL
 * to the SDK as it is. Both downloaders go through getSampleBitmap, which reads the image size
 * first and then decodes the image shrunk by calculateInSampleSize.
 */
package com.rallenor.club.utils.syoo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.rallenor.club.SyApp;
import com.rallenor.club.tool.SyExecutor;
import com.rallenor.club.tool.SyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

public final class ShareUtils {
    private static final String APP_NAME = "好亥游";

    //分享给好友或朋友圈
    public static void shareToWx(final Context context, final String url, final String title, final String content, final String imageUrl, final boolean shareSession) {

        // A new API object is made on every call, from the application instance.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(SyApp.getInstance(), "WX_APP_ID_PLACEHOLDER");

        //1 判断是否安装微信
        if (!wxapi.isWXAppInstalled()) {
            // If WeChat is missing, the method returns here, before any image is downloaded.
            SyToast.show("您还没有安装微信", false);
            return;
        }

        //2. 创建微信消息
        //2.1 得到网页对象，将网页对象加到消息中
        //2.2 创建消息对象，设置网页图文信息
        SyExecutor.getInstance().execute(5, new SyExecutor.Callable<Bitmap>() {
            // This is the download step: urlToBitmap yields null on a bad URL, a failed read or
            // undecodable data, and that null becomes the thumbnail.
            @Override
            public Bitmap onBackground() {
                return urlToBitmap(imageUrl);
            }

            @Override
            public void onCompleted(final Bitmap bitmap) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = title;
                msg.description = content;
                msg.setThumbImage(bitmap);
                //2.3 创建一个请求对象
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                //2.4 初始化一个请求对象
                req.transaction = "webpage";
                //2.5 将图文信息加到请求对象中
                req.message = msg;
                //分享到会话还是朋友圈
                req.scene = shareSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                //3 调用api接口，发送数据到微信
                wxapi.sendReq(req);
            }
        });

    }


    public static void shareToQq(final Activity activity, final String url, final String title, final String content, final String imageUrl) {
        final Tencent tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", SyApp.getInstance());
        if (!tencent.isQQInstalled(activity)) {
            SyToast.show("您还没有安装QQ", false);
        }
        // Nothing is downloaded for QQ: every field, the image included, goes to the SDK as a
        // string in a Bundle.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", APP_NAME);

        tencent.shareToQQ(activity, params, new DefaultUiListener());
    }

    public static void shareToQzone(final Activity activity, final String url, final String title, final String content, final String imageUrl) {
        final Tencent tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", SyApp.getInstance());
        if (!tencent.isQQInstalled(activity)) {
            SyToast.show("您还没有安装QQ", false);
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("site", url);
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        // Qzone reads "imageUrl" as a list, so the single URL is wrapped in one; it also takes the
        // link under "site".
        params.putStringArrayList("imageUrl", images);
        params.putString("appName", APP_NAME);

        tencent.shareToQzone(activity, params, new DefaultUiListener());
    }

    public static void shareToWeibo(final Activity activity, final String url, final String title, final String content, final String imageUrl) {
        IWBAPI wbapi = WBAPIFactory.createWBAPI(activity);
        if (!wbapi.isWBAppInstalled()) {
            SyToast.show("您还没有安装微博", false);
        }

        // Weibo takes the thumbnail as bytes; if the download fails, thumbData is null and the
        // share is still sent.
        SyExecutor.getInstance().execute(5, new SyExecutor.Callable<byte[]>() {
            @Override
            public byte[] onBackground() {
                return urlToByteArray(imageUrl);
            }

            @Override
            public void onCompleted(final byte[] bytes) {
                WeiboMultiMessage message = new WeiboMultiMessage();
                WebpageObject mediaObject = new WebpageObject();
                // A new random UUID per share gives each web object its own identify value.
                mediaObject.identify = UUID.randomUUID().toString();
                mediaObject.title = title;
                mediaObject.description = content;
                mediaObject.thumbData = bytes;
                mediaObject.actionUrl = url;
                mediaObject.defaultText = "分享\u2f79\u2eda";

                message.mediaObject = mediaObject;
                wbapi.shareMessage(activity, message, false);
            }
        });
    }


    /**
     * Downloads the image, shrinks it with getSampleBitmap and re-encodes it as JPEG at quality
     * 85. Each of these gives null: a malformed URL (MalformedURLException is an IOException), a
     * failed read, or an undecodable image.
     */
    private static byte[] urlToByteArray(final String imgUrl) {
        byte[] result = null;
        try {
            URL url = new URL(imgUrl);
            InputStream inputStream = url.openStream();
            Bitmap bitmap;
            try {
                bitmap = getSampleBitmap(inputStream);
            } finally {
                // The finally block closes the stream even if decoding throws.
                closeQuietly(inputStream);
            }
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            result = baos.toByteArray();
            baos.close();
        } catch (IOException ignored) {
        }
        return result;
    }

    private static Bitmap urlToBitmap(final String imgUrl) {

        try {
            URL url = new URL(imgUrl);
            InputStream inputStream = url.openStream();
            try {
                return getSampleBitmap(inputStream);
            } finally {
                closeQuietly(inputStream);
            }
        } catch (IOException ignored) {
        }
        return null;

    }

    /**
     * Errors from close are swallowed, so a failed close cannot throw away a bitmap that was
     * already decoded.
     */
    private static void closeQuietly(final InputStream inputStream) {
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 获得低质量图片
     */
    private static Bitmap getSampleBitmap(final InputStream inputStream) {
        // The buffer adds mark/reset support, which the two-pass decode needs and which a raw URL
        // stream may lack.
        BufferedInputStream bis = new BufferedInputStream(inputStream);
        // reset() comes back to this mark for the second decode. The mark limit is unbounded, so
        // every byte read by the bounds pass stays buffered for reset.
        bis.mark(Integer.MAX_VALUE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header: outWidth and outHeight are filled in and no pixels
        // are allocated. If the data is not an image, both stay -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        // calculateInSampleSize also clears inJustDecodeBounds, so the same options object now
        // produces a real bitmap, or null if the data cannot be decoded.
        calculateInSampleSize(options.outWidth, options.outHeight, options);
        try {
            bis.reset();
        } catch (IOException ignored) {
        }
        return BitmapFactory.decodeStream(bis, null, options);
    }

    /**
     * 计算图片的采样率
     */

    private static void calculateInSampleSize(int outWidth, int outHeight, BitmapFactory.Options options) {
        // The factor stays 1 when neither side is over 200 px, which includes a failed bounds pass
        // where both sides are -1.
        int sample = 1;

        // Example: 1080x720 gives max(floor(720/200)=3, floor(1080/200)=5) = 5. The decoder rounds
        // this down to a power of two, 4, which gives a 270x180 bitmap. Since one side is over
        // 200, the factor is at least 1.
        if (outHeight > 200 || outWidth > 200) {
            //缩放的比例
            sample = Math.max((int) Math.floor(outHeight / 200f), (int) Math.floor(outWidth / 200f));
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
    }
}
