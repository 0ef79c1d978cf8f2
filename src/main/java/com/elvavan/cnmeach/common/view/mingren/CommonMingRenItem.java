/*
 * Shows a row of up to three celebrity slots, each with a nickname, an id line, an avatar, a shade
 * frame and a question-mark icon, plus an optional title badge. Callers store entries with setGift
 * for indices 0 to 2, then call showMingren or showGifts. Both clear the views with reset and
 * rebind every slot from the stored entries: showMingren frames each slot by famous level,
 * showGifts by star. Each bound slot carries its ALCelebrity as a tag. One shared
 * CelebrityClickListener reads that tag and calls openCelebrity, which opens a play page for fake
 * entries or a web page for real ones.
 */
package com.elvavan.cnmeach.common.view.mingren;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.browser.WebViewActivity;

import net.dalrira.ALCelebrity;
import net.dalrira.WebPageConfig;

public class CommonMingRenItem extends LinearLayout {
	private ImageView shade1;

	private ImageView shade2;

	private ImageView shade3;
	 
	public TextView nick1;

	public TextView nick2;

	public TextView nick3;

	public TextView id1;

	public TextView id2;

	public TextView id3;

	private NetworkedCacheableImageView avatarView1;

	private NetworkedCacheableImageView avatarView2;

	private NetworkedCacheableImageView avatarView3;

	/**
	 * Entries for the three slots, set by setGift. reset does not clear them, so a row shown again
	 * without new setGift calls redraws its previous entries.
	 */
	private ALCelebrity mingren1;

	private ALCelebrity mingren2;

	private ALCelebrity mingren3;

	private ImageView titleImage;

	private View itemView1;

	private View itemView2;

	private View itemView3;

	private ImageView questionMark1;

	private ImageView questionMark2;

	private ImageView questionMark3;

	/**
	 * Passed with every avatar load; setRecycleTag changes it, and the new value applies from the
	 * next bind.
	 */
	private String recycleTag = "";
	 
	private View.OnClickListener titleClickListener = new TitleClickListener(this);

	/**
	 * A single instance serves all three slots and identifies the clicked entry from the view tag,
	 * so each bind method sets the slot tag.
	 */
	private View.OnClickListener giftClickListener = new CelebrityClickListener(
			this);

	/**
	 * Inflation must come first, since bindViews finds the children with findViewById.
	 */
	public CommonMingRenItem(Context context) {
		super(context);
		App.layoutinflater.inflate(R.layout.new_hall_of_fame_item_3, this);
		bindViews();
	}
	 

	private void bindViews() {
		nick1 = (TextView) findViewById(R.id.nick1);
		nick2 = (TextView) findViewById(R.id.nick2);
		nick3 = (TextView) findViewById(R.id.nick3);

		id1 = (TextView) findViewById(R.id.id1);
		id2 = (TextView) findViewById(R.id.id2);
		id3 = (TextView) findViewById(R.id.id3);

		avatarView1 = (NetworkedCacheableImageView) findViewById(R.id.icon1);
		avatarView2 = (NetworkedCacheableImageView) findViewById(R.id.icon2);
		avatarView3 = (NetworkedCacheableImageView) findViewById(R.id.icon3);

		titleImage = (ImageView) findViewById(R.id.title);

		itemView1 = findViewById(R.id.item1);
		itemView2 = findViewById(R.id.item2);
		itemView3 = findViewById(R.id.item3);

		questionMark1 = (ImageView) findViewById(R.id.question1);
		questionMark2 = (ImageView) findViewById(R.id.question2);
		questionMark3 = (ImageView) findViewById(R.id.question3);

		// The question-mark image is set once here; later binds only change its visibility.
		questionMark1.setImageResource(R.drawable.asking);
		questionMark2.setImageResource(R.drawable.asking);
		questionMark3.setImageResource(R.drawable.asking);
		
		shade1 = (ImageView) findViewById(R.id.zhaozi1);
		shade2 = (ImageView) findViewById(R.id.zhaozi2);
		shade3 = (ImageView) findViewById(R.id.zhaozi3);
		
	}

	public void setRecycleTag(String tag) {
		recycleTag = tag;
	}

	/**
	 * Clears text, avatars and slot click listeners. Stored entries, shade backgrounds,
	 * question-mark visibility and the title badge are left as they are.
	 */
	public void reset() {
		nick1.setText("");
		nick2.setText("");
		nick3.setText("");

		id1.setText("");
		id2.setText("");
		id3.setText("");

		avatarView1.setImageBitmap(null);
		avatarView2.setImageBitmap(null);
		avatarView3.setImageBitmap(null);

		setClickListener(itemView1, null);
		setClickListener(itemView2, null);
		setClickListener(itemView3, null);
	}

	/**
	 * Indices outside 0 to 2 are ignored; a null entry empties that slot on the next show call.
	 */
	public void setGift(int index, ALCelebrity gift) {
		switch (index) {
		case 0:
			mingren1 = gift;
			break;
		case 1:
			mingren2 = gift;
			break;
		case 2:
			mingren3 = gift;
			break;
		}
	}

	/**
	 * Only the three known title drawables get the click handler, with the drawable id stored as
	 * the image's tag. Any other value, including -1, removes the handler.
	 */
	private void setTitleBadge(int badge) {
		switch (badge) {
		case R.drawable.celebrity_title_chaoji:
		case R.drawable.celebrity_title_zhizun:
		case R.drawable.celebrity_title_mingren:
			titleImage.setTag(badge);
			titleImage.setOnClickListener(titleClickListener);
			break;
		default:
			titleImage.setOnClickListener(null);
		}
	}

	/**
	 * A badge of -1 hides the title and clears its background with resource 0; any other value is
	 * used as a drawable id.
	 */
	public void showMingren(int badge) {
		reset();
		if (badge != -1) {
			titleImage.setBackgroundResource(badge);
			show(titleImage);
		} else {
			titleImage.setBackgroundResource(0);
			hide(titleImage);
		}
		setTitleBadge(badge);
		bindMingrenSlots();
	}

	private void bindMingrenSlots() {
		bindMingrenSlot1();
		bindMingrenSlot2();
		bindMingrenSlot3();
	}

	/**
	 * A real entry with an empty jid leaves the slot invisible and skips everything else, shade
	 * included. A fake entry skips the id line but still gets a nick, an avatar and the click
	 * handler.
	 */
	private void bindMingrenSlot1() {
		if (mingren1 != null) {
			itemView1.setTag(mingren1);
			if (!mingren1.isFake()) {
				if (!isValidCelebrity(mingren1)) {
					avatarView1.setTag(null);
					avatarView1.setImageDrawable(null);
					// INVISIBLE rather than GONE keeps the slot's space, so the other slots do not
					// shift.
					makeInvisible(itemView1);
					return;
				}
				// The id line shows the jid as returned by the current activity's getBareJid. Only
				// real entries hide the question mark; a fake entry keeps whatever visibility the
				// last bind left.
				id1.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren1.getJid()));
				hide(questionMark1);
			}
			nick1.setText(mingren1.getNick());
			setGiftClickListener(itemView1);
			loadAvatar(avatarView1, mingren1.getAvatar());
			
			// Famous level 2 gives the chaoji frame, 3 the diamond frame, and 1 or any other value
			// the plain frame.
			switch (mingren1.getFamouslevel()) {
			case 1:
				shade1.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade1.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade1.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade1.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
			show(itemView1);
		} else {
			avatarView1.setTag(null);
			avatarView1.setImageDrawable(null);
			makeInvisible(itemView1);
		}
	}

	private void bindMingrenSlot2() {
		if (mingren2 != null) {
			itemView2.setTag(mingren2);
			
			switch (mingren2.getFamouslevel()) {
			case 1:
				shade2.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade2.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade2.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade2.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
			// Slot 2 works differently from slots 1 and 3. A fake entry here gets the default
			// picture with nick and id hidden, and no click handler, because reset removed it.
			if (mingren2.isFake()) {
				avatarView2
						.setImageResource(R.drawable.celebrity_picture_default);
				hide(nick2);
				hide(id2);
				show(itemView2);
			} else {
				if (!isValidCelebrity(mingren2)) {
					avatarView2.setTag(null);
					avatarView2.setImageDrawable(null);
					makeInvisible(itemView2);
					return;
				}
				id2.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren2.getJid()));
				hide(questionMark2);
				nick2.setText(mingren2.getNick());
				loadAvatar(avatarView2, mingren2.getAvatar());
				setGiftClickListener(itemView2);
				// Nick and id are shown again because an earlier fake entry may have hidden them.
				show(nick2);
				show(id2);
				show(itemView2);
			}
		} else {
			avatarView2.setTag(null);
			avatarView2.setImageDrawable(null);
			makeInvisible(itemView2);
		}
	}

	private void bindMingrenSlot3() {
		if (mingren3 != null) {
			itemView3.setTag(mingren3);
			if (!mingren3.isFake()) {
				if (!isValidCelebrity(mingren3)) {
					avatarView3.setTag(null);
					avatarView3.setImageDrawable(null);
					makeInvisible(itemView3);
					return;
				}
				id3.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren3.getJid()));
				hide(questionMark3);
			}
			nick3.setText(mingren3.getNick());
			setGiftClickListener(itemView3);
			loadAvatar(avatarView3, mingren3.getAvatar());
			
			switch (mingren3.getFamouslevel()) {
			case 1:
				shade3.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade3.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade3.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade3.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
			show(itemView3);
		} else {
			avatarView3.setTag(null);
			avatarView3.setImageDrawable(null);
			makeInvisible(itemView3);
		}
	}

	/**
	 * Leaves the title badge as the last showMingren call set it.
	 */
	public void showGifts(boolean img) {
		reset();
		bindGiftSlots();
	}

	private void bindGiftSlots() {
		bindGiftSlot1();
		bindGiftSlot2();
		bindGiftSlot3();
	}

	/**
	 * In gift mode every non-null entry is shown, whether or not its jid is empty. A fake entry
	 * shows the question mark and an empty id line.
	 */
	private void bindGiftSlot1() {
		if (mingren1 != null) {
			itemView1.setTag(mingren1);
			if (mingren1.isFake()) {
				show(questionMark1);
				id1.setText("");
			} else {
				id1.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren1.getJid()));
				hide(questionMark1);
			}
			nick1.setText(mingren1.getNick());
			setGiftClickListener(itemView1);
			loadAvatar(avatarView1, mingren1.getAvatar());
			
			if (mingren1.isGolden())
				shade1.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
			else
				shade1.setBackgroundResource(R.drawable.stat_bg_image);
			
			// Star 2 gives the chaoji frame, 3 the diamond frame, and any other value the plain
			// frame.
			switch (mingren1.getStar()) {
			case 1:
				shade1.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade1.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade1.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade1.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
			show(itemView1);
		} else {
			avatarView1.setTag(null);
			avatarView1.setImageDrawable(null);
			makeInvisible(itemView1);
		}
	}

	private void bindGiftSlot2() {
		if (mingren2 != null) {
			itemView2.setTag(mingren2);
			if (mingren2.isFake()) {
				show(questionMark2);
				id2.setText("");
			} else {
				id2.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren2.getJid()));
				hide(questionMark2);
			}
			nick2.setText(mingren2.getNick());
			loadAvatar(avatarView2, mingren2.getAvatar());
			setGiftClickListener(itemView2);
			show(itemView2);
			
			if (mingren2.isGolden())
				shade2.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
			else
				shade2.setBackgroundResource(R.drawable.stat_bg_image);
			
			switch (mingren2.getStar()) {
			case 1:
				shade2.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade2.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade2.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade2.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
		} else {
			avatarView2.setTag(null);
			avatarView2.setImageDrawable(null);
			makeInvisible(itemView2);
		}
	}

	private void bindGiftSlot3() {
		if (mingren3 != null) {
			itemView3.setTag(mingren3);
			if (mingren3.isFake()) {
				show(questionMark3);
				id3.setText("");
			} else {
				id3.setText(ActivityManager.getActivityManager()
						.getCurrentActivity().getBareJid(mingren3.getJid()));
				hide(questionMark3);
			}
			nick3.setText(mingren3.getNick());
			setGiftClickListener(itemView3);
			loadAvatar(avatarView3, mingren3.getAvatar());
			
			if (mingren3.isGolden())
				shade3.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
			else
				shade3.setBackgroundResource(R.drawable.stat_bg_image);
			
			switch (mingren3.getStar()) {
			case 1:
				shade3.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			case 2:
				shade3.setBackgroundResource(R.drawable.celebrity_picture_bg_chaoji);
				break;
			case 3:
				shade3.setBackgroundResource(R.drawable.celebrity_picture_bg_diamond);
				break;
			default:
				shade3.setBackgroundResource(R.drawable.stat_bg_image);
				break;
			}
			show(itemView3);
		} else {
			avatarView3.setTag(null);
			avatarView3.setImageDrawable(null);
			makeInvisible(itemView3);
		}
	}

	/**
	 * Requests the image by the bare file id derived from src, along with recycleTag, and makes
	 * the avatar view visible.
	 */
	private void loadAvatar(NetworkedCacheableImageView imageView, String src) {
		imageView.loadImage(App.getBareFileId(src), false, 100.0F, recycleTag);
		show(imageView);
	}

	private void setClickListener(View view, OnClickListener onClickListener) {
		view.setOnClickListener(onClickListener);
	}

	private void setGiftClickListener(View view) {
		view.setOnClickListener(giftClickListener);
	}

	/**
	 * Null is ignored. A fake entry opens the play page through WebViewManager and logs a click
	 * event. A real entry starts WebViewActivity with a WebPageConfig that has an empty title, the
	 * fixed URL, and the entry itself as its data.
	 */
	void openCelebrity(ALCelebrity mingren) {
		if (mingren != null) {
			if (mingren.isFake()) {
				WebViewManager.getInstance().gotoPlayMeachActivity(
						ActivityManager.getActivityManager().getCurrentActivity(), 11);
				UmengUtils.logEvent(ActivityManager.getActivityManager()
						.getCurrentActivity(),
						"HALL_OF_FAME_CLICK_GRID_QUESTION",
						null, null);

			} else {
				// 转向另一页面
				Intent intent = new Intent();
				intent.setClass(ActivityManager.getActivityManager()
						.getCurrentActivity(), WebViewActivity.class);
				WebPageConfig config = new WebPageConfig();
				config.setTitle("");
				config.setUrl(App.mVersionConfig.MINGREN_ZHUJI);
				config.data = mingren;
				intent.putExtra("config", config);
				intent.putExtra("UrlGoToType", 1);
				ActivityManager.getActivityManager().getCurrentActivity()
						.startMyActivity(intent);
			}
		}
	}

	/**
	 * show, hide and makeInvisible all ignore null views.
	 */
	private void show(View view) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
	}

	private void hide(View view) {
		if (view != null)
			view.setVisibility(View.GONE);
	}

	private void makeInvisible(View view) {
		if (view != null)
			view.setVisibility(View.INVISIBLE);
	}

	/**
	 * True only for a non-null entry whose jid is non-empty.
	 */
	private boolean isValidCelebrity(ALCelebrity celebrity) {
		return celebrity != null
				&& (celebrity == null || !TextUtils.isEmpty(celebrity.getJid()));
	}
}
