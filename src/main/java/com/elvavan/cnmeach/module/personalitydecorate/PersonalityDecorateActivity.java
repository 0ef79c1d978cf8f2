/*
 * Runs the personalization screen where the user browses chat scenes, homepage decorations and
 * bubble decorations in three grids, opens a detail popup for a scene, sets or clears it as the
 * default, or buys it. Setup is onCreate → initContent → initViews → onPrepareData, then
 * onPrepareAction, then the download listener is attached. Server work goes out as broadcasts
 * (props list, set default, buy) and comes back through the receiver and the
 * handleSetDefaultScene/handleBuyScene overrides. Scene files are fetched through the shared
 * download manager, whose progress callbacks are forwarded to the scene grid adapter.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.ResourceDownloadHolder;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;
import com.elvavan.cnmeach.common.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.BaseScene;
import net.dalrira.ChatScene;
import net.dalrira.Prop;
import net.dalrira.Props;
import net.calnovan.ALXmppEvent;

public class PersonalityDecorateActivity extends TitleBarActivity implements View.OnClickListener, DownloadListener {


    private ImageView bgImage;

    private TextView descText;
    private TextView priceText;
    private TextView priceDescText;
    private AutoBgButton previewButton;
    private AutoBgButton setOrBuyButton;
    private TextView titleText;
    private GridView chatSceneGrid;
    private MyGridView homeDynamicsGrid;
    private HomeDynamicAdapter homeDynamicsAdapter;
    private MyGridView voicePopGrid;
    private HomeDynamicAdapter voicePopAdapter;
    ChatSceneAdapter chatSceneAdapter;
    PopupWindow previewPopup;

    /**
     * Scene picked in the scene grid; previewScene sends this object to the preview screen, so it
     * must be set before the preview runs.
     */
    BaseScene selectedScene;
    private ImageLoadingListener imageLoadingListener = new SceneImageLoadListener(this);
    ArrayList<ChatScene> chatScenes = new ArrayList<ChatScene>();
    /**
     * Set to true when a scene's file still has to be downloaded before its popup can open, and
     * false when the popup opens at once; prepareScene writes it.
     */
    boolean awaitingDownload = false;

    List<Prop> homeProps = new ArrayList<Prop>();
    List<Prop> bubbleProps = new ArrayList<Prop>();
    /**
     * Hidden image view that ImageLoader loads a scene's large image into, so the image is fetched
     * and cached before the scene popup is shown.
     */
    private ImageView cacheView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No inflated view is passed; initContent adds its layout to the title-bar container
        // itself.
        initContent(null);

    }

    @Override
    protected void onPrepareAction() {
        super.onPrepareAction();
        // Asks for the props mall list; the reply arrives as NOTIFY_UI_GET_PROPS_MALL_LIST, which
        // the receiver registered in onPrepareData handles.
        sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_PROPS_MALL_LIST));

        // This starts the scene list load.
        loadScenes();

    }

    /**
     * The order matters: initViews builds the adapters and registers the receiver before
     * onPrepareAction broadcasts the request, so the reply cannot arrive before a receiver or an
     * adapter exists.
     */
    void initContent(View view) {
        App.registerActivity(this, this.getClass().getSimpleName());
        this.setSlidConfig(SligConfig.NON);
        this.addContentLayout(R.layout.personality_decorate_layout);
        this.setCenterTextViewMessage(R.string.string_personality_decorate);
        this.leftUseImageButton(false);
        hideRightButton(true);
        this.setLeftButtonClickListener(this);
        initViews();
        onPrepareAction();
        // The download manager is a singleton, so this screen replaces whatever listener was set
        // before and gets the progress calls handled in onUpdateProcess.
        ResourceDownloadHolder.MediaDownloadManager.getInstance().setListener(this);
    }

    private void initViews() {
        cacheView = (ImageView) findViewById(R.id.cache_view);

        // Each grid gets an adapter over a list field of this activity, and its click listener is
        // fixed when the field is initialized.
        chatSceneGrid = (MyGridView) findViewById(R.id.gv_chat_scene);
        chatSceneGrid.setOnItemClickListener(chatSceneClickListener);
        chatSceneAdapter = new ChatSceneAdapter(PersonalityDecorateActivity.this, chatScenes);
        chatSceneGrid.setAdapter(chatSceneAdapter);

        homeDynamicsGrid = (MyGridView) findViewById(R.id.gv_home_dynamics);

        homeDynamicsAdapter = new HomeDynamicAdapter(PersonalityDecorateActivity.this, homeProps);
        homeDynamicsGrid.setAdapter(homeDynamicsAdapter);
        homeDynamicsGrid.setOnItemClickListener(homeDynamicsClickListener);

        voicePopGrid = (MyGridView) findViewById(R.id.gv_voice_pp);
        voicePopAdapter = new HomeDynamicAdapter(PersonalityDecorateActivity.this, bubbleProps);
        voicePopGrid.setAdapter(voicePopAdapter);
        voicePopGrid.setOnItemClickListener(voicePopClickListener);
        // Registers the props list receiver here, during view setup, rather than in onCreate.
        onPrepareData();
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

        IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_PROPS_MALL_LIST);
        registerReceiver(propsMallReceiver, filter);
    }

    /**
     * 将道具按照形象化/气泡框形象化分类
     *
     * @param imageType 0：形象化 1：气泡框形象化
     * @param props     获取的道具列表
     */
    private List<Prop> filterPropsByType(int imageType, List<Props> props) {
        // Type 0 keeps every item of groups whose type is "HOMEPAGE"; any other value keeps
        // "BUBBLE" groups. Items of all matching groups are merged into one list, e.g. two
        // HOMEPAGE groups with 3 and 2 items give 5 props.
        List<Prop> list = new ArrayList<Prop>();
        for (Props p : props) {
            if (imageType == 0) {
                if (p.getPropsType().equals("HOMEPAGE")) {
                    list.addAll(p.getPropitems());
                }
            } else {
                if (p.getPropsType().equals("BUBBLE")) {
                    list.addAll(p.getPropitems());
                }
            }
        }
        return list;
    }

    /**
     * Receiver for the props list reply; it is registered in onPrepareData and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver propsMallReceiver = new PropsMallReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so the call is wrapped to let the teardown finish.
        try {
            unregisterReceiver(propsMallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen popup for one scene. The title and action button depend on the price
     * and ownership, the price lines depend on identity and price type, and the buttons are wired
     * to preview, set/buy and dismiss. The view fields are reassigned each time a popup is built.
     */
    public void showSceneDialog(BaseScene scene) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.show_scene_dialog, null);

        bgImage = (ImageView) view.findViewById(R.id.iv_bg);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        previewButton = (AutoBgButton) view.findViewById(R.id.btn_preview);
        setOrBuyButton = (AutoBgButton) view.findViewById(R.id.btn_set_or_buy);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        priceDescText = (TextView) view.findViewById(R.id.tv_price_desc);

        String priceDesc = "";
        String priceTypeDesc = "";

        // A piece value of "0" marks a free scene, so ownership is not checked; only whether it is
        // already the default matters.
        if ("0".equals(scene.getScencePiece())) {
            // An item id that cannot be parsed counts as 0 here, so it matches only when the
            // stored default scene is 0.
            if (App.myVcard.chatsences == NumberParseUtil.parseIntOrDefault(scene.getItemId(), 0)) {
                titleText.setText(getString(R.string.string_cancel_default_scene_setting));
                setOrBuyButton.setText(getString(R.string.string_cancel_default));
            } else {
                titleText.setText(getString(R.string.string_default_scene_setting));
                setOrBuyButton.setText(getString(R.string.string_setting_default));
            }
        } else {
            // A paid scene offers set or cancel only once purchased; otherwise the popup offers to
            // buy it.
            if (scene.getPurchased() == 1) {

                if (App.myVcard.chatsences == NumberParseUtil.parseIntOrDefault(scene.getItemId(), 0)) {
                    titleText.setText(getString(R.string.string_cancel_default_scene_setting));
                    setOrBuyButton.setText(getString(R.string.string_cancel_default));
                } else {
                    titleText.setText(getString(R.string.string_default_scene_setting));
                    setOrBuyButton.setText(getString(R.string.string_setting_default));
                }
            } else {
                titleText.setText(getString(R.string.string_buy_scene));
                setOrBuyButton.setText(getString(R.string.string_buy));
            }
        }

        // Identity 0 is ordinary, 1 is VIP and 2 is celebrity. Price type 0 is free, 1 is silver
        // and 2 is gold. For example, identity 1 with price type 1 and piece "50" shows the silver
        // price format filled with "50", plus the VIP scene note.
        if (scene.getIdentity() == 0) {
            goneView(priceDescText);
            if (scene.getPricetype() == 0) { // 0永久免费，1银元宝，2金豆
                priceDesc = getString(R.string.string_forever_free);
            } else if (scene.getPricetype() == 1) {
                priceDesc = String.format(getString(R.string.string_price_silver), scene.getScencePiece());
            } else if (scene.getPricetype() == 2) {
                priceDesc = String.format(getString(R.string.string_price_gold), scene.getScencePiece());
            }

        } else if (scene.getIdentity() == 1) {// 0普通，1VIP，2名人
            showView(priceDescText);
            priceTypeDesc = getString(R.string.string_vip_scene_free);

            if (scene.getPricetype() == 0) { // 0永久免费，1银元宝，2金豆
                priceDesc = getString(R.string.string_vip_scene);
                priceTypeDesc = getString(R.string.string_vip_scene_free);
            } else if (scene.getPricetype() == 1) {
                priceDesc = String.format(getString(R.string.string_price_silver), scene.getScencePiece());
                priceTypeDesc = getString(R.string.string_vip_scene);
            } else if (scene.getPricetype() == 2) {
                priceDesc = String.format(getString(R.string.string_price_gold), scene.getScencePiece());
                priceTypeDesc = getString(R.string.string_vip_scene);
            }
        } else if (scene.getIdentity() == 2) {
            showView(priceDescText);
            priceTypeDesc = getString(R.string.string_honor_scene);
            // A free celebrity scene shows only the charge-use text; the second price line is
            // hidden again even though it was just made visible.
            if (scene.getPricetype() == 0) {
                goneView(priceDescText);
                priceDesc = getString(R.string.string_celebrity_charge_use);
            } else if (scene.getPricetype() == 1) {
                priceDesc = String.format(getString(R.string.string_price_silver), scene.getScencePiece());
                priceTypeDesc = getString(R.string.string_honor_scene);
            } else if (scene.getPricetype() == 2) {
                priceDesc = String.format(getString(R.string.string_price_gold), scene.getScencePiece());
                priceTypeDesc = getString(R.string.string_honor_scene);
            }
        }

        // For an identity outside 0–2 both strings stay empty, and the second line keeps whatever
        // visibility the layout gave it.
        priceText.setText(priceDesc);
        priceDescText.setText(priceTypeDesc);
        descText.setText(scene.getDesc());
        // Both handlers receive this scene, so each click acts on the scene the popup was built
        // for.
        previewButton.setOnClickListener(new SceneApplyClickListener(this, scene));
        setOrBuyButton.setOnClickListener(new SceneClickHandler(this, scene));
        bgImage.setOnClickListener(new DialogDismissClickListener(this));
        // The popup covers the whole screen; tapping the background image view dismisses it.
        previewPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        previewPopup.setFocusable(true);
        previewPopup.setTouchable(true);
        previewPopup.setOutsideTouchable(true);
        // PopupWindow reacts to outside touches and the back key only when it has a background
        // drawable, so an empty BitmapDrawable is set.
        previewPopup.setBackgroundDrawable(new BitmapDrawable());
        previewPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_left:
                finish();
                break;
        }
    }


    /**
     * Loads props from the local database off the main thread and adds the filtered list to the
     * matching grid's data.
     */
    class PropsLoadTask extends AsyncTask<Void, Void, List<Prop>> {
        private int category;

        public PropsLoadTask(int category) {
            this.category = category;
        }

        @Override
        protected List<Prop> doInBackground(Void... params) {
            // Reads every props group from the local database and filters them by this task's
            // category.
            List<Props> props = App.dbUtil.getAllPropsList();
            return filterPropsByType(category, props);
        }

        @Override
        protected void onPostExecute(List<Prop> props) {
            super.onPostExecute(props);
            dismissLoadingProgress();
            // Category 0 goes to the homepage list; any other value goes to the bubble list.
            // Results are appended, not replacing the list, and the matching adapter is then told
            // to redraw.
            if (category == 0) {
                if (props != null) {
                    homeProps.addAll(props);
                }
                homeDynamicsAdapter.notifyDataSetChanged();
            } else {
                if (props != null) {
                    bubbleProps.addAll(props);
                }
                voicePopAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts an asynchronous scene load; it runs on entry and again after a successful purchase so
     * ownership flags are reloaded.
     */
    private void loadScenes() {
        SceneLoadTask sceneLoadTask = new SceneLoadTask(this);
        sceneLoadTask.execute();
    }

    /**
     * Sends nothing, and shows no spinner, when sending is disabled. Otherwise the spinner stays
     * up until handleSetDefaultScene dismisses it. The id "0" is what the click handlers send to
     * clear the default.
     */
    final void requestSetDefaultScene(String sceneId) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_TO_SET_DEFAULT_SCENE);
            intent.putExtra("sencesid", sceneId);
            sendBroadcast(intent);
        }
    }

    /**
     * Same gate and spinner as requestSetDefaultScene; the reply is handled in handleBuyScene.
     */
    final void buyScene(String sencesid) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_TO_BUY_SCENE);
            intent.putExtra("sencesid", sencesid);
            sendBroadcast(intent);
        }
    }

    @Override
    public void handleSetDefaultScene(ALXmppEvent aEvent) {
        super.handleSetDefaultScene(aEvent);
        dismissLoadingProgress();
        // Response 0 saves the new default id from the event and redraws the scene grid so its
        // marker moves. Codes -1 and -2 show toasts, and any other code only hides the spinner.
        switch (aEvent.getResponseCode()) {
            case 0:
                int sencesid = aEvent.getIntData();
                App.myVcard.chatsences = sencesid;
                chatSceneAdapter.notifyDataSetChanged();
                break;

            case -1:
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_the_props_no_alive));
                break;

            case -2:
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_the_props_noenough_data));
                break;
        }
    }

    @Override
    public void handleBuyScene(ALXmppEvent aEvent) {
        super.handleBuyScene(aEvent);
        dismissLoadingProgress();
        // On 0 the scene is marked as owned in the local database, and the scenes are reloaded so
        // the grid and later popups see the purchase. Codes 101 and 102 show toasts, and any other
        // code only hides the spinner.
        switch (aEvent.getResponseCode()) {
            case 0:
                String sencesid = aEvent.getStrData1();
                App.dbUtil.updateSceneHave(sencesid);
                loadScenes();
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_buy_success_dialog_title));
                break;

            case 101: // 没有足够的银元宝或者金豆
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_no_money_alert));
                break;

            case 102: // 权限不够
                ToastUtil2.getInstance().showCenterToast(getString(R.string.string_lack_of_purchase));
                break;
        }
    }


    /**
     * A scene with music is keyed on its audio file; otherwise it is keyed on its large image. If
     * the key file is not on disk, a download starts when the manager accepts that id. If it is on
     * disk, the large image is loaded into the hidden cache view.
     */
    final void showSceneImage(BaseScene scene) {
        if (scene != null) {
            if (!TextUtils.isEmpty(scene.getMusicFileid())) {
                String path = App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid());
                if (TextUtils.isEmpty(path)) {
                    if (ResourceDownloadHolder.MediaDownloadManager.getInstance().isAvailable(scene.getMusicFileid())) {
                        downloadSceneFile(scene.getMusicFileid(), false);
                    }
                } else {
                    // Even in the music branch, the image that gets loaded is the scene's large
                    // image.
                    ImageLoader.getInstance().displayImage(getSceneImageUrl(scene), cacheView, imageLoadingListener);
                }
            } else {
                String path = App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid());
                if (TextUtils.isEmpty(path)) {
                    if (ResourceDownloadHolder.MediaDownloadManager.getInstance().isAvailable(scene.getLargeFileid())) {
                        downloadSceneFile(scene.getLargeFileid(), true);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(getSceneImageUrl(scene), cacheView, imageLoadingListener);
                }
            }
        }
    }

    /**
     * Decides whether the popup can open now. If the key file is already local, the popup opens at
     * once. If it is missing, awaitingDownload is set and showSceneImage starts the download. If
     * the manager reports the id as unavailable, nothing happens.
     */
    final void prepareScene(BaseScene scene) {
        if (scene != null) {
            if (!TextUtils.isEmpty(scene.getMusicFileid())) {
                String path = App.getLocalFileByFileId(App.AUDIO_PATH, scene.getMusicFileid());
                if (TextUtils.isEmpty(path)) {
                    if (ResourceDownloadHolder.MediaDownloadManager.getInstance().isAvailable(scene.getMusicFileid())) {
                        awaitingDownload = true;
                        // The path is still empty, so showSceneImage takes its download branch,
                        // not the image load.
                        showSceneImage(scene);
                    }
                } else {
                    awaitingDownload = false;
                    showSceneDialog(scene);
                }
            } else {
                String path = App.getLocalFileByFileId(App.ICON_PATH, scene.getLargeFileid());
                if (TextUtils.isEmpty(path)) {
                    if (ResourceDownloadHolder.MediaDownloadManager.getInstance().isAvailable(scene.getLargeFileid())) {
                        awaitingDownload = true;
                        showSceneImage(scene);
                    }
                } else {
                    awaitingDownload = false;
                    showSceneDialog(scene);
                }
            }
        }
    }

    /**
     * The URL is the download base from getDownloadUrl(false) followed by the bare form of the
     * large file id.
     */
    private String getSceneImageUrl(BaseScene s) {
        String path = App.getBareFileId(s.getLargeFileid());
        return getDownloadUrl(false) + path;
    }

    private AdapterView.OnItemClickListener chatSceneClickListener = new SceneItemClickListener2(this);

    private AdapterView.OnItemClickListener homeDynamicsClickListener = new PropBuyItemClickListener(this);
    private AdapterView.OnItemClickListener voicePopClickListener = new PropShopItemClickListener(this);

    /**
     * The scene travels to ScenePreviewActivity as a Serializable extra under "scene", the key
     * that activity reads.
     */
    final void previewScene() {
        Intent intent = new Intent(PersonalityDecorateActivity.this, ScenePreviewActivity.class);
        intent.putExtra("scene", selectedScene);
        startMyActivity(intent);
    }

    /**
     * The file id is passed as the name to download; icon picks an image download (true) or an
     * audio download (false).
     */
    public void downloadSceneFile(String url, boolean icon) {
        ResourceDownloadHolder.MediaDownloadManager.getInstance().downloadByName(PersonalityDecorateActivity.this, url, icon);
    }

    @Override
    public void onPreDownload(String url) {

    }

    @Override
    public void onUpdateProcess(ALHttpDownloadTask task) {
        LogUtil2.debug("onUpdateProcess");
        // Progress is forwarded only when the adapter reports that it tracks this task's tag, so
        // downloads started by other screens are ignored.
        if (this.chatSceneAdapter != null
                && this.chatSceneAdapter.isUpdateObj(task.getTag())) {
            this.chatSceneAdapter.setCurDownloadProgress(task.getTag(),
                    task.getProgress());
        }
    }

    @Override
    public void onDownloadFinish(ALHttpDownloadTask task) {

    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode, String errorDesc, ALHttpDownloadTask task) {

    }
}
