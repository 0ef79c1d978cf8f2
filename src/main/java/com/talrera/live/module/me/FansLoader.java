/*
 * Starts each fans request on a new thread running a FansRequestTask, so requestFans returns at
 * once and the callback is invoked later.
 */
package com.talrera.live.module.me;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.discover.bean.ReqHotIndex;
import com.talrera.live.module.me.bean.FansResult;
import com.talrera.live.module.me.bean.User;

public class FansLoader {

    /**
     * 请求粉丝
     */
    public void requestFans(User user, ReqHotIndex index, ResultCallback<FansResult> callback) {
        Thread thread = new Thread(new FansRequestTask(this, index, user, callback));
        thread.start();
    }
}
