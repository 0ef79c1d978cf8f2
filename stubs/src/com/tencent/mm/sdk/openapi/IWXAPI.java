// Stand-in for the WeChat open SDK (com.tencent.mm.sdk; no registry serves it under this package): talks to the WeChat client.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** API level of the installed WeChat client, 0 when there is none. */
    int getWXAppSupportAPI();

    /** Hands a request to the WeChat client; false when it could not be handed over. */
    boolean sendReq(BaseReq req);
}
