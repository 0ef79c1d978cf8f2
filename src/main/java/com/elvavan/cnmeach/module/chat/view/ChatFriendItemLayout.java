/*
 * Custom LinearLayout that shows the favorites list with a header of fans, friends and secretary
 * entries, a "more" footer, a side index bar and a search box. Loading, searching and count
 * refreshes each pass this layout to a task object. updateListView and refreshHeaderText then
 * render whatever dataList, totalCount and the count fields hold at that moment. List taps and
 * long presses find the user through the item id, reading searchResults while the search box has
 * non-blank text and dataList otherwise. The constructors never set mActivity, so it must be
 * assigned before initDialog, any loading or any click.
 */
package com.elvavan.cnmeach.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.common.view.SideBar;
import com.elvavan.cnmeach.module.chat.CollectAdapter;
import com.elvavan.cnmeach.module.chat.CollectionActivity;
import com.elvavan.cnmeach.module.chat.SecretaryActivity;
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

public class ChatFriendItemLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    /**
     * Header counts: refreshHeaderText shows friendsCount and collectionCount in brackets after
     * the titles and newFansCount as the badge.
     */
    int friendsCount;
    int collectionCount;
    int newFansCount;
    RelativeLayout emptyLayout;
    /**
     * Users matching the current search. Clicks and selectedUser use it instead of dataList while
     * the search box holds non-blank text.
     */
    ArrayList<User> searchResults;
    AlertDialogCreator deleteConfirmDialog;
    /**
     * Item id of the last long-pressed row, which selectedUser uses as an index into the active
     * list.
     */
    int selectedPosition;
    ListView listView;
    AlertDialogCreator deleteListDialog;
    /**
     * The list given to CollectAdapter in initView and passed again by updateListView through
     * setData.
     */
    ArrayList<User> dataList;
    RelativeLayout moreLayout;
    public BaseActivity mActivity;
    CollectAdapter adapter;
    CustomEditText searchInput;
    private LinearLayout clearLayout;
    public SideBar indexBar;
    private TextView emptyText;
    /**
     * Total number of favorites. updateListView compares it with dataList.size() to decide whether
     * the "more" footer shows, and showList reveals the list only when it is positive.
     */
    int totalCount;
    private View currentView;
    private LayoutInflater inflater;
    private TextView newFansBadge;
    private TextView collectionTitle;
    private TextView friendsTitle;
    private ImageView collectionIcon;
    private View secretaryItem;
    private ImageView secretaryImg;
    private TextView secretaryTitle;
    private View secretaryChevron;
    private Button moreButton;
    public boolean isOrderByHot;
    private boolean isLoading;
    private boolean isLoadingMore;
    public int myoffset;
    public boolean isGotoFirstRequest;

    public ChatFriendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fields are set before initView because initView reads isOrderByHot to hide the index bar
        // and hands dataList to the adapter.
        dataList = new ArrayList<User>();
        searchResults = new ArrayList<User>();
        adapter = null;
        myoffset = 0;
        isLoading = false;
        totalCount = 0;
        isLoadingMore = false;
        isOrderByHot = true;
        isGotoFirstRequest = false;
        initView(context);
    }

    public ChatFriendItemLayout(Context context) {
        super(context);
        // Same setup as the attribute-set constructor, for instances created in code.
        dataList = new ArrayList<User>();
        searchResults = new ArrayList<User>();
        adapter = null;
        myoffset = 0;
        isLoading = false;
        totalCount = 0;
        isLoadingMore = false;
        isOrderByHot = true;
        isGotoFirstRequest = false;
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates chat_friend_item with this view as the root, so the findViewById calls below
        // search its inflated children.
        inflater.inflate(R.layout.chat_friend_item, this);

        listView = (ListView) findViewById(R.id.my_collectionList);
        emptyText = (TextView) findViewById(R.id.no_favourite_record_text);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_favourite_record);
        emptyLayout.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // Footer and header are added before setAdapter. ListView then wraps the adapter, and the
        // header and footer rows report id -1, which the click handlers skip.
        listView.addFooterView(createFooterView());
        listView.addHeaderView(createHeaderView());
        adapter = new CollectAdapter(dataList, context);
        indexBar = (SideBar) findViewById(R.id.sideBar);
        indexBar.setVisibility(View.VISIBLE);
        // Both constructors set hot ordering, so the index bar is hidden again right after being
        // made visible.
        if (isOrderByHot) {
            indexBar.setVisibility(View.GONE);
        }
        indexBar.setListView(listView, adapter);

        listView.setAdapter(adapter);
        searchInput = (CustomEditText) findViewById(R.id.search_input);
        clearLayout = (LinearLayout) findViewById(R.id.clear_ll);
        searchInput.setmClearInputDataCallBack(new SearchClearCallback(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearLayout.setOnClickListener(new ClearClickListener(this));
        XianghuFriendManager.getInstance().checkFriendsVersion();
    }

    /**
     * Must run after mActivity is set and before any long press, because onItemLongClick shows
     * deleteListDialog. The list dialog offers delete and cancel, and the choice goes to
     * DeleteItemListener. The confirm dialog's left key goes to DeleteConfirmListener.
     */
    public void initDialog() {
        deleteListDialog = AlertDialogCreator.createNoButtonWithListItemDialog(mActivity, false,
                new String[] {
                        mActivity.getString(R.string.string_delete_favourite),
                        mActivity.getString(R.string.dialog_cancel) });
        deleteListDialog.setItemClickListener(new DeleteItemListener(this));
        deleteConfirmDialog = AlertDialogCreator
                .createTwoButtonNormalDialog(mActivity, false);
        deleteConfirmDialog.setMessage(mActivity
                .getString(R.string.reconfirm_delete_msg));
        deleteConfirmDialog.setLeftKeyListener(new DeleteConfirmListener(this));
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one. The refresh then runs later on that thread, not inside this call.
     */
    final void postRefresh() {
        new Handler().post(new PostRefreshRunnable(this));
    }

    private View createHeaderView() {
        // Overwrites currentView, which createFooterView also set; after initView it refers to the
        // header.
        currentView = inflater.inflate(R.layout.chat_friend_header, null);

        newFansBadge = (TextView) currentView.findViewById(R.id.num1);
        collectionTitle = (TextView) currentView.findViewById(R.id.title1);
        friendsTitle = (TextView) currentView.findViewById(R.id.title);

        currentView.findViewById(R.id.fans_item).setOnClickListener(this);
        currentView.findViewById(R.id.friends_item).setOnClickListener(this);

        collectionIcon = (ImageView) currentView.findViewById(R.id.image);
        collectionIcon.setImageResource(R.drawable.news_icon_attention);
        collectionTitle.setText(App.ctx.getString(R.string.string_collection_me));
        friendsTitle.setText(App.ctx.getString(R.string.string_plaza_plazaselectuser_tab_2));


        secretaryImg = (ImageView) currentView.findViewById(R.id.secretaryImg);
        secretaryTitle = (TextView) currentView.findViewById(R.id.secretaryTitle);
        secretaryChevron = currentView.findViewById(R.id.seretaryChevron);
        secretaryItem = currentView.findViewById(R.id.itemSecretary);
        secretaryItem.setOnClickListener(this);
        secretaryImg.setImageResource(R.drawable.news_icon_xiaocairen);
        secretaryTitle.setText(R.string.string_secretary);

        return currentView;
    }

    private View createFooterView() {
        currentView = inflater.inflate(R.layout.settings_button_morebg_layout, null);
        moreButton = (Button) currentView.findViewById(R.id.get_more_btn);
        moreLayout = (RelativeLayout) currentView.findViewById(R.id.more_layout);
        // Stays hidden until updateListView finds fewer rows loaded than totalCount.
        moreLayout.setVisibility(View.GONE);
        moreButton.setOnClickListener(new MoreClickListener(this));
        return currentView;
    }


    void search(String key) {
        new SearchTask(this, key).execute(new String[]{""});
    }

    final synchronized void getMyFavoriteData() {
        new FavoriteListLoadTask(this).execute(new String[]{""});
    }

    final void updateListView() {
        showList();
        adapter.setData(dataList);
        // Example: 20 rows loaded with totalCount 35 shows the "more" footer; 35 of 35 hides it.
        if(dataList.size() >= totalCount) {
            moreLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(mActivity.getString(R.string.string_favorite_no_data));
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showList() {
        // A total of zero leaves the list and the empty layout as they are, so the empty state is
        // not shown from here.
        if (totalCount > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void updateData() {
    }


    public synchronized void loadFriends() {
        // Shows the activity's progress indicator before starting the load, so mActivity must
        // already be set.
        mActivity.showLoadingProgress();
        getMyFavoriteData();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> v, View view, int position, final long id) {
        // Header and footer rows report id -1 and are ignored. The id is stored rather than the
        // position, because the position also counts the header row, so this relies on the adapter
        // returning the data index as the id.
        if (id != -1) {
            selectedPosition = (int) id;
            deleteListDialog.showDialog();
        }
        // Returning true consumes the press, so no normal click follows it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> v, View view, int position, long id) {
        if (id != -1) {
            int i = (int) id;
            UmengUtils.onEvent(mActivity, "VIEW_HOME_PAGE", new String[]{"界面"}, new String[]{"我的收藏界面"});
            Intent intent = new Intent(mActivity, NewFriendInfo.class);
            String key = searchInput.getText().toString();
            // An index outside the chosen list throws inside the try, and the tap then does
            // nothing.
            try {
                if (key.trim().length() != 0){
                    intent.putExtra("user", searchResults.get(i));
                }else {
                    intent.putExtra("user", dataList.get(i));
                }
                mActivity.startMyActivity(intent);
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.friends_item:
                Intent friendsIntent = new Intent(mActivity, CollectionActivity.class);
                friendsIntent.putExtra("fans", true);
                mActivity.startMyActivity(friendsIntent);
                break;

            case R.id.fans_item:
                Intent fansIntent = new Intent(mActivity, CollectionActivity.class);
                fansIntent.putExtra("fans", false);
                mActivity.startMyActivity(fansIntent);
                break;

            case R.id.itemSecretary:
                Intent secretaryIntent = new Intent(mActivity, SecretaryActivity.class);
                mActivity.startActivity(secretaryIntent);
                break;
        }

    }

    public void onFriendSelected() {
        // Loads only while nothing is loaded yet, so repeated calls do not refetch a list that is
        // already filled.
        if(dataList.size() == 0) {
            mActivity.showLoadingProgress();
            getMyFavoriteData();
        }
    }

    public void refreshNumbers() {
        loadUnreadCounts();
    }

    final void refreshHeaderText() {
        collectionTitle.setText(App.ctx.getString(R.string.string_collection_me) + "("
                + collectionCount + ")");
        friendsTitle.setText(App.ctx.getString(R.string.string_plaza_plazaselectuser_tab_2) + "("
                + friendsCount + ")");

        newFansBadge.setText("");
        newFansBadge.setVisibility(View.GONE);
        // Badge rule: 0 or less hides it, 1 to 9 shows the digit, and 10 or more shows "N". For
        // example, 7 gives "7" and 12 gives "N".
        if(newFansCount > 0) {
            if(newFansCount < 10)
                newFansBadge.setText("" + newFansCount);
            else
                newFansBadge.setText("N");
            newFansBadge.setVisibility(View.VISIBLE);
        } else
            newFansBadge.setVisibility(View.GONE);
    }

    private void loadUnreadCounts() {
        new FavoriteCountLoadTask(this).execute(new String[]{""});
    }

    /** The long-pressed user, from the search results while the search box has text. */
    final User selectedUser() {
        ArrayList<User> list = searchInput.getText().toString().trim().length() != 0
                ? searchResults : dataList;
        // Returns null instead of throwing when the stored index no longer fits, for example after
        // the list shrank or switched to shorter search results.
        if (selectedPosition < 0 || selectedPosition >= list.size()) {
            return null;
        }
        return list.get(selectedPosition);
    }

    final void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
