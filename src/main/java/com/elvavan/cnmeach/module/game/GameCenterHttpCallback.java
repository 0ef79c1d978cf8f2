/*
 * Handles the game center reply. When the reply code is 1, it fills the activity's game list and
 * banner list from the "game_list" and "banner_list" arrays under "data", then calls
 * setupBannerAndList to redraw. Any other code shows the reply's "msg" as a centred toast. A
 * JSONException is only printed. The start, failure and finish callbacks do nothing.
 */
package com.elvavan.cnmeach.module.game;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;
import com.orhanobut.logger.Logger;

import net.dalrira.GameCenterBannerBean;
import net.dalrira.GameCenterListBean;

class GameCenterHttpCallback implements HttpCallback<JSONObject> {

    final GameCenterActivity activity;

    GameCenterHttpCallback(GameCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    /**
     * Ignores every response once dataLoaded is set.
     */
    @Override
    public void onSuccess(HttpResponse2<JSONObject> response) {
        if (!activity.dataLoaded) {
            Logger.t("http").i(response.getData().toString());
            JSONObject jObj = response.getData();
            // getIntValue gives 0 when "code" is absent, so a reply without it takes the toast
            // path.
            int code = jObj.getIntValue("code");
            try {
                if (code == 1) {
                    // A missing "data" object makes message null, and the next line then throws
                    // NullPointerException, which the JSONException catch does not stop.
                    JSONObject message = jObj.getJSONObject("data");
                    JSONArray jArray = message.getJSONArray("game_list");
                    // A missing array leaves the list it would replace as it was, so an earlier
                    // list can stay on screen.
                    if (jArray != null) {
                        activity.gameList = JSON.parseArray(jArray.toString(), GameCenterListBean.class);
                    }
                    JSONArray jArrayBanner = message.getJSONArray("banner_list");
                    if (jArrayBanner != null) {
                        activity.bannerList = JSON.parseArray(jArrayBanner.toString(), GameCenterBannerBean.class);
                    }
                    // The redraw runs even when neither array was present, and it draws from
                    // whatever lists the activity holds at that moment.
                    activity.setupBannerAndList();  // 刷新视图
                    // dataLoaded is set only when isSuccess() is false, so successful replies keep
                    // being processed.
                    if (!response.isSuccess()) {
                        activity.dataLoaded = true;
                    }
                } else {
                    ToastUtil2.getInstance().showCenterToast(jObj.getString
                            ("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Exception error, int errorNo) {

    }

    @Override
    public void onFinish() {

    }
}
