/*
 * Shows the chat record list. Records are read from App.dbUtil at myoffset into the shared records
 * list, then copied into a ChatListAdapter. A footer with a more button appears while fewer
 * records are loaded than the stored total. The first load runs through ImageLoadTask with
 * ChatListRefreshCallback. refreshAdapter reloads on the calling thread and is skipped while that
 * load is in flight. A tap opens a screen chosen by the record's create type, and a long press
 * offers a delete dialog. Nothing here assigns mActivity, so the owner must set it before any
 * click arrives.
 */
package com.elvavan.cnmeach.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.caltenor.view.image.AutoBgButton;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;
import com.elvavan.cnmeach.common.util.image.ImageLoadTask;
import com.elvavan.cnmeach.module.chat.ChatListAdapter;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.chat.EvaluateActivity;
import com.elvavan.cnmeach.module.chat.NoticeMsgActivity;
import com.elvavan.cnmeach.module.chat.SecretaryActivity;
import com.elvavan.cnmeach.module.marry.HallMsgActivity;
import com.elvavan.cnmeach.module.notice.VisitNoticeActivity;
import com.elvavan.cnmeach.module.meet.XieHouActivity;
import com.elvavan.cnmeach.module.notice.OfflineMsgActivity;
import com.elvavan.cnmeach.module.organization.OrgMessageActivity;
import com.elvavan.cnmeach.module.piazza.PlazaAtActivity;

import java.util.ArrayList;

import net.dalrira.DateRecords;

public class ChatListView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private View moreView;
	private Button moreButton;
	private RelativeLayout moreLayout;
	ListView listView;
	ChatListAdapter adapter;
	ArrayList<DateRecords> records = new ArrayList<DateRecords>();
	private LayoutInflater inflater;
	private AutoBgButton meetButton;
	LinearLayout noMessagePrompts;
	public int myoffset = 0;
	/**
	 * Set by startHistoryLoad and cleared by ChatListRefreshCallback.onPostExecute. While it is
	 * true, refreshAdapter does nothing, so the two never fill the adapter at once.
	 */
	boolean loadingHistory = false;
	/**
	 * Total stored record count, updated only when a load returns rows. It stays 0 until then,
	 * which keeps the more footer hidden.
	 */
	private int historyCount = 0;
	public BaseActivity mActivity;

	Handler handler = new RefreshHandler(this);

	public ChatListView(Context context) {
		super(context);
		initViews(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chat_list, this);

		listView = (ListView) findViewById(R.id.chat_list);
		// The footer is added before setAdapter, which older Android versions require for footers
		// to appear.
		listView.addFooterView(createFooterView());

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// A cache color hint of 0 is transparent, so no solid color is drawn behind rows while
		// scrolling.
		listView.setCacheColorHint(0);
		adapter = new ChatListAdapter(context);
		listView.setAdapter(adapter);
		meetButton = (AutoBgButton) findViewById(R.id.btn_meet);
		meetButton.setOnClickListener(this);
		noMessagePrompts = (LinearLayout) findViewById(R.id.ll_no_message_prompts);
	}

	public void checkShowSecretary() {
	}

	/**
	 * 聊天记录加载
	 */
	public void initChatHistory() {
		synchronized (ChatListView.class) {

			// A background load starts only while records is empty; once rows are present, further
			// calls do nothing.
			if (records != null && records.size() == 0) {
				startHistoryLoad();
			}
		}
	}

	private View createFooterView() {
		moreView = inflater.inflate(
				R.layout.settings_button_morebg_layout, null);
		moreButton = (Button) moreView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
		moreLayout.setVisibility(GONE);
		moreButton.setOnClickListener(new MoreButtonListener(this));
		return moreView;
	}

	private ImageLoadCallback refreshCallback = new ChatListRefreshCallback(
			this);

	public synchronized void refreshAdapter(boolean show) {
		synchronized (ChatListView.class) {
			// Skipped while the background load runs. Otherwise it reloads on the calling thread
			// and passes the show flag on to the adapter.
			if (!loadingHistory) {
				if (records != null) {
					if (adapter != null) {
						loadRecords();
						adapter.appedList(records, show);
						adapter.notifyDataSetChanged();
					}
					if (moreLayout != null)
						updateMoreLayoutVisibility();
				}
			}
		}
	}

	final void updateMoreLayoutVisibility() {
		// Example: 20 records loaded out of a historyCount of 35 shows the footer; 35 out of 35
		// hides it.
		if (records.size() >= historyCount) {
			moreLayout.setVisibility(GONE);
		} else {
			moreLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * loadRecords passes true when the query returned no rows. An empty result therefore posts
	 * message 1 to the handler, and a non-empty one posts message 2.
	 */
	public void noChatHistory(boolean hasValue) {
		if (hasValue) {
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_meet:
			Intent intent = new Intent(mActivity, XieHouActivity.class);
			mActivity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Footer rows report id -1 through ListView's header/footer wrapper, so taps on the more
		// footer are ignored.
		if (id != -1) {
			int prevPosition = position - 1;
			LogUtil2.debug("test xxx list position=" + position + ", ");
			synchronized (records) {
				DateRecords dr = (DateRecords) parent.getAdapter().getItem(
						position);
				if (dr != null) {
					LogUtil2.info("系统消息 type================"
							+ dr.getCreateType());
					Intent intent = null;
					// Create types 3 to 9, 11, 12 and 13 each open a fixed screen. Types 12 and 13
					// both use OfflineMsgActivity and differ only by the from_activity extra (111
					// or 222). Any other type opens ChatMain with the record as the info extra and
					// logs a VIEW_DATE_RECORD event.
					switch (dr.getCreateType()) {
					case 3:
						intent = new Intent(mActivity,
								OfflineMsgActivity.class);
						break;
					case 4:
						intent = new Intent(mActivity, EvaluateActivity.class);
						break;
					case 5:
						intent = new Intent(mActivity, PlazaAtActivity.class);
						break;
					case 6:
						intent = new Intent(mActivity,
								VisitNoticeActivity.class);
						break;
					case 7:
						intent = new Intent(mActivity, OrgMessageActivity.class);
						break;
					case 8:
						intent = new Intent(mActivity, SecretaryActivity.class);
						break;
					case 9:
						intent = new Intent(mActivity, NoticeMsgActivity.class);
						break;
					case 11:
						intent = new Intent(mActivity, HallMsgActivity.class);
						break;
					case 12:
						intent = new Intent(mActivity,
								OfflineMsgActivity.class);
						intent.putExtra("from_activity", 111);
						break;
					case 13:
						intent = new Intent(mActivity,
								OfflineMsgActivity.class);
						intent.putExtra("from_activity", 222);
						break;
					default:
						intent = new Intent(mActivity, ChatMain.class);
						// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
						// ChatMain in the task instead of stacking another copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("info", dr);
						UmengUtils.onEvent(mActivity,
								"VIEW_DATE_RECORD", new String[] { "正在约会"}, new String[]{"是"});
						break;
					}
					LogUtil2.verbose("recordsType" + dr.getCreateType());
					if (intent != null) {

						mActivity.startMyActivity(intent);
					}
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press, so no item click follows it. Type 8 records get
		// no menu.
		if (id != -1) {
			synchronized (records) {
				DateRecords dr = (DateRecords) adapter.getItem(position);
				if (dr != null && dr.getCreateType() != 8) {
					showRecordMenu(dr);
				}
			}
		}
		return true;
	}

	/**
	 * 删除记录框
	 */
	private void showRecordMenu(final DateRecords dr) {
		String title = mActivity
				.getString(R.string.home_dialog_title);
		// Types 3 to 6 keep the generic dialog title; every other type uses the record's nick.
		switch (dr.getCreateType()) {
		case 3:
		case 4:
		case 5:
		case 6:
			break;
		default:
			title = dr.getNick();
			break;
		}

		String[] action = new String[] {
				mActivity.getString(R.string.string_delete_favourite),
				mActivity.getString(R.string.dialog_cancel) };
		AlertDialogCreator
				.createOrgInvateCheckDialog(mActivity, false,
						title, action, new DeleteRecordListener(this, dr))
				.showDialog();
	}

	/**
	 * load sqlite records
	 */
	final synchronized void loadRecords() {
		// Holding the records lock makes the click handlers, which lock it too, wait until the
		// reload finishes. The list is cleared first, so an empty query leaves it empty and leaves
		// historyCount unchanged.
		synchronized (records) {
			records.clear();
			if (App.dbUtil.loadAllChatHistoryByOffset(myoffset).size() > 0) {
				this.noChatHistory(false);
				records.addAll(App.dbUtil.loadAllChatHistoryByOffset(myoffset));
				historyCount = App.dbUtil.getChatHistoryCount();
			} else {
				this.noChatHistory(true);
			}
		}
	}

	/**
	 * load sqlite records in the background
	 */
	private synchronized void startHistoryLoad() {
		synchronized (ChatListView.class) {
			// The flag is set before the task starts, so any refreshAdapter call made before the
			// callback finishes is skipped. The empty-string argument is ignored by the callback.
			loadingHistory = true;
			new ImageLoadTask(refreshCallback).execute("");
		}
	}

}
