/*
 * Shows a wedding invitation. onCreate sets the layout and background, finds the views, binds
 * clicks, then starts LookOverInvitationTask when sending is enabled. The answer arrives in
 * handleQingtieDetails, which stores groom, bride and invitation and draws them through
 * showInvitation. Links in the invitation's HTML are re-spanned without underlines, and their
 * clicks are routed through InnerGotoManager with this activity's handler. The background is built
 * in loadBitmapDrawable and recycled in destroyBitmapDrawable.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.InnerGotoManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import net.dalrira.Invication;
import net.calnovan.ALXmppEvent;

public class WeddingInvitationActivity extends BaseActivity implements
		View.OnClickListener {

	private NetworkedCacheableImageView bridegroomAvatar;
	private NetworkedCacheableImageView brideAvatar;

	private User groom;
	private User bride;
	private Invication invitation;
	private TextView certTimeView;
	private TextView gotoWeddingButton;
	/**
	 * Set only from the invitation's isEnter; while false, the wedding-hall button stays disabled.
	 */
	private boolean enterable = false;
	private ImageButton backButton;
	/**
	 * Read from the "marryId" intent extra and passed on when opening the wedding hall.
	 */
	String marryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "WeddingInvitationActivity");
		setContentRes(R.layout.wedding_invitation_layout);
		loadBitmapDrawable();
		setBackground(R.id.parents, background);
		// Views must be looked up here before bindClickListeners, which passes backButton to a listener and
		// would otherwise get null.
		initViews();
		bindClickListeners();
		// Without send permission nothing is requested, so the placeholders and the disabled
		// button remain.
		requestInvitation();
	}

	private void initViews() {
		marryId = this.getIntent().getStringExtra("marryId");
		backButton = (ImageButton)this.findViewById(R.id.view_back);
		setTextById(R.id.title, this.getString(R.string.string_marry_invitation));
		bridegroomAvatar = (NetworkedCacheableImageView) this.findViewById(R.id.bridegroom_avatar);
		brideAvatar = (NetworkedCacheableImageView) this.findViewById(R.id.bride_avatar);
		bridegroomAvatar.setImageResource(R.drawable.menu_no_picture);
		brideAvatar.setImageResource(R.drawable.menu_no_picture);
		certTimeView = (TextView)this.findViewById(R.id.cer_time);
		gotoWeddingButton = (TextView)this.findViewById(R.id.goto_wedding);
	}

	private void bindClickListeners() {
		// Starts disabled; only showInvitation enables it, when enterable is true.
		findViewById(R.id.goto_wedding).setEnabled(false);
		this.setViewOnclickListener(backButton,
				this);
		this.setViewOnclickListener(R.id.goto_wedding, this);
		this.setViewOnclickListener(R.id.info, this);
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Replaces the inherited background with the invitation artwork that onCreate then applies
		// to R.id.parents.
		background = BitmapUtil
				.createBitmapDrawable(R.drawable.wedding_invitation_bg);
	}

	/**
	 * Called only after handleQingtieDetails has checked invitation for null, so the getWedstyle
	 * call at the end is reached with an invitation present.
	 */
	private void showInvitation() {
		if (groom != null
				&& !StringUtil.isBlank(groom.getmAvatar())) {
			// Avatars that are missing or blank keep the placeholder set in initViews.
			bridegroomAvatar.loadImage(App.getBareFileId(
					groom.getmAvatar())
					, false, 100, "WeddingInvitationActivity");
		}
		if (bride != null && !StringUtil.isBlank(bride.getmAvatar())) {
			brideAvatar.loadImage(App.getBareFileId(
					bride.getmAvatar())
					, false, 100, "WeddingInvitationActivity");
		}

		if(enterable){
			gotoWeddingButton.setEnabled(true);
			setBackgroundRes(gotoWeddingButton, R.drawable.yellow_button_selector);
			gotoWeddingButton.setTextColor(Color.parseColor("#ffffff"));
		}
		if(invitation != null && !StringUtil.isBlank(invitation.getContent())){
			String content = invitation.getContent();
			// Full-width characters are mapped to ASCII before the HTML is parsed.
			content = toHalfWidth(content);
			
			setHtmlText(certTimeView,content );
		}
		
		showWeddingLevelIcon(invitation.getWedstyle());
	}
	
	/**
	 * Values other than 101, 102 and 103 leave the icon's background unchanged.
	 */
	private void showWeddingLevelIcon(int type){
		switch (type) {
		case 101:
			setBackgroundRes(R.id.wedding_level_icon, R.drawable.wedding_invitation_icon_putong);
			break;
		case 102:
			setBackgroundRes(R.id.wedding_level_icon, R.drawable.wedding_invitation_icon_jingzhi);
			break;
		case 103:
			setBackgroundRes(R.id.wedding_level_icon, R.drawable.wedding_invitation_icon_haohua);
			break;
		default:
			break;
		}
	}

	/**
	 * The ideographic space 12288 becomes a plain space. Each char from 65281 to 65374 is shifted
	 * down by 65248; for example 65313 ('Ａ') becomes 65 ('A'). Every other char is kept.
	 */
	private String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

	/**
	 * Both are built at construction, before onCreate; handler is handed to InnerGotoManager when
	 * a link is clicked.
	 */
	private Html.ImageGetter imageGetter = new SmileImageGetter2(this);
	private Handler handler = new WeddingInvitationRouter(this);

	@SuppressWarnings("deprecation")
	private void setHtmlText(TextView textView, String text) {
		textView.setText(Html.fromHtml(text, imageGetter, null));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	    // Must follow setMovementMethod, which leaves the TextView holding spannable text, so that
	    // the cast in removeUnderlines holds.
	    removeUnderlines (textView);
	}

	/**
	 * Each URLSpan is swapped, over the same range, for a URLSpanNoUnderline with the same URL. A
	 * fully transparent background span is added on that range.
	 */
	private void removeUnderlines(TextView p_Text) {		
    	Spannable s   = (Spannable)p_Text.getText();
    	URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
    	for (URLSpan span:spans) {
    		int start = s.getSpanStart(span);
    		int end = s.getSpanEnd(span);
    		s.removeSpan(span);
    		span = new URLSpanNoUnderline(span.getURL());
    		s.setSpan(span, start, end, 0);
    		s.setSpan(new BackgroundColorSpan(0x00000000), start, end, 0);
    	} 
    	p_Text.setText(s);
    }
	
	private class URLSpanNoUnderline extends URLSpan {
		private String url = null;
        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }
        
        /**
         * Draws the link in blue with no underline.
         */
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            tp.setUnderlineText(false);
            tp.setColor(Color.parseColor("#0000ff"));
        }
        
        /**
         * Sends the URL to InnerGotoManager with this activity's handler instead of URLSpan's
         * default handling.
         */
        public void onClick(View widget) {
	        if (url != null) {
	        	InnerGotoManager.getInstance().gotoInner(App.ctx, handler, url ,"app", false);
	        }
		}
    }
	
	private void requestInvitation(){
		if(App.isSendDataEnable()){
			showLoadingProgress();
			new LookOverInvitationTask(this).execute("");
		}
	}
	

	public void finish() {

		// Unregisters before finishing; myNoTranstionFinish does the same for its own exit path.
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	};

	@Override
	protected void onDestroy() {
		destroyBitmapDrawable();
		super.onDestroy();
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.info:
			this.showPrivilegeDialog();
			break;
		case R.id.goto_wedding:
			this.openWeddingHall();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The dialog is shown even without an invitation, just without the privilege message.
	 */
	private void showPrivilegeDialog(){
		AlertDialogCreator dialogCreator = AlertDialogCreator.createRechargeHelpDialog(this,false,true);
		if(invitation != null){
			dialogCreator.setMessage(invitation.getPrivilege());
		}
		dialogCreator.showDialog() ;
	}
	
	private void openWeddingHall(){
		Intent intent = new Intent(this, WeddingHallActivity.class) ;
		intent.putExtra("marryId", marryId);
		startMyActivity(intent);
	}

	@Override
	public void handleQingtieDetails(ALXmppEvent event) {
		super.handleQingtieDetails(event);
		// The progress from requestInvitation is dismissed whatever the result code is.
		dismissLoadingProgress();
		// Code 0 carries the groom, bride and invitation in the event's three payloads; the page
		// is drawn only when the invitation is present.
		switch (event.getIntData()) {
		case 0:
			groom = (User)event.getData();
			bride = (User)event.getData1();
			invitation = (Invication)event.getData2();
			if (invitation != null) {
				this.enterable = invitation.isEnter();
				showInvitation();
			}
			break;
		case 101:// 没有结婚信息
			ToastUtil2.getInstance().showCenterToast(getString(R.string.stirng_no_exits_marry_info));
			break;
		case 999:
			ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
			break;
		default:
			break;
		}
	}
	
}
