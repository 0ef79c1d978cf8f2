// Stand-in for the WeChat open SDK (com.tencent.mm.sdk; no registry serves it under this package): a request to the WeChat client.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
