/*
 * Builds and shows Android dialogs in two families, chosen by isSystemDialog: platform AlertDialog
 * or ProgressDialog built through AlertDialog.Builder, or a themed Dialog inflated from app
 * layouts. A caller picks a constructor or static factory, which fixes the DialogStyle and the
 * content. It then uses setters to record button names, selectors, colors, icons and callbacks,
 * and finally calls showDialog. The first showDialog runs createDialog, which switches on the
 * style to one builder method. For custom dialogs it then fills the shared title, message,
 * progress and icon views in createOtherComponent, applies the cancel rules and shows the dialog.
 * Later calls only show the stored dialog again. Inner adapters render the list styles, and
 * listener objects built with this instance report clicks back to it.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.dialog.listener.DialogEventsListener;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.dialog.listener.ToggleListener;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;

import net.dalrira.CacheItem;
import net.dalrira.GameLoveHeart;
import net.dalrira.OrganizationTouTiaoThemesTheme;

/**
 * Holds every option of one dialog as mutable fields. The setters only record values, so they must
 * run before the first showDialog. After that, dialog is non-null and showDialog shows the
 * existing window again without reading the fields. The exceptions are updateProgress and
 * setCurrentProgressMessage, which act on views that are already built.
 */
public class AlertDialogCreator implements Serializable {

    /**
     * Fixed stream version used by Java serialization for this class.
     */
    private static final long serialVersionUID = -7471331418217585598L;

    /**
     * Selects the AlertDialog.Builder path when true, which is the default, and the custom themed
     * Dialog path when false. Every constructor overwrites it with its argument, and
     * setSystemDialog can change it until createDialog runs.
     */
    private boolean isSystemDialog = true;
    /**
     * Gates the icon lookup in createOtherComponent on the custom path. setIcon with a non-null
     * bitmap and setImageResource both switch it on.
     */
    private boolean isNeedIcon = false;
    /**
     * Applied through setCancelable on whichever dialog is built, so it controls cancelling with
     * the back key. Cancelling by a tap outside the window is set separately near the end of
     * createDialog.
     */
    private boolean isCancelable = true;

    /**
     * title and message start as empty strings. isStringValid and the length checks treat empty
     * like null: an empty title leaves a system dialog untitled, and a custom layout shows
     * R.string.home_dialog_title instead.
     */
    private String title = "";
    private String message = "";
    private String progressMessage;
    /**
     * Extra text lines for layouts that contain second_dialog_message or three_dialog_message. A
     * null or empty value hides that view in createOtherComponent.
     */
    private String threeMessage;
    private String secondMessage;
    /**
     * Button labels. When a label is null or empty, custom layouts keep their own label, and
     * system dialogs fall back to R.string.BtnOk for the positive or single button and
     * R.string.BtnCancel for the negative button.
     */
    private String centralButtonName;
    private String leftButtonName;
    private String rightButtonName;
    private String themesStr;

    /**
     * -1 means unset for imgRes and for the central selector. Any other value is handed to
     * setImageResource or setBackgroundResource as a resource id.
     */
    private int imgRes = -1;
    private int centralButtonSelector = -1;

    /**
     * The built dialog, null until the first createDialog. Its being non-null is what makes
     * showDialog skip rebuilding. setDialogContentView also reads it, so createDialog assigns it
     * before calling any custom style method.
     */
    Dialog dialog;

    /**
     * Message-only form; title keeps its empty default, so custom layouts fall back to the default
     * title text.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String message) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.message = message;
    }

    /**
     * Progress form. The progress argument goes to mProgress, message stays empty, and the bar's
     * starting value comes from incrementStep when the dialog is built.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title, int progress) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.mStyle = dialogStyle;
        this.mProgress = progress;
    }

    /**
     * Title and message form used by most static factories. Those factories pass empty strings, so
     * callers are expected to use setTitle and setMessage before showing.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog, DialogStyle dialogStyle,
            String title, String message) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.mStyle = dialogStyle;
    }

    /**
     * Adds imageId, which the guild and jinlanpu builders set as the background of the
     * dialoge_image view.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog, DialogStyle dialogStyle,
            String title, String message, int imageId) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.title = title;
        this.message = message;
        this.imageId = imageId;
    }

    /**
     * Edit form. editStr becomes the starting text of the dialog_edit field, and textWatcher is
     * attached to that field when the layout is built.
     */
    public AlertDialogCreator(
            BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle,
            String title,
            String message,
            TextWatcher textWatcher,
            String editStr) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.mStyle = dialogStyle;
        this.textWatcher = textWatcher;
        this.editStr = editStr;
    }

    /**
     * Caller-owned view placed in the content area. Custom styles detach it from any earlier
     * parent before adding it, and the system path hands it to Builder.setView.
     */
    private View customContentView = null;

    /**
     * Views found in the custom layout by createOtherComponent. Each stays null when the inflated
     * layout has no view with that id, and later code skips null ones.
     */
    private TextView tvmsg = null;
    private TextView tvtitle = null;
    private TextView second_dialog_message;
    private TextView three_dialog_message;

    /**
     * Kept so setCurrentProgressMessage can change the progress text after the dialog is on
     * screen. It is looked up only on the custom path.
     */
    private TextView tvProgressMessage;

    private ImageView mIcon = null;

    /**
     * Wrappers pairing a layout button with its callback. Each custom builder creates only the
     * buttons its layout shows, so the others keep whatever an earlier build left, or null.
     */
    private AlButton mCustomleftButton;
    private AlButton mCustomRightButton;
    private AlButton mCustomCentralButton;

    /**
     * Callbacks supplied by setters and passed into AlButton when a custom button is created. They
     * must therefore be set before the first showDialog.
     */
    com.elvavan.cnmeach.common.dialog.listener.DialogCallback mLeftKeyListener;
    com.elvavan.cnmeach.common.dialog.listener.DialogCallback mRightKeyListener;
    com.elvavan.cnmeach.common.dialog.listener.DialogCallback mCentralKeyListener;
    com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener mItemClickListener;
    com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener mSingleChoiceListener;
    com.elvavan.cnmeach.common.dialog.listener.ToggleListener mMultiChoiceListener;

    /**
     * Activity used to create the dialogs, inflate the cache rows and read strings and drawables.
     */
    BaseActivity mContext;

    /**
     * Selects the builder method in both switches of createDialog.
     */
    DialogStyle mStyle;

    /**
     * Plain list form. items feed Builder.setItems on the system path, or become the rows of
     * ListItemAdapter on the custom path.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String[] items) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.items = items;
        this.mStyle = dialogStyle;
    }

    /**
     * Single-choice form. which is stored in checkedItem, is pre-selected in the list and, on the
     * custom path, must be a valid index into singleChoiceItems.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String[] singleChoiceItems, int which) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.singleChoiceItems = singleChoiceItems;
        this.checkedItem = which;
        this.mStyle = dialogStyle;
    }

    /**
     * Same as the single-choice form, plus isShowCheckItem, which the title-close list uses to
     * decide whether the initial item starts checked.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String[] singleChoiceItems, int which, boolean isShowCheckItem) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.singleChoiceItems = singleChoiceItems;
        this.checkedItem = which;
        this.mStyle = dialogStyle;
        this.isShowCheckItem = isShowCheckItem;
    }

    /**
     * Multi-choice form. multiCheckedItem gives each item's starting check state and is resized to
     * the item count when the dialog is built.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String[] multiChoiceItems, boolean[] multiCheckedItem) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.multiChoiceItems = multiChoiceItems;
        this.mStyle = dialogStyle;
        this.multiCheckedItem = multiCheckedItem;
    }

    /**
     * Callback type stored in weddingBtnListen for the wedding red-envelope and sugar styles. Its
     * onChecked takes a single checked flag.
     */
    public static interface WeddingButtonListener{
        public void onChecked(boolean ischeck);
    }

    WeddingButtonListener weddingBtnListen;

    /**
     * Wedding form. prizaPrice is inserted into the checkbox label through String.format when the
     * red or sugar layout is built.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String message, WeddingButtonListener listener,
            String prizaPrice) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.mStyle = dialogStyle;
        this.weddingBtnListen = listener;
        this.giftPrizaPrice = prizaPrice;
    }
    /**
     * Text put into the format placeholder of R.string.string_is_call_red_or_sugar for the wedding
     * checkbox label.
     */
    private String giftPrizaPrice;

    /**
     * Stores an image URL, a silver value, a recycle tag, an ownership flag and a prop id; giftid
     * is kept in gamePropsId.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String message, String imgUrl, String silverValue,
            String recycleTag, boolean isHave, int giftid) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.message = message;
        this.imgUrl = imgUrl;
        this.silverValue = silverValue;
        this.recycleTag = recycleTag;
        this.isHave = isHave;
        this.title = title;
        this.gamePropsId = giftid;
    }

    private String imgUrl;
    private String silverValue;
    private String recycleTag;
    private boolean isHave;
    private int gamePropsId;

    /**
     * isHtml makes createOtherComponent render message through Html.fromHtml instead of showing it
     * as plain text.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle, String title,
            String message, boolean isHtml) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.mStyle = dialogStyle;
        this.isHtml = isHtml;
    }
    /**
     * Read only for the custom message view; system dialogs always pass message to
     * Builder.setMessage as plain text.
     */
    private boolean isHtml;

    /**
     * 构造可以设置自定义的View作为Dialog内容的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param title
     * @param message
     * @param customContentView 自定义的View，作为Dialog的Content区域
     */
    public AlertDialogCreator(
            BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle,
            String title,
            String message,
            View customContentView
            ) {
        // Unlike most other forms, this stores customContentView, which the custom-view styles
        // attach to the dialog_content_view container.
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.mStyle = dialogStyle;
        this.customContentView = customContentView;

    }

    /**
     * Love-heart form; the list goes to gameLoveHeartsList and the selection callback to listener.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle,
            ArrayList<GameLoveHeart> gameLoveHeartsList,
            GameLoveHeartListener loveHeartListener) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.gameLoveHeartsList = gameLoveHeartsList;
        this.listener = loveHeartListener;
    }

    /**
     * Invite-task form. InviteTaskAdapter reads the label array and the image array by the same
     * position, so invateResArr needs at least as many entries as invateStrArr.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle,
            String[] invateStrArr,
            int[] invateResArr,
            InviteTaskClickListener listener) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.invateStrArr = invateStrArr;
        this.invateResArr = invateResArr;
        this.invateTaskClickListener = listener;
    }

    /**
     * In this form title comes before dialogStyle in the parameter list. The listener is stored in
     * invateOrgCheckClickListener for the org-invite rows.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            String title,
            DialogStyle dialogStyle,
            String[] invateStrArr,
            InviteOrgCheckListener listener) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.title = title;
        this.invateStrArr = invateStrArr;
        this.invateOrgCheckClickListener = listener;
    }

    /**
     * mProgress holds the value recorded through the constructor or setProgress. The live bar
     * value lives in mProgressDialog and is read by getCurrentProgress.
     */
    private int mProgress = 0;
    /**
     * Amount added to the bar once, right after it is built. With the default of 1, the bar opens
     * at 1 out of 100.
     */
    private int incrementStep = 1;
    /**
     * Upper bound used both as the bar's maximum and as the cap in setProgress.
     */
    private final int MAX_PROGRESS = 100;
    /**
     * Assigned only by the system progress builders; it stays null otherwise. While it is null,
     * updateProgress does nothing and getCurrentProgress returns 0.
     */
    private BackAwareProgressDialog mProgressDialog;

    /**
     * @param context
     * @param isSystemDialog
     * @param isNeedIcon whether make the dialog to be need icon or not
     * @param title
     * @param message
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog, boolean isNeedIcon,
            String title, String message) {
        // This form does not take a DialogStyle, so mStyle keeps its default null.
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.isNeedIcon = isNeedIcon;
    }

    /**
     * @param context
     * @param isSystemDialog
     * @param isNeedIcon whether make the dialog to be need icon or not
     * @param title
     * @param message
     * @param customContentView
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog, boolean isNeedIcon,
            String title, String message, View customContentView) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.title = title;
        this.message = message;
        this.isNeedIcon = isNeedIcon;
        this.customContentView = customContentView;
    }

    /**
     * 生成公会徽章的dialog
     * 
     * @param activity
     * @param isSystemDialog
     * @param title
     * @param message
     * @param imageId
     * @return
     */
    public static AlertDialogCreator createGuildDialoge(BaseActivity activity,
            boolean isSystemDialog, String title, String message, int imageId) {
        // The style has no case in the system switch, so with isSystemDialog true only the
        // builder's title, message and icon reach the platform dialog. With false, the guild
        // layout shows imageId as the badge background.
        return new AlertDialogCreator(activity, isSystemDialog,
                DialogStyle.STYLE_GUILD_DIALOG, title, message, imageId);
    }

    /**
     * 设置背景的dialog
     * 
     * @param activity
     * @param isSystemDialog
     * @param item
     * @return
     */
    public static AlertDialogCreator createPersonPageBackgroundDialoge(
            BaseActivity activity, boolean isSystemDialog, String[] item) {
        // Passes false as the dialog type, so this style is always built on the custom path, with
        // item as the rows and both button bars hidden.
        return new AlertDialogCreator(activity, false,
                DialogStyle.STYLE_PERSON_CHANGE_BACKGROUND_DIALOG, "", item);
    }

    /**
     * Mirrors the guild factory but selects the jinlanpu layout, which is filled the same way with
     * title, message and imageId.
     */
    public static AlertDialogCreator createJinlanpuDialoge(
            BaseActivity activity, boolean isSystemDialog, String title,
            String message, int imageId) {
        return new AlertDialogCreator(activity, isSystemDialog,
                DialogStyle.STYLE_JINLANPU_DIALOG, title, message, imageId);
    }

    /**
     * 删除缓存dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param list
     * @param title
     * @param itemListener a listener to notify which cache item to be checked
     * @param updateDeleteCacheItemListener a listener to notify cache item list
     *            updating
     * @return
     */
    public static AlertDialogCreator createCacheDeleteDialog(
            BaseActivity context, boolean isSystemDialog,
            ArrayList<CacheItem> list, String title,
            DeleteCacheListener itemListener,
            DeleteCacheUpdateListener updateDeleteCacheItemListener) {
        // Uses the cache constructor. updateDeleteCacheItemListener must be non-null, because the
        // builder calls onAdapterReady on it every time it runs.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_DELETE_CACHE, list, title,
                itemListener, updateDeleteCacheItemListener);
    }

    /**
     * 邀请的dialog
     * 
     * @param activity
     * @param isSystemDialog
     * @param item
     * @param res
     * @param listener
     * @return
     */
    public static AlertDialogCreator createInvateTaskDialog(
            BaseActivity activity, boolean isSystemDialog, String[] item,
            int[] res, InviteTaskClickListener listener) {
        // The task style hides both button bars, so a row click is the only action besides
        // cancelling. The dialog also closes on a tap outside.
        return new AlertDialogCreator(activity, isSystemDialog,
                DialogStyle.STYLE_INVATE_TASK, item, res, listener);
    }

    /**
     * 邀请的dialog
     * 
     * @param activity
     * @param isSystemDialog
     * @param title
     * @param item
     * @param listener
     * @return
     */
    public static AlertDialogCreator createOrgInvateCheckDialog(
            BaseActivity activity, boolean isSystemDialog, String title,
            String[] item, InviteOrgCheckListener listener) {
        // The title is shown in the list layout's dialog_title view, and rows are plain labels
        // from item.
        return new AlertDialogCreator(activity, isSystemDialog, title,
                DialogStyle.STYLE_ORG_INVATE_CHECK, item, listener);
    }

    /**
     * 创建一个两个按钮的纯文本的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createTwoButtonNormalDialog(BaseActivity context,
            boolean isSystemDialog) {
        // Starts with empty title and message. Callers fill them with setTitle and setMessage, and
        // set button names, before showDialog.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_NORMAL, "", "");
    }

    /**
     * 创建一个两个按钮有三句话的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createTwoButtonThreeTxtNormalDialog(BaseActivity context,
            boolean isSystemDialog) {
        // This style has no system case. The custom layout adds the second and third message lines
        // set through setSecondMessage and setThreeMessage.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_THREE_DIALOG_NORMAL, "", "");
    }

    /**
     * 创建一个结婚完成的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createWeddingFinishDialog(BaseActivity context,
            boolean isSystemDialog) {
        // The custom wedding-finish layout has a single left button; an empty title falls back to
        // the default title text.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_WEDDING_FINISH, "", "");
    }

    /**
     * 创建公会福利的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createOrgFuliDialog(BaseActivity context,
            boolean isSystemDialog) {
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ORG_FULI, "", "");
    }

    /**
     * 创建有一个确定按钮加入公会成功的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createAddOrgSuccessDialog(BaseActivity context,
            boolean isSystemDialog) {
        // Built from the add-org-success layout with a single left button whose label and selector
        // can be overridden.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ADD_ORG_SUCCESS, "", "");
    }

    /**
     * 创建充值帮助的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param isHtml
     * @return
     */
    public static AlertDialogCreator createRechargeHelpDialog(BaseActivity context,
            boolean isSystemDialog, boolean isHtml) {
        // Passes isHtml so the custom message view can render HTML markup from setMessage.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_RECHARGE_HELP, "", "", isHtml);
    }

    /**
     * 创建结婚红包的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param listener
     * @param giftPrizaPrice
     * @return
     */
    public static AlertDialogCreator createWeddingRedDialog(BaseActivity context,
            boolean isSystemDialog, WeddingButtonListener listener,
            String giftPrizaPrice) {
        // Red and sugar share one layout and one builder method; only the style value that reaches
        // createDialog differs.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_WEDDING_RED, "", "", listener,
                giftPrizaPrice);
    }

    /**
     * 创建结婚喜糖的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param listener
     * @param giftPrizaPrice
     * @return
     */
    public static AlertDialogCreator createWeddingSugarDialog(BaseActivity context,
            boolean isSystemDialog, WeddingButtonListener listener,
            String giftPrizaPrice) {
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_WEDDING_SUGAR, "", "", listener,
                giftPrizaPrice);
    }

    /**
     * 离婚Dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createDivorceDialog(BaseActivity context,
            boolean isSystemDialog) {
        // The divorce builder sets its own default button labels and a right-button look, which
        // setLeftButtonName and setRightButtonName can still override.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_DIVORCE_DIALOG, "", "");
    }

    /**
     * 创建一个一个按钮的纯文本的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @return
     */
    public static AlertDialogCreator createOneButtonNormalDialog(BaseActivity context,
            boolean isSystemDialog) {
        // Maps to a positive button on the system path and the central button of dialog_normal on
        // the custom path.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_NORMAL, "", "");
    }

    public static AlertDialogCreator createShowHongBaoDialog(BaseActivity context,
            boolean isSystemDialog) {
        // The hongbao style reuses the one-button dialog_normal layout with the central button.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_HOST_SEND_HONGBAO, "", "");
    }

    public static AlertDialogCreator createShowEditNameDialog(BaseActivity context,
            boolean isSystemDialog, TextWatcher textWatcher, String editStr) {
        // The edit style hides the message view and shows an input field prefilled with editStr,
        // plus two buttons.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_EDIT_SHOW_ROOM, "", "", textWatcher, editStr);
    }

    /**
     * 创建一个只有一个确定按钮，并且中间可以自定义View的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param customContentView
     * @return
     */
    public static AlertDialogCreator createOneButtonWithCustomViewDialog(BaseActivity context,
            boolean isSystemDialog, View customContentView) {
        // The custom view passed here is attached to the dialog; the single button reports through
        // the central callback.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_CUSTOM_VIEW, "", "",
                customContentView);
    }

    /**
     * 创建一个有确定和取消按钮，并且中间可以自定义View的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param customContentView
     * @return
     */
    public static AlertDialogCreator createTwoButtonWithCustomViewDialog(BaseActivity context,
            boolean isSystemDialog, View customContentView) {
        // Two-button variant of the custom-view dialog; the left and right callbacks come from
        // setLeftKeyListener and setRightKeyListener.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_CUSTOM_VIEW, "", "",
                customContentView);
    }

    /**
     * 创建一个没有按钮的，中间的list可以点击的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param items
     * @return
     */
    public static AlertDialogCreator createNoButtonWithListItemDialog(BaseActivity context,
            boolean isSystemDialog, String[] items) {
        // Rows report clicks through the item listener; with no buttons, the dialog can be closed
        // by a row action or by back.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_NO_BUTTON_DIALOG_WITH_LIST_ITEM, "", items);
    }

    public static AlertDialogCreator createNoButtonWithListItemDialog(BaseActivity context,
            boolean isSystemDialog, String title, String[] items) {
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_NO_BUTTON_DIALOG_WITH_LIST_ITEM, title, items);
    }

    /**
     * 创建一个只有一个确定按钮，并且中间是list可以点击的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param items
     * @return
     */
    public static AlertDialogCreator createOneButtonWithListItemDialog(BaseActivity context,
            boolean isSystemDialog, String[] items) {
        // List followed by a single confirmation button; on the system path the button is the
        // positive one.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_LIST_ITEM, "", items);
    }

    /**
     * 创建一个有确定和取消按钮，并且中间是list可以点击的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param items
     * @return
     */
    public static AlertDialogCreator createTwoButtonWithListItemDialog(BaseActivity context,
            boolean isSystemDialog, String[] items) {
        // List with two buttons; on the system path the left button maps to positive and the right
        // button to negative.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_LIST_ITEM, "", items);
    }

    /**
     * 创建一个只有一个确定按钮的，中间list可以单选的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param singleChoiceItems
     * @param checkedItem 默认选中的item角标
     * @return
     */
    public static AlertDialogCreator createOneButtonWithSingleChoiceListDialog(BaseActivity context,
            boolean isSystemDialog, String[] singleChoiceItems, int checkedItem) {
        // checkedItem must index into singleChoiceItems on the custom path, where the row at that
        // index is marked checked.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM, "",
                singleChoiceItems, checkedItem);
    }

    /**
     * 创建一个有确定和取消按钮的，中间list可以单选的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param singleChoiceItems
     * @param checkedItem 默认选中的item角标
     * @return
     */
    public static AlertDialogCreator createTwoButtonWithSingleChoiceListDialog(BaseActivity context,
            boolean isSystemDialog, String[] singleChoiceItems, int checkedItem) {
        // Same list setup as the one-button single-choice factory, with the left and right buttons
        // in place of the central one.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM, "",
                singleChoiceItems, checkedItem);
    }

    /**
     * 创建一个有一个确定按钮，中间list可以多选的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param multiChoiceItems
     * @param multiCheckedItem 默认选中的item布尔数组
     * @return
     */
    public static AlertDialogCreator createOneButtonWithMultiChoiceListDialog(BaseActivity context,
            boolean isSystemDialog, String[] multiChoiceItems, boolean[] multiCheckedItem) {
        // The flag array is resized to the item count when built, so a shorter array leaves the
        // remaining items unchecked.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM, "",
                multiChoiceItems, multiCheckedItem);
    }

    /**
     * 创建一个有确定和取消按钮，中间list可以多选的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param multiChoiceItems
     * @param multiCheckedItem 默认选中的item布尔数组
     * @return
     */
    public static AlertDialogCreator createTwoButtonWithMultiChoiceListDialog(BaseActivity context,
            boolean isSystemDialog, String[] multiChoiceItems, boolean[] multiCheckedItem) {
        // Two-button variant of the multi-choice dialog; it uses the same resizing of the checked
        // flags.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM, "",
                multiChoiceItems, multiCheckedItem);
    }

    /**
     * 创建一个只有一个按钮，带进度条的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param progress 初始的进度
     * @return
     */
    public static AlertDialogCreator createOneButtonWithProgressBarDialog(BaseActivity context,
            boolean isSystemDialog, int progress) {
        // progress is only stored in mProgress; the system bar starts from incrementStep instead.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_PROGRESS_BAR, "", progress);
    }

    /**
     * 创建一个有确定和取消按钮的，带进度条的dialog
     * 
     * @param context
     * @param isSystemDialog
     * @param progress 初始的进度
     * @return
     */
    public static AlertDialogCreator createTwoButtonWithProgressBarDialog(BaseActivity context,
            boolean isSystemDialog, int progress) {
        // Two-button progress dialog. On the system path its buttons are set on the ProgressDialog
        // directly rather than through the builder.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_PROGRESS_BAR, "", progress);
    }

    /**
     * have no buttons
     */
    public static AlertDialogCreator createNoButtonNormalDialog(BaseActivity context,
            boolean isSystemDialog) {
        // Maps to the no-button layout on the custom path. This style also closes on a tap outside
        // the window.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_NO_BUTTON_DIALOG_NORMAL, "", "");
    }

    public static AlertDialogCreator createTitleCloseOneButtonItemListDialog(BaseActivity context,
            boolean isSystemDialog, String[] singleChoiceItems, int checkedItem, boolean isShowCheckItem) {
        // Forwards isShowCheckItem so the title-close list can leave every row unchecked at first.
        return new AlertDialogCreator(context, isSystemDialog,
                DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_SINGLE_CHOICE_TITLE_CLOSE_LIST_ITEM, "",
                singleChoiceItems, checkedItem, isShowCheckItem);
    }

    /**
     * <div>instance method to create or show the AlertDialog</div>
     * 
     * <p>
     * the dialog is created on the first call and shown again on later calls
     */
    public void showDialog() {
        // A non-null dialog means createDialog has already run. Options changed through setters
        // after the first show therefore do not reach the window.
        if (dialog != null) {
            startShowDialog();
        } else {
            createDialog();
        }
    }

    private void createDialog() {
        if (isSystemDialog) {

            // Options set before the switch apply to every system style; the style method then
            // adds buttons and lists to the same builder.
            Builder builder = new Builder(mContext);
            if (customContentView != null) {
                builder.setView(customContentView);
            }

            // The single-choice style methods call setSingleChoiceItems again with a freshly
            // created listener, and on a Builder the later call replaces this one.
            if (singleChoiceItems != null) {
                builder.setSingleChoiceItems(singleChoiceItems, checkedItem,
                        singleChoiceListener);
            }

            // Key handling is delegated to DialogKeyListener, built with this instance.
            builder.setOnKeyListener(new DialogKeyListener(this));

            builder.setCancelable(isCancelable);

            if (isStringValid(title)) {
                builder.setTitle(title);
            }

            if (isStringValid(message)) {
                builder.setMessage(message);
            }

            // Only system dialogs read mBitmap here, and isNeedIcon is not checked on this path.
            // The custom path shows the bitmap through the icon view instead.
            if (mBitmap != null) {
                builder.setIcon(new BitmapDrawable(mBitmap));
            }

            switch (mStyle) {
                case STYLE_ONE_BUTTON_DIALOG_NORMAL:
                    createSystemDialogWithOneButtonNormal(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_NORMAL:
                    createSystemDialogWithTwoButtonNormal(builder);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_CUSTOM_VIEW:
                    createSystemDialogWithOneButtonAndCustomView(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_CUSTOM_VIEW:
                    createSystemDialogWithTwoButtonAndCustomView(builder);
                    break;

                case STYLE_NO_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createSystemDialogWithNoButtonAndListItem(builder);
                    break;
                case STYLE_ONE_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createSystemDialogWithOneButtonAndListItem(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createSystemDialogWithTwoButtonAndListItem(builder);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM:
                    createSystmDialogWithOneButtonAndSingleChoiceList(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM:
                    createSystmDialogWithTwoButtonAndSingleChoiceList(builder);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM:
                    createSystemDialogWithOneButtonAndMultiChoiceList(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM:
                    createSystemDialogWithTwoButtonAndMultiChoiceList(builder);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_PROGRESS_BAR:
                    createSystemDialogWithOneButtonAndProgressBar(builder);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_PROGRESS_BAR:
                    createSystemDialogWithTwoButtonAndProgressBar(builder);
                    break;
                default:
                    break;
            }

            // Progress styles have already put their own ProgressDialog into dialog. The builder
            // is turned into a dialog only for the other styles, so for progress styles its title,
            // message, icon and key listener are dropped.
            if (mStyle != DialogStyle.STYLE_ONE_BUTTON_DIALOG_WITH_PROGRESS_BAR
                    && mStyle != DialogStyle.STYLE_TWO_BUTTON_DIALOG_WITH_PROGRESS_BAR) {
                dialog = builder.create();
            }

            // Applies to builder dialogs and progress dialogs alike, so no system dialog closes on
            // a tap outside it.
            dialog.setCanceledOnTouchOutside(false);

        } else {
            // create Non-SystemDialog
            dialog = new Dialog(mContext, R.style.mydialog);
            // requestWindowFeature must run before setContentView, which every custom style method
            // calls through setDialogContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Key handling for the custom path is delegated to CustomDialogKeyListener, built with
            // this instance.
            dialog.setOnKeyListener(new CustomDialogKeyListener(this));

            switch (mStyle) {
                case STYLE_ONE_BUTTON_DIALOG_NORMAL:
                    createCustomDialogWithOneButtonNormal(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_NORMAL:
                    createCustomDialogWithTwoButtonNormal(dialog);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_CUSTOM_VIEW:
                    createCustomDialogWithOneButtonAndCustomView(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_CUSTOM_VIEW:
                    createCustomDialogWithTwoButtonAndCustomView(dialog);
                    break;

                case STYLE_NO_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createCustomNoButtonWithListItemDialog(dialog);
                    break;
                case STYLE_ONE_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createCustomOneButtonWithListItemDialog(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_LIST_ITEM:
                    createCustomTwoButtonWithListItemDialog(dialog);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM:
                    createCustomOneButtonWithSingleChoiceListDialog(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_SINGLE_CHOICE_LIST_ITEM:
                    createCustomTwoButtonWithSingleChoiceListDialog(dialog);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM:
                    createCustomOneButtonWithMultiChoiceListDialog(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_MULTI_CHOICE_LIST_ITEM:
                    createCustomTwoButtonWithMultiChoiceListDialog(dialog);
                    break;

                case STYLE_ONE_BUTTON_DIALOG_WITH_PROGRESS_BAR:
                    createCustomOneButtonWithProgressBar(dialog);
                    break;
                case STYLE_TWO_BUTTON_DIALOG_WITH_PROGRESS_BAR:
                    createCustomTwoButtonWithProgressBar(dialog);
                    break;

                case STYLE_PERSON_CHANGE_BACKGROUND_DIALOG:
                    createPersonPageChangeBackgroundDialog(dialog);
                    break;
                case STYLE_GUILD_DIALOG:
                    createCustomDialogWithGuild(dialog);
                    break;
                case STYLE_JINLANPU_DIALOG:
                    createCustomDialogWithJinlanpuGuild(dialog);
                    break;
                case STYLE_INVATE_TASK:
                    createCustomDialogWithInvateTask(dialog);
                    break;
                case STYLE_ORG_INVATE_CHECK:
                    createCustomDialogWithInvateOrgCheck(dialog);
                    break;
                case STYLE_DELETE_CACHE:
                    createCustomDialogWithDeleteCache(dialog);
                    break;
                case STYLE_HOST_SEND_HONGBAO:
                    createCustomDialogWithHostSendHongBao(dialog);
                    break;
                case STYLE_EDIT_SHOW_ROOM:
                    createCustomDialogWithEditShowName(dialog);
                    break;
                case STYLE_NO_BUTTON_DIALOG_NORMAL:
                    createCustomDialogWithNoButtonNormal(dialog);// 创建一个没有按钮的纯文本的dialog
                    break;
                case STYLE_TWO_BUTTON_THREE_DIALOG_NORMAL:
                    createCustomDialogWithTwoButtonThreeNormal(dialog);
                    break;
                case STYLE_WEDDING_FINISH:
                    createCustomDialogWithWeddingFinish(dialog);
                    break;
                case STYLE_ORG_FULI:
                    createCustomDialogWithOrgFuli(dialog);
                    break;
                case STYLE_ADD_ORG_SUCCESS:
                    createCustomDialogWithAddOrgSuccess(dialog);
                    break;
                case STYLE_RECHARGE_HELP:
                    createCustomDialogWithRechargeHelep(dialog);
                    break;
                case STYLE_WEDDING_RED:
                    createCustomDialogWithWeddingSugarOrRed(dialog);
                    break;
                case STYLE_WEDDING_SUGAR:
                    createCustomDialogWithWeddingSugarOrRed(dialog);
                    break;
                case STYLE_DIVORCE_DIALOG:
                    createCustomDialogWithDivorce(dialog);
                    break;
                case STYLE_ONE_BUTTON_DIALOG_WITH_SINGLE_CHOICE_TITLE_CLOSE_LIST_ITEM:
                    createCustomOneButtonWithSingleChoiceTitleCloseListDialog(dialog);
                    break;
                default:
                    break;
            }

            // Runs after the style method, so its lookups search the layout just inflated. Ids
            // missing from that layout give null and are skipped.
            createOtherComponent();
            // Set after building on the custom path; the system path gives the same flag to the
            // builder instead.
            dialog.setCancelable(isCancelable);

            // Switches touch-outside cancel off. The check right after switches it back on for
            // five styles, so only divorce, recharge help, invite task, no-button normal and
            // three-line dialogs close on a tap outside.
            if (mStyle != DialogStyle.STYLE_DIVORCE_DIALOG
                    || mStyle != DialogStyle.STYLE_RECHARGE_HELP
                    || mStyle != DialogStyle.STYLE_TWO_BUTTON_THREE_DIALOG_NORMAL) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (mStyle == DialogStyle.STYLE_DIVORCE_DIALOG
                    || mStyle == DialogStyle.STYLE_RECHARGE_HELP
                    || mStyle == DialogStyle.STYLE_INVATE_TASK
                    || mStyle == DialogStyle.STYLE_NO_BUTTON_DIALOG_NORMAL
                    || mStyle == DialogStyle.STYLE_TWO_BUTTON_THREE_DIALOG_NORMAL) {
                dialog.setCanceledOnTouchOutside(true);
            }
        }

        // Both paths end here, once dialog is fully built, so the first showDialog creates and
        // shows in one call.
        startShowDialog();
    }

    /**
     * dismiss an alert dialog
     */
    public void dismissDialog() {
        // Needs a built dialog, since dialog is read without a null check; call it only after
        // showDialog.
        dialog.dismiss();
        // Clears the app-wide dialog flag and tells the service before the events listener runs,
        // so the listener sees the updated state.
        App.isUIDialogShowing = false;
        App.notifyServiceUIdialogDismiss();
        if (mAlertDialogEventsListener != null) {
            mAlertDialogEventsListener.onDismiss();
        }
        // The icon bitmap is passed to BitmapRecycler last, after every callback has run. The same
        // bitmap field is not reset here.
        BitmapRecycler.recycle(mBitmap);
    }

    /**
     * show an alert dialog
     */
    public void startShowDialog() {
        // Any exception thrown by show is caught and dropped. onShow fires only when show returns
        // normally.
        try {
            dialog.show();
            if (mAlertDialogEventsListener != null) {
                mAlertDialogEventsListener.onShow();
            }
        } catch (Exception e) {
        }

    }

    /**
     * A null bitmap clears mBitmap but leaves isNeedIcon as it was; a non-null one also turns on
     * the icon view for custom dialogs.
     */
    public void setIcon(Bitmap bitmap) {
        if (bitmap != null) {
            isNeedIcon = true;
        }
        this.mBitmap = bitmap;
    }

    private Bitmap mBitmap;

    /**
     * On the custom path the resource is applied after the bitmap, so it wins when both are set.
     */
    public void setImageResource(int imgRes) {
        isNeedIcon = true;
        this.imgRes = imgRes;
    }

    /**
     * Set wether the dialog is system dialog or customized dialog, default is
     * true
     * 
     * @param isSystemDialog
     */
    public void setSystemDialog(boolean isSystemDialog) {
        // Only takes effect before the first showDialog, because the branch is chosen inside
        // createDialog.
        this.isSystemDialog = isSystemDialog;
    }

    public boolean isSystemDialog() {
        return isSystemDialog;
    }

    /**
     * Used for the central custom button and for the single system button; an empty name keeps the
     * default label.
     */
    public void setCentralButtonName(String centralButtonName) {
        this.centralButtonName = centralButtonName;
    }

    /**
     * <div>setter for setting a {@link DialogInterface.OnClickListener} listener
     * to the AlertDialogCreator's instance</div>
     * 
     * @param l
     */
    public void setPostiveButtonListener(DialogInterface.OnClickListener l) {
        // The system two-button builders assign a new LeftKeyClickListener to postiveListener when
        // they run. A listener set here is therefore replaced for those styles.
        this.postiveListener = l;
    }

    public DialogInterface.OnClickListener getPostiveButtonListener(
            DialogInterface.OnClickListener l) {
        // Returns the stored listener; after a system two-button build this is the
        // LeftKeyClickListener created there.
        return postiveListener;
    }

    /**
     * <div>setter for setting a {@link DialogInterface.OnClickListener} listener
     * to the AlertDialogCreator's instance</div>
     * 
     * @param l
     */
    public void setNegativeButtonListener(DialogInterface.OnClickListener l) {
        // Replaced by a new RightKeyClickListener when a system two-button or progress dialog is
        // built.
        this.negativeListener = l;

    }

    public DialogInterface.OnClickListener getNegativeButtonListener(
            DialogInterface.OnClickListener l) {
        // Returns the stored negative listener; after a system two-button build this is the
        // RightKeyClickListener created there.
        return negativeListener;
    }

    /**
     * set a listener listening for the event for the left button in the custom
     * dialog type
     * 
     * @param l
     */
    public void setLeftKeyListener(DialogCallback l) {
        // Handed to the left AlButton when a custom layout with a left button is built.
        this.mLeftKeyListener = l;
    }

    /**
     * set a listener listening for the event for the right button in the custom
     * dialog type
     * 
     * @param l
     */
    public void setRightKeyListener(DialogCallback l) {
        // Handed to the right AlButton when a custom layout with a right button is built.
        this.mRightKeyListener = l;
    }

    /**
     * <p>
     * set a listener listening for the event for the center button
     * ("centralButtonName") in the custom dialog(only NOT system dialog)
     * </p>
     * 
     * @param l
     */
    public void setCenterKeyListener(DialogCallback l) {
        // Handed to the central AlButton in the one-button custom layouts.
        this.mCentralKeyListener = l;
    }

    /**
     * set listener for the ListView or ListAdapter
     * 
     * @param l
     */
    public void setItemClickListener(DialogItemClickListener l) {
        // Stored for the row click listeners that are built with this instance.
        this.mItemClickListener = l;
    }

    public void setSingleChoiceClickListener(DialogItemClickListener l) {
        // Stored for the single-choice click listeners created for both the system and custom
        // single-choice styles.
        this.mSingleChoiceListener = l;
    }

    public void setMultiChoiceClickListener(ToggleListener l) {
        // Stored for the multi-choice listeners that are built with this instance on both paths.
        this.mMultiChoiceListener = l;
    }

    /**
     * set selector style for left button
     * 
     * @param resId
     */
    public void setLeftKeySelector(int resId) {
        // Like the other selector ids, -1 means unset; any other value replaces the left button's
        // background when a custom layout is built.
        this.leftButtonSelector = resId;
    }

    /**
     * set selector style for right button
     * 
     * @param resId
     */
    public void setRightKeySelector(int resId) {
        this.rightButtonSelector = resId;
    }

    /**
     * set selector style for center button
     * 
     * @param resId
     */
    public void setCentralKeySelector(int resId) {
        // Applied to the central button in every custom one-button layout that checks it.
        this.centralButtonSelector = resId;
    }

    /**
     * Must be set before the first show. In custom dialogs an empty title shows
     * R.string.home_dialog_title instead.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must be set before the first show. An empty message hides the custom message view and leaves
     * the system dialog without a message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setLeftButtonName(String name) {
        this.leftButtonName = name;
    }

    public void setRightButtonName(String name) {
        this.rightButtonName = name;
    }

    public void setDialogEventsListener(DialogEventsListener l) {
        // Receives onShow, onDismiss and, for system progress dialogs, onBackPressed.
        this.mAlertDialogEventsListener = l;
    }

    /**
     * Optional; every call site checks it for null before use.
     */
    DialogEventsListener mAlertDialogEventsListener;

    public void setCancelable(boolean cancelable) {
        // Read once at build time, on either path.
        this.isCancelable = cancelable;
    }

    /**
     * set the current progress of the Progressbar dialog<br>
     * Progress should not bigger than 100
     * 
     * @param mProgress
     */
    public void setProgress(int mProgress) {
        // Caps the value at MAX_PROGRESS: 150 is stored as 100 and 40 is stored as 40. Values
        // below zero are stored unchanged.
        this.mProgress = (mProgress > MAX_PROGRESS) ? MAX_PROGRESS : mProgress;
    }

    /**
     * get the current progress of the Progressbar dialog
     */
    public int getProgress() {
        // Returns the recorded value, not the bar's live value; getCurrentProgress reads the live
        // one.
        return mProgress;
    }

    public void setProgressBarIncrementStep(int incrementStep) {
        // Only affects a bar built after this call, because the step is applied once during
        // construction.
        this.incrementStep = incrementStep;
    }

    public int getProgressBarIncrementStep() {
        return this.incrementStep;
    }

    public void updateProgress(int delta) {
        // Does nothing until a system progress style has been built.
        if (mProgressDialog != null) {
            mProgressDialog.incrementProgressBy(delta);
        }
    }

    public int getCurrentProgress() {
        // Reads the live bar, or 0 when no progress dialog exists.
        return (mProgressDialog != null) ? mProgressDialog.getProgress() : 0;
    }

    public void setCurrentProgressMessage(String progressMessage) {
        // Only works on custom layouts that contain progress_message, because tvProgressMessage is
        // looked up in createOtherComponent. A null or empty text hides the view.
        if (tvProgressMessage != null) {
            if (isStringValid(progressMessage)) {
                tvProgressMessage.setVisibility(View.VISIBLE);
                tvProgressMessage.setText(progressMessage);
            } else {
                tvProgressMessage.setVisibility(View.GONE);
            }
        }
    }

    public Dialog getAlertDialog() {
        // Null before the first showDialog.
        return dialog;
    }

    /**
     * Color strings in the form accepted by Color.parseColor, for example #FFFFFF. A string it
     * cannot parse throws IllegalArgumentException while the dialog is being built.
     */
    private String leftTextColor;
    private String rightTextColor;

    public void setLeftButtonTextColor(String color) {
        this.leftTextColor = color;
    }

    public void setRightButtonTextColor(String color) {
        this.rightTextColor = color;
    }

    public void setLeftClickable(boolean leftClickable) {
        this.leftClickable = leftClickable;
    }

    public void setRightClickable(boolean rightClickable) {
        this.rightClickable = rightClickable;
    }

    private boolean leftClickable = true;
    private boolean rightClickable = true;

    private void createSystemDialogWithOneButtonNormal(Builder builder) {

        // The single system button uses the positive slot, with CentralKeyClickListener as its
        // handler.
        neutralListener = new CentralKeyClickListener(this);
        if (isStringValid(centralButtonName)) {
            builder.setPositiveButton(centralButtonName, neutralListener);
        } else {
            builder.setPositiveButton(App.ctx.getString(R.string.BtnOk),
                    neutralListener);
        }

    }

    /**
     * Left maps to the positive button and right to the negative one. With no names set, the
     * dialog shows R.string.BtnOk on the positive side and R.string.BtnCancel on the negative
     * side.
     */
    private void createSystemDialogWithTwoButtonNormal(Builder builder) {
        postiveListener = new LeftKeyClickListener(this);
        negativeListener = new RightKeyClickListener(this);
        if (isStringValid(leftButtonName)) {
            builder.setPositiveButton(leftButtonName, postiveListener);
        } else {
            builder.setPositiveButton(App.ctx.getString(R.string.BtnOk),
                    postiveListener);
        }
        if (isStringValid(rightButtonName)) {
            builder.setNegativeButton(rightButtonName, negativeListener);
        } else {
            builder.setNegativeButton(App.ctx.getString(R.string.BtnCancel),
                    negativeListener);
        }

    }

    /**
     * Adds the button first and the view second; both are separate builder settings, so the order
     * does not affect the result.
     */
    private void createSystemDialogWithOneButtonAndCustomView(Builder builder) {
        createSystemDialogWithOneButtonNormal(builder);
        if (customContentView != null) {
            builder.setView(customContentView);
        }
    }

    private void createSystemDialogWithTwoButtonAndCustomView(Builder builder) {
        if (customContentView != null) {
            builder.setView(customContentView);
        }
        createSystemDialogWithTwoButtonNormal(builder);
    }

    /**
     * Sets the list first, then the single positive button, on the same builder.
     */
    private void createSystemDialogWithOneButtonAndListItem(Builder builder) {
        createSystemDialogWithNoButtonAndListItem(builder);
        createSystemDialogWithOneButtonNormal(builder);
    }

    private void createSystemDialogWithNoButtonAndListItem(Builder builder) {
        if (items != null) {
            // A new AlertItemClickAdapter is created for each build. With null items no list is
            // added and no listener is made.
            itemListener = new AlertItemClickAdapter(this);

            builder.setItems(items, itemListener);
        }
    }

    private void createSystemDialogWithTwoButtonAndListItem(Builder builder) {
        if (items != null) {
            itemListener = new AlertItemClickAdapter(this);
            builder.setItems(items, itemListener);
        }
        createSystemDialogWithTwoButtonNormal(builder);
    }

    private void createSystmDialogWithOneButtonAndSingleChoiceList(
            Builder builder) {
        if (singleChoiceItems != null) {
            // Replaces the listener the common setup registered, so the single-choice clicks go to
            // this SingleChoiceClickAdapter.
            singleChoiceListener = new SingleChoiceClickAdapter(this);
            builder.setSingleChoiceItems(singleChoiceItems, checkedItem,
                    singleChoiceListener);
        }
        createSystemDialogWithOneButtonNormal(builder);
    }

    private void createSystmDialogWithTwoButtonAndSingleChoiceList(
            Builder builder) {
        if (singleChoiceItems != null) {
            singleChoiceListener = new SingleChoiceClickAdapter(this);
            builder.setSingleChoiceItems(singleChoiceItems, checkedItem,
                    singleChoiceListener);
        }
        createSystemDialogWithTwoButtonNormal(builder);
    }

    private void createSystemDialogWithOneButtonAndMultiChoiceList(
            Builder builder) {
        if (multiChoiceItems != null) {
            // One AlertMultiChoiceListener per build handles toggles for every item.
            multiChoiceListener = new AlertMultiChoiceListener(this);

            // Resizes the checked flags to match the item count before they reach the builder. For
            // example, with 4 items and flags [true, false], resizedChecked becomes [true, false,
            // false, false]. With 4 items and 6 flags, only the first 4 flags are kept.
            if (multiCheckedItem != null &&
                    multiCheckedItem.length != multiChoiceItems.length) {
                boolean[] resizedChecked = new boolean[multiChoiceItems.length];

                // len is the number of flags to copy, the smaller of the two lengths; positions
                // past it stay false.
                int len = multiCheckedItem.length > multiChoiceItems.length ? resizedChecked.length
                        : multiCheckedItem.length;
                for (int i = 0; i < len; i++) {
                    resizedChecked[i] = multiCheckedItem[i];
                }
                // The resized array replaces the field, so later builds and custom rows see the
                // corrected length.
                multiCheckedItem = resizedChecked;
            }

            builder.setMultiChoiceItems(multiChoiceItems, multiCheckedItem,
                    multiChoiceListener);
        }
        createSystemDialogWithOneButtonNormal(builder);
    }

    private void createSystemDialogWithTwoButtonAndMultiChoiceList(
            Builder builder) {
        if (multiChoiceItems != null) {
            multiChoiceListener = new AlertMultiChoiceListener(this);
            // Same resizing as in the one-button variant, so the builder always gets one flag per
            // item.
            if (multiCheckedItem != null &&
                    multiCheckedItem.length != multiChoiceItems.length) {
                boolean[] resizedChecked = new boolean[multiChoiceItems.length];

                int len = multiCheckedItem.length > multiChoiceItems.length ? resizedChecked.length
                        : multiCheckedItem.length;
                for (int i = 0; i < len; i++) {
                    resizedChecked[i] = multiCheckedItem[i];
                }
                multiCheckedItem = resizedChecked;
            }
            builder.setMultiChoiceItems(multiChoiceItems, multiCheckedItem,
                    multiChoiceListener);
        }
        createSystemDialogWithTwoButtonNormal(builder);
    }

    /**
     * Ignores the builder and builds a ProgressDialog instead. Only the title is copied over, and
     * only when it is non-null.
     */
    private void createSystemDialogWithOneButtonAndProgressBar(Builder builder) {

        mProgressDialog = new BackAwareProgressDialog(mContext);
        if (title != null) {
            mProgressDialog.setTitle(title);
        }
        // Horizontal style shows a determinate bar from 0 to MAX_PROGRESS.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(MAX_PROGRESS);
        // Gives the bar its starting value; with incrementStep 5, for example, it opens at 5 out
        // of 100.
        mProgressDialog.incrementProgressBy(incrementStep);

        String centralBtnName;
        neutralListener = new CentralKeyClickListener(this);
        centralBtnName = isStringValid(centralButtonName) ? centralButtonName
                : App.ctx.getString(R.string.BtnOk);

        // setButton with text and a listener fills the positive slot of the dialog.
        mProgressDialog.setButton(centralBtnName, neutralListener);

        // Stored in dialog here, which is why createDialog skips builder.create for this style.
        dialog = mProgressDialog;
    }

    private void createSystemDialogWithTwoButtonAndProgressBar(Builder builder) {

        mProgressDialog = new BackAwareProgressDialog(mContext);
        if (title != null) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(MAX_PROGRESS);
        mProgressDialog.incrementProgressBy(incrementStep);

        String lButtonName;
        String rButtonName;
        postiveListener = new LeftKeyClickListener(this);
        negativeListener = new RightKeyClickListener(this);
        lButtonName = isStringValid(leftButtonName) ? leftButtonName
                : App.ctx.getString(R.string.BtnOk);
        rButtonName = isStringValid(rightButtonName) ? rightButtonName
                : App.ctx.getString(R.string.BtnCancel);

        // setButton fills the positive slot and setButton2 the negative slot, matching the left
        // and right mapping of the other system two-button styles.
        mProgressDialog.setButton(lButtonName, postiveListener);
        mProgressDialog.setButton2(rButtonName, negativeListener);

        dialog = mProgressDialog;
    }

    private void createCustomDialogWithOneButtonNormal(Dialog dialog) {
        // dialog_normal holds both button bars; this style makes only the one-button bar visible.
        setDialogContentView(dialog, R.layout.dialog_normal);
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);
        // The central callback is captured here, so setCenterKeyListener must come before
        // showDialog.
        mCustomCentralButton = new AlButton((Button) dialog.findViewById(R.id.center_button), mCentralKeyListener);
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        // Installs the shared DefaultButtonClickListener, which receives this instance and the
        // wrapped button.
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomDialogWithHostSendHongBao(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_normal);
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);

        // Same layout and button setup as the one-button normal style; the selector is applied
        // before the label.
        mCustomCentralButton = new AlButton((Button) dialog
                .findViewById(R.id.center_button), mCentralKeyListener);
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomDialogWithEditShowName(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_edit_show_name);

        // The edit layout's two buttons are wrapped with the current left and right callbacks.
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        // The message view is hidden so the input field takes its place.
        dialog.findViewById(R.id.dialog_message).setVisibility(View.GONE);

        EditText editText = ((EditText) dialog.findViewById(R.id.dialog_edit));
        editText.setText(editStr);
        // The watcher is added after the starting text is set, so setting editStr does not trigger
        // it.
        editText.addTextChangedListener(textWatcher);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested while the dialog is still being built, before it is shown.
        editText.requestFocus();

        // A Timer runs EditFocusTask once after 100 ms on the Timer's own background thread, by
        // which time startShowDialog has run.
        new Timer().schedule(new EditFocusTask(this, editText), 100);

        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);

    }

    private void createCustomDialogWithNoButtonNormal(Dialog dialog) {
        // No buttons are wrapped; text comes from createOtherComponent and the dialog closes on
        // back or a tap outside.
        setDialogContentView(dialog, R.layout.dialog_nobutton_normal);
    }

    private void createPersonPageChangeBackgroundDialog(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_with_list_item);

        // The background list uses rows only, so both button bars are hidden.
        dismissAllButton(dialog);

        /* 生成动态数组，并且转载数据 */
        ArrayList<String> list = new ArrayList<String>();
        // items must be non-null; they are copied into the list the adapter reads.
        for (String string : items) {
            list.add(string);
        }

        PersonBackgroundAdapter adapter = new PersonBackgroundAdapter(list);
        mListView = (ListView) dialog.findViewById(R.id.center_listview);
        // A cache color hint of 0 makes the list draw without a solid color while scrolling.
        mListView.setCacheColorHint(0);
        mListView.setAdapter(adapter);

        // Row clicks go to PersonBackgroundItemClickListener, built with this instance.
        cItemClickListener = new PersonBackgroundItemClickListener(this);
        mListView.setOnItemClickListener(cItemClickListener);
    }

    private void createCustomDialogWithGuild(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_guild);
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);
        // Labels and selectors are applied only when set, so the guild layout otherwise keeps its
        // own labels and backgrounds.
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton.mButton.setBackgroundResource(rightButtonSelector);
        }

        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView messageTv = (TextView) dialog
                .findViewById(R.id.dialog_message);
        ImageView imageView = (ImageView) dialog
                .findViewById(R.id.dialoge_image);

        // Title and message are written directly here. createOtherComponent then writes the title
        // again, showing the fallback title when it is empty.
        titleTv.setText(title);
        messageTv.setText(message);
        // imageId is used as a background resource, so the badge image fills the view's background
        // rather than its image source.
        imageView.setBackgroundResource(imageId);

        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomDialogWithJinlanpuGuild(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_jinlanpu);
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton.mButton.setBackgroundResource(rightButtonSelector);
        }

        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView messageTv = (TextView) dialog
                .findViewById(R.id.dialog_message);
        ImageView imageView = (ImageView) dialog
                .findViewById(R.id.dialoge_image);

        titleTv.setText(title);
        messageTv.setText(message);
        // Same image handling as the guild dialog, using the jinlanpu layout's dialoge_image view.
        imageView.setBackgroundResource(imageId);

        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }
    private GameInterface gameInterface = null;

    public static interface GameInterface{
    	
    }
    
    public void setGameinterface(GameInterface gameInterface){
    	this.gameInterface = gameInterface;
    }

    private void createCustomDialogWithDeleteCache(Dialog dialog) {

        // The cache layout has its own title view, tv_title, which is filled directly below.
        setDialogContentView(dialog, R.layout.delete_cache_dialog_layout);

        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);

        ListView listView = (ListView) dialog
                .findViewById(R.id.cache_listview);

        // The adapter reads cacheItemList through setList; a null list makes getCount throw when
        // the list view asks for its size.
        DeleteCacheAdapter adapter = new DeleteCacheAdapter();

        adapter.setList(cacheItemList);
        // Rows keep focusable children, such as the delete button, from taking focus, so row
        // clicks and button clicks both register.
        listView.setItemsCanFocus(false);
        listView.setAdapter(adapter);

        // Hands the attached adapter to the caller through updateDeleteCacheItemListener, which
        // must be non-null.
        updateDeleteCacheItemListener.onAdapterReady(adapter);

    }

    private void createCustomDialogWithInvateOrgCheck(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_with_list_item);
        ListView listView = (ListView) dialog
                .findViewById(R.id.center_listview);
        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        // Rows are the only action in this style, so both button bars are hidden.
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.GONE);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.GONE);

        InviteOrgCheckAdapter adapter = new InviteOrgCheckAdapter(invateStrArr);
        listView.setItemsCanFocus(false);
        // Row clicks go to InviteOrgItemClickListener, built with this instance.
        listView.setOnItemClickListener(new InviteOrgItemClickListener(this));
        listView.setAdapter(adapter);
    }

    private void createCustomDialogWithInvateTask(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_with_list_item);
        ListView listView = (ListView) dialog
                .findViewById(R.id.center_listview);

        dialog.findViewById(R.id.one_button_layout).setVisibility(View.GONE);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.GONE);

        // Labels and images are read pairwise by position from the two arrays.
        InviteTaskAdapter adapter = new InviteTaskAdapter(invateStrArr, invateResArr);
        listView.setItemsCanFocus(false);
        // Row clicks go to InviteTaskItemClickListener, built with this instance.
        listView.setOnItemClickListener(new InviteTaskItemClickListener(this));
        listView.setAdapter(adapter);
    }

    private void createCustomDialogWithTwoButtonNormal(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_normal);

        // Both buttons are wrapped before the bar is shown; their labels, backgrounds and colors
        // are then overridden only where values were set.
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        // Text colors are parsed here, at build time, so an unparsable string fails while the
        // dialog is created.
        if (isStringValid(rightTextColor)) {
            mCustomRightButton.mButton.setTextColor(Color
                    .parseColor(rightTextColor));
        }
        if (isStringValid(leftTextColor)) {
            mCustomleftButton.mButton.setTextColor(Color
                    .parseColor(leftTextColor));
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomDialogWithTwoButtonThreeNormal(Dialog dialog) {
        // The three-line layout adds the second and third message views that createOtherComponent
        // fills.
        setDialogContentView(dialog, R.layout.dialog_three_txt_normal);

        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        // Only the right button's text color is applied in this style; leftTextColor is not read
        // here.
        if (isStringValid(rightTextColor)) {
            mCustomRightButton.mButton.setTextColor(Color
                    .parseColor(rightTextColor));
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    @SuppressWarnings("unused")
    private void createCustomDialogWithOpen(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_normal);

        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        if (isStringValid(rightTextColor)) {
            mCustomRightButton.mButton.setTextColor(Color
                    .parseColor(rightTextColor));
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomDialogWithOrgFuli(Dialog dialog) {
        // Single left button; the org-fuli layout supplies the rest of the content.
        setDialogContentView(dialog, R.layout.dialog_org_fuli);
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);

        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }

        setDefaultListener(mCustomleftButton);
    }

    private void createCustomDialogWithAddOrgSuccess(Dialog dialog) {
        // Single left button on the add-org-success layout, with an optional label and selector.
        setDialogContentView(dialog, R.layout.dialog_add_org_success);
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);

        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }

        setDefaultListener(mCustomleftButton);
    }

    private void createCustomDialogWithWeddingFinish(Dialog dialog) {
        // Single left button on the wedding-finish layout, with an optional label and selector.
        setDialogContentView(dialog, R.layout.dialog_wedding_finish);
        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);

        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }

        setDefaultListener(mCustomleftButton);
    }

    private void createCustomDialogWithRechargeHelep(Dialog dialog) {
        // Only the layout is set; its text comes from createOtherComponent, with HTML rendering
        // when isHtml is true.
        setDialogContentView(dialog, R.layout.dialog_recharge_help);
    }

    private void createCustomDialogWithWeddingSugarOrRed(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_wedding_red_or_sugar);

        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        // The checkbox label comes from a format string with giftPrizaPrice as its argument. Its
        // clicks go to WeddingCheckBoxClickListener, which receives this instance and the
        // checkbox.
        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox_gift_broadcast);
        checkBox.setText(String.format(App.ctx.getString(R.string.string_is_call_red_or_sugar), giftPrizaPrice));
        checkBox.setOnClickListener(new WeddingCheckBoxClickListener(this, checkBox));

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        // The left button gets WeddingButtonClickListener in place of the default handler; the
        // right button keeps the default.
        setWeddingDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomDialogWithDivorce(Dialog dialog) {
        setDialogContentView(dialog, R.layout.dialog_normal);

        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        // Default labels are set first, so leftButtonName and rightButtonName, applied below,
        // replace them when set.
        mCustomleftButton.setButtonName(mContext.getString(R.string.string_force_divorce));
        mCustomRightButton.setButtonName(mContext.getString(R.string.string_title_divorce));

        // The right button gets the OK-style selector and white text; a rightButtonSelector, if
        // set, replaces that background below.
        mCustomRightButton.setButtonBackGroundResource(mContext.getResources().getDrawable(R.drawable.dialogbox_button_ok_selector));
        mCustomRightButton.setTextColor("#FFFFFF");

        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomDialogWithOneButtonAndCustomView(Dialog dialog) {
        // Both custom-view styles use dialog_with_custom_view, whose dialog_content_view container
        // holds the caller's view.
        setDialogContentView(dialog, R.layout.dialog_with_custom_view);

        LinearLayout linearLayout = ((LinearLayout) dialog
                .findViewById(R.id.dialog_content_view));

        if (customContentView != null) {
            // detach the custom view from any previous parent before adding it
            ViewGroup parent = (ViewGroup) customContentView.getParent();
            if (parent != null) {
                parent.removeView(customContentView);
            }
            // Added after the detach, because a view that already has a parent cannot be added to
            // another one.
            linearLayout.addView(customContentView);
        }

        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);
        mCustomCentralButton = new AlButton((Button) dialog
                .findViewById(R.id.center_button), mCentralKeyListener);
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomDialogWithTwoButtonAndCustomView(Dialog dialog) {
        // The two-button bar is shown before the buttons are wrapped; order does not matter here
        // because both steps only touch views.
        setDialogContentView(dialog, R.layout.dialog_with_custom_view);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);

        mCustomleftButton = new AlButton((Button) dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) dialog.findViewById(R.id.right_button), mRightKeyListener);

        LinearLayout linearLayout = ((LinearLayout) dialog
                .findViewById(R.id.dialog_content_view));

        if (customContentView != null) {
            // detach the custom view from any previous parent before adding it
            ViewGroup parent = (ViewGroup) customContentView.getParent();
            if (parent != null) {
                parent.removeView(customContentView);
            }
            linearLayout.addView(customContentView);
        }

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(rightButtonSelector);
        }

        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    /**
     * List state shared by the custom list builders and their adapters; each build replaces
     * mListView and the adapter.
     */
    ListView mListView;
    private String[] items;
    private String[] invateStrArr;
    private int[] invateResArr;
    private ArrayList<OrganizationTouTiaoThemesTheme> tiaoThemesThemeList;
    ListItemAdapter mListItemAdapter;
    TitleCloseListAdapter mListItemTitleCloseAdapter;
    private AdapterView.OnItemClickListener cItemClickListener;
    private AdapterView.OnItemClickListener cSingleChoickClickListener;
    private AdapterView.OnItemClickListener cMultiChoiceClickListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener postiveListener;
    private String[] multiChoiceItems;
    /**
     * Starting check flags for the multi-choice styles; may be replaced by a resized copy during
     * building.
     */
    private boolean[] multiCheckedItem;
    private CheckableItem mMultiChoiceItems[];
    private View.OnClickListener onClickListener;

    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    private DialogInterface.OnClickListener itemListener;
    /**
     * Defaults to 0.
     */
    int singleChoiceCurSelect = 0;
    private String[] singleChoiceItems;

    private DialogInterface.OnClickListener singleChoiceListener;
    private DialogInterface.OnClickListener neutralListener;

    private void createCustomNoButtonWithListItemDialog(Dialog dialog) {
        // Also used as the base of the one-button and two-button list styles, which show a button
        // bar after this method hides both.
        setDialogContentView(dialog, R.layout.dialog_with_list_item);

        dismissAllButton(dialog);

        /* 生成动态数组，并且转载数据 */
        ArrayList<CheckableItem> list = new ArrayList<CheckableItem>();
        // items must be non-null; each string becomes an unchecked CheckableItem.
        for (String string : items) {
            CheckableItem item = new CheckableItem();
            item.name = string;
            list.add(item);
        }

        // Plain lists draw no check box, so the adapter is created with checkboxes turned off.
        isNeedshowBox = false;
        mListItemAdapter = new ListItemAdapter(list, false);
        mListView = (ListView) dialog.findViewById(R.id.center_listview);
        mListView.setCacheColorHint(0);
        mListView.setAdapter(mListItemAdapter);

        // Row clicks go to ListItemClickListener, built with this instance.
        cItemClickListener = new ListItemClickListener(this);
        mListView.setOnItemClickListener(cItemClickListener);
    }

    private void createCustomOneButtonWithListItemDialog(Dialog dialog) {
        // Builds the list first, which hides both button bars, then shows the one-button bar.
        // Reversing the order would leave the bar hidden.
        createCustomNoButtonWithListItemDialog(dialog);
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);
        // Looks the button up through the dialog field, which createDialog set to the same object
        // as the parameter.
        mCustomCentralButton = new AlButton((Button) this.dialog.findViewById(R.id.center_button), mCentralKeyListener);
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomTwoButtonWithListItemDialog(Dialog dialog) {
        // The list base hides both bars, so the two-button bar is shown only after it runs.
        createCustomNoButtonWithListItemDialog(dialog);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);

        mCustomleftButton = new AlButton((Button) this.dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) this.dialog.findViewById(R.id.right_button), mRightKeyListener);
        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(this.rightButtonSelector);
        }
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    /**
     * isSingleChoice is read by both list adapters while drawing rows, and is set to true by the
     * single-choice builders.
     */
    private boolean isNeedshowBox = false;
    private boolean isSingleChoice = false;

    private void createCustomNoButtonWithSingleChoiceListDialog(Dialog dialog) {
        // Set before the adapter exists, so the first drawing pass already sees single-choice
        // mode.
        isSingleChoice = true;
        setDialogContentView(dialog, R.layout.dialog_with_list_item);

        dismissAllButton(dialog);

        /* 生成动态数组，并且转载数据 */
        ArrayList<CheckableItem> list = new ArrayList<CheckableItem>();
        for (String string : singleChoiceItems) {
            CheckableItem item = new CheckableItem();
            item.name = string;
            list.add(item);
        }

        // checkedItem must lie between 0 and the item count minus one, or get throws
        // IndexOutOfBoundsException; with 3 items, 0 to 2 are valid.
        list.get(checkedItem).isChecked = true;
        isNeedshowBox = true;
        mListItemAdapter = new ListItemAdapter(list, isNeedshowBox);
        mListView = (ListView) dialog.findViewById(R.id.center_listview);
        mListView.setCacheColorHint(0);
        mListView.setAdapter(mListItemAdapter);

        // Row clicks go to SingleChoiceItemClickListener, built with this instance.
        cSingleChoickClickListener = new SingleChoiceItemClickListener(this);
        mListView.setOnItemClickListener(cSingleChoickClickListener);
    }

    private void createCustomNoButtonWithSingleChoiceTitleCloseListDialog(Dialog dialog) {
        isSingleChoice = true;
        // Uses its own layout, which adds a title view and a close control to the list.
        setDialogContentView(dialog, R.layout.dialog_with_title_close_list_item);

        dismissAllButton(dialog);

        /* 生成动态数组，并且转载数据 */
        ArrayList<CheckableItem> list = new ArrayList<CheckableItem>();
        for (String string : singleChoiceItems) {
            CheckableItem item = new CheckableItem();
            item.name = string;
            list.add(item);
        }

        // With isShowCheckItem false, every row starts unchecked and checkedItem is not read, so
        // its range does not matter.
        if (isShowCheckItem) {
            list.get(checkedItem).isChecked = true;
        }

        isNeedshowBox = true;
        mListItemTitleCloseAdapter = new TitleCloseListAdapter(list, isNeedshowBox);
        mListView = (ListView) dialog.findViewById(R.id.center_listview);
        mListView.setCacheColorHint(0);
        mListView.setAdapter(mListItemTitleCloseAdapter);

        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        // The listener receives the title view as well as this instance.
        cSingleChoickClickListener = new TitleCloseItemClickListener(this, tv_title);
        mListView.setOnItemClickListener(cSingleChoickClickListener);
    }

    private void createCustomOneButtonWithSingleChoiceListDialog(Dialog dialog) {
        createCustomNoButtonWithSingleChoiceListDialog(dialog);
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);

        mCustomCentralButton = new AlButton((Button) this.dialog
                .findViewById(R.id.center_button), mCentralKeyListener);
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomOneButtonWithSingleChoiceTitleCloseListDialog(Dialog dialog) {
        // Builds the title-close list first, which hides both bars, then shows the one-button bar.
        createCustomNoButtonWithSingleChoiceTitleCloseListDialog(dialog);
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);

        // The close control gets CloseClickListener, which receives this instance and the dialog.
        dialog.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this, dialog));

        mCustomCentralButton = new AlButton((Button) this.dialog.findViewById(R.id.center_button), mCentralKeyListener);
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }

        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomTwoButtonWithSingleChoiceListDialog(Dialog dialog) {
        // The single-choice base hides both bars, so the two-button bar is shown after it runs.
        createCustomNoButtonWithSingleChoiceListDialog(dialog);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);

        mCustomleftButton = new AlButton((Button) this.dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) this.dialog.findViewById(R.id.right_button), mRightKeyListener);
        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(this.rightButtonSelector);
        }
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void createCustomNoButtonWithMultiChoiceListDialog(Dialog dialog) {
        // Also the base of the one-button and two-button multi-choice styles, which add their
        // button bar afterwards.
        setDialogContentView(dialog, R.layout.dialog_with_list_item);

        dismissAllButton(dialog);

        /* 生成动态数组，并且转载数据 */
        ArrayList<CheckableItem> list = new ArrayList<CheckableItem>();
        isNeedshowBox = true;
        // Same resizing as the system multi-choice path, so there is one flag per item before the
        // rows copy them.
        if (multiCheckedItem != null &&
                multiCheckedItem.length != multiChoiceItems.length) {
            boolean[] resizedChecked = new boolean[multiChoiceItems.length];

            int len = multiCheckedItem.length > multiChoiceItems.length ? resizedChecked.length
                    : multiCheckedItem.length;
            for (int i = 0; i < len; i++) {
                resizedChecked[i] = multiCheckedItem[i];
            }
            multiCheckedItem = resizedChecked;
        }
        // Each row copies its starting state from multiCheckedItem, which must be non-null here.
        // After the resize it is as long as the item list.
        if (multiChoiceItems.length > 0) {
            mMultiChoiceItems = new CheckableItem[multiChoiceItems.length];
            for (int i = 0; i < multiChoiceItems.length; i++) {
                CheckableItem item = new CheckableItem();
                item.name = multiChoiceItems[i];
                item.isChecked = multiCheckedItem[i];
                list.add(item);
            }
        }
        mListItemAdapter = new ListItemAdapter(list, isNeedshowBox);
        mListView = (ListView) dialog.findViewById(R.id.center_listview);

        mListView.setCacheColorHint(0);
        mListView.setAdapter(mListItemAdapter);

        cMultiChoiceClickListener = new MultiChoiceItemClickListener(this);
        // Multiple choice mode lets the list keep several rows checked; toggles are reported to
        // MultiChoiceItemClickListener.
        mListView
                .setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(cMultiChoiceClickListener);
    }

    private void createCustomOneButtonWithMultiChoiceListDialog(Dialog dialog) {
        createCustomNoButtonWithMultiChoiceListDialog(dialog);
        createCustomOneButtonLayout(dialog);
    }

    private void createCustomTwoButtonWithMultiChoiceListDialog(Dialog dialog) {
        createCustomNoButtonWithMultiChoiceListDialog(dialog);
        createCustomTwoButtonLayout(dialog);
    }

    private void createCustomNoButtonWithProgressBarDialog(Dialog dialog) {
        // dialog_with_progressbar is inflated with both bars hidden; the one-button and two-button
        // progress styles then show theirs.
        setDialogContentView(dialog, R.layout.dialog_with_progressbar);

        dismissAllButton(dialog);
    }

    private void createCustomOneButtonWithProgressBar(Dialog dialog) {
        // On the custom path no ProgressDialog is made, so updateProgress and getCurrentProgress
        // do not affect this bar.
        createCustomNoButtonWithProgressBarDialog(dialog);
        createCustomOneButtonLayout(dialog);
    }

    private void createCustomTwoButtonWithProgressBar(Dialog dialog) {
        createCustomNoButtonWithProgressBarDialog(dialog);
        createCustomTwoButtonLayout(dialog);
    }

    private void createOtherComponent() {

        // Each lookup may return null for layouts without that id; the matching block below is
        // then skipped.
        tvtitle = ((TextView) dialog.findViewById(R.id.dialog_title));
        second_dialog_message = (TextView) dialog.findViewById(R.id.second_dialog_message);
        three_dialog_message = (TextView) dialog.findViewById(R.id.three_dialog_message);

        if (second_dialog_message != null) {
            // Shown only when text was set; otherwise the view is hidden, so the layout's
            // placeholder never appears.
            if (!TextUtils.isEmpty(secondMessage)) {
                second_dialog_message.setVisibility(View.VISIBLE);
                second_dialog_message.setText(secondMessage);
            } else {
                second_dialog_message.setVisibility(View.GONE);
            }

            // 0 means unset, so a color int of 0 is never applied.
            if (secondMsgColor != 0) {
                second_dialog_message.setTextColor(secondMsgColor);
            }
        }

        if (three_dialog_message != null) {
            if (!TextUtils.isEmpty(threeMessage)) {
                three_dialog_message.setVisibility(View.VISIBLE);
                three_dialog_message.setText(threeMessage);
            } else {
                three_dialog_message.setVisibility(View.GONE);
            }

            if (threeMsgColor != 0) {
                three_dialog_message.setTextColor(threeMsgColor);
            }
        }

        if (tvtitle != null) {

            // An empty or null title shows R.string.home_dialog_title rather than a blank header.
            if (title != null && title.length() > 0) {
                tvtitle.setText(title);
            } else {
                tvtitle.setText(R.string.home_dialog_title);
            }
        }

        this.tvProgressMessage = (TextView) dialog.findViewById(R.id.progress_message);
        // progress_message stays visible only when text exists. Later changes go through
        // setCurrentProgressMessage, which can show it again.
        if (this.tvProgressMessage != null) {
            if (isStringValid(progressMessage)) {
                this.tvProgressMessage.setText(progressMessage);
            } else {
                this.tvProgressMessage.setVisibility(View.GONE);

            }
        }

        tvmsg = ((TextView) dialog.findViewById(R.id.dialog_message));
        if (tvmsg != null) {
            // With isHtml, markup such as bold tags in the message is rendered through
            // Html.fromHtml.
            if (message != null && message.length() > 0) {
                if (isHtml) {
                    tvmsg.setText(Html.fromHtml(message));
                } else {
                    tvmsg.setText(message);
                }
            } else {
                // An empty message hides the view, so layouts without message text collapse that
                // space.
                tvmsg.setVisibility(View.GONE);
            }
        }
        // Runs only when setIcon or setImageResource turned the flag on. The bitmap, possibly
        // null, is applied first, and a set imgRes then replaces it.
        if (isNeedIcon) {
            mIcon = (ImageView) dialog.findViewById(R.id.icon);
            if (mIcon != null) {
                if (mIcon != null) {
                    mIcon.setVisibility(View.VISIBLE);
                    mIcon.setImageBitmap(mBitmap);
                }
                // The resource overrides the bitmap because it is applied second.
                if (imgRes != -1) {
                    mIcon.setVisibility(View.VISIBLE);
                    mIcon.setImageResource(imgRes);
                }
            }
        }
    }

    private void createCustomOneButtonLayout(Dialog dialog) {
        // Shared by the multi-choice and progress styles to show and wire the central button after
        // their base method has hidden the bars.
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.VISIBLE);
        mCustomCentralButton = new AlButton((Button) this.dialog
                .findViewById(R.id.center_button), mCentralKeyListener);
        if (centralButtonSelector != -1) {
            mCustomCentralButton.mButton.setBackgroundResource(centralButtonSelector);
        }
        if (isStringValid(centralButtonName)) {
            mCustomCentralButton.setButtonName(centralButtonName);
        }
        setDefaultListener(mCustomCentralButton);
    }

    private void createCustomTwoButtonLayout(Dialog dialog) {
        // Shared by the multi-choice and progress styles; it shows the two-button bar and wraps
        // both buttons with the current callbacks.
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.VISIBLE);
        mCustomleftButton = new AlButton((Button) this.dialog.findViewById(R.id.left_button), mLeftKeyListener);
        mCustomRightButton = new AlButton((Button) this.dialog.findViewById(R.id.right_button), mRightKeyListener);

        if (leftButtonSelector != -1) {
            mCustomleftButton.mButton.setBackgroundResource(leftButtonSelector);
        }
        if (rightButtonSelector != -1) {
            mCustomRightButton
                    .mButton.setBackgroundResource(this.rightButtonSelector);
        }
        if (isStringValid(leftButtonName)) {
            mCustomleftButton.setButtonName(leftButtonName);
        }
        if (isStringValid(rightButtonName)) {
            mCustomRightButton.setButtonName(rightButtonName);
        }
        setDefaultListener(mCustomleftButton);
        setDefaultListener(mCustomRightButton);
    }

    private void setDefaultListener(AlButton btn) {
        // A null wrapper is skipped; otherwise the button's click listener is replaced by a
        // DefaultButtonClickListener that holds this instance and the wrapper.
        if (btn != null) {
            btn.mButton.setOnClickListener(new DefaultButtonClickListener(this, btn));
        }
    }
    
    private void setWeddingDefaultListener(AlButton btn){
        if (btn != null) {
            // Used only for the wedding left button, in place of the default handler.
            btn.mButton.setOnClickListener(new WeddingButtonClickListener(this));
        }
    }

    private void progressBarOnBackPressed() {
        // Called from BackAwareProgressDialog so the events listener hears back presses on system
        // progress dialogs.
        if (mAlertDialogEventsListener != null) {
            mAlertDialogEventsListener.onBackPressed();
        }
    }

    private void dismissAllButton(Dialog dialog) {
        // Every layout passed here must contain both bar ids, because the results of findViewById
        // are used without a null check.
        dialog.findViewById(R.id.one_button_layout).setVisibility(View.GONE);
        dialog.findViewById(R.id.two_button_layout).setVisibility(View.GONE);
    }

    private boolean isStringValid(String str) {
        // Treats null and empty alike; a string of only spaces still counts as valid.
        return str != null && str.length() > 0;
    }

    private void setDialogContentView(Dialog dialog, int layoutResId) {
        // Sizes the window through the dialog field, which must be the dialog passed in.
        // MATCH_PARENT makes the window as wide as its parent.
        dialog.setContentView(layoutResId);
        this.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * progress dialog that reports back presses to the dialog events listener
     */
    private class BackAwareProgressDialog extends ProgressDialog {
        public BackAwareProgressDialog(Context context) {
            super(context);
        }

        @Override
        public void onBackPressed() {
            // The listener runs first, then the normal Dialog back handling, which cancels the
            // dialog when it is cancelable.
            progressBarOnBackPressed();
            super.onBackPressed();
        }
    }

    /**
     * One row of the custom lists: its label and whether its box shows as checked.
     */
    class CheckableItem {
        public String name;
        public boolean isChecked;
    }

    /**
     * Renders CheckableItem rows; it also reads the outer isSingleChoice flag while drawing.
     */
    class ListItemAdapter extends BaseAdapter {
        private ArrayList<CheckableItem> items;
        private boolean showCheckBox = false;

        public ListItemAdapter(ArrayList<CheckableItem> items, boolean isShow) {
            this.items = items;
            this.showCheckBox = isShow;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogListItem item = null;
            // Reuses a recycled row when one is given; new rows are created with the application
            // context.
            if (convertView == null) {
                item = new DialogListItem(App.ctx);
            } else {
                item = (DialogListItem) convertView;
            }

            item.mItemName.setText(items.get(position).name);
            // The check box is drawn only when the adapter was created with showCheckBox true. Its
            // drawable follows each row's isChecked value.
            if (showCheckBox) {
                item.mItemBox.setVisibility(View.VISIBLE);
                if (!isSingleChoice) {

                    if (items.get(position).isChecked) {
                        item.mItemBox.setButtonDrawable(R.drawable.registration_invitation_on);
                    } else {
                        item.mItemBox.setButtonDrawable(R.drawable.registration_invitation_off);
                    }
                } else {
                    if (items.get(position).isChecked) {
                        item.mItemBox.setButtonDrawable(R.drawable.registration_invitation_on);
                    } else {
                        item.mItemBox.setButtonDrawable(R.drawable.registration_invitation_off);
                    }
                }

            } else {
                item.mItemBox.setVisibility(View.GONE);
            }

            return item;
        }

    }

    private boolean isShowCheckItem;

    /**
     * Same row logic as ListItemAdapter, but with title-close rows and the show_btn_setup
     * drawables.
     */
    class TitleCloseListAdapter extends BaseAdapter {
        private ArrayList<CheckableItem> items;
        private boolean showCheckBox = false;

        public TitleCloseListAdapter(ArrayList<CheckableItem> items, boolean isShow) {
            this.items = items;
            this.showCheckBox = isShow;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogTitleCloseListItem item = null;
            if (convertView == null) {
                item = new DialogTitleCloseListItem(App.ctx);
            } else {
                item = (DialogTitleCloseListItem) convertView;
            }

            item.mItemName.setText(items.get(position).name);

            // The box is shown only when showCheckBox was set; its drawable follows each row's
            // isChecked value.
            if (showCheckBox) {
                item.mItemBox.setVisibility(View.VISIBLE);
                if (!isSingleChoice) {

                    if (items.get(position).isChecked) {
                        item.mItemBox.setButtonDrawable(R.drawable.show_btn_setup_choice);
                    } else {
                        item.mItemBox.setButtonDrawable(R.drawable.show_btn_setup_normal);
                    }
                } else {
                    if (items.get(position).isChecked) {
                        item.mItemBox.setButtonDrawable(R.drawable.show_btn_setup_choice);
                    } else {
                        item.mItemBox.setButtonDrawable(R.drawable.show_btn_setup_normal);
                    }
                }

            } else {
                item.mItemBox.setVisibility(View.GONE);
            }

            return item;
        }

    }

    /**
     * 设置背景的适配器
     */
    private class PersonBackgroundAdapter extends BaseAdapter {
        /**
         * Plain string rows for the background dialog; one flag row is handled specially in
         * getView.
         */
        private ArrayList<String> items;

        public PersonBackgroundAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PersonChangeBackgroundDialogListItem item = null;
            if (convertView == null) {
                item = new PersonChangeBackgroundDialogListItem(App.ctx);
            } else {
                item = (PersonChangeBackgroundDialogListItem) convertView;
            }
            item.mItemText.setText(items.get(position));
            // Only the third row, at position 2, can show the image. It is visible while the
            // recommend-background preference is true, which is also the value used when the key
            // is missing.
            if (position == 2) {
                if (App.settings.getBoolean(App.ctx.getString(R.string.sp_key_recommend_background), true)) {
                    item.mItemImage.setVisibility(View.VISIBLE);
                } else {
                    item.mItemImage.setVisibility(View.GONE);
                }
            } else {
                item.mItemImage.setVisibility(View.GONE);
            }
            return item;
        }

    }

    /**
     * Cached child views stored as the row's tag. Org-check rows fill only textView.
     */
    class InviteViewHolder {
        private ImageView imageView;
        private TextView textView;
    }

    /**
     * Each row reads the label and the image resource at the same position, so resIds must be at
     * least as long as items.
     */
    private class InviteTaskAdapter extends BaseAdapter {
        private String[] items;
        private int[] resIds;

        private InviteTaskAdapter(String[] items, int[] resIds) {
            this.items = items;
            this.resIds = resIds;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InviteViewHolder holder;
            // New rows are inflated without a parent and hold a view holder as their tag; recycled
            // rows get their holder back from the tag.
            if (convertView == null) {
                holder = new InviteViewHolder();
                convertView = App.layoutinflater.inflate(R.layout.invite_task_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.invate_img);
                holder.textView = (TextView) convertView.findViewById(R.id.invate_txt);
                convertView.setTag(holder);
            } else {
                holder = (InviteViewHolder) convertView.getTag();
            }
            // The image is set as a background, so it fills the view's background rather than its
            // image source.
            holder.imageView.setBackgroundResource(resIds[position]);
            holder.textView.setText(items[position]);
            return convertView;
        }
    }

    /**
     * Text-only rows built from invate_org_check_item; ids equal the row position.
     */
    private class InviteOrgCheckAdapter extends BaseAdapter {
        private String[] items;

        private InviteOrgCheckAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InviteViewHolder holder;
            if (convertView == null) {
                holder = new InviteViewHolder();
                convertView = App.layoutinflater.inflate(R.layout.invate_org_check_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.invate_txt);
                convertView.setTag(holder);
            } else {
                holder = (InviteViewHolder) convertView.getTag();
            }
            holder.textView.setText(items[position]);
            return convertView;
        }
    }

    /**
     * Receives the position of the invite-task row that was clicked.
     */
    public interface InviteTaskClickListener {
        public void onInviteTaskClick(int item);
    }

    /**
     * Receives the position of the org-invite row that was clicked.
     */
    public interface InviteOrgCheckListener {
        public void onInviteOrgCheck(int item);
    }

    /**
     * Receives the love heart the user selected.
     */
    public interface GameLoveHeartListener {
        public void onHeartSelected(GameLoveHeart gameLoveHeart);
    }

    GameLoveHeartListener listener;
    private ArrayList<GameLoveHeart> gameLoveHeartsList;

    /**
     * Receives the CacheItem chosen for deletion.
     */
    public interface DeleteCacheListener {
        void onCacheItemSelected(CacheItem cacheItem);
    }

    /**
     * Called with the delete-cache adapter as soon as it is attached to the list.
     */
    public interface DeleteCacheUpdateListener {
        void onAdapterReady(DeleteCacheAdapter adapter);
    }

    DeleteCacheListener deleteCacheListener;

    private ArrayList<CacheItem> cacheItemList;

    /**
     * Cache form used by createCacheDeleteDialog. It keeps both listeners, and the title is
     * written straight into the cache layout's tv_title.
     */
    public AlertDialogCreator(BaseActivity context,
            boolean isSystemDialog,
            DialogStyle dialogStyle,
            ArrayList<CacheItem> cacheItemList,
            String title,
            DeleteCacheListener cacheItemListener,
            DeleteCacheUpdateListener updateDeleteCacheItemListener) {
        this.mContext = context;
        this.isSystemDialog = isSystemDialog;
        this.mStyle = dialogStyle;
        this.cacheItemList = cacheItemList;
        this.title = title;
        this.deleteCacheListener = cacheItemListener;
        this.updateDeleteCacheItemListener = updateDeleteCacheItemListener;

    }

    private DeleteCacheUpdateListener updateDeleteCacheItemListener;

    InviteTaskClickListener invateTaskClickListener;
    InviteOrgCheckListener invateOrgCheckClickListener;

    /**
     * Read only on the custom path, by layouts containing second_dialog_message.
     */
    public void setSecondMessage(String message) {
        this.secondMessage = message;
    }

    /**
     * Read only on the custom path, by layouts containing three_dialog_message.
     */
    public void setThreeMessage(String message) {
        this.threeMessage = message;
    }

    /**
     * A color int such as Color.RED; 0 leaves the layout's own color.
     */
    public void setSecondMessageColor(int color) {
        this.secondMsgColor = color;
    }

    public void setThreeMsgColor(int color) {
        this.threeMsgColor = color;
    }

    private int secondMsgColor;
    private int threeMsgColor;

    /**
     * Index of the row pre-selected in the single-choice lists. It must be in range when the
     * custom list marks it checked.
     */
    int checkedItem;

    public void setIsShowCheckItem(boolean isShowCheckItem) {
        this.isShowCheckItem = isShowCheckItem;
    }

    /**
     * Must be called before the first showDialog to affect the initial selection.
     */
    public void setCheckItemIndex(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    /**
     * editStr and textWatcher are used only by the edit-name style; imageId only by the guild and
     * jinlanpu layouts.
     */
    private String editStr;
    private TextWatcher textWatcher;
    private int imageId;
    /**
     * -1 means unset for both side selectors, matching centralButtonSelector.
     */
    private int leftButtonSelector = -1;
    private int rightButtonSelector = -1;
    
    /**
     * Public because DeleteCacheUpdateListener exposes it. setList must be called before the
     * adapter is attached, since every method reads list.
     */
    public class DeleteCacheAdapter extends BaseAdapter {

        ArrayList<CacheItem> list;

        public void setList(ArrayList<CacheItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeleteCacheViewHolder holder;
            if (convertView == null) {
                holder = new DeleteCacheViewHolder();
                // Rows are inflated with the activity context; a view holder saved as the tag
                // avoids repeated lookups.
                convertView = View.inflate(mContext, R.layout.delete_cache_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.cache_name);
                holder.countView = (TextView) convertView.findViewById(R.id.cache_num);
                holder.deleteButton = (Button) convertView.findViewById(R.id.delete_button);
                convertView.setTag(holder);
            } else {
                holder = (DeleteCacheViewHolder) convertView.getTag();
            }
            CacheItem item = list.get(position);
            holder.nameView.setText(item.getCacheName());

            // Run-count items show the run-count label inside brackets. Other items show their
            // number, so a cacheNum of 12 becomes (12).
            if (item.isRunCount()) {
                holder.countView
                        .setText("("
                                + ActivityManager.getActivityManager()
                                        .getCurrentActivity().getString(
                                                R.string.string_run_count) + ")");
            } else {
                holder.countView.setText("(" + item.getCacheNum() + ")");
            }

            // One shared listener serves every row. The tag set next attaches this row's CacheItem
            // to the button that listener receives.
            holder.deleteButton.setOnClickListener(deleteCacheBtnClickListener);
            holder.deleteButton.setTag(item);
            return convertView;
        }

    }

    /**
     * Cached views of one cache row, stored as that row's tag.
     */
    class DeleteCacheViewHolder {
        private TextView nameView;
        private TextView countView;
        private Button deleteButton;
    }

    /**
     * Field initializers run before any constructor body, so both listeners receive this while
     * mContext and the other fields are still unset.
     */
    private View.OnClickListener buyBtnClickListener = new BuyButtonClickListener(this);
    private View.OnClickListener deleteCacheBtnClickListener = new DeleteCacheButtonClickListener(this);
    boolean isCheck = false;

}
