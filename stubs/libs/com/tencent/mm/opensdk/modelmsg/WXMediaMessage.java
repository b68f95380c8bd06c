/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a plain stand-in of the WeChat sign-in and share service.
 * A message: title, description and its media object.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
        // No message is ever handed to WeChat, so the thumbnail is not kept.
    }

    public interface IMediaObject {
    }
}
