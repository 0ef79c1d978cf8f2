// Stand-in for the Sina Weibo SDK (not served by any registry): a request to the Weibo client.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
