/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a plain stand-in of the WeChat sign-in and share service.
 * A web page to share.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
