/*
 * Shows one user's K-song page: a header with avatar, rank, nickname, organization, signature and
 * total score, and two tabbed song lists, current and history, that load in pages of 30. onCreate
 * reads the "jid" extra and requests the first page of both lists; details go out as a broadcast,
 * history through TalreraService.adapter, and the replies reach handleGetKGeDetails and
 * handleGetKgeHistoryInfo, which append to currentSongs or historySongs and show or hide the
 * "more" footers and empty views. Each list has its own adapter, flower popup, audio player,
 * playing song and selected song. The current player reports to this activity's PlayCallback
 * methods and the history player to historyAudioListener. A successful praise bumps the count
 * locally and requests the page that starts at the list's size.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.audio.player.AudioPlayTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.organization.OrganizationRankDetailsActivity;
import com.elvavan.cnmeach.module.piazza.PlazaFragment;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.ArrayList;

import net.dalrira.FlowerInfo;
import net.dalrira.KgePersonalForSongInfo;
import net.dalrira.KgePersonalInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class KgeHomeActivity extends BaseActivity implements View.OnClickListener, AudioPlayTask.PlayCallback {
    /**
     * Tag handed to the avatar's loadImage call in showPersonalInfo.
     */
    private final String logTag = "KgeHomeActivity";

    /**
     * Tab ids that updateTabs switches on; selectedTab holds one of them and starts on the current
     * list.
     */
    private final int TAB_CURRENT = 1;
    private final int TAB_HISTORY = 2;
    int selectedTab = TAB_CURRENT;

    /**
     * Start index sent as the "start" extra of the details request; it is reset to 0 on a refresh
     * and set to the list size after a praise.
     */
    int currentOffset = 0;
    /**
     * Page size used for both lists and sent as the "count" value of every request.
     */
    private final int PAGE_SIZE = 30;
    /**
     * Replaced by every successful details response; it starts as an empty object so the flower
     * popup and the row own-profile check have something to read before the first reply.
     */
    KgePersonalInfo currentPersonalInfo = new KgePersonalInfo();
    ArrayList<KgePersonalForSongInfo> currentSongs = new ArrayList<KgePersonalForSongInfo>();

    /**
     * Replaced by every successful history response, even when its song list is empty.
     */
    KgePersonalInfo historyPersonalInfo = new KgePersonalInfo();
    ArrayList<KgePersonalForSongInfo> historySongs = new ArrayList<KgePersonalForSongInfo>();
    int historyOffset = 0;

    /**
     * Footer button and layout for the current list; the layout stays hidden until a details reply
     * reports more songs.
     */
    private Button currentMoreButton;
    RelativeLayout currentMoreLayout;
    private Button historyMoreButton;
    private RelativeLayout historyMoreLayout;

    private TextView currentTitle;
    private TextView historyTitle;
    private RelativeLayout currentListLayout;
    private RelativeLayout historyListLayout;

    /**
     * Shown instead of the current list when currentSongs is empty after a details reply.
     */
    TextView noDataView;
    private TextView historyNoDataView;

    ListView currentListView;
    CurrentSongAdapter currentAdapter;
    private ListView historyListView;
    HistorySongAdapter historyAdapter;

    private View currentFooterView;
    private View historyFooterView;

    /**
     * Jid of the user whose page is shown, taken from the intent; every details and history
     * request, including refreshes and praise follow-ups, sends this value.
     */
    String jid;

    private TextView rankValueText;
    private TextView nickText;
    private NetworkedCacheableImageView avatarImage;
    private TextView signText;
    private TextView scoreText;
    private TextView orgNameText;
    /**
     * Overwritten by whichever of the details or history replies succeeds last.
     */
    String userOrgId;
    PopupWindow currentFlowerPopup;
    PopupWindow historyFlowerPopup;
    /**
     * One player per list; a new song on a list replaces that list's player.
     */
    AudioPlayTask currentAudioPlayer;
    AudioPlayTask historyAudioPlayer;
    KgePersonalForSongInfo currentPlayingSong;
    KgePersonalForSongInfo historyPlayingSong;

    /**
     * The receiver is registered before the first requests go out, so a details result broadcast
     * sent in reply cannot arrive before anything is listening. setContentRes must come before
     * bindViews because bindViews looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.registerActivity(this, "KgeHomeActivity");
        super.onCreate(savedInstanceState);
        registerResultReceiver();
        jid = getIntent().getStringExtra("jid");
        this.setContentRes(R.layout.k_ge_home_activity);
        bindViews();
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.my_rank_layout).setOnClickListener(this);
        findViewById(R.id.info_img).setOnClickListener(this);
        findViewById(R.id.speak_img).setOnClickListener(this);
        // Both lists are asked for their first page (offset 0, count 30) at once, so two loading
        // indicators can be requested back to back.
        requestKgeDetails(jid, currentOffset, PAGE_SIZE);
        requestKgeHistory(jid, historyOffset, PAGE_SIZE);
        currentTitle.setOnClickListener(this);
        historyTitle.setOnClickListener(this);
    }

    /**
     * When a refresh flag is set, the list restarts from offset 0. The reply handler then clears
     * the list before appending, for example 45 songs loaded, offset reset to 0, and a 30-song
     * reply leaves 30 rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshCurrent) {
            currentOffset = 0;
            requestKgeDetails(jid, currentOffset, PAGE_SIZE);
        }
        if (needRefreshHistory) {
            historyOffset = 0;
            requestKgeHistory(jid, historyOffset, PAGE_SIZE);
        }
    }

    /**
     * Listens for four result actions; the receiver is unregistered in finish and
     * myNoTranstionFinish, not in onDestroy.
     */
    private void registerResultReceiver() {
        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction(Events.NOTIFY_UI_K_GE_PERSONAL_DETAILS_RESULT);
        locationFilter.addAction(Events.NOTIFY_UI_GET_PRAISE_PLAZA_VOICE_RESULT);
        locationFilter.addAction(Events.NOTIFY_UI_PLAZA_SEND_FLOWER_SUCCESS);
        locationFilter.addAction(Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT);
        this.registerReceiver(resultReceiver, locationFilter);

    }

    /**
     * A rank of "-1" is replaced by the string_hundrend_add text. The org name is wrapped in
     * full-width parentheses and hidden when empty, and the score is formatted into
     * string_zong_fen_shu. The placeholder avatar is set first so the old image is not left
     * showing while the new one loads.
     */
    void showPersonalInfo(KgePersonalInfo myInfo) {
        avatarImage.setImageResource(R.drawable.avatar__);
        avatarImage.loadImage(App.getBareFileId(myInfo.getUserAvatar()),
                false, 10f, logTag);
        rankValueText.setText("");
        String text = myInfo.getUserRank();
        if ("-1".equals(text)) {
            text = getString(R.string.string_hundrend_add);
        }
        rankValueText.setText(text);
        nickText.setText("");
        nickText.setText(myInfo.getUserNick());
        orgNameText.setText("");
        if (!TextUtils.isEmpty(myInfo.getUserOrgName())) {
            orgNameText.setVisibility(View.VISIBLE);
            orgNameText.setText("（" + myInfo.getUserOrgName() + "）");
        } else {
            orgNameText.setVisibility(View.GONE);
        }
        signText.setText("");
        signText.setText(myInfo.getUserSign());
        scoreText.setText("");
        text = String.format(getString(R.string.string_zong_fen_shu), myInfo.getUserScore());
        scoreText.setText(text);
    }

    /**
     * Caches the child views of one org_kge_personal_item row; it is stored as the row's tag so a
     * recycled row skips the findViewById calls. Both adapters use it.
     */
    class KgeHomeViewHolder {
        private LinearLayout audioLayout;
        private TextView audioLenText;
        private ImageView flowerImage;
        private TextView flowerCountText;
        private ImageView heartImage;
        private TextView heartCountText;
        private ImageView loadingImage;
        private TextView numText;
        private RelativeLayout senderFlowerLayout;
        private RelativeLayout senderHeartLayout;
        private ImageButton voiceIntroButton;
        private AnimationDrawable loadingAnimation;

    }

    /**
     * Each adapter holds the same ArrayList as currentSongs or historySongs, so clearing an
     * adapter also empties the activity's list and recycles its rank bitmaps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentAdapter != null) {
            currentAdapter.clear();
        }
        if (historyAdapter != null) {
            historyAdapter.clear();
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that exception is swallowed here. The refresh flags are cleared so nothing is reloaded after
     * closing.
     */
    @Override
    public void finish() {
        super.finish();
        if (resultReceiver != null) {
            try {
                unregisterReceiver(resultReceiver);
            } catch (Exception e) {
            }
        }
        needRefreshHistory = false;
        needRefreshCurrent = false;
    }

    /**
     * Exit path without a transition that does the same cleanup as finish: it unregisters the
     * receiver and clears both refresh flags.
     */
    @Override
    public void myNoTranstionFinish() {
        super.myNoTranstionFinish();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
        needRefreshHistory = false;
        needRefreshCurrent = false;
    }

    /**
     * Footers are added before setAdapter because older ListView versions accept footers only
     * before an adapter is attached. The adapters wrap currentSongs and historySongs by reference,
     * so the reply handlers' addAll shows after notifyDataSetChanged. updateTabs applies the
     * starting tab at the end.
     */
    private void bindViews() {
        currentListView = (ListView) findViewById(R.id.listview);
        currentAdapter = new CurrentSongAdapter(currentSongs);
        currentListView.addFooterView(createCurrentFooterView());
        currentListView.setAdapter(currentAdapter);

        noDataView = (TextView) findViewById(R.id.no_data_image);

        rankValueText = (TextView) findViewById(R.id.my_rank_value);
        nickText = (TextView) findViewById(R.id.my_k_ge_home);
        orgNameText = (TextView) findViewById(R.id.my_org_name);
        avatarImage = (NetworkedCacheableImageView) findViewById(R.id.my_avater);
        signText = (TextView) findViewById(R.id.my_sign_txt);
        scoreText = (TextView) findViewById(R.id.scrore_txt);

        currentListLayout = (RelativeLayout) findViewById(R.id.current_listview_layout);
        historyListLayout = (RelativeLayout) findViewById(R.id.history_listview_layout);

        historyListView = (ListView) findViewById(R.id.history_listview);
        historyNoDataView = (TextView) findViewById(R.id.history_no_data_image);

        historyAdapter = new HistorySongAdapter(historySongs);
        historyListView.addFooterView(createHistoryFooterView());
        historyListView.setAdapter(historyAdapter);
        currentTitle = (TextView) findViewById(R.id.current_title);
        historyTitle = (TextView) findViewById(R.id.history_title);

        updateTabs();
    }

    /**
     * The selected tab's title gets the highlight background and the brighter color, and the other
     * title's background is cleared. Only the selected list's layout stays visible.
     */
    private void updateTabs() {
        switch (selectedTab) {
            case TAB_CURRENT:
                currentTitle.setBackgroundResource(R.drawable.society_kge_titlebg);
                historyTitle.setBackgroundResource(0);

                currentTitle.setTextColor(Color.parseColor("#ffb800"));
                historyTitle.setTextColor(Color.parseColor("#d57d01"));

                showView(currentListLayout);
                goneView(historyListLayout);
                break;
            case TAB_HISTORY:
                historyTitle.setBackgroundResource(R.drawable.society_kge_titlebg);
                currentTitle.setBackgroundResource(0);

                historyTitle.setTextColor(Color.parseColor("#ffb800"));
                currentTitle.setTextColor(Color.parseColor("#d57d01"));

                showView(historyListLayout);
                goneView(currentListLayout);
                break;
        }
    }

    /**
     * The footer's more layout starts gone and is shown by handleGetKGeDetails when the reply's
     * isMore is true.
     */
    private View createCurrentFooterView() {
        currentFooterView = App.layoutinflater.inflate(R.layout.settings_button_morebg_layout, null);

        currentMoreButton = (Button) currentFooterView.findViewById(R.id.get_more_btn);
        currentMoreLayout = (RelativeLayout) currentFooterView.findViewById(R.id.more_layout);
        currentMoreLayout.setVisibility(View.GONE);

        currentMoreButton.setOnClickListener(new LoadMoreClickListener(this));
        return currentFooterView;
    }

    /**
     * Same footer layout as the current list, but its button gets a RefreshClickListener instead
     * of a LoadMoreClickListener.
     */
    private View createHistoryFooterView() {
        historyFooterView = App.layoutinflater.inflate(R.layout.settings_button_morebg_layout, null);

        historyMoreButton = (Button) historyFooterView.findViewById(R.id.get_more_btn);
        historyMoreLayout = (RelativeLayout) historyFooterView.findViewById(R.id.more_layout);
        historyMoreLayout.setVisibility(View.GONE);
        historyMoreButton.setOnClickListener(new RefreshClickListener(this));
        return historyFooterView;
    }

    @Override
    public void gotoPlaza() {
        super.gotoPlaza();
    }

    /**
     * speak_img sets PlazaFragment.SHOW_TYPE to 1 and clears App.isLoginPlaza only when the type
     * differs. It then always sets isClickFayian before opening the plaza. The tab titles only
     * switch which list is visible and do not send any request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.my_rank_layout:
                // The rank_flag extra carries the string_organization_rank_from_kge text to the
                // rank screen.
                Intent intent = new Intent(KgeHomeActivity.this, OrganizationRankDetailsActivity.class);
                intent.putExtra("rank_flag", getString(R.string.string_organization_rank_from_kge));
                startMyActivity(intent);
                break;

            case R.id.info_img:
                WebViewManager.getInstance().gotoPlayMeachActivityForKge(KgeHomeActivity.this, App.mVersionConfig.KGE_HELP);
                break;
            case R.id.speak_img:
                if (PlazaFragment.SHOW_TYPE != 1) {
                    PlazaFragment.SHOW_TYPE = 1;
                    App.isLoginPlaza = false;
                }
                PlazaFragment.isClickFayian = true;
                gotoPlaza();
                break;
            case R.id.current_title:
                selectedTab = TAB_CURRENT;
                updateTabs();
                break;
            case R.id.history_title:
                selectedTab = TAB_HISTORY;
                updateTabs();
                break;
            default:
                break;
        }

    }

    /**
     * When true, the next non-empty details reply replaces currentSongs instead of appending. The
     * handler resets it after that reply, and finish resets it too.
     */
    boolean needRefreshCurrent = false;

    /**
     * Nothing is sent, and no progress is shown, when App.isSendDataEnable() is false. Offset and
     * count travel as strings, so offset 30 and count 30 become "30" and "30". The progress shown
     * here is dismissed in handleGetKGeDetails.
     */
    void requestKgeDetails(String kgeJid, int offset, int count) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent();
            intent.setAction(Events.ACTION_REQUEST_K_GE_PERSONAL_DETAILS);
            intent.putExtra("jid", kgeJid);
            intent.putExtra("start", "" + offset);
            intent.putExtra("count", "" + count);
            KgeHomeActivity.this.sendBroadcast(intent);
        }
    }

    /**
     * The song id goes in "msgid", the org in "orgid" and the song owner's jid in "receiver". It
     * is broadcast through App.ctx rather than the activity.
     */
    void sendPraiseBroadcast(String singId, String userOrgId, String userJid) {
        Intent intent = new Intent(Events.ACTION_REQUEST_PRAISE_PLAZA_VOICE);
        intent.putExtra("msgid", singId);
        intent.putExtra("orgid", userOrgId);
        intent.putExtra("receiver", userJid);
        App.ctx.sendBroadcast(intent);
    }

    /**
     * A non-zero code shows the already-praised toast. On 0, selectedCurrentSong is found with
     * indexOf, which relies on KgePersonalForSongInfo equality. If found, its praise count goes up
     * by one, the rows redraw, and the page starting at the list size is requested. For example,
     * with 30 songs loaded, praising the 5th sends start "30" and count "30", and the reply is
     * appended.
     */
    synchronized void praiseCurrentSong(int responseCode) {
        if (responseCode != 0) {
            ToastUtil2.getInstance().showCenterToast(
                    App.ctx.getString(R.string.string_plaza_audio_already_praise));
        } else {
            if (currentSongs != null && currentSongs.size() > 0) {
                int seleted = currentSongs.indexOf(selectedCurrentSong);
                if (seleted != -1) {
                    KgePersonalForSongInfo personalInfo = currentSongs.get(seleted);
                    personalInfo.setPraiseNum(personalInfo.getPraiseNum() + 1);
                    currentAdapter.notifyDataSetChanged();
                    currentOffset = currentSongs.size();
                    requestKgeDetails(jid, currentOffset, PAGE_SIZE);
                    ToastUtil2.getInstance().showCenterToast(
                            App.ctx.getString(R.string.string_praise_success));
                }
            }

        }
    }

    /**
     * History counterpart of needRefreshCurrent; handleGetKgeHistoryInfo and finish reset it.
     */
    private boolean needRefreshHistory = false;

    /**
     * The history list goes through the XMPP adapter rather than a broadcast. Nothing is sent
     * while TalreraService.adapter is null, though the progress indicator is still shown.
     */
    final void requestKgeHistory(String userJid, int offset, int count) {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            if (TalreraService.adapter != null) {
                // The reply reaches handleGetKgeHistoryInfo, which dismisses the progress shown
                // above.
                TalreraService.adapter.xmppKgeHistoryList(userJid, "" + offset, "" + count);
            }
        }

    }

    /**
     * Same flow as praiseCurrentSong but for historySongs and selectedHistorySong; after a local
     * +1 it requests the history page that starts at historySongs.size().
     */
    synchronized void praiseHistorySong(int responseCode) {
        if (responseCode != 0) {
            ToastUtil2.getInstance().showCenterToast(
                    App.ctx.getString(R.string.string_plaza_audio_already_praise));
        } else {
            if (historySongs != null && historySongs.size() > 0) {
                int seleted = historySongs.indexOf(selectedHistorySong);
                if (seleted != -1) {
                    KgePersonalForSongInfo personalInfo = historySongs.get(seleted);
                    personalInfo.setPraiseNum(personalInfo.getPraiseNum() + 1);
                    historyAdapter.notifyDataSetChanged();
                    historyOffset = historySongs.size();
                    requestKgeHistory(jid, historyOffset, PAGE_SIZE);
                    ToastUtil2.getInstance().showCenterToast(
                            App.ctx.getString(R.string.string_praise_success));
                }
            }

        }
    }

    /**
     * Builds the gift adapter from the service's flower list, currentPersonalInfo's recipient
     * details and selectedCurrentSong's id, so the selected song has to be set before this is
     * called. The popup opens only when the flower list is non-empty, and the first flower's free
     * count fills the prompt.
     */
    void showCurrentFlowerPopup(View view) {

        ArrayList<FlowerInfo> flowersList = TalreraService.instance.flowersInfo;
        OrgSendFlowerAdapter adapter = new OrgSendFlowerAdapter(this, flowersList,
                currentPersonalInfo.getUserJid(), selectedCurrentSong.getSongId(),
                currentPersonalInfo.getUserOrgId(), currentPersonalInfo.getUserNick());

        if (flowersList.size() != 0) {
            FlowerInfo freeFlowerInfo = flowersList.get(0);
            String sendFlowerPromptInfo = String.format(
                    getString(R.string.string_plaza_send_flower_free_prompt),
                    freeFlowerInfo.getFreeCount());
            currentFlowerPopup = GiftPopManager.getInstance().showPlazaSendFlower(
                    this, view, getString(R.string.string_plaza_send_flower), adapter,
                    sendFlowerPromptInfo);
        }
    }

    /**
     * Same as showCurrentFlowerPopup, but the recipient comes from historyPersonalInfo and the
     * song id from selectedHistorySong; the popup is kept in historyFlowerPopup.
     */
    void showHistoryFlowerPopup(View view) {

        ArrayList<FlowerInfo> flowersList = TalreraService.instance.flowersInfo;
        OrgSendFlowerAdapter adapter = new OrgSendFlowerAdapter(this, flowersList,
                historyPersonalInfo.getUserJid(), selectedHistorySong.getSongId(),
                historyPersonalInfo.getUserOrgId(), historyPersonalInfo.getUserNick());

        if (flowersList.size() != 0) {
            FlowerInfo freeFlowerInfo = flowersList.get(0);
            String sendFlowerPromptInfo = String.format(
                    getString(R.string.string_plaza_send_flower_free_prompt),
                    freeFlowerInfo.getFreeCount());
            historyFlowerPopup = GiftPopManager.getInstance().showPlazaSendFlower(
                    this, view, getString(R.string.string_plaza_send_flower), adapter,
                    sendFlowerPromptInfo);
        }
    }

    /**
     * Passes the flower-send result to the UI thread, so callers can post it from any thread.
     */
    void postCurrentTweet(final int responseCode, Tweet tweet) {
        runOnUiThread(new FlowerSendResultTask(this, responseCode, tweet));
    }

    final void postHistoryTweet(final int responseCode, Tweet tweet) {
        runOnUiThread(new FlowerSendResultForSongsTask(this, responseCode, tweet));
    }

    /**
     * An empty url is ignored. A player that is playing is stopped before being replaced; one that
     * is paused or idle is replaced without a stop call. The new player reports to this activity's
     * PlayCallback methods and starts on its own through setAutoPlay.
     */
    void playCurrentAudio(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (currentAudioPlayer != null && currentAudioPlayer.isPlaying()) {
                currentAudioPlayer.stop();
                currentAudioPlayer = null;
            }
            currentAudioPlayer = new AudioPlayTask(this, App.getBareFileId(url),
                    App.AUDIO_PATH, this);

            currentAudioPlayer.setAutoPlay(true);
            currentAudioPlayer.play();
        }
    }

    /**
     * History counterpart of playCurrentAudio; its callbacks go to historyAudioListener rather
     * than this activity.
     */
    void playHistoryAudio(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (historyAudioPlayer != null && historyAudioPlayer.isPlaying()) {
                historyAudioPlayer.stop();
                historyAudioPlayer = null;
            }
            historyAudioPlayer = new AudioPlayTask(this, App.getBareFileId(url),
                    App.AUDIO_PATH, historyAudioListener);

            historyAudioPlayer.setAutoPlay(true);
            historyAudioPlayer.play();
        }

    }

    /**
     * Adapter over the current list; mSongs is the activity's currentSongs instance, not a copy.
     * The three rank bitmaps are decoded in the constructor and recycled in clear.
     */
    class CurrentSongAdapter extends ViewAdapter {
        final KgeHomeActivity activity = KgeHomeActivity.this;

        private ArrayList<KgePersonalForSongInfo> mSongs;
        private Bitmap mRankBitmap1;
        private Bitmap mRankBitmap2;
        private Bitmap mRankBitmap3;

        public CurrentSongAdapter(ArrayList<KgePersonalForSongInfo> songs) {
            mSongs = songs;
            initDefaultBitmap();
        }

        @Override
        public int getCount() {
            return mSongs.size();
        }

        @Override
        public Object getItem(int index) {
            return mSongs.get(index);
        }

        /**
         * Every changing field is reset before the state switch because a recycled row can still
         * show the previous song's loading animation or icon. Audio state 1 shows the loading
         * animation and hides the play button, 2 shows the stop icon, and 3 shows the playing
         * icon. Any other value keeps the default icon and the song length.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final KgeHomeViewHolder holder;
            if (view == null) {
                view = App.layoutinflater.inflate(R.layout.org_kge_personal_item, null);
                holder = new KgeHomeViewHolder();
                holder.audioLayout = (LinearLayout) view
                        .findViewById(R.id.audio_layout);
                holder.audioLenText = (TextView) view.findViewById(R.id.audio_len);
                holder.flowerImage = (ImageView) view.findViewById(R.id.flower);
                holder.flowerCountText = (TextView) view
                        .findViewById(R.id.flower_count);
                holder.heartImage = (ImageView) view.findViewById(R.id.heart);
                holder.heartCountText = (TextView) view
                        .findViewById(R.id.heart_count);
                holder.loadingImage = (ImageView) view.findViewById(R.id.loading);
                holder.numText = (TextView) view.findViewById(R.id.num_txt);
                holder.senderFlowerLayout = (RelativeLayout) view
                        .findViewById(R.id.sender_flower_layout);
                holder.senderHeartLayout = (RelativeLayout) view
                        .findViewById(R.id.sender_heart_layout);
                holder.voiceIntroButton = (ImageButton) view.findViewById(R.id.voice_intro_buttom);
                view.setTag(holder);
            } else {
                holder = (KgeHomeViewHolder) view.getTag();
            }
            final KgePersonalForSongInfo songInfo = mSongs.get(position);

            holder.numText.setText("");
            // Row numbers are 1-based, so position 0 shows "1".
            holder.numText.setText("" + (position + 1));

            holder.flowerCountText.setText("");
            holder.flowerCountText.setText(songInfo.getFlowersNum() + "");
            holder.senderFlowerLayout.setEnabled(true);
            // Flower sending is turned off when the profile shown belongs to the logged-in user.
            if (App.myVcard.getJid().equals(
                    currentPersonalInfo.getUserJid())) {
                holder.senderFlowerLayout.setEnabled(false);
            }
            holder.senderFlowerLayout.setOnClickListener(new SelectSongClickListener(
                    this, songInfo));
            holder.heartCountText.setText("");
            holder.heartCountText.setText(songInfo.getPraiseNum() + "");
            holder.senderHeartLayout.setOnClickListener(new SongActionClickListener(this,
                    songInfo));
            holder.audioLenText.setText("");
            // Song length is parsed as a long with 0 as the fallback for unparseable text, then
            // formatted for display.
            holder.audioLenText.setText(TimeUtil.formatAudioDuration(NumberParseUtil.parseLongWithFallback(
                    songInfo.getSongLen(), 0)));
            App.setAudioBubble(holder.audioLayout, songInfo.bubble);
            holder.audioLayout.setTag(songInfo);
            // The song is stored on the audio layout's tag so the shared click listener can tell
            // which row was tapped.
            holder.audioLayout.setOnClickListener(currentAudioClickListener);

            holder.voiceIntroButton.setVisibility(View.VISIBLE);
            holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_sonic_3);
            holder.loadingImage.setBackgroundResource(R.anim.audio_load_animotion);
            holder.loadingImage.setVisibility(View.GONE);
            holder.loadingAnimation = (AnimationDrawable) holder.loadingImage
                    .getBackground();
            holder.loadingAnimation.stop();
            switch (songInfo.getAudioState()) {
                case 1:
                    holder.loadingImage.setVisibility(View.VISIBLE);
                    holder.loadingAnimation = (AnimationDrawable) holder.loadingImage
                            .getBackground();
                    holder.loadingAnimation.start();
                    holder.voiceIntroButton.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_stop);
                    // currentProgressText is shared by all rows, but only a row in state 2 or 3
                    // shows it; it is empty until the first progress callback.
                    if (!TextUtils.isEmpty(currentProgressText)) {
                        holder.audioLenText.setText(currentProgressText);
                    }
                    break;
                case 3:
                    holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_playing);
                    if (!TextUtils.isEmpty(currentProgressText)) {
                        holder.audioLenText.setText(currentProgressText);
                    }
                    break;

            }
            return view;
        }

        /**
         * The list is mSongs, the same instance as currentSongs, so this also empties the
         * activity's list before the reference is dropped.
         */
        @Override
        public void clear() {
            if (mSongs != null) {
                mSongs.clear();
                mSongs = null;
            }
            recycleDefaultBitmap();
        }

        /**
         * The superclass defaults are set up first, then the three rank badges are decoded.
         */
        @Override
        protected void initDefaultBitmap() {
            super.initDefaultBitmap();
            mRankBitmap1 = BitmapUtil.readBitMap(R.drawable.underworld_list_no1);
            mRankBitmap2 = BitmapUtil.readBitMap(R.drawable.underworld_list_no2);
            mRankBitmap3 = BitmapUtil.readBitMap(R.drawable.underworld_list_no3);
        }

        @Override
        protected void recycleDefaultBitmap() {
            BitmapRecycler.recycle(mRankBitmap1);
            BitmapRecycler.recycle(mRankBitmap2);
            BitmapRecycler.recycle(mRankBitmap3);
        }
    }

    /**
     * Mirrors CurrentSongAdapter for historySongs, with the history click listeners and
     * historyProgressText. Its own-profile check reads currentPersonalInfo, as the current
     * adapter's does.
     */
    class HistorySongAdapter extends ViewAdapter {
        final KgeHomeActivity activity = KgeHomeActivity.this;

        private ArrayList<KgePersonalForSongInfo> mSongs;
        private Bitmap mRankBitmap1;
        private Bitmap mRankBitmap2;
        private Bitmap mRankBitmap3;

        public HistorySongAdapter(ArrayList<KgePersonalForSongInfo> songs) {
            mSongs = songs;
            initDefaultBitmap();
        }

        @Override
        public int getCount() {
            return mSongs.size();
        }

        @Override
        public Object getItem(int index) {
            return mSongs.get(index);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final KgeHomeViewHolder holder;
            if (view == null) {
                view = App.layoutinflater.inflate(R.layout.org_kge_personal_item, null);
                holder = new KgeHomeViewHolder();
                holder.audioLayout = (LinearLayout) view
                        .findViewById(R.id.audio_layout);
                holder.audioLenText = (TextView) view.findViewById(R.id.audio_len);
                holder.flowerImage = (ImageView) view.findViewById(R.id.flower);
                holder.flowerCountText = (TextView) view
                        .findViewById(R.id.flower_count);
                holder.heartImage = (ImageView) view.findViewById(R.id.heart);
                holder.heartCountText = (TextView) view
                        .findViewById(R.id.heart_count);
                holder.loadingImage = (ImageView) view.findViewById(R.id.loading);
                holder.numText = (TextView) view.findViewById(R.id.num_txt);
                holder.senderFlowerLayout = (RelativeLayout) view
                        .findViewById(R.id.sender_flower_layout);
                holder.senderHeartLayout = (RelativeLayout) view
                        .findViewById(R.id.sender_heart_layout);
                holder.voiceIntroButton = (ImageButton) view.findViewById(R.id.voice_intro_buttom);
                view.setTag(holder);
            } else {
                holder = (KgeHomeViewHolder) view.getTag();
            }
            final KgePersonalForSongInfo songInfo = mSongs.get(position);

            holder.numText.setText("");
            holder.numText.setText("" + (position + 1));

            holder.flowerCountText.setText("");
            holder.flowerCountText.setText(songInfo.getFlowersNum() + "");
            holder.senderFlowerLayout.setEnabled(true);
            if (App.myVcard.getJid().equals(
                    currentPersonalInfo.getUserJid())) {
                holder.senderFlowerLayout.setEnabled(false);
            }
            holder.senderFlowerLayout.setOnClickListener(new SongSelectClickListener(
                    this, songInfo));
            holder.heartCountText.setText("");
            holder.heartCountText.setText(songInfo.getPraiseNum() + "");
            holder.senderHeartLayout.setOnClickListener(new SongFlowerClickListener(this,
                    songInfo));
            holder.audioLenText.setText("");
            holder.audioLenText.setText(TimeUtil.formatAudioDuration(NumberParseUtil.parseLongWithFallback(
                    songInfo.getSongLen(), 0)));
            holder.audioLayout.setTag(songInfo);
            holder.audioLayout.setOnClickListener(historyAudioClickListener);
            App.setAudioBubble(holder.audioLayout, songInfo.bubble);

            holder.voiceIntroButton.setVisibility(View.VISIBLE);
            holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_sonic_3);
            holder.loadingImage.setBackgroundResource(R.anim.audio_load_animotion);
            holder.loadingImage.setVisibility(View.GONE);
            holder.loadingAnimation = (AnimationDrawable) holder.loadingImage
                    .getBackground();
            holder.loadingAnimation.stop();

            // Same state codes as the current list: 1 loading, 2 stop icon, 3 playing icon; both 2
            // and 3 show historyProgressText when it is set.
            switch (songInfo.getAudioState()) {
                case 1:
                    holder.loadingImage.setVisibility(View.VISIBLE);
                    holder.loadingAnimation = (AnimationDrawable) holder.loadingImage
                            .getBackground();
                    holder.loadingAnimation.start();
                    holder.voiceIntroButton.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_stop);
                    if (!TextUtils.isEmpty(historyProgressText)) {
                        holder.audioLenText.setText(historyProgressText);
                    }
                    break;
                case 3:
                    holder.voiceIntroButton.setBackgroundResource(R.drawable.plaza_icon_playing);

                    if (!TextUtils.isEmpty(historyProgressText)) {
                        holder.audioLenText.setText(historyProgressText);
                    }
                    break;
            }

            return view;
        }

        @Override
        protected void initDefaultBitmap() {
            super.initDefaultBitmap();
            mRankBitmap1 = BitmapUtil.readBitMap(R.drawable.underworld_list_no1);
            mRankBitmap2 = BitmapUtil.readBitMap(R.drawable.underworld_list_no2);
            mRankBitmap3 = BitmapUtil.readBitMap(R.drawable.underworld_list_no3);
        }

        @Override
        protected void recycleDefaultBitmap() {
            BitmapRecycler.recycle(mRankBitmap1);
            BitmapRecycler.recycle(mRankBitmap2);
            BitmapRecycler.recycle(mRankBitmap3);
        }

        /**
         * Empties historySongs through the shared reference, then recycles the rank bitmaps.
         */
        @Override
        public void clear() {
            if (mSongs != null) {
                mSongs.clear();
                mSongs = null;
            }
            recycleDefaultBitmap();

        }
    }

    /**
     * Created when the activity is constructed and registered in onCreate; KgeHomeReceiver is
     * given this activity.
     */
    BroadcastReceiver resultReceiver = new KgeHomeReceiver(this);

    /**
     * Start as empty objects so indexOf and getSongId have a non-null target before any row is
     * chosen; the praise and flower methods read them.
     */
    KgePersonalForSongInfo selectedCurrentSong = new KgePersonalForSongInfo();
    KgePersonalForSongInfo selectedHistorySong = new KgePersonalForSongInfo();

    /**
     * These callbacks serve currentAudioPlayer only and map player events onto
     * currentPlayingSong's state: stop and error give 0, pre-download gives 1, play and progress
     * give 2, and pause gives 3.
     */
    @Override
    public void onMusicStop() {

        setCurrentAudioState(0);
    }

    @Override
    public void onMusicProgressChanged(int progress) {
        // Progress is formatted as a clock duration into the shared text that rows in state 2 or 3
        // show.
        currentProgressText = TimeUtil.formatClockDuration(progress);
        setCurrentAudioState(2);
    }

    @Override
    public void onMusicPlay() {
        setCurrentAudioState(2);
    }

    @Override
    public void onMusicPause() {
        setCurrentAudioState(3);
    }

    @Override
    public void onMusicError() {
        // Clears the playing flag as well as the state, so the row goes back to its idle look.
        setCurrentPlaying(false);
        setCurrentAudioState(0);

    }

    @Override
    public void onUpdateProcess(int progress) {

    }

    @Override
    public void onPreDownload() {
        setCurrentAudioState(1);
    }

    @Override
    public void onDownloadFinish(String filePath) {

    }

    @Override
    public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
        // A failed download is handled like a play error and also shows a toast.
        setCurrentPlaying(false);
        setCurrentAudioState(0);
        showDownloadError(errorCode);
    }

    /**
     * Only the storage-out-of-range code gets its own message; every other code gets the generic
     * audio error text.
     */
    private void showDownloadError(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode) {
        String errorInfo;
        switch (errorCode) {
            case AL_HTTP_DOWNLOAD_TYPE_ERROR_EXTENAL_STORAGE_OUT_OF_RANGE:
                errorInfo = getString(R.string.string_custom_gift_audio_error_no_enough_space);
                break;
            default:
                errorInfo = getString(R.string.string_custom_gift_audio_error_unknow);
                break;
        }
        ToastUtil2.getInstance().showCenterLayoutToast(errorInfo);

    }

    boolean historyAudioPrepared = false;
    /**
     * Receives the history player's callbacks in place of this activity.
     */
    AudioPlayTask.PlayCallback historyAudioListener = new KgeMusicPlayerListener(this);
    boolean currentAudioPrepared = false;
    /**
     * Bound to the history rows' audio layouts; currentAudioClickListener is bound to the current
     * rows'.
     */
    private View.OnClickListener historyAudioClickListener = new SongPlayClickListener(this);

    private View.OnClickListener currentAudioClickListener = new SongPlayAltClickListener(this);

    /**
     * Last formatted playback position per list, shown in place of the song length on the playing
     * row.
     */
    String currentProgressText = "";
    String historyProgressText = "";

    /**
     * Does nothing until a current song has been picked; otherwise it sets the flag and redraws
     * every row.
     */
    private void setCurrentPlaying(boolean isPlaying) {
        if (currentPlayingSong != null) {
            currentPlayingSong.setPlaying(isPlaying);
            currentAdapter.notifyDataSetChanged();
        }
    }

    private void setHistoryPlaying(boolean isPlaying) {
        if (historyPlayingSong != null) {
            historyPlayingSong.setPlaying(isPlaying);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the code that getView switches on and redraws the list; it does nothing while
     * currentPlayingSong is null.
     */
    final void setCurrentAudioState(int audioState) {
        if (currentPlayingSong != null) {
            currentPlayingSong.setAudioState(audioState);
            currentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * History counterpart of setCurrentAudioState, read by HistorySongAdapter.getView.
     */
    final void setHistoryAudioState(int audioState) {
        if (historyPlayingSong != null) {
            historyPlayingSong.setAudioState(audioState);
            historyAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Both players are stopped but kept, and onResume does not restart them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentAudioPlayer != null) {
            currentAudioPlayer.stop();
        }
        if (historyAudioPlayer != null) {
            historyAudioPlayer.stop();
        }
    }

    /**
     * The progress is dismissed whatever the response code. On success the reply replaces
     * historyPersonalInfo, and null data returns early. An empty song page neither clears the list
     * nor resets needRefreshHistory; only a non-empty page does that.
     */
    @Override
    public void handleGetKgeHistoryInfo(ALXmppEvent event) {
        super.handleGetKgeHistoryInfo(event);

        int responseCode = event.getResponseCode();
        dismissLoadingProgress();
        if (responseCode == 0) {
            Object data = event.getData();
            historyPersonalInfo = (KgePersonalInfo) data;
            if (historyPersonalInfo == null) {
                return;
            }
            ArrayList<KgePersonalForSongInfo> historySongInfoList = historyPersonalInfo
                    .getForSongInfoList();
            if (historySongInfoList != null && historySongInfoList.size() > 0) {
                if (needRefreshHistory) {
                    needRefreshHistory = false;
                    historySongs.clear();
                }
                historySongs.addAll(historySongInfoList);
                historyAdapter.notifyDataSetChanged();
            }

            // The footer follows the reply's isMore flag, even when that page had no songs.
            if (historyPersonalInfo.isMore()) {
                showView(historyMoreLayout);
            } else {
                goneView(historyMoreLayout);
            }

            // The empty view depends on the whole accumulated list, so an empty later page still
            // shows earlier songs.
            if (historySongs != null && historySongs.size() > 0) {
                goneView(historyNoDataView);
                showView(historyListView);
            } else {
                showView(historyNoDataView);
                goneView(historyListView);
            }
            userOrgId = historyPersonalInfo.getUserOrgId();
        }
    }

    /**
     * Same flow as the history handler, and it also redraws the header through showPersonalInfo;
     * the header comes only from details replies.
     */
    @Override
    public void handleGetKGeDetails(ALXmppEvent event) {
        super.handleGetKGeDetails(event);

        int responseCode = event.getResponseCode();
        dismissLoadingProgress();
        if (responseCode == 0) {
            currentPersonalInfo = (KgePersonalInfo) event.getData();
            if (currentPersonalInfo == null) {
                return;
            }

            ArrayList<KgePersonalForSongInfo> songInfoList = currentPersonalInfo
                    .getForSongInfoList();
            if (songInfoList != null && songInfoList.size() > 0) {
                // The refresh flag is honored only when the page has songs; the old rows are
                // dropped before the new page is appended.
                if (needRefreshCurrent) {
                    needRefreshCurrent = false;
                    currentSongs.clear();
                }
                currentSongs.addAll(songInfoList);
                currentAdapter.notifyDataSetChanged();
            }

            if (currentPersonalInfo.isMore()) {
                showView(currentMoreLayout);
            } else {
                goneView(currentMoreLayout);
            }

            if (currentSongs != null && currentSongs.size() > 0) {
                goneView(noDataView);
                showView(currentListView);
            } else {
                showView(noDataView);
                goneView(currentListView);
            }

            showPersonalInfo(currentPersonalInfo);
            userOrgId = currentPersonalInfo.getUserOrgId();
        }
    }

}
