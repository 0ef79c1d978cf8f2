/*
 * Applies the plaza send screen's state changes by message code. Code 0 closes an open panel and
 * schedules the keyboard, and code 1 sets the send color and schedules a price refresh. Codes 2
 * and 3 coordinate the toolbar background with the flash popup, code 4 recomputes the send price,
 * price code and price text, and code 5 hides the keyboard and clicks the close button. Code 4
 * reads the fragment's top and highlight flags, the static selected magic and the service price
 * lists, and it writes the fragment's sendPrice and priceCode. Unknown codes are ignored.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.PlazaFreeTimer;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.calnovan.TalreraService;

/*
 * Handler for the plaza send screen: panel reset, text color, toolbar state,
 * price text and hiding the toolbar.
 */
class PlazaSendMessageHandler extends android.os.Handler {
    final PlazaSendFragment fragment;

    PlazaSendMessageHandler(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Overriding dispatchMessage puts every message, queued or dispatched directly, through this
     * switch; a Runnable posted to this handler is not run.
     */
    @Override
    public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // An empty panel means nothing is open, so the whole reset, including the
                        // keyboard request, is skipped.
                        if (fragment.panelLayout.getChildCount() > 0) {
                            fragment.panelLayout.removeAllViews();
                            fragment.panelLayout.setVisibility(View.GONE);
                            fragment.emotionButton.setImageResource(R.drawable.plaza_send_emotion_selector);
                            fragment.magicButton.setImageResource(R.drawable.plaza_send_magic_selector);
                            fragment.emotionPanelShown = false;
                            fragment.magicPanelShown = false;
                            fragment.toolPanelShown = false;
                            // The keyboard handler is asked 200 ms later, after the panel is gone.
                            fragment.keyboardHandler.sendEmptyMessageDelayed(0, 200);
                        }
                        break;

                    case 1:
                        // msg.obj must be a String color name; it is stored even while the service
                        // color is in force.
                        fragment.sendColor = (String) msg.obj;
                        // Before the service's end time, the service color wins and the toolbar
                        // background is left as it is.
                        if (System.currentTimeMillis() < TalreraService.PLAZA_SEND_ENDTIME) {
                            fragment.inputEdit.setTextColor(fragment.getResources().getColor(fragment.getColorResId(TalreraService.PLAZA_SEND_COLOR)));
                        } else {
                            fragment.inputEdit.setTextColor(fragment.getResources().getColor(fragment.getColorResId(fragment.sendColor)));
                            fragment.toolbarLayout.setBackgroundResource(R.drawable.broadcast_tools_bg_middle);
                        }

                        // Queued with a 200 ms delay rather than run now, so the price text
                        // refreshes after this message returns.
                        fragment.sendHandler.sendEmptyMessageDelayed(4, 200);

                        break;
                    case 2:
                        fragment.toolbarAnimating = false;
                        // Ready must already be true for the background to change: after message 3
                        // clears it, the first message 2 only sets it back, and the next one
                        // changes the background.
                        if (fragment.toolbarReady) {
                            fragment.toolbarLayout.setBackgroundResource(R.drawable.broadcast_tools_bg_middle);
                        }
                        fragment.toolbarReady = true;
                        break;

                    case 3:
                        if (fragment.flashPopup != null) {
                            fragment.toolbarReady = false;
                            fragment.flashPopup.dismiss();
                            // Dismissing first lets the popup be shown again at the toolbar, with
                            // offset -20, 3, even if it was already showing.
                            fragment.flashPopup.showAsDropDown(fragment.toolbarLayout, -20, 3);
                        }
                        break;
                    case 4:// 设置广场放言或者魔法放言的金币
                        if (StringUtil.isEmpty(fragment.group)) {
                            // 普通模式下
                            fragment.sendPrice = TalreraService.instance.mPlazaPriceList.getNjd();
                            fragment.priceCode = "10024";
                            // Each later check may overwrite the price, the code and the text
                            // resource, so their order decides the result. With top and highlight
                            // on and no magic, the trace is Njd and 10024, then Tjd and 10026,
                            // then the parsed color price and 10025, then the parsed color-and-top
                            // price and 10027.
                            int res = R.string.string_plaza_send_gold_unit_normal;
                            if (PlazaSendFragment.selectMagics != null) {
                                // 默认为普通魔法
                                fragment.sendPrice = PlazaSendFragment.selectMagics.getJd();
                                res = R.string.string_plaza_send_gold_unit_magic;
                            }

                            // 置顶模式下
                            if (fragment.isTop) {
                                if (TalreraService.instance.mPlazaPriceList != null) {
                                    // A missing price list keeps the earlier price but still
                                    // switches the code and the text to top.
                                    fragment.sendPrice = TalreraService.instance.mPlazaPriceList.getTjd();
                                }
                                fragment.priceCode = "10026";
                                res = R.string.string_plaza_send_gold_unit_super;
                            }

                            // 高亮模式下
                            if (fragment.isHighlight) {
                                if (TalreraService.instance.mPlazaPriceList != null) {
                                    // The price chosen so far is passed as the default for this
                                    // parse.
                                    fragment.sendPrice = NumberParseUtil.parseLongOrDefault(TalreraService.instance.mPlazaPriceList.getColor(), fragment.sendPrice);
                                }
                                fragment.priceCode = "10025";
                                res = R.string.string_plaza_send_gold_unit_color;
                            }

                            // 置顶+高亮模式下
                            if (fragment.isTop && fragment.isHighlight) {
                                if (TalreraService.instance.mPlazaPriceList != null) {
                                    fragment.sendPrice = NumberParseUtil.parseLongOrDefault(TalreraService.instance.mPlazaPriceList.getColorandtop(), fragment.sendPrice);
                                }
                                fragment.priceCode = "10027";
                                res = R.string.string_plaza_send_gold_unit_superandcolor;
                            }

                            // 普通模式时有颜色魔法
                            if (PlazaSendFragment.selectMagics != null && fragment.isHighlight) {
                                // A magic with highlight takes the magic price but keeps the code
                                // set by the highlight branch, 10025 or 10027.
                                fragment.sendPrice = PlazaSendFragment.selectMagics.getJd();
                                res = R.string.string_plaza_send_gold_unit_magicandcolor;
                            }

                            String info = fragment.getString(res);
                            // Magic text formats the name and the price; plain text formats the
                            // price only.
                            if (PlazaSendFragment.selectMagics != null) {
                                info = String.format(info, PlazaSendFragment.selectMagics.getName(), fragment.sendPrice + "");

                            } else {
                                info = String.format(info, fragment.sendPrice + "");
                                // 名人改成免费发言
                                if (("10024".equals(fragment.priceCode)) && App.myVcard.getFamouslevel() >= 2) {
                                    // This replacement applies only to plain text with price code
                                    // 10024 and a famous level of 2 or more.
                                    info = fragment.getString(R.string.mingren_tweet_free_to_post) ;
                                }
                            }
                            fragment.priceText.setText(info);
                        } else {
                            // 组织模式下
                            fragment.sendPrice = TalreraService.instance.mPlazaOrgPriceList.getNjd();
                            fragment.priceCode = "10024";
                            int res = R.string.string_plaza_send_gold_unit_normal_org;
                            if (PlazaSendFragment.selectMagics != null) {
                                //添加金币魔法条件
                                if (PlazaSendFragment.selectMagics.isGold()) {
                                    // The parse of a gold magic's price passes 0 as the fallback.
                                    fragment.sendPrice = NumberParseUtil.parseLongWithFallback(PlazaSendFragment.selectMagics.getOrggold(), 0);
                                    res = R.string.string_plaza_send_gold_unit_magicandcolor_org_gold;
                                } else {
                                    fragment.sendPrice = PlazaSendFragment.selectMagics.getOrgjd();
                                    res = R.string.string_plaza_send_gold_unit_magic_org;
                                }
                            }

                            // 置顶模式下
                            if (fragment.isTop) {
                                if (TalreraService.instance.mPlazaOrgPriceList != null) {
                                    fragment.sendPrice = TalreraService.instance.mPlazaOrgPriceList.getTjd();
                                }
                                // The codes follow the same scheme in group mode: 10024 plain,
                                // 10026 top, 10025 highlight, 10027 both.
                                fragment.priceCode = "10026";
                                res = R.string.string_plaza_send_gold_unit_super_org;
                            }

                            // 高亮模式下
                            if (fragment.isHighlight) {
                                if (TalreraService.instance.mPlazaOrgPriceList != null) {
                                    fragment.sendPrice = NumberParseUtil.parseLongOrDefault(TalreraService.instance.mPlazaOrgPriceList.getColor(), fragment.sendPrice);
                                }
                                fragment.priceCode = "10025";
                                res = R.string.string_plaza_send_gold_unit_color_org;
                            }

                            // 置顶+高亮模式下
                            if (fragment.isTop && fragment.isHighlight) {
                                if (TalreraService.instance.mPlazaOrgPriceList != null) {
                                    fragment.sendPrice = NumberParseUtil.parseLongOrDefault(TalreraService.instance.mPlazaOrgPriceList.getColorandtop(), fragment.sendPrice);
                                }
                                fragment.priceCode = "10027";
                                res = R.string.string_plaza_send_gold_unit_superandcolor_org;
                            }

                            // 普通模式时有颜色魔法
                            if (PlazaSendFragment.selectMagics != null && fragment.isHighlight) {
                                // Repeats the magic choice, so a magic's price replaces any top or
                                // highlight price set above.
                                if (PlazaSendFragment.selectMagics.isGold()) {
                                    fragment.sendPrice = NumberParseUtil.parseLongWithFallback(PlazaSendFragment.selectMagics.getOrggold(), 0);
                                    res = R.string.string_plaza_send_gold_unit_magicandcolor_org_gold;
                                } else {
                                    fragment.sendPrice = PlazaSendFragment.selectMagics.getOrgjd();
                                    res = R.string.string_plaza_send_gold_unit_magic_org;
                                }
                            }

                            String info = fragment.getString(res);
                            if (PlazaSendFragment.selectMagics != null) {
                                info = String.format(info, PlazaSendFragment.selectMagics.getName(), fragment.sendPrice + "");
                                // With a positive free count, the priced text is replaced by a
                                // free text that names the magic.
                                if (PlazaSendFragment.selectMagics.getFreecnt() > 0) {
                                    info = fragment.getString(R.string.string_plaza_send_gold_unit_magicand_org_free, PlazaSendFragment.selectMagics.getName());
                                }
                            } else {

                                // The normal resource survives only with no magic and neither top
                                // nor highlight, that is, a plain post.
                                if (res == R.string.string_plaza_send_gold_unit_normal_org) {
                                    // Without a current organization, a plain post is shown as
                                    // free.
                                    if (fragment.currentOrg == null) {
                                        info = fragment.getString(R.string.string_plaza_send_free);
                                    } else {
                                        // With no own organization _validate is false, and the
                                        // short-circuit keeps the own organization from being
                                        // read.
                                        boolean _validate = (TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate());
                                        if (!_validate || !fragment.currentOrg.getId().equals(TalreraService.instance.myOrganization.getId())) {//其它组织动态需计分
                                            // Posting to another organization, or with no valid
                                            // own organization, uses the other-organization price,
                                            // with 200 passed as the parse fallback.
                                            fragment.sendPrice = NumberParseUtil.parseLongWithFallback(TalreraService.instance.mPlazaOrgPriceList.getOthernjd(), 200);
                                            info = String.format(info, fragment.sendPrice + "");
                                        } else {
                                            info = fragment.getString(R.string.string_plaza_send_free);
                                        }
                                    }
                                    // 名人改成免费发言
                                    if (App.myVcard.getFamouslevel() >= 2) {
                                        // This famous-level check overrides every plain-post text
                                        // above.
                                        info = fragment.getString(R.string.mingren_tweet_free_to_post) ;
                                    }
                                } else {
                                    info = String.format(info, fragment.sendPrice + "");
                                }
                            }

                            // With PlazaFreeTimer.TEMP_TATOLCOUNT above 0, group "1" and a plain
                            // post, the text says free; only the text changes, and sendPrice and
                            // priceCode keep their values.
                            if (PlazaFreeTimer.TEMP_TATOLCOUNT > 0 && !fragment.isTop && !fragment.isHighlight && PlazaSendFragment.selectMagics == null && !StringUtil.isEmpty(fragment.group) && fragment.group.equals("1")) {
                                info = fragment.getString(R.string.string_plaza_send_free);
                            }
                            fragment.priceText.setText(info);
                        }
                        break;
                    case 5:
                        fragment.hideKeyboard();
                        // Closing goes through the close button's own click handling.
                        fragment.closeButton.performClick();
                        break;
                    default:
                        break;
                }
    }
}
