/*
 * Handles a tap on a magic item in one page of the magic picker. It stores the page's adapter,
 * page index and tapped Magics on the activity, then either opens a receiver picker or writes the
 * magic's text into inputEdit. Items of type "1" need a receiver: when getSelectionPrefix returns
 * null the user is sent to choose one, otherwise the prefix plus a random line from the magic's
 * string array is inserted. Other types insert only the random line. After an insert, every
 * adapter in pageAdapters is notified of a data change.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import java.util.ArrayList;
import java.util.Iterator;

import net.dalrira.Magics;
import net.calnovan.TalreraService;

class MagicItemClickListener implements AdapterView.OnItemClickListener {
    final PlazaSendActivity activity;
    final PlazaMagicsAdapter adapter;
    /**
     * Page index this listener was built for; it is copied to magicsPosition on each tap.
     */
    final int position;
    /**
     * All page adapters of the picker. Each one is notified after an insert, so every page
     * redraws, not only the tapped one.
     */
    final ArrayList pageAdapters;

    MagicItemClickListener(PlazaSendActivity activity, PlazaMagicsAdapter adapter, int position, ArrayList pageAdapters) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.pageAdapters = pageAdapters;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        // Set only when text is written into inputEdit. Opening a picker or showing a toast leaves
        // it false, so no red dot message or adapter refresh follows.
        boolean addContent = false;
        activity.magicsAdapter = adapter;
        activity.magicsPosition = position;
        // itemPosition is the index within this page's adapter. position is the page the listener was
        // built for and is stored as magicsPosition.
        activity.selectedMagic = (Magics) adapter.getItem(itemPosition);
        // A null item changes nothing beyond the stored adapter, position and the null
        // selectedMagic.
        if (activity.selectedMagic == null) {
        } else {
            // Logs the tapped magic's type under the RECHARGE_ALIPAY event key.
            UmengUtils.trackEvent(activity, "RECHARGE_ALIPAY", new String[]{"类别"}, new String[]{activity.selectedMagic.getType()});
            if (activity.selectedMagic.getType().equals("1")) {
                String selectPrefix = activity.getSelectionPrefix();
                // Without a selected target, pick the receiver first
                if (selectPrefix == null) {
                    // Without a groupId the general user picker opens with request code 1. With a
                    // groupId, the organization member picker is used, for selectedOrg when set
                    // and otherwise for the user's own organization from TalreraService.
                    if (com.elvavan.cnmeach.common.util.StringUtil.isEmpty(activity.groupId)) {
                        Intent intent = new Intent(activity, PlazaSelectUserActivity.class);
                        intent.putExtra("isfromMagic", true);
                        activity.startMyActivityForResult(intent, 1);
                        activity.keyboardShown = false;
                    } else if (activity.selectedOrg != null) {
                        // Organization id "1000" gets a rule toast instead of the member picker;
                        // the same check is repeated for the user's own organization.
                        if (activity.selectedOrg.getId().equals("1000")) {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_novice_org_send_msg_rule));
                        } else {
                            Intent intent = new Intent(activity, PlazasendSelectUserForOrgMembersActivity.class);
                            intent.putExtra("isfromMagic", true);
                            intent.putExtra("id", activity.selectedOrg.getId());
                            intent.putExtra("isTop", activity.isTopMode);
                            intent.putExtra("group", activity.groupId);
                            intent.putExtra("isTrueword", false);
                            intent.putExtra("isSend", true);
                            activity.startMyActivityForResult(intent, 1);
                            activity.keyboardShown = false;
                        }
                    } else if (TalreraService.instance.myOrganization == null || !TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                        ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_organization_relieve_tip));
                    } else {
                        String orgId = TalreraService.instance.myOrganization.getId();
                        if (orgId.equals("1000")) {
                            ToastUtil2.getInstance().showCenterToast(activity.getString(R.string.string_novice_org_send_msg_rule));
                        } else {
                            Intent intent = new Intent(activity, PlazasendSelectUserForOrgMembersActivity.class);
                            intent.putExtra("isfromMagic", true);
                            intent.putExtra("id", orgId);
                            intent.putExtra("isTop", activity.isTopMode);
                            intent.putExtra("group", activity.groupId);
                            intent.putExtra("isTrueword", false);
                            intent.putExtra("isSend", true);
                            activity.startMyActivityForResult(intent, 1);
                            activity.keyboardShown = false;
                        }
                    }
                } else {
                    // Using a magic turns top mode off and resets its icon before the text is
                    // built.
                    if (activity.isTopMode) {
                        activity.isTopMode = false;
                        activity.topIcon.setImageResource(R.drawable.guangc_icon_function_s);
                    }
                    // Stored in a static field, so the choice outlives this activity instance and
                    // is visible to any code reading PlazaSendActivity.selectMagics.
                    PlazaSendActivity.selectMagics = activity.selectedMagic;
                    // Clears the input, so typed text is replaced rather than kept beside the
                    // magic text.
                    activity.inputEdit.setText("");
                    String actionId = PlazaSendActivity.selectMagics.getId();
                    int resId = activity.getMagicArrayRes(actionId);
                    String value = "";
                    // A result of 0 or less from getMagicArrayRes means there is no text array,
                    // and value stays empty.
                    if (resId > 0) {
                        String[] values = activity.getResources().getStringArray(resId);
                        if (!(values == null || values.length <= 0)) {
                            // Index is Math.round of a random fraction times (length - 1). With
                            // three entries, 0 and 2 each cover a quarter of the range and 1
                            // covers half.
                            value = values[(int) Math.round(Math.random() * (values.length - 1))];
                        }
                    }
                    // Prefix and line are joined by one space. With an empty value the content is
                    // the prefix followed by a space.
                    String content = selectPrefix + " " + value;
                    activity.magicIcon.setImageResource(R.drawable.guangc_icon_function_super_press);
                    // Marks the magic icon as pressed, then sends message 4 to the activity
                    // handler and clears keyboardShown.
                    activity.handler.sendEmptyMessage(4);
                    activity.keyboardShown = false;
                    activity.cursorPos = activity.inputEdit.getSelectionStart();
                    Editable editable = activity.inputEdit.getEditableText();
                    // Because the text was cleared above, the length is 0, so one of the two tests
                    // always holds and the content is appended.
                    if (activity.cursorPos < 0 || activity.cursorPos >= editable.length()) {
                        editable.append(content);
                    } else {
                        editable.insert(activity.cursorPos, content);
                    }
                    addContent = true;
                }
            } else {
                // Any other type needs no receiver and goes straight to writing its text, without
                // a prefix.
                if (activity.isTopMode) {
                    activity.isTopMode = false;
                    activity.topIcon.setImageResource(R.drawable.guangc_icon_function_s);
                }
                PlazaSendActivity.selectMagics = activity.selectedMagic;
                activity.inputEdit.setText("");
                String actionId = PlazaSendActivity.selectMagics.getId();
                int resId = activity.getMagicArrayRes(actionId);
                String value = "";
                // Action id "7" never draws a line from its array, so it inserts an empty value.
                if (resId > 0 && !actionId.equals("7")) {
                    String[] values = activity.getResources().getStringArray(resId);
                    if (!(values == null || values.length <= 0)) {
                        value = values[(int) Math.round(Math.random() * (values.length - 1))];
                    }
                }
                activity.magicIcon.setImageResource(R.drawable.guangc_icon_function_super_press);
                activity.handler.sendEmptyMessage(4);
                activity.keyboardShown = false;
                activity.cursorPos = activity.inputEdit.getSelectionStart();
                Editable editable = activity.inputEdit.getEditableText();
                if (activity.cursorPos < 0 || activity.cursorPos >= editable.length()) {
                    editable.append(value);
                } else {
                    editable.insert(activity.cursorPos, value);
                }
                addContent = true;
            }
        }
        if (addContent) {
            // When magicRedDotShown is false, a message with what 1 and obj "red" is handled at
            // once through dispatchMessage instead of being queued.
            if (!activity.magicRedDotShown) {
                Message message = new Message();
                message.what = 1;
                message.obj = "red";
                activity.handler.dispatchMessage(message);
            }
            // The raw ArrayList is cast item by item, so every entry must be a PlazaMagicsAdapter.
            Iterator iterator = pageAdapters.iterator();
            while (iterator.hasNext()) {
                ((PlazaMagicsAdapter) iterator.next()).notifyDataSetChanged();
            }
        }
    }
}
