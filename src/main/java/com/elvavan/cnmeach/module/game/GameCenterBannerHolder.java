/*
 * Renders one banner page as a stretched ImageView and loads the banner's ad picture into it.
 */
package com.elvavan.cnmeach.module.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.elvavan.cnmeach.App;

import net.dalrira.GameCenterBannerBean;

/**
 * 广告图
 */
public class GameCenterBannerHolder implements Holder<GameCenterBannerBean> {
    /**
     * This holds the view built by createView; UpdateUI writes into it, so createView must run
     * first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the view on both axes, so the picture's aspect
        // ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, GameCenterBannerBean data) {
        App.displayImage(data.getAds_pic(), imageView);
    }
}
