/*
 * Handles a tap on a magic in one page of the magic panel, first storing the tapped magic, its
 * adapter and its page index on the fragment. A magic of type "1" needs a target: without one, a
 * user picker is launched for result code 1 or a toast says why not; with one, the target prefix
 * and a random tip line go into the input box. Any other magic puts only a tip line there. After
 * text is inserted, the send color is set to red unless highlight is on, and every page adapter is
 * refreshed; a launched picker or a toast skips both steps.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.UmengUtils;

import java.util.ArrayList;

import net.dalrira.Magics;
import net.calnovan.TalreraService;

/*
 * Handles a click on a magic item: either asks for a target user or inserts
 * the magic text into the input box.
 */
class MagicItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final PlazaSendFragment fragment;
    final PlazaMagicsAdapter adapter;
    /**
     * Index of the page this listener's adapter belongs to, copied to the fragment on each tap.
     */
    final int position;
    /**
     * A raw list: each element is cast to PlazaMagicsAdapter when refreshed, so it must hold only
     * those.
     */
    final java.util.ArrayList pageAdapters;

    /**
     * The position is the index of this adapter's page. pageAdapters holds every magics adapter, and
     * all of them are refreshed after a handled click.
     */
    MagicItemClickListener2(PlazaSendFragment fragment, PlazaMagicsAdapter pmAdapter, int currentPos, java.util.ArrayList pageAdapters) {
        this.fragment = fragment;
        this.adapter = pmAdapter;
        this.position = currentPos;
        this.pageAdapters = pageAdapters;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long l) {
                // Set only where text is inserted; picker launches and toasts leave it false.
                boolean handled = false;
                // These are written before any check, so they stay set on the fragment even when
                // the item is null or a picker is launched.
                fragment.currentMagicsAdapter = adapter;
                fragment.currentMagicsIndex = position;
                fragment.clickedMagics = (Magics) adapter.getItem(pos);
                // A null item does nothing further.
                if (fragment.clickedMagics != null) {
                    UmengUtils.logEvent(fragment.getActivity(), "RECHARGE_ALIPAY", new String[] { "类别" }, new String[] {
                        fragment.clickedMagics.getType()
                    });
                    // 超级魔法
                    if (fragment.clickedMagics.getType().equals("1")) {
                        String prefix = fragment.getMagicTargetPrefix();
                        // With a null prefix nothing is inserted; the user is sent to a picker or
                        // shown a toast instead.
                        if (prefix == null) {
                            // With no group, the general user picker opens; otherwise the
                            // organization member picker opens.
                            if (StringUtil.isEmpty(fragment.group)) {// 不是组织模式
                            // 超级魔法若不选择对象则弹出选择对象界面
                                Intent intent = new Intent(fragment.getActivity(), PlazaSelectUserActivity.class);
                                intent.putExtra("isfromMagic", true);
                                // Both picker branches use request code 1 and clear keepPanelOpen.
                                fragment.launchActivityForResult(intent, 1);
                                fragment.keepPanelOpen = false;
                            } else {
                                // 组织的广场放言
                                if (fragment.currentOrg == null) {
                                    // 组织主场
                                    if (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                                        // With no current organization, the user's own
                                        // organization is used, but only when it is present and
                                        // valid.
                                        String orgID = TalreraService.instance.myOrganization.getId();
                                        // The id "1000" gets a rule toast instead of a picker; the
                                        // same check is applied to a current organization below.
                                        if (orgID.equals("1000")) {
                                            ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.string_novice_org_send_msg_rule));
                                        } else {
                                            // The member picker receives isTrueword false and
                                            // isSend true, along with the top flag and the group.
                                            Intent intent = new Intent(fragment.getActivity(), PlazasendSelectUserForOrgMembersActivity.class);
                                            intent.putExtra("isfromMagic", true);
                                            intent.putExtra("id", orgID);
                                            intent.putExtra("isTop", fragment.isTop);
                                            intent.putExtra("group", fragment.group);
                                            intent.putExtra("isTrueword", false);
                                            intent.putExtra("isSend", true);
                                            fragment.launchActivityForResult(intent, 1);
                                            fragment.keepPanelOpen = false;
                                        }

                                    } else {
                                        // No organization, or one that is not valid, ends with
                                        // this toast.
                                        ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.string_organization_relieve_tip));
                                    }

                                } else {
                                    // 他组织的动态
                                    if (fragment.currentOrg.getId().equals("1000")) {
                                        ToastUtil2.getInstance().showCenterToast(fragment.getString(R.string.string_novice_org_send_msg_rule));
                                    } else {
                                        // The same picker as above, but given the current
                                        // organization's id.
                                        Intent intent = new Intent(fragment.getActivity(), PlazasendSelectUserForOrgMembersActivity.class);
                                        intent.putExtra("isfromMagic", true);
                                        intent.putExtra("id", fragment.currentOrg.getId());
                                        intent.putExtra("isTop", fragment.isTop);
                                        intent.putExtra("group", fragment.group);
                                        intent.putExtra("isTrueword", false);
                                        intent.putExtra("isSend", true);
                                        fragment.launchActivityForResult(intent, 1);
                                        fragment.keepPanelOpen = false;
                                    }
                                }

                            }
                        } else {
                            // Choosing a magic turns top mode off and resets its icon before the
                            // price is recomputed.
                            if (fragment.isTop) {
                                fragment.isTop = false;
                                fragment.topButton.setImageResource(R.drawable.guangc_icon_function_s);
                            }
                            // This is a static field, so the selection is shared by every fragment
                            // instance; the handler's price message reads it.
                            PlazaSendFragment.selectMagics = fragment.clickedMagics;

                            // Clearing the box drops any earlier text, so only the new magic text
                            // remains.
                            fragment.inputEdit.setText("");
                            String magicId = PlazaSendFragment.selectMagics.getId();
                            // Tip text is looked up only for a positive array id; otherwise it
                            // stays empty.
                            int insertStringId = fragment.getMagicTipArrayId(magicId);
                            String msgInsertString = "";
                            if (insertStringId > 0) {
                                String[] msgInsertStringList = fragment.getResources().getStringArray(insertStringId);
                                if (msgInsertStringList != null && msgInsertStringList.length > 0) {
                                    // This rounds a value in [0, length-1): with 3 lines, random*2
                                    // lies in [0, 2) and rounds to 0, 1 or 2, which is always a
                                    // valid index.
                                    int index = (int) Math.round(Math.random() * (msgInsertStringList.length - 1));
                                    msgInsertString = msgInsertStringList[index];
                                }
                            }

                            // An empty tip still leaves a trailing space after the prefix.
                            String insertString = prefix + " " + msgInsertString;

                            fragment.magicButton.setImageResource(R.drawable.guangc_icon_function_super_press);
                            // Message 4 recomputes the price now that the magic is selected and
                            // top mode is off.
                            fragment.sendHandler.sendEmptyMessage(4);

                            fragment.keepPanelOpen = false;
                            fragment.cursorIndex = fragment.inputEdit.getSelectionStart();// 获取光标所在位置
                            Editable edit = fragment.inputEdit.getEditableText();
                            // The box was just cleared, so its length is normally 0 and the text
                            // is appended; insert applies only when the cursor falls inside
                            // existing text.
                            if (fragment.cursorIndex >= 0 && fragment.cursorIndex < edit.length()) {
                                edit.insert(fragment.cursorIndex, insertString);
                            } else {
                                edit.append(insertString);
                            }
                            handled = true;
                        }
                    } else {
                        if (fragment.isTop) {
                            fragment.isTop = false;
                            fragment.topButton.setImageResource(R.drawable.guangc_icon_function_s);
                        }
                        PlazaSendFragment.selectMagics = fragment.clickedMagics;

                        fragment.inputEdit.setText("");
                        String magicId = PlazaSendFragment.selectMagics.getId();
                        int insertStringId = fragment.getMagicTipArrayId(magicId);
                        String msgInsertString = "";
                        if (insertStringId > 0) {
                            // Magic id "7" inserts no tip line, which leaves the box empty after
                            // the clear.
                            if (!magicId.equals("7")) {
                                String[] msgInsertStringList = fragment.getResources().getStringArray(insertStringId);
                                if (msgInsertStringList != null && msgInsertStringList.length > 0) {
                                    int index = (int) Math.round(Math.random() * (msgInsertStringList.length - 1));
                                    msgInsertString = msgInsertStringList[index];
                                }
                            }
                        }

                        fragment.magicButton.setImageResource(R.drawable.guangc_icon_function_super_press);
                        // The same price refresh as for a targeted magic.
                        fragment.sendHandler.sendEmptyMessage(4);
                        fragment.keepPanelOpen = false;
                        fragment.cursorIndex = fragment.inputEdit.getSelectionStart();// 获取光标所在位置
                        Editable edit = fragment.inputEdit.getEditableText();
                        if (fragment.cursorIndex >= 0 && fragment.cursorIndex < edit.length()) {
                            edit.insert(fragment.cursorIndex, msgInsertString);
                        } else {
                            edit.append(msgInsertString);
                        }
                        handled = true;
                    }
                }
                if (handled) {
                    // dispatchMessage runs the handler at once on this thread, so the color is set
                    // before the adapters refresh; that message also queues another price refresh.
                    if (!fragment.isHighlight) {
                        Message m = new Message();
                        m.what = 1;
                        m.obj = "red";
                        fragment.sendHandler.dispatchMessage(m);
                    }
                    // 重新加载一下数据
                    for (PlazaMagicsAdapter adapter : (ArrayList<PlazaMagicsAdapter>) pageAdapters) {
                        // Every page is refreshed, not only the one that was tapped.
                        adapter.notifyDataSetChanged();
                    }

                }
    }
}
