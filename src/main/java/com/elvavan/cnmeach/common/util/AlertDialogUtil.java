/*
 * Shows a dialog in one of two ways: through the platform AlertDialog.Builder, or as a plain
 * Dialog in the mydialog style that inflates the my_dialog or my_new_dialog layout and fills in
 * its title, message, icon and two buttons. Each constructor picks the content: a message, a
 * custom view, a plain item list or a single-choice list. The setters only store values, and the
 * show methods read them all at once. Each show method sets App.isUIDialogShowing to true and
 * keeps the created dialog in the dialog field, and dismissDialog later reads that field, clears
 * the flag and notifies App.
 */
package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

import java.io.Serializable;

/**
 * Builds and shows either a platform AlertDialog or a custom layout dialog from values set through
 * the constructors and setters; showDialog or showNewStyleDialog must be called after all setters, since
 * they read the fields only at show time.
 */
public class AlertDialogUtil implements Serializable {

    private static final long serialVersionUID = -7471331418217585598L;

	/**
	 * Only stored and returned by its getter and setter; neither show method reads it.
	 */
	private int dialogStyle = -1;

    /**
     * Picks the rendering path: true uses AlertDialog.Builder, false uses the inflated custom
     * layout.
     */
    private boolean isSystemDialog = true;
    
    private boolean isNeedIcon = false;
    
    public Dialog dialog;
    
    protected Activity mContext;

    protected boolean isCancelable = true;
    
    /**
     * Read only on the system path; when false, no positive or negative button is added to the
     * builder at all.
     */
    private boolean is_has_default_button = true;

    private DialogInterface.OnClickListener postiveListener;
    private DialogInterface.OnClickListener negativeListener;
    
    /**
     * A null postiveButton on the system path means the default accept button is used, and
     * negativeButton is only added alongside a non-null postiveButton.
     */
    private String postiveButton = null;
    private String negativeButton = null;
    
    //普通自定义dialog赋值变量
    private String title = "";
    /**
     * Defaults to "" so the item-list constructors, which never set it, pass the equals("") check
     * on the system path and skip setMessage.
     */
    private String message = "";
    private String leftButtonName;
    private String rightButtonName;
    private Bitmap mBitmap;
    /**
     * Used only on the custom-layout path; a null rightKeyListener also collapses the layout to a
     * single left button.
     */
    private View.OnClickListener leftKeyListener;
    private View.OnClickListener rightKeyListener;
    /**
     * When set, the system path passes it to builder.setView, and the custom path places it in
     * dialog_content_view in place of the msg and icon views.
     */
    private View custoContentView = null;
    
    /**
     * Colour strings go to Color.parseColor, which accepts forms such as "#FF0000" or "#80FF0000"
     * and throws IllegalArgumentException on anything it cannot parse; only showDialog applies
     * them.
     */
    private String leftTextColor;
    private String rightTextColor;
    
    /**
     * -1 means "keep the layout's own background"; any other value is used as a drawable resource
     * id. LeftButtonSelector is applied only by showDialog.
     */
    private int rightButtonSelector = -1;
    private int LeftButtonSelector = -1;
    /**
     * tvmsg and mIcon are looked up only when there is no custom content view, so the icon step is
     * skipped whenever mIcon is still null.
     */
    private TextView tvmsg = null;
    private TextView tvtitle = null;
    private ImageView mIcon = null;
    
    private boolean leftClickable = true;
    private boolean rightClickable = true;
    
    private int style = 0;
    
    //系统dialog
    private CharSequence[] items;
    private CharSequence[] singleChoiceItems;
    /**
     * Index of the preselected entry passed to setSingleChoiceItems.
     */
    private int checkedItem ;
    private DialogInterface.OnClickListener itemListener;
    private DialogInterface.OnClickListener singleChoiceListener;
    private ImageView dialog_title_line;

    private AlertDialogCreator mDialogCreate;
    

    
    
    /*
     * 由 checkSystemDialogConfig 计算的配置
     */
    private int buttonCount = 0;
    /**
     * buttonCount, hasCustomView and hasItems are only written by checkSystemDialogConfig and are
     * never reset there, so values from an earlier call remain.
     */
    private boolean hasCustomView = false;
    private boolean hasItems = false;

    /*******
     * 系统ALertDialog 1个按钮
     * @param mContext
     * @param isSystemDialog
     * @param isNeedIcon
     * @param title
     * @param message
     */
	public AlertDialogUtil(Activity mContext,boolean isSystemDialog,boolean isNeedIcon,String title , String message){
		// Only the title and message are set for content; the builder gets neither items nor a
		// view unless a setter or another constructor supplies them.
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.message = message;
		this.isNeedIcon = isNeedIcon;
	}
	
	
	/*******
     * 自定义View作为Content的Dialog，默认有确定按钮，
     * @param mContext
     * @param isSystemDialog
     * @param isNeedIcon
     * @param title
     * @param message
     * @param customContentView
     */
	public AlertDialogUtil(Activity mContext, boolean isSystemDialog,boolean isNeedIcon,
			String title, String message,View customContentView){
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.message = message;
		this.isNeedIcon = isNeedIcon;
		this.custoContentView = customContentView;
	}
	
	
	/**
	 * 自定义View作为Content的Dialog，若参数is_has_default_button是false，中部的区域就是你的自定义View了。
	 * @param mContext
	 * @param isSystemDialog
	 * @param isNeedIcon
	 * @param title
	 * @param message
	 * @param customContentView
	 * @param is_has_default_button 是否有确定、取消按钮
	 */
	public AlertDialogUtil(Activity mContext, boolean isSystemDialog,boolean isNeedIcon,
			String title, String message,View customContentView, boolean is_has_default_button){
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.message = message;
		this.isNeedIcon = isNeedIcon;
		this.custoContentView = customContentView;
		// With false, the system path adds no buttons, so the custom view is the whole body apart
		// from the title.
		this.is_has_default_button = is_has_default_button;
	}
	
	/**
	 * 无消息文字、有多个选择按钮的系统dialog
	 * @param mContext
	 * @param isSystemDialog
	 * @param isNeedIcon
	 * @param title
	 * @param items
	 */
	public AlertDialogUtil(Activity mContext, boolean isSystemDialog,boolean isNeedIcon,
			String title, CharSequence[] items){
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.isNeedIcon = isNeedIcon;
		this.items = items;
	}
	
	/**
	 * 单选按钮dialog单选
	 * @param mContext
	 * @param isSystemDialog
	 * @param isNeedIcon
	 * @param title
	 * @param items
	 * @param checkedItem
	 * @param singleChoiceListener
	 */
	public AlertDialogUtil(Activity mContext, boolean isSystemDialog,boolean isNeedIcon,
			String title, CharSequence[] items, int checkedItem, DialogInterface.OnClickListener singleChoiceListener){
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.isNeedIcon = isNeedIcon;
		// Stored apart from items so the system path calls setSingleChoiceItems instead of
		// setItems; the listener fires on each selection.
		this.singleChoiceItems = items;
		this.checkedItem = checkedItem;
		this.singleChoiceListener = singleChoiceListener;
	}
	
	/**
	 * 无消息文字、有多个选择按钮的系统dialog,加上取消按钮
	 * @param mContext
	 * @param isSystemDialog
	 * @param isNeedIcon
	 * @param title
	 * @param items
	 * @param is_has_default_button
	 */
	public AlertDialogUtil(Activity mContext, boolean isSystemDialog,boolean isNeedIcon,
			String title, CharSequence[] items,boolean is_has_default_button ){
		this.mContext = mContext;
		this.isSystemDialog = isSystemDialog;
		this.title = title;
		this.isNeedIcon = isNeedIcon;
		this.items = items;
		this.is_has_default_button = is_has_default_button;
	}
	

    /**
     * Builds and shows the dialog from the current field values, and replaces any earlier dialog
     * reference in the dialog field.
     */
    public void showDialog() {
    	// Returns before creating anything while the activity is finishing, so dialog and
    	// App.isUIDialogShowing stay as they were.
    	if(mContext.isFinishing()){
    		return;
    	}
		if (isSystemDialog) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
			 // These three checks are independent, so a custom view, an item list and a
			 // single-choice list can all be handed to the same builder.
			 if(this.custoContentView != null ){
				 builder.setView(custoContentView);
			 }
			 if(this.items != null){
				 builder.setItems(items, itemListener);
			 }
			 if(this.singleChoiceItems != null){
				 builder.setSingleChoiceItems(singleChoiceItems, checkedItem, singleChoiceListener);
			 }
			 // Returns true for every key except SEARCH, which consumes the key before the dialog
			 // handles it, so Back does not close the dialog whatever isCancelable is.
			 builder.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_SEARCH){
						return false;
					}else{
						return true;
					}
				}
			});
			 builder.setCancelable(isCancelable);
			 builder.setTitle(title); 
			 // Skips setMessage for "" so the builder does not reserve a message area above the
			 // items or custom view.
			 if(!message.equals("")){
				 builder.setMessage(message); 
			 }
			 if(is_has_default_button){
				// No positive name was given, so the dialog_accp label is used with a listener
				// that calls dialogDismiss on every activity in App.activityList, in list order.
				if(postiveButton == null){
					builder.setPositiveButton(App.ctx.getString(R.string.dialog_accp)
							, new OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									for(int i = 0; i < App.activityList.size(); ++i){
										App.activityList.get(i).dialogDismiss();
									}
								}
					});
				}else{
					// A negative button is added only on this branch, so setting just the negative
					// name while leaving the positive name null shows only the default accept
					// button.
					builder.setPositiveButton(postiveButton, postiveListener); 
					if(negativeButton != null){
						builder.setNegativeButton(negativeButton, negativeListener); 
					}
				}
			 }
			 dialog = builder.create();
			 // Touches outside never dismiss the dialog on either path, independent of
			 // isCancelable.
			 dialog.setCanceledOnTouchOutside(false);
			 dialog.show();
		}else {
			// Custom-layout path: every view lookup below depends on the ids inside
			// R.layout.my_dialog.
			dialog = new Dialog(mContext, R.style.mydialog);
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) { 
					if(keyCode == KeyEvent.KEYCODE_SEARCH){
						return false;
					}else{
						return true;
					}
				}
			});
			
			View dialogDetail = View.inflate(mContext, R.layout.my_dialog, null);
			Button bt_left = (Button) dialogDetail
					.findViewById(R.id.bt_left);
			Button bt_right = (Button) dialogDetail
					.findViewById(R.id.bt_right);
			// Disabled buttons are still shown; only their clickability changes.
			bt_left.setEnabled(leftClickable);
			bt_right.setEnabled(rightClickable);
			tvtitle = (TextView) dialogDetail
					.findViewById(R.id.title);
			tvtitle.setText(title);

			dialog_title_line = (ImageView) dialogDetail.findViewById(R.id.dialog_title_line);
			
			//非自定义content View
			if(this.custoContentView == null){
				tvmsg = (TextView) dialogDetail.findViewById(R.id.msg);
				mIcon = (ImageView) dialogDetail.findViewById(R.id.icon);
				tvmsg.setText(message);
			}else{
				// removeAllViews clears the layout's own children before the caller's view is
				// added, so the custom view is the only content.
				LinearLayout content_view = (LinearLayout)dialogDetail.findViewById(R.id.dialog_content_view);
				content_view.removeAllViews();
				content_view.addView(this.custoContentView);
			}
			
			//设置按钮text
			if(leftButtonName != null)
				bt_left.setText(leftButtonName);
			
			if(rightButtonName != null)
				bt_right.setText(rightButtonName);
			
			if(rightButtonSelector != -1)
				bt_right.setBackgroundResource(rightButtonSelector);
			
			if(LeftButtonSelector != -1)
				bt_left.setBackgroundResource(LeftButtonSelector);
			
			//设置按钮文字颜色
			if(!TextUtils.isEmpty(this.leftTextColor)){
				bt_left.setTextColor(Color.parseColor(leftTextColor));
			}
			if(!TextUtils.isEmpty(this.rightTextColor)){
				bt_right.setTextColor((Color.parseColor(rightTextColor)));
			}
			
			bt_left.setOnClickListener(leftKeyListener);
			// The bitmap is applied only to the msg/icon layout; a null mBitmap shows an empty but
			// visible icon.
			if (isNeedIcon && (mIcon != null)) {
				mIcon.setVisibility(View.VISIBLE);
				mIcon.setImageBitmap(mBitmap);
			}
			
			// An empty or null title falls back to the home_dialog_title string here, while
			// showNewStyleDialog hides the title and its line instead.
			if(TextUtils.isEmpty(title)){
				tvtitle.setText(mContext.getText(R.string.home_dialog_title));
			}else
				tvtitle.setText(title);
			
			// Single-button mode: the right button is removed and the left is given a fixed width
			// of 160dp; at density 2.0, dip2px gives (int)(160*2.0+0.5)=320 px.
			if (rightKeyListener == null) {
				bt_right.setVisibility(View.GONE);
				bt_left.setLayoutParams(new LinearLayout.LayoutParams(
						dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				bt_right.setOnClickListener(rightKeyListener);
			}
			
			dialog.setCancelable(isCancelable);
			dialog.setCanceledOnTouchOutside(false);
			// The content view is added after show(), and the window width is then set by writing
			// directly into the window's current attributes object.
			dialog.show();
			dialog.addContentView(dialogDetail, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			dialog.getWindow().getAttributes().width = LayoutParams.FILL_PARENT;
		}
		// Set on both paths; only dismissDialog sets it back to false.
		App.isUIDialogShowing = true;
    }
    
    
    /**
     * Same flow as showDialog with these differences: it uses the my_new_dialog layout, ignores
     * LeftButtonSelector and both text colours, hides the title and its line when the title is
     * empty, and does not change the window width.
     */
    public void showNewStyleDialog() {
    	if(mContext.isFinishing()){
    		return;
    	}
		if (isSystemDialog) {
			 AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
			 if(this.custoContentView != null ){
				 builder.setView(custoContentView);
			 }
			 if(this.items != null){
				 builder.setItems(items, itemListener);
			 }
			 if(this.singleChoiceItems != null){
				 builder.setSingleChoiceItems(singleChoiceItems, checkedItem, singleChoiceListener);
			 }
			 builder.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_SEARCH){
						return false;
					}else{
						return true;
					}
				}
			});
			 builder.setCancelable(isCancelable);
			 builder.setTitle(title); 
			 if(!message.equals("")){
				 builder.setMessage(message); 
			 }
			 if(is_has_default_button){
				if(postiveButton == null){
					builder.setPositiveButton(App.ctx.getString(R.string.dialog_accp)
							, new OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									for(int i = 0; i < App.activityList.size(); ++i){
										App.activityList.get(i).dialogDismiss();
									}
								}
					});
				}else{
					builder.setPositiveButton(postiveButton, postiveListener); 
					if(negativeButton != null){
						builder.setNegativeButton(negativeButton, negativeListener); 
					}
				}
			 }
			 dialog = builder.create();
			 dialog.setCanceledOnTouchOutside(false);
			 dialog.show();
		}else {
			dialog = new Dialog(mContext, R.style.mydialog);
			dialog.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) { 
					if(keyCode == KeyEvent.KEYCODE_SEARCH){
						return false;
					}else{
						return true;
					}
				}
			});
			
			View dialogDetail = View.inflate(mContext, R.layout.my_new_dialog, null);
			Button bt_left = (Button) dialogDetail
					.findViewById(R.id.bt_left);
			Button bt_right = (Button) dialogDetail
					.findViewById(R.id.bt_right);
			bt_left.setEnabled(leftClickable);
			bt_right.setEnabled(rightClickable);
			tvtitle = (TextView) dialogDetail
					.findViewById(R.id.title);
			tvtitle.setText(title);

			dialog_title_line = (ImageView) dialogDetail.findViewById(R.id.dialog_title_line);
			
			//非自定义content View
			if(this.custoContentView == null){
				tvmsg = (TextView) dialogDetail.findViewById(R.id.msg);
				mIcon = (ImageView) dialogDetail.findViewById(R.id.icon);
				tvmsg.setText(message);
			}else{
				LinearLayout content_view = (LinearLayout)dialogDetail.findViewById(R.id.dialog_content_view);
				content_view.removeAllViews();
				content_view.addView(this.custoContentView);
			}
			
			//设置按钮text
			if(leftButtonName != null)
				bt_left.setText(leftButtonName);
			
			if(rightButtonName != null)
				bt_right.setText(rightButtonName);
			
			if(rightButtonSelector != -1)
				bt_right.setBackgroundResource(rightButtonSelector);
			
			
			bt_left.setOnClickListener(leftKeyListener);
			if (isNeedIcon && (mIcon != null)) {
				mIcon.setVisibility(View.VISIBLE);
				mIcon.setImageBitmap(mBitmap);
			}
			
			// A null or "" title removes both the title text and dialog_title_line from the
			// layout, instead of showing a fallback title.
			if(title == null || title.equals("")){
				tvtitle.setVisibility(View.GONE);
				dialog_title_line.setVisibility(View.GONE);
			}else
				tvtitle.setText(title);
			
			if (rightKeyListener == null) {
				bt_right.setVisibility(View.GONE);
				bt_left.setLayoutParams(new LinearLayout.LayoutParams(
						dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				bt_right.setOnClickListener(rightKeyListener);
			}
			 
			dialog.setCancelable(isCancelable);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// The content is added after show(), as in showDialog, but the window attributes are
			// left unchanged.
			dialog.addContentView(dialogDetail, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
		App.isUIDialogShowing = true;
    }


    /**
     * Uses the dialog created by the last showDialog or showNewStyleDialog call, so one of them
     * must run first; it then clears the global flag and notifies App.
     */
    public void dismissDialog() {
    	dialog.dismiss();
    	App.isUIDialogShowing = false;
    	App.notifyServiceUIdialogDismiss();
    }
    
    public void setIcon(Bitmap mBitmap){
    	this.mBitmap = mBitmap;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public void setSystemDialog(boolean isSystemDialog) {
        this.isSystemDialog = isSystemDialog;
    }

    public boolean isSystemDialog() {
        return isSystemDialog;
    }

    public void setPostiveButtonName(String postiveButton) {
        this.postiveButton = postiveButton;
    }

    public String getPostiveButtonName() {
        return postiveButton;
    }

    public void setNegativeButtonName(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public String getNegativeButtonName() {
        return negativeButton;
    }
    
    public void setPostiveButtonListener(DialogInterface.OnClickListener postiveListener){
    	this.postiveListener = postiveListener;
    }
    
    public DialogInterface.OnClickListener getPostiveButtonListener(
    		DialogInterface.OnClickListener listener){
    	return postiveListener;
    }
    
    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeListener){
    	this.negativeListener = negativeListener;
    }
    
    public DialogInterface.OnClickListener getNegativeButtonListener(
    		DialogInterface.OnClickListener listener){
    	return negativeListener;
    }
    
    public void setLeftKeyListener(View.OnClickListener leftKeyListener){
    	this.leftKeyListener = leftKeyListener;
    }
    
    public void setRightKeyListener(View.OnClickListener rightKeyListener){
    	this.rightKeyListener = rightKeyListener;
    }
    
    public void setRightKeySelector(int rightButtonSelector){
    	this.rightButtonSelector = rightButtonSelector;
    }
    
    public void setLeftKeySelector(int LeftButtonSelector){
    	this.LeftButtonSelector = LeftButtonSelector;
    }
    
    public void setTitle(String title){
    	this.title = title;
    }
    
    public void setMessage(String message){
    	this.message = message;
    }
    
    public void setLeftButtonName(String leftName){
    	this.leftButtonName = leftName;
    }
    
    public void setLeftButtonTextColor(String textColor){
    	this.leftTextColor = textColor;
    }
    
    public void setRightButtonName(String rightName){
    	this.rightButtonName = rightName;
    }
    
    public void setRightButtonTextColor(String textColor){
    	this.rightTextColor = textColor;
    }
    
    public void setItemListener(DialogInterface.OnClickListener itemListener){
    	this.itemListener = itemListener;
    }
    
    public void setSingleChoiceListener(DialogInterface.OnClickListener singleChoiceListener){
    	this.singleChoiceListener = singleChoiceListener;
    }
    
    public void setCancelable(boolean isCancelable){
    	this.isCancelable = isCancelable;
    }
    
    /**
     * Returns null until a show method has run; afterwards it is an AlertDialog or a plain Dialog,
     * depending on isSystemDialog.
     */
    public Dialog getAlertDialog(){
    	return this.dialog;
    }
    
    //方法：dp转px
    private int dip2px(Context context, float dpValue) {
            float scale;
            // Zero returns early; other values are scaled by screen density and rounded by adding
            // 0.5 before truncation, e.g. 10dp at density 1.5 gives (int)(15.5)=15.
            if (dpValue == 0) {
                    return 0;
            } else {
                    scale = context.getResources().getDisplayMetrics().density;
                    return (int) (dpValue * scale + 0.5f);
            }
    }
    
    public void setLeftClickable(boolean leftClickable){
    	this.leftClickable = leftClickable;
    }
    
    public void setRightClickable(boolean rightClickable){
    	this.rightClickable = rightClickable;
    }
    
    /**
     * Derives buttonCount from the same rules the show methods use for buttons (1 for the default
     * accept button, 2 when both names are set, otherwise unchanged), and sets hasCustomView and
     * hasItems, building a local AlertDialog.Builder without creating or showing a dialog.
     */
    private void checkSystemDialogConfig(){
    	if(is_has_default_button){
    		if(postiveButton == null){
    			buttonCount = 1;
    		}else{
    			if(negativeButton != null){
    				buttonCount = 2;
    			}
    		}
    	}
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext); 
		 if(this.custoContentView != null ){
			 builder.setView(custoContentView);
			 hasCustomView = true;
		 }
		 if(this.items != null){
			 builder.setItems(items, itemListener);
			 hasItems = true;
		 }
		 if(this.singleChoiceItems != null){
			 builder.setSingleChoiceItems(singleChoiceItems, checkedItem, singleChoiceListener);
		 }
		 builder.setTitle(title); 
		 if(!message.equals("")){
			 builder.setMessage(message); 
		 }
		 if(buttonCount == 0 && hasCustomView){
			 
		 }
    }
}
