/*
 * Runs one screen in three modes, chosen by an intent extra: picking a coin amount for a
 * declaration request, editing a four-character group name, and putting each member of a sworn
 * group into an ordered seniority slot. onCreate reads from the intent an Intimate with its Fellow
 * list, the current name and a second fellow list, builds the views and shows only the section for
 * the mode. The save button routes by mode. Declaration mode may broadcast a request, while the
 * name and rank modes validate input, copy results into static fields on App and close. In rank
 * mode, tapping a slot sets selectedRank, and tapping a member icon then fills that slot;
 * rankUsername1..5 and rankedFellows carry the state between the two taps.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.BrithdayArrayWheelAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.WheelView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

/**
 * Handles its own clicks: buttons, slot frames and member icons all go to the single onClick,
 * which switches on the view id.
 */
public class GuanGongMiaoDetailsActivity extends BaseActivity implements View.OnClickListener {
	/** Page background, created in loadBitmapDrawable. */
	android.graphics.drawable.BitmapDrawable bitmapDrawable;

	private TextView titleText; // 标题
	TextView tellWorldMoneyText;// 宣言钱币数
	private TextView tellWorldIntroduceText; // 宣言介绍
	private String fromType; // 页面类型标识符
	String swornId; // 结拜Id
	String[] tellWorldMoneys = null; // 宣言的钱币
	private WheelView moneyWheel; // 钱币选择器
	private ArrayList<Fellow> fellows = new ArrayList<Fellow>(); // 亲密结拜的结拜数据
	private Intimate intimate; // 亲密结拜的对象
	private TextView swornCountText; // 显示几结拜
	private String currentSwornName; // 结拜的名称(总共4个字)
	private EditText swornNameInput1; // 结拜名称的输入框(分开输入最后组合起来)
	private EditText swornNameInput2; // 结拜名称的输入框(分开输入最后组合起来)
	private EditText swornNameInput4; // 结拜名称的输入框(分开输入最后组合起来)
	private TextView fellowNickText1; // 结拜按钮图片下的兄弟称呼
	private TextView fellowNickText2; // 结拜按钮图片下的兄弟称呼
	private TextView fellowNickText3; // 结拜按钮图片下的兄弟称呼
	private TextView fellowNickText4; // 结拜按钮图片下的兄弟称呼
	private TextView fellowNickText5; // 结拜按钮图片下的兄弟称呼
	private NetworkedCacheableImageView chosenIcon1; // 兄弟Icon
	private NetworkedCacheableImageView chosenIcon2; // 兄弟Icon
	private NetworkedCacheableImageView chosenIcon3; // 兄弟Icon
	private NetworkedCacheableImageView chosenIcon4; // 兄弟Icon
	private NetworkedCacheableImageView chosenIcon5; // 兄弟Icon
	private NetworkedCacheableImageView fellowIcon1; // 兄弟Icon
	private NetworkedCacheableImageView fellowIcon2; // 兄弟Icon
	private NetworkedCacheableImageView fellowIcon3; // 兄弟Icon
	private NetworkedCacheableImageView fellowIcon4; // 兄弟Icon
	private NetworkedCacheableImageView fellowIcon5; // 兄弟Icon
	private TextView rankChooseHint; // 修改齐序注意
	private TextView chosenTitleText1; // 第一个兄弟
	private TextView chosenTitleText2; // 第二个兄弟
	private TextView chosenTitleText3; // 第三个兄弟
	private TextView chosenTitleText4; // 第四个兄弟
	private TextView chosenTitleText5; // 第五个兄弟
	private FrameLayout rankShowLayout1; // 第一个兄弟
	private FrameLayout rankShowLayout2; // 第二个兄弟
	private FrameLayout rankShowLayout3; // 第三个兄弟
	private FrameLayout rankShowLayout4; // 第四个兄弟
	private FrameLayout rankShowLayout5; // 第五个兄弟
	private TextView rankBox1; // 第一个齐序
	private TextView rankBox2; // 第二个齐序
	private TextView rankBox3; // 第三个齐序
	private TextView rankBox4; // 第四个齐序
	private TextView rankBox5; // 第五个齐序
	/**
	 * Passed to App.registerActivity; the image loads and cache releases below pass the same text
	 * as a literal.
	 */
	private final String tag = "GuanGongMiaoDetailsActivity";
	private final String fromSwornName = "swornName"; // 页面类型-修改结拜名称
	private final String fromSwornRank = "swornRank"; // 页面类型-修改结拜齐序
	private final String fromTellWorld = "tellWorld"; // 页面类型-宣言
	private final int rankOne = 1;
	private final int rankTwo = 2;
	private final int rankThree = 3;
	private final int rankFour = 4;
	private final int rankFive = 5;
	private final int rankSix = 6;
	/**
	 * Member list passed in the intent under "currentFellowList". chooseFellow indexes it by icon
	 * position, and a successful name edit publishes it to App.fellowListData as is.
	 */
	private ArrayList<Fellow> currentFellows = new ArrayList<Fellow>();
	/**
	 * Built around this activity, registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver swornStyleReceiver = new GuanGongMiaoDetailsReceiver(this);
	String extraInfo = "";
	/**
	 * Starts at slot 1, so an icon tapped before any slot frame fills the first slot.
	 */
	private int selectedRank = 1; // 修改兄弟的序号标识符
	Handler handler = new SwornZoneJumpHandler(this);
	/**
	 * Username held by each slot, empty until filled; chooseFellow compares a new pick against the
	 * other four to clear a slot holding the same member.
	 */
	private String rankUsername1 = ""; // 第一序位选中的用户名
	private String rankUsername2 = "";
	private String rankUsername3 = "";
	private String rankUsername4 = "";
	private String rankUsername5 = "";
	/**
	 * Result of rank mode: one Fellow per pick, rebuilt with rank, seniority text, username,
	 * avatar and sex. The rank-mode save compares its size with the member count.
	 */
	private ArrayList<Fellow> rankedFellows = new ArrayList<Fellow>();
	/**
	 * Points at the entry last added to rankedFellows; each pick creates a new Fellow, so earlier
	 * entries are not overwritten.
	 */
	private Fellow rankedFellow = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		// The extra's key is itself a string resource, and its value must equal one of the three
		// from* constants or initLayoutByType selects no section.
		fromType = getIntent().getStringExtra(
				getResources().getString(
						R.string.string_guangongmiao_details_from)); // 获取页面类型标识符
		// The intimate extra must be present: its fellow list and id are read a few lines below,
		// and a missing extra throws a NullPointerException there.
		intimate = (Intimate) getIntent().getSerializableExtra("intimate");
		currentSwornName = getIntent().getStringExtra("currentSwornName");
		tellWorldMoneys = getResources().getStringArray(R.array.sworn_tell_world);
		fellows = this.intimate.getFellows();
		// Unchecked cast of the serialized extra. This list can differ from fellows, which comes
		// from the Intimate: the rank screen draws icons from fellows but records picks from this
		// list by the same index, so the two are used as if they share order.
		currentFellows = (ArrayList<Fellow>) getIntent().getSerializableExtra(
				"currentFellowList");
		swornId = this.intimate.getId();
		// The layout must be set before initViews, which looks up every view by id.
		setContentRes(R.layout.guangongmiao_details_layout);
		/* 加载背景图 */
		loadBitmapDrawable();
		// initViews passes bitmapDrawable to setBackground, so the background has to be loaded
		// first.
		initViews();
		// Paired with unregisterReceiver in onDestroy; Android throws if a receiver is
		// unregistered without having been registered, so the two calls must stay in step.
		registerSwornStyleReceiver();
	}

	/** 注册广播接收器 */
	private void registerSwornStyleReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_SWORN_STYLE_RESULT);
		registerReceiver(swornStyleReceiver, filter);
	}

	/** 发送宣言请求 */
	private void requestSwornStyle() {
		// When sending is disabled the tap does nothing: no progress indicator and no broadcast.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// 发送获取结拜宣言数据广播
			Intent intent = new Intent();
			// The amount sent is the money view's current text, which initLayoutByType sets to the
			// first entry of sworn_tell_world.
			String swornMoney = tellWorldMoneyText.getText().toString();
			// The request goes out as a broadcast with the amount under "welfare" and the group
			// id; the receiver registered in onCreate listens for NOTIFY_UI_SWORN_STYLE_RESULT.
			intent.setAction(Events.ACTION_REQUEST_GET_SWORN_STYLE);
			intent.putExtra("welfare", swornMoney);
			intent.putExtra("swornId", swornId);
			sendBroadcast(intent);
		}
	}

	/** 发送结拜解散通知 */
	private void sendSwornDestroyNotify() {
		// Carries no extras, only the action. It is sent from the rank-mode save, and only when
		// App.isFromNoAgainSworn is set.
		Intent intent = new Intent();
		intent.setAction(Events.NOTIFY_UI_SWORN_DESTROY);
		sendBroadcast(intent);
	}

	/** 装载背景图 */
	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Kept in a field so destroyBitmapDrawable can recycle the same drawable from onDestroy.
		bitmapDrawable = BitmapUtil
				.createBitmapDrawable(R.drawable.guangongmiao_details_bg);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/** 关闭并清除背景图 */
	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		// Recycles the drawable created in loadBitmapDrawable; onDestroy calls this before
		// releasing the cache.
		BitmapRecycler.recycle(bitmapDrawable);
	}

	/** 界面不可见时释放图片缓存 */
	@Override
	protected void onStop() {
		super.onStop();
		// Passes false here and true in onDestroy, with the same screen tag in both, so the two
		// releases differ only in that flag.
		App.getApplication(this).getBitmapCache()
				.releaseCache(false, "GuanGongMiaoDetailsActivity");
	}

	/** 界面销毁关闭并清除图片 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.destroyBitmapDrawable();
		App.getApplication(this).getBitmapCache()
				.releaseCache(true, "GuanGongMiaoDetailsActivity");

		unregisterReceiver(swornStyleReceiver);
	}

	private void initViews() {
		// Uses the drawable loaded just before initViews in onCreate.
		setBackground(R.id.parents, bitmapDrawable);
		showById(R.id.btn_edit_or_save);
		titleText = (TextView) findViewById(R.id.title);
		setBackView(findViewById(R.id.view_back)); // 绑定返回键
		tellWorldMoneyText = (TextView) findViewById(R.id.declare_world_money);
		tellWorldIntroduceText = (TextView) findViewById(R.id.declare_world_introduce);
		swornCountText = (TextView) findViewById(R.id.sworn_name3);
		// The count text comes from the Intimate's fellows before the name inputs are filled; in
		// name mode the save reads this text back as the third character of the name.
		showSwornCount(fellows.size());
		swornNameInput1 = (EditText) findViewById(R.id.sworn_name1);
		swornNameInput2 = (EditText) findViewById(R.id.sworn_name2);
		swornNameInput4 = (EditText) findViewById(R.id.sworn_name4);
		// Must run after the three EditText lookups above, since it writes into them.
		showSwornName(currentSwornName);
		fellowNickText1 = (TextView) findViewById(R.id.sworn_icon1_text);
		fellowNickText2 = (TextView) findViewById(R.id.sworn_icon2_text);
		fellowNickText3 = (TextView) findViewById(R.id.sworn_icon3_text);
		fellowNickText4 = (TextView) findViewById(R.id.sworn_icon4_text);
		fellowNickText5 = (TextView) findViewById(R.id.sworn_icon5_text);
		fellowIcon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon1); // 下方确定兄弟齐序顺序图标
		fellowIcon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon2); // 下方确定兄弟齐序顺序图标
		fellowIcon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon3); // 下方确定兄弟齐序顺序图标
		fellowIcon4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon4); // 下方确定兄弟齐序顺序图标
		fellowIcon5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon5); // 下方确定兄弟齐序顺序图标
		chosenIcon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_chooice_icon1); // 点击兄弟齐序显示的图片
		chosenIcon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_chooice_icon2); // 点击兄弟齐序显示的图片
		chosenIcon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_chooice_icon3); // 点击兄弟齐序显示的图片
		chosenIcon4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_chooice_icon4); // 点击兄弟齐序显示的图片
		chosenIcon5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_chooice_icon5); // 点击兄弟齐序显示的图片
		rankChooseHint = (TextView) findViewById(R.id.sworn_rank_chooice_attetion);
		chosenTitleText1 = (TextView) findViewById(R.id.sworn_chooice_icon1_text);
		chosenTitleText2 = (TextView) findViewById(R.id.sworn_chooice_icon2_text);
		chosenTitleText3 = (TextView) findViewById(R.id.sworn_chooice_icon3_text);
		chosenTitleText4 = (TextView) findViewById(R.id.sworn_chooice_icon4_text);
		chosenTitleText5 = (TextView) findViewById(R.id.sworn_chooice_icon5_text);
		rankShowLayout1 = (FrameLayout) findViewById(R.id.sworn_rank_show1);
		rankShowLayout2 = (FrameLayout) findViewById(R.id.sworn_rank_show2);
		rankShowLayout3 = (FrameLayout) findViewById(R.id.sworn_rank_show3);
		rankShowLayout4 = (FrameLayout) findViewById(R.id.sworn_rank_show4);
		rankShowLayout5 = (FrameLayout) findViewById(R.id.sworn_rank_show5);
		rankBox1 = (TextView) findViewById(R.id.sworn_rank1);
		rankBox2 = (TextView) findViewById(R.id.sworn_rank2);
		rankBox3 = (TextView) findViewById(R.id.sworn_rank3);
		rankBox4 = (TextView) findViewById(R.id.sworn_rank4);
		rankBox5 = (TextView) findViewById(R.id.sworn_rank5);
		moneyWheel = (WheelView) findViewById(R.id.tell_world_money_chooice); // 设置宣言钱币选择框
		// Listeners are attached before showFellows hides unused slots; a gone view keeps its
		// listener but cannot be tapped.
		setClickListeners();
		// showFellows sets slot visibility by member count, then initLayoutByType picks which of
		// the three mode sections is visible.
		showFellows();
		initLayoutByType(); // 设置界面框
		// Wheel setup needs tellWorldMoneys, loaded in onCreate, and runs in every mode, even when
		// the money section is hidden.
		initMoneyWheel();
	}

	/** 显示不同的几结拜 */
	private void showSwornCount(int size) {
		// Sizes other than 2 to 5 leave result null, and setText(null) shows empty text. In name
		// mode the assembled name then loses its third character: three single-character inputs
		// give a three-character name, which fails the length check.
		String result = null;
		switch (size) {
		case 2:
			result = getResources().getString(R.string.string_chinese_two);
			break;
		case 3:
			result = getResources().getString(R.string.string_chinese_three);
			break;
		case 4:
			result = getResources().getString(R.string.string_chinese_four);
			break;
		case 5:
			result = getResources().getString(R.string.string_chinese_five);
			break;
		}
		swornCountText.setText(result);
	}

	/** 显示结拜名称数据 */
	private void showSwornName(String swornName) {
		// The stored name keeps the count character at index 2, as built on save in onClick, so
		// only indices 0, 1 and 3 go back into the inputs. Example: ABCD puts A, B and D into the
		// three boxes, and the count view shows the C position. A non-empty name must have at
		// least four characters or substring throws.
		if (!TextUtils.isEmpty(swornName)) {
			String first = swornName.substring(0, 1);
			String second = swornName.substring(1, 2);
			String third = swornName.substring(3, 4);
			swornNameInput1.setText(first);
			swornNameInput2.setText(second);
			swornNameInput4.setText(third);
		}
	}

	/** 设置宣言钱币选择框 */
	private void initMoneyWheel() {
		moneyWheel.setCurrentItem(0);
		moneyWheel.setAdapter(new BrithdayArrayWheelAdapter<String>(tellWorldMoneys));
		moneyWheel.addItemChangedListener(new WheelSelectListener(this));
	}

	private void setClickListeners() {
		// Back also goes through setBackView in initViews; this listener answers it with finish().
		findViewById(R.id.view_back).setOnClickListener(this);
		findViewById(R.id.btn_edit_or_save).setOnClickListener(this);
		findViewById(R.id.declare_world_money_layout).setOnClickListener(this);
		// The five slot frames choose which seniority slot the next icon tap fills.
		rankShowLayout1.setOnClickListener(this);
		rankShowLayout2.setOnClickListener(this);
		rankShowLayout3.setOnClickListener(this);
		rankShowLayout4.setOnClickListener(this);
		rankShowLayout5.setOnClickListener(this);
		// The five member icons fill the selected slot with the member at the same index.
		fellowIcon1.setOnClickListener(this);
		fellowIcon2.setOnClickListener(this);
		fellowIcon3.setOnClickListener(this);
		fellowIcon4.setOnClickListener(this);
		fellowIcon5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only ids registered in setClickListeners reach here; any other id matches no case and
		// has no effect.
		switch (v.getId()) {
		case R.id.view_back:
			finish(); // 点击左上角返回键触发的事件
			break;
		case R.id.btn_edit_or_save:
		    // Save routes on the mode read from the intent in onCreate.
		    if (fromTellWorld.equals(fromType)) {
				requestSwornStyle(); // 发送宣言请求
		    } else if (fromSwornName.equals(fromType)) { // 修改结拜名称保存时监听事件
				String swornFirstName = swornNameInput1.getText().toString();
				String swornSecondName = swornNameInput2.getText().toString();
				String swornThirdName = swornNameInput4.getText().toString();
				// The name is input1 + input2 + count text + input4, so the count character always
				// sits at index 2, matching how showSwornName splits it. Example: inputs A, B and
				// D with count text C give ABCD.
				String swornName = new StringBuilder().append(swornFirstName).append(swornSecondName).append(swornCountText.getText().toString()).append(swornThirdName).toString();
				// Rejects the name when all three boxes are empty or the joined name is shorter
				// than four characters. Nothing here caps the length, so a box holding several
				// characters still passes.
				if ((TextUtils.isEmpty(swornFirstName) && TextUtils.isEmpty(swornSecondName) && TextUtils.isEmpty(swornThirdName)) || swornName.length() < 4) {
					ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_name_is_no_full));
				} else {
					// Results go through static fields on App rather than an activity result;
					// isSwornNameAndRankEdit marks that they were set.
					App.swornIdData = swornId;
					App.swornNameData = swornName;
					App.fellowListData = currentFellows;
					App.isSwornNameAndRankEdit = true;
					finish();
				}
			} else if (fromSwornRank.equals(fromType))// 修改兄弟齐序的确认监听事件
			{
				// Each case requires rankedFellows to have at least one entry per member. Example:
				// with three members and only slots 1 and 2 filled, rankedFellows has size 2, so
				// the toast shows and the method returns before anything is published. Sizes
				// outside 2 to 5 match no case and skip the check.
				switch (currentFellows.size()) {
				case 2:
					if (rankedFellows.size() < 2)// 二结拜为2
					{
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_rank_is_no_full));
						return;
					} else {
						App.isSwornNameAndRankEdit = true;// 结拜成功改变状态
						finish();
					}
					break;
				case 3:
					if (rankedFellows.size() < 3)// 三结拜为3
					{
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_rank_is_no_full));
						return;
					} else {
						App.isSwornNameAndRankEdit = true;// 结拜成功改变状态
						finish();
					}
					break;
				case 4:
					if (rankedFellows.size() < 4)// 四结拜为4
					{
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_rank_is_no_full));
						return;
					} else {
						App.isSwornNameAndRankEdit = true;// 结拜成功改变状态
						finish();
					}
					break;
				case 5:
					if (rankedFellows.size() < 5)// 五结拜为5
					{
						ToastUtil2.getInstance().showCenterToast(getString(R.string.string_sworn_rank_is_no_full));
						return;
					} else {
						App.isSwornNameAndRankEdit = true;// 结拜成功改变状态
						finish();
					}
					break;
				}
				
            	// Reached when the check above did not return. finish() only schedules closing, so
            	// the notify and the App assignments below still run in this same call.
            	if(App.isFromNoAgainSworn)
            	sendSwornDestroyNotify();// 发送结拜解散广播
            	
            	App.swornIdData = swornId; // 将结拜Id复制到App中
							// currentFellows is replaced by the ordered list, and that same list
							// object goes to App.fellowListData, together with the unchanged name
							// from the intent.
							currentFellows = rankedFellows;
							App.fellowListData = currentFellows;// 将结拜的兄弟数据复制到App中
							App.swornNameData = currentSwornName;
							// Set only on this rank path; name mode sets isSwornNameAndRankEdit
							// alone.
							App.isRankComplete = true;
            }
			break;
		// Each slot frame highlights its own box with temple_box_in, resets the other four to
		// temple_box, formats the hint with that slot's ordinal string and stores the slot in
		// selectedRank. Nothing is ranked until a member icon is tapped.
		case R.id.sworn_rank_show1:
			String firstRankHint = String.format(getResources().getString(R.string.string_sworn_rank_chooice_attetion),getResources().getString(R.string.string_chinese_one));
			rankBox1.setBackgroundResource(R.drawable.temple_box_in);
			rankChooseHint.setText(firstRankHint);
			rankBox2.setBackgroundResource(R.drawable.temple_box);
			rankBox3.setBackgroundResource(R.drawable.temple_box);
			rankBox4.setBackgroundResource(R.drawable.temple_box);
			rankBox5.setBackgroundResource(R.drawable.temple_box);
			selectedRank = 1; // 点击第一个兄弟后重置序号
			break;
		case R.id.sworn_rank_show2:
			String secondRankHint = String.format(getResources().getString(R.string.string_sworn_rank_chooice_attetion),getResources().getString(R.string.string_chinese_two));
			rankBox2.setBackgroundResource(R.drawable.temple_box_in);
			rankChooseHint.setText(secondRankHint);
			rankBox1.setBackgroundResource(R.drawable.temple_box);
			rankBox3.setBackgroundResource(R.drawable.temple_box);
			rankBox4.setBackgroundResource(R.drawable.temple_box);
			rankBox5.setBackgroundResource(R.drawable.temple_box);
			selectedRank = 2; // 点击第二个兄弟后重置序号
			break;
		case R.id.sworn_rank_show3:
			String thirdRankHint = String.format(getResources().getString(R.string.string_sworn_rank_chooice_attetion),getResources().getString(R.string.string_chinese_three));
			rankBox3.setBackgroundResource(R.drawable.temple_box_in);
			rankChooseHint.setText(thirdRankHint);
			rankBox1.setBackgroundResource(R.drawable.temple_box);
			rankBox2.setBackgroundResource(R.drawable.temple_box);
			rankBox4.setBackgroundResource(R.drawable.temple_box);
			rankBox5.setBackgroundResource(R.drawable.temple_box);
			selectedRank = 3; // 点击第三个兄弟后重置序号
			break;
		case R.id.sworn_rank_show4:
			String fourthRankHint = String.format(getResources().getString(R.string.string_sworn_rank_chooice_attetion),getResources().getString(R.string.string_chinese_four));
			rankBox4.setBackgroundResource(R.drawable.temple_box_in);
			rankChooseHint.setText(fourthRankHint);
			rankBox1.setBackgroundResource(R.drawable.temple_box);
			rankBox2.setBackgroundResource(R.drawable.temple_box);
			rankBox3.setBackgroundResource(R.drawable.temple_box);
			rankBox5.setBackgroundResource(R.drawable.temple_box);
			selectedRank = 4; // 点击第四个兄弟后重置序号
			break;
		case R.id.sworn_rank_show5:
			String fifthRankHint = String.format(getResources().getString(R.string.string_sworn_rank_chooice_attetion),getResources().getString(R.string.string_chinese_five));
			rankBox5.setBackgroundResource(R.drawable.temple_box_in);
			rankChooseHint.setText(fifthRankHint);
			rankBox1.setBackgroundResource(R.drawable.temple_box);
			rankBox2.setBackgroundResource(R.drawable.temple_box);
			rankBox3.setBackgroundResource(R.drawable.temple_box);
			rankBox4.setBackgroundResource(R.drawable.temple_box);
			selectedRank = 5; // 点击第五个兄弟后重置序号
			break;
		// Icon positions map to zero-based indexes 0 to 4 into currentFellows.
		case R.id.sworn_icon1:
			chooseFellow(0);
			break;
		case R.id.sworn_icon2:
			chooseFellow(1);
			break;
		case R.id.sworn_icon3:
			chooseFellow(2);
			break;
		case R.id.sworn_icon4:
			chooseFellow(3);
			break;
		case R.id.sworn_icon5:
			chooseFellow(4);
			break;
		}
	}

	/** 设置界面 */
	private void initLayoutByType() {
		// A fromType that matches none of the three constants leaves title null, so the title
		// shows empty text and section visibility stays as inflated.
		String title = null;
		if (fromTellWorld.equals(fromType)) {
			showById(R.id.tell_world_layout);
			goneViewById(R.id.sworn_name_layout);
			goneViewById(R.id.sworn_rank_layout);
			// Tell-world mode needs a non-empty sworn_tell_world array; the first amount is shown
			// and also substituted into the introduction format.
			this.tellWorldMoneyText.setText(tellWorldMoneys[0]);
			String tellWorldIntroduce = String.format(getResources().getString(R.string.string_declare_world_introduce), tellWorldMoneys[0]);
			tellWorldIntroduceText.setText(tellWorldIntroduce);
			title = getString(R.string.string_declare_world_title);
			// Only tell-world and rank modes force the soft keyboard hidden; name mode, which
			// shows the EditTexts, keeps the default input mode.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else if (fromSwornName.equals(fromType)) {
			showById(R.id.sworn_name_layout);
			goneViewById(R.id.sworn_rank_layout);
			goneViewById(R.id.tell_world_layout);
			title = getString(R.string.string_sworn_name_title);
		} else if (fromSwornRank.equals(fromType)) {
			showById(R.id.sworn_rank_layout);
			goneViewById(R.id.tell_world_layout);
			goneViewById(R.id.sworn_name_layout);
			title = getString(R.string.string_sworn_rank_title);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		titleText.setText(title);
	}

	/** 设置结拜兄弟的显示 */
	private void showFellows() {
		// Draws from fellows, the Intimate's list. Counts outside 2 to 5 change nothing and leave
		// the layout as inflated.
		if (fellows != null) {
			int fellowsCount = fellows.size();
			if (fellowsCount >= 2 && fellowsCount <= 5) {
				// For a count n, slot rows and slot frames 1 to n are shown with the first n
				// nicknames and avatars, and those above n are set gone. Example: three members
				// show slots 1 to 3 and hide 4 and 5; with five members nothing is hidden.
				switch (fellowsCount) {
				case 2:
					showById(R.id.sworn_chooice_rank1);
					showById(R.id.sworn_chooice_rank2);
					showById(R.id.sworn_rank_show1);
					showById(R.id.sworn_rank_show2);
					fellowNickText1.setText(fellows.get(0).getNick());
					fellowNickText2.setText(fellows.get(1).getNick());
					// Each avatar goes through App.getBareFileId before loading and is tagged with
					// this screen's name, the same tag that releaseCache gets in onStop and
					// onDestroy.
					fellowIcon1.loadImage(App.getBareFileId(fellows.get(0).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon2.loadImage(App.getBareFileId(fellows.get(1).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					goneViewById(R.id.sworn_chooice_rank3);
					goneViewById(R.id.sworn_chooice_rank4);
					goneViewById(R.id.sworn_chooice_rank5);
					goneViewById(R.id.sworn_rank_show3);
					goneViewById(R.id.sworn_rank_show4);
					goneViewById(R.id.sworn_rank_show5);// 显示二结拜兄弟
					break;
				case 3:
					showById(R.id.sworn_chooice_rank1);
					showById(R.id.sworn_chooice_rank2);
					showById(R.id.sworn_chooice_rank3);
					showById(R.id.sworn_rank_show1);
					showById(R.id.sworn_rank_show2);
					showById(R.id.sworn_rank_show3);
					fellowNickText1.setText(fellows.get(0).getNick());
					fellowNickText2.setText(fellows.get(1).getNick());
					fellowNickText3.setText(fellows.get(2).getNick());
					fellowIcon1.loadImage(App.getBareFileId(fellows.get(0).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon2.loadImage(App.getBareFileId(fellows.get(1).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					goneViewById(R.id.sworn_chooice_rank4);
					goneViewById(R.id.sworn_chooice_rank5);
					goneViewById(R.id.sworn_rank_show4);
					goneViewById(R.id.sworn_rank_show5);// 显示三结拜兄弟
					break;
				case 4:
					showById(R.id.sworn_chooice_rank1);
					showById(R.id.sworn_chooice_rank2);
					showById(R.id.sworn_chooice_rank3);
					showById(R.id.sworn_chooice_rank4);
					showById(R.id.sworn_rank_show1);
					showById(R.id.sworn_rank_show2);
					showById(R.id.sworn_rank_show3);
					showById(R.id.sworn_rank_show4);
					fellowNickText1.setText(fellows.get(0).getNick());
					fellowNickText2.setText(fellows.get(1).getNick());
					fellowNickText3.setText(fellows.get(2).getNick());
					fellowNickText4.setText(fellows.get(3).getNick());
					fellowIcon1.loadImage(App.getBareFileId(fellows.get(0).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon2.loadImage(App.getBareFileId(fellows.get(1).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon4.loadImage(App.getBareFileId(fellows.get(3).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					goneViewById(R.id.sworn_chooice_rank5);
					goneViewById(R.id.sworn_rank_show5);// 显示四结拜兄弟
					break;
				case 5:
					showById(R.id.sworn_chooice_rank1);
					showById(R.id.sworn_chooice_rank2);
					showById(R.id.sworn_chooice_rank3);
					showById(R.id.sworn_chooice_rank4);
					showById(R.id.sworn_chooice_rank5);
					showById(R.id.sworn_rank_show1);
					showById(R.id.sworn_rank_show2);
					showById(R.id.sworn_rank_show3);
					showById(R.id.sworn_rank_show4);
					showById(R.id.sworn_rank_show5);
					fellowNickText1.setText(fellows.get(0).getNick());
					fellowNickText2.setText(fellows.get(1).getNick());
					fellowNickText3.setText(fellows.get(2).getNick());
					fellowNickText4.setText(fellows.get(3).getNick());
					fellowNickText5.setText(fellows.get(4).getNick());
					fellowIcon1.loadImage(App.getBareFileId(fellows.get(0).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon2.loadImage(App.getBareFileId(fellows.get(1).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon3.loadImage(App.getBareFileId(fellows.get(2).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon4.loadImage(App.getBareFileId(fellows.get(3).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					fellowIcon5.loadImage(App.getBareFileId(fellows.get(4).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
					break;
				}
			}
		}
	}

	/** 正式设置兄弟齐序 */
	private void chooseFellow(int rank) {
		// rank is the icon index, not a slot number; the slot comes from selectedRank. A tap is
		// ignored unless currentFellows has 2 to 5 entries.
		if (currentFellows != null && currentFellows.size() >= 2
				&& currentFellows.size() <= 5) {
			// Member count, used to decide whether the chosen slot is the last one and so takes
			// the *_di or *_mei title.
			int fellowRank = currentFellows.size();
			switch (selectedRank) {
			case 1://第一个次序
				// Slot 1 always uses string_one_brother or string_one_sister; any sex value other
				// than exactly "male" gets the sister text.
				showView(chosenIcon1);
				showView(chosenTitleText1);
				chosenIcon1.loadImage(App.getBareFileId(currentFellows.get(rank).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");
				rankUsername1 = currentFellows.get(rank).getUsername();
				if (currentFellows.get(rank).getSex().equals("male")) {
					chosenTitleText1.setText(getResources().getString(R.string.string_one_brother));
				} else {
					chosenTitleText1.setText(getResources().getString(R.string.string_one_sister));
				}
				// If the picked member already sits in another slot, the first such slot in the
				// order 2, 3, 4, 5 has its icon and title hidden; only one slot is cleared per
				// pick.
				if (rankUsername1.equals(rankUsername2)) {
					hideView(chosenIcon2);
					hideView(chosenTitleText2);
				} else if (rankUsername1.equals(rankUsername3)) {
					hideView(chosenIcon3);
					hideView(chosenTitleText3);
				} else if (rankUsername1.equals(rankUsername4)) {
					hideView(chosenIcon4);
					hideView(chosenTitleText4);
				} else if (rankUsername1.equals(rankUsername5)) {
					hideView(chosenIcon5);
					hideView(chosenTitleText5);
				}
				// Removes any earlier entry for this username from rankedFellows, so a member
				// picked again into a new slot appears once, and then the new entry is appended.
				for (int i = 0; i < rankedFellows.size(); i++) {
					if (rankUsername1.equals(rankedFellows.get(i).getUsername())) {
						rankedFellows.remove(i);
					}
				}
				// Seniority is copied from the title text set just above, so the title must be set
				// before this entry is built.
				rankedFellow = new Fellow();
				rankedFellow.setRank(String.valueOf(1));
				rankedFellow.setSeniority(chosenTitleText1.getText().toString());
				rankedFellow.setUsername(rankUsername1);
				rankedFellow.setAvatar(currentFellows.get(rank).getAvatar());
				rankedFellow.setSex(currentFellows.get(rank).getSex());
				rankedFellows.add(rankedFellow);
				break;
			case 2:
				showView(chosenIcon2);
				showView(chosenTitleText2);
				chosenIcon2.loadImage(App.getBareFileId(currentFellows.get(rank).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");// 序位图标
				rankUsername2 = currentFellows.get(rank).getUsername();
				// With exactly two members, slot 2 is the last one and uses string_two_di or
				// string_two_mei; with three or more it uses string_two_brother or
				// string_two_sister. Example: four members give the brother/sister text to slots 2
				// and 3 and the di/mei text to slot 4.
				if (fellowRank == 2) {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText2.setText(getResources().getString(R.string.string_two_di));
					} else {
						chosenTitleText2.setText(getResources().getString(R.string.string_two_mei));
					}
				} else {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText2.setText(getResources().getString(R.string.string_two_brother));
					} else {
						chosenTitleText2.setText(getResources().getString(R.string.string_two_sister));
					}
				}

				// Same clearing as for slot 1, checking slots 1, 3, 4 and 5 in that order.
				if (rankUsername2.equals(rankUsername1)) {
					hideView(chosenIcon1);
					hideView(chosenTitleText1);
				} else if (rankUsername2.equals(rankUsername3)) {
					hideView(chosenIcon3);
					hideView(chosenTitleText3);
				} else if (rankUsername2.equals(rankUsername4)) {
					hideView(chosenIcon4);
					hideView(chosenTitleText4);
				} else if (rankUsername2.equals(rankUsername5)) {
					hideView(chosenIcon5);
					hideView(chosenTitleText5);
				}

				for (int i = 0; i < rankedFellows.size(); i++) {
					if (rankUsername2.equals(rankedFellows.get(i).getUsername())) {
						rankedFellows.remove(i);
					}
				}

				rankedFellow = new Fellow();
				// Rank is stored as the slot number in string form, here "2".
				rankedFellow.setRank(String.valueOf(2));
				rankedFellow.setSeniority(chosenTitleText2.getText().toString());
				rankedFellow.setUsername(rankUsername2);
				rankedFellow.setAvatar(currentFellows.get(rank).getAvatar());
				rankedFellow.setSex(currentFellows.get(rank).getSex());
				rankedFellows.add(rankedFellow);
				break;
			case 3:
				showView(chosenIcon3);
				showView(chosenTitleText3);
				chosenIcon3.loadImage(App.getBareFileId(currentFellows.get(rank).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");// 点击第三个齐序后显示的图片
				rankUsername3 = currentFellows.get(rank).getUsername();
				// Slot 3 is the last slot only when there are exactly three members.
				if (fellowRank == 3) {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText3.setText(getResources().getString(R.string.string_three_di));
					} else {
						chosenTitleText3.setText(getResources().getString(R.string.string_three_mei));
					}
				} else {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText3.setText(getResources().getString(R.string.string_three_brother));
					} else {
						chosenTitleText3.setText(getResources().getString(R.string.string_three_sister));
					}
				}

				// Checks slots 1, 2, 4 and 5 in that order and hides only the first match.
				if (rankUsername3.equals(rankUsername1)) {
					hideView(chosenIcon1);
					hideView(chosenTitleText1);
				} else if (rankUsername3.equals(rankUsername2)) {
					hideView(chosenIcon2);
					hideView(chosenTitleText2);
				} else if (rankUsername3.equals(rankUsername4)) {
					hideView(chosenIcon4);
					hideView(chosenTitleText4);
				} else if (rankUsername3.equals(rankUsername5)) {
					hideView(chosenIcon5);
					hideView(chosenTitleText5);
				}
				for (int i = 0; i < rankedFellows.size(); i++) {
					if (rankUsername3.equals(rankedFellows.get(i).getUsername())) {
						rankedFellows.remove(i);
					}
				}
				rankedFellow = new Fellow();
				rankedFellow.setRank(String.valueOf(3));
				rankedFellow.setSeniority(chosenTitleText3.getText().toString());
				rankedFellow.setUsername(rankUsername3);
				rankedFellow.setAvatar(currentFellows.get(rank).getAvatar());
				rankedFellow.setSex(currentFellows.get(rank).getSex());
				rankedFellows.add(rankedFellow);
				break;
			case 4:
				showView(chosenIcon4);
				showView(chosenTitleText4);
				chosenIcon4.loadImage(App.getBareFileId(currentFellows.get(rank).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");// 点击第四个齐序后对应位置显示的图标
				rankUsername4 = currentFellows.get(rank).getUsername();
				// Slot 4 is the last slot only when there are exactly four members.
				if (fellowRank == 4) {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText4.setText(getResources().getString(R.string.string_four_di));
					} else {
						chosenTitleText4.setText(getResources().getString(R.string.string_four_mei));
					}

				} else {
					if (currentFellows.get(rank).getSex().equals("male")) {
						chosenTitleText4.setText(getResources().getString(R.string.string_four_brother));
					} else {
						chosenTitleText4.setText(getResources().getString(R.string.string_four_sister));
					}
				}

				if (rankUsername4.equals(rankUsername1)) {
					hideView(chosenIcon1);
					hideView(chosenTitleText1);
				} else if (rankUsername4.equals(rankUsername2)) {
					hideView(chosenIcon2);
					hideView(chosenTitleText2);
				} else if (rankUsername4.equals(rankUsername3)) {
					hideView(chosenIcon3);
					hideView(chosenTitleText3);
				} else if (rankUsername4.equals(rankUsername5)) {
					hideView(chosenIcon5);
					hideView(chosenTitleText5);
				}
				for (int i = 0; i < rankedFellows.size(); i++) {
					if (rankUsername4.equals(rankedFellows.get(i).getUsername())) {
						rankedFellows.remove(i);
					}
				}
				rankedFellow = new Fellow();
				rankedFellow.setRank(String.valueOf(4));
				rankedFellow.setSeniority(chosenTitleText4.getText().toString());
				rankedFellow.setUsername(rankUsername4);
				rankedFellow.setAvatar(currentFellows.get(rank).getAvatar());
				rankedFellow.setSex(currentFellows.get(rank).getSex());
				rankedFellows.add(rankedFellow);
				break;
			case 5:
				showView(chosenIcon5);
				showView(chosenTitleText5);
				chosenIcon5.loadImage(App.getBareFileId(currentFellows.get(rank).getAvatar()), false,0, "GuanGongMiaoDetailsActivity");// 点击第五个齐序显示的图片
				rankUsername5 = currentFellows.get(rank).getUsername();
				// Slot 5 has no last-slot branch; it always uses string_five_brother or
				// string_five_sister.
				if (currentFellows.get(rank).getSex().equals("male")) {
					chosenTitleText5.setText(getResources().getString(R.string.string_five_brother));
				} else {
					chosenTitleText5.setText(getResources().getString(R.string.string_five_sister));
				}
				if (rankUsername5.equals(rankUsername1)) {
					hideView(chosenIcon1);
					hideView(chosenTitleText1);
				} else if (rankUsername5.equals(rankUsername2)) {
					hideView(chosenIcon2);
					hideView(chosenTitleText2);
				} else if (rankUsername5.equals(rankUsername3)) {
					hideView(chosenIcon3);
					hideView(chosenTitleText3);
				} else if (rankUsername5.equals(rankUsername4)) {
					hideView(chosenIcon4);
					hideView(chosenTitleText4);
				}
				// Same removal as in the other slots, run before the slot-5 entry is appended.
				for (int i = 0; i < rankedFellows.size(); i++) {
					if (rankUsername5.equals(rankedFellows.get(i).getUsername())) {
						rankedFellows.remove(i);
					}
				}
				// Rank is stored as the slot number in string form, here "5".
				rankedFellow = new Fellow();
				rankedFellow.setRank(String.valueOf(5));
				rankedFellow.setSeniority(chosenTitleText5.getText().toString());
				rankedFellow.setUsername(rankUsername5);
				rankedFellow.setAvatar(currentFellows.get(rank).getAvatar());
				rankedFellow.setSex(currentFellows.get(rank).getSex());
				rankedFellows.add(rankedFellow);
				break;
			}
		}
	}
}
