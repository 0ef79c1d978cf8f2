/*
 * Supplies the rows of a chat scene list, each a SceneItemView showing a thumbnail, name, purchase
 * count, price, type badge, selected mark and download area. getView reuses or creates a row, and
 * setItem fills it from the scene at that position. setItem also records the row in a map keyed by
 * the scene's music file id, or by its large file id when the scene has no music.
 * setCurDownloadProgress and isUpdateObj look rows up in that map by file id, so download progress
 * for a file reaches the row stored for it.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.dalrira.ChatScene;

public class ChatSceneAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private ArrayList<ChatScene> scenes = new ArrayList<ChatScene>();
    /**
     * Maps a file id to a row. Only the first row seen for an id is stored, and this class never
     * removes entries.
     */
    private Map<String,SceneItemView> mHolder = new HashMap<String,SceneItemView>(); ;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes show after
     * notifyDataSetChanged.
     */
    public ChatSceneAdapter(BaseActivity context, ArrayList<ChatScene> sceneList) {
        this.scenes = sceneList;
        this.mContext = context;
    }

    public int getCount() {
        return scenes.size();
    }

    public Object getItem(int position) {
        return scenes.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        SceneItemView view;
        // The cast is sound only because this adapter hands out nothing but SceneItemView rows.
        if (convertView == null) {
            view = new SceneItemView(mContext);
        } else {
            view = (SceneItemView) convertView;
        }

        setItem(view, position);

        return view;
    }

    private SceneItemView setItem(SceneItemView siv, int index) {
        // A position past the end leaves the row as it was and returns it unchanged.
        if (index < scenes.size()) {
            ChatScene scene = scenes.get(index);
            siv.thumbnail.loadImage(scene.getFileid(), false, 0.0F, null);
            siv.nameText.setText(scene.getScenceName());
            siv.descText.setText(mContext.getString(R.string.string_cur_has_person_buy, scene.getSaleCount()));
            // Shows the download area when the file the scene depends on has no local copy,
            // treating an empty path as missing. That file is the music file under the audio path
            // if there is one, otherwise the large image under the icon path.
            if(!TextUtils.isEmpty(scene.getMusicFileid())){
                if(TextUtils.isEmpty(App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid())))
                    siv.downloadLayout.setVisibility(View.VISIBLE);
                else
                    siv.downloadLayout.setVisibility(View.GONE);
            }else{
                if(TextUtils.isEmpty(App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid())))
                    siv.downloadLayout.setVisibility(View.VISIBLE);
                else
                    siv.downloadLayout.setVisibility(View.GONE);
            }
            // The card's chatsences value is a 1-based position, so a value of 3 marks the row at
            // index 2.
            if(App.myVcard.chatsences==index+1){
                siv.choiceIcon.setVisibility(View.VISIBLE);
            }else{
                siv.choiceIcon.setVisibility(View.GONE);
            }
            // Identity 0 gets the free badge only when its price type is also 0. Identities 1 and
            // 2 get their own badges, and any other value leaves the badge as it was.
            if(scene.getIdentity() == 0){
                if(scene.getPricetype()==0){
                    siv.sceneTypeIcon.setBackgroundResource(R.drawable.gift_icon_free);
                    siv.sceneTypeIcon.setVisibility(View.VISIBLE);
                }
            }else if(scene.getIdentity() == 1){
                siv.sceneTypeIcon.setBackgroundResource(R.drawable.gift_icon_vip);
                siv.sceneTypeIcon.setVisibility(View.VISIBLE);
            }else if(scene.getIdentity() == 2){
                siv.sceneTypeIcon.setBackgroundResource(R.drawable.gift_icon_mr);
                siv.sceneTypeIcon.setVisibility(View.VISIBLE);
            }

            // An unparsable price counts as 0. For example "30" with price type 2 gives "30"
            // followed by the gold string, while a price type other than 1 or 2 leaves the text
            // empty.
            int price = NumberParseUtil.parseIntOrDefault(scene.getScencePiece(), 0);
            String priceString = "";
            if(scene.getPricetype() == 1){
                priceString = price+mContext.getString(R.string.string_yuanbao);
            }else if(scene.getPricetype() == 2){
                priceString = price+mContext.getString(R.string.gold);
            }

            App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid());
            // Price text is written only for scenes with purchased equal to 0.
            if(scene.getPurchased() == 0){
                //未购买
                siv.priceText.setText(priceString);
            }

            // Picks the key the same way as the download check above, so progress reported for
            // that file finds this row.
            if(TextUtils.isEmpty(scene.getMusicFileid())){
                if(mHolder.get(scene.getLargeFileid())==null){
                    mHolder.put(scene.getLargeFileid(), siv);
                }
            }else{
                if(mHolder.get(scene.getMusicFileid())==null){
                    mHolder.put(scene.getMusicFileid(), siv);
                }
            }
        }

        return siv;
    }

    /**
     * Shows the bar and hides the download icon. Progress of exactly 100 hides the whole download
     * area, and an id with no stored row is ignored.
     */
    public void setCurDownloadProgress(String fileId, int progress){
        SceneItemView view = mHolder.get(fileId);
        if(view!=null){
            view.downloadProgress.setVisibility(View.VISIBLE);
            view.downloadIcon.setVisibility(View.GONE);
            view.downloadProgress.setProgress(progress);
            if(progress == 100){
                view.downloadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True once setItem has stored a row for this file id, which lets callers skip progress for
     * files no row is waiting on.
     */
    public boolean isUpdateObj(String fileId){
        SceneItemView view = mHolder.get(fileId);
        if(view == null)
            return false;
        else
            return true;
    }

    /**
     * Inflates chat_scene_item into itself and looks up its child views once, so setItem can fill
     * them without searching again.
     */
    private class SceneItemView extends RelativeLayout{
        private NetworkedCacheableImageView thumbnail;
        private TextView nameText;
        private TextView descText;
        private TextView priceText;
        private ImageView sceneTypeIcon;
        private RelativeLayout downloadLayout;
        private RelativeLayout topLayout;
        private ImageView choiceIcon;
        private ProgressBar downloadProgress;
        private ImageView downloadIcon;

        public SceneItemView(Context context) {
            super(context);
            App.layoutinflater.inflate(R.layout.chat_scene_item, this);
            thumbnail = (NetworkedCacheableImageView)findViewById(R.id.niv_thumbnail);
            nameText = (TextView)findViewById(R.id.tv_name);
            descText = (TextView)findViewById(R.id.tv_des);
            priceText = (TextView)findViewById(R.id.tv_price);
            sceneTypeIcon = (ImageView)findViewById(R.id.iv_scenetype);
            downloadLayout = (RelativeLayout)findViewById(R.id.rl_download);
            topLayout = (RelativeLayout)findViewById(R.id.fl_top);
            choiceIcon = (ImageView)findViewById(R.id.iv_choice);
            downloadProgress = (ProgressBar)findViewById(R.id.pb_download);
            downloadIcon = (ImageView)findViewById(R.id.iv_download);
        }
    }

}
