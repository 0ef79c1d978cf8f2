// Stand-in for the WeChat open SDK (com.tencent.mm.sdk; no registry serves it under this package): a web page link to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
