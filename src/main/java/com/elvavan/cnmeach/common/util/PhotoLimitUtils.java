/*
 * Shows an upgrade prompt when a user's photo album reaches its tier limit or when viewing photos
 * is blocked. The dialog text and button label are chosen from the tier cap passed in. Each method
 * maps an int cap (20, 40, 60, 80 or 120) to string resources, builds a dialog through
 * AlertDialogCreator, stores the dialog and the activity in static fields, and shows it. The
 * confirm button gets a listener object built with a cap, so what "upgrade" does is decided by
 * those listener classes. Every call overwrites the static fields, so only the latest dialog and
 * activity are held.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogEventsListener;

public class PhotoLimitUtils {
    /**
     * Photo caps per membership tier. The show methods switch on these exact values, so a cap that
     * equals none of them matches no case.
     */
    public static final int NORMAL_MAX_PIC = 20;
    public static final int VIP1_MAX_PIC = 40;
    public static final int VIP2_MAX_PIC = 60;
    public static final int VIP3_MAX_PIC = 80;
    public static final int MINGREN1_MAX_PIC = 120;

    /**
     * Holds the most recently created dialog. Every show method replaces it before showing.
     */
    static AlertDialogCreator alertDialog;
    /**
     * Assigned at the start of every show method and held statically, so the last activity passed
     * in stays referenced until the next call.
     */
    private static BaseActivity activity;
    /**
     * Picks the message and button text for the tier above the given cap. For cap 40, the message
     * is the upgrade-to-vip2 text, the button is the vip2 label, and a two-button dialog is used.
     * At cap 120 there is no higher tier, so a single "know" button is shown with no listener. A
     * cap matching no case leaves both strings empty and takes the two-button branch.
     */
    public static void showAlbumFull(BaseActivity activity, int maxPic) {
        PhotoLimitUtils.activity = activity;
        // Becomes true only for the top cap, and selects the one-button dialog below.
        boolean needOperator = false;
        String title = "";
        String leftButtonTxt = "";
        switch (maxPic) {
            case NORMAL_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_vip1);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                break;
            case VIP1_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_vip2);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip2);
                break;
            case VIP2_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_vip3);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip3);
                break;
            case VIP3_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_mingren);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_mingren);
                break;
            case MINGREN1_MAX_PIC:
                title = activity.getString(R.string.add_photo_top);
                leftButtonTxt = activity.getString(R.string.dialog_know);
                needOperator = true;
                break;
        }

        if (needOperator) {
            alertDialog = AlertDialogCreator.createOneButtonNormalDialog(activity, false);
            alertDialog.setCentralButtonName(leftButtonTxt);
        } else {
            alertDialog = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
            alertDialog.setLeftButtonName(leftButtonTxt);
            alertDialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
            // The confirm listener receives the original cap, so it can act on the tier that
            // triggered the prompt.
            alertDialog.setLeftKeyListener(new DialogConfirmListener(maxPic, activity));

        }
        // Title and message are set after the branch so both dialog kinds share them. The variable
        // named title is what becomes the message body.
        alertDialog.setTitle(activity.getString(R.string.string_reminder));
        alertDialog.setMessage(title);
        alertDialog.showDialog();
    }


    /**
     * The first switch sets the button label from maxPic. The second switch appends message text
     * from maxPic2 and overrides the label. The message holds only what the second switch adds,
     * because the first switch assigns title only in the NORMAL case, which returns. Example:
     * maxPic 40 and maxPic2 60 give the vip3 button label and the view-upgrade-to-vip3 message. A
     * maxPic2 of 120 matches no case, which keeps the first switch's label and leaves the message
     * empty.
     */
    public static void showCheckAlbumFaild(BaseActivity activity, int maxPic, int maxPic2) {
        PhotoLimitUtils.activity = activity;
        String title = "";
        String leftButtonTxt = "";
        switch (maxPic) {
            case NORMAL_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_vip1);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                // Returns before any dialog is built, so for the NORMAL cap nothing is shown.
                return;
            case VIP1_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip1_prefix);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                break;
            case VIP2_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip2_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip2);
                break;
            case VIP3_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip3_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip3);
                break;
            case MINGREN1_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_mingren_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_mingren);
                break;
        }

        // Runs after the first switch, so its button label wins whenever maxPic2 matches a case.
        switch (maxPic2) {
            case NORMAL_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip1);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                break;
            case VIP1_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip2);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip2);
                break;
            case VIP2_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip3);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip3);
                break;
            case VIP3_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_mingren);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_mingren);
                break;
        }

        alertDialog = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
        alertDialog.setLeftButtonName(leftButtonTxt);
        alertDialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
        // The confirm listener is built with maxPic2, not maxPic.
        alertDialog.setLeftKeyListener(new DialogConfirmListenerAlt(maxPic2, activity));
        alertDialog.setTitle(activity.getString(R.string.string_reminder));
        alertDialog.setMessage(title);
        alertDialog.showDialog();
    }

    /**
     * Selects text exactly like the three-argument overload. The caller's listener is used twice:
     * it is wrapped into the confirm-button listener and also registered for dialog events.
     */
    public static void showCheckAlbumFaild(BaseActivity activity, int maxPic, int maxPic2, DialogEventsListener listener) {
        PhotoLimitUtils.activity = activity;
        String title = "";
        String leftButtonTxt = "";
        switch (maxPic) {
            case NORMAL_MAX_PIC:
                title = activity.getString(R.string.add_photo_upgrade_to_vip1);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                return;
            case VIP1_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip1_prefix);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                break;
            case VIP2_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip2_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip2);
                break;
            case VIP3_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_vip3_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip3);
                break;
            case MINGREN1_MAX_PIC:
                activity.getString(R.string.view_photo_upgrade_to_mingren_prefix);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_mingren);
                break;
        }

        switch (maxPic2) {
            case NORMAL_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip1);
                leftButtonTxt = activity.getString(R.string.button_upgrade_to_vip1);
                break;
            case VIP1_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip2);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip2);
                break;
            case VIP2_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_vip3);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_vip3);
                break;
            case VIP3_MAX_PIC:
                title = title + activity.getString(R.string.view_photo_upgrade_to_mingren);
                leftButtonTxt = activity.getString(R.string.button_photo_upgrade_to_mingren);
                break;
        }
        alertDialog = AlertDialogCreator.createTwoButtonNormalDialog(activity, false);
        alertDialog.setLeftButtonName(leftButtonTxt);
        alertDialog.setRightButtonName(activity.getString(R.string.dialog_cancel));
        alertDialog.setLeftKeyListener(new DialogButtonListener(listener, maxPic2, activity));
        alertDialog.setTitle(activity.getString(R.string.string_reminder));
        alertDialog.setMessage(title);
        // Registers the caller's listener on the dialog itself as well as inside the
        // confirm-button wrapper.
        alertDialog.setDialogEventsListener(listener);
        alertDialog.showDialog();
    }

}
