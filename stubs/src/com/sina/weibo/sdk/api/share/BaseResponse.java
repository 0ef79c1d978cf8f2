// Stand-in for the Sina Weibo SDK (not served by any registry): the Weibo client's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
}
