/*
 * Binds each game entry to a list row. The row shows the name, the description and a network icon,
 * and a tap on the row opens that game's event URL. The activity it holds is what the row click
 * listeners use to navigate.
 */
package com.elvavan.cnmeach.module.game;

import android.content.Context;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

import net.dalrira.GameCenterListBean;

class GameCenterListAdapter extends QuickAdapter {

    final GameCenterActivity activity;

    GameCenterListAdapter(GameCenterActivity activity, Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Object item) {
        // Every item is cast to GameCenterListBean, so the list must hold only that type.
        bindItem(helper, (GameCenterListBean) item);
    }

    protected void bindItem(BaseAdapterHelper helper, final GameCenterListBean bean) {
        helper.setText(R.id.tv_game_name, bean.getGame_name());
        helper.setText(R.id.tv_game_desc, bean.getDescription());
        NetworkedCacheableImageView gameIcon = (NetworkedCacheableImageView) helper.getView(R.id.iv_game_list);
        // setUseNormalUrl is called before the load, so the setting is in place when the icon
        // request is made.
        gameIcon.setUseNormalUrl(true);
        gameIcon.loadImageWithDisplayOptions(bean.getIcon(), App.normalImageDisplayOptions);
        // A new listener is made on each bind and holds this bean, so a reused row opens the entry
        // it now shows, not an earlier one.
        helper.setOnClickListener(R.id.rl_layout, new GameCenterItemClickListener(this, bean));
    }
}
