/*
 * Runs the send screen's UI updates from messages, chosen by msg.what: closing the tools panel,
 * applying a picked text colour, tracking and re-showing the colour popup, recomputing the post
 * price label, and triggering the action button. It reads and writes the activity's fields
 * directly, so all changes happen on the handler's looper thread. Cases 0 and 1 chain into case 4
 * by posting message 4 to activity.priceHandler, so any panel or colour change re-prices the post.
 * Case 4 applies its pricing rules in a fixed order where each later match overwrites the price,
 * price type and label chosen so far.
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

/**
 * Built with the no-argument Handler constructor, which binds to the looper of the constructing
 * thread, so it must be created on a thread that has one, such as the main thread.
 */
class PlazaSendHandler extends Handler {
    final PlazaSendActivity activity;

    PlazaSendHandler(PlazaSendActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Overrides dispatchMessage rather than handleMessage, so every message is handled here
     * directly, and any Runnable or callback set on a message is not run.
     */
    @Override
    public void dispatchMessage(Message msg) {
        String priceLabel;
        switch (msg.what) {
            case 0:
                // An empty tools panel means nothing is open, so the reset and the follow-up
                // messages are skipped entirely.
                if (activity.toolsPanel.getChildCount() <= 0) {
                    return;
                }
                activity.toolsPanel.removeAllViews();
                activity.toolsPanelLayout.setVisibility(View.GONE);
                // Restores all three toolbar icons and clears every panel flag together, so no
                // button stays marked as open once the panel is gone.
                activity.emotionButton.setImageResource(R.drawable.plaza_send_emotion_selector);
                activity.magicButton.setImageResource(R.drawable.plaza_send_magic_selector);
                activity.voiceButton.setImageResource(R.drawable.plaza_send_voice_selector);
                activity.emotionPanelOpen = false;
                activity.magicPanelOpen = false;
                activity.voicePanelOpen = false;
                // voiceMode is cleared here because case 4 prices a voice post differently; the
                // re-price posted next then uses the plain-text rules.
                activity.voiceMode = false;
                activity.priceHandler.sendEmptyMessage(4);
                // Posts message 0 to panelHandler 200 ms later, after this reset has been applied.
                activity.panelHandler.sendEmptyMessageDelayed(0, 200);
                return;
            case 1:
                // msg.obj must be a String colour key; any other type throws ClassCastException
                // here.
                activity.textColor = (String) msg.obj;
                // Before PLAZA_SEND_ENDTIME the text shows the service colour
                // TalreraService.PLAZA_SEND_COLOR instead of the picked one.
                if (System.currentTimeMillis() >= TalreraService.PLAZA_SEND_ENDTIME) {
                    activity.contentEdit.setTextColor(activity.getResources().getColor(activity.getColorResId(activity.textColor)));
                    // The toolbar background is reset only on the branch that applies the picked
                    // colour; the other branch leaves it unchanged.
                    activity.colorToolBar.setBackgroundResource(R.drawable.broadcast_tools_bg_middle);
                } else {
                    activity.contentEdit.setTextColor(activity.getResources().getColor(activity.getColorResId(TalreraService.PLAZA_SEND_COLOR)));
                }
                // The re-price is delayed 200 ms instead of sent at once, so it runs after the
                // colour change above has been applied.
                activity.priceHandler.sendEmptyMessageDelayed(4, 200);
                return;
            case 2:
                // Marks the popup as closed; the toolbar background is reset only if the popup was
                // enabled, and the popup is then re-enabled for the next show.
                activity.colorPopupShowing = false;
                if (activity.colorPopupEnabled) {
                    activity.colorToolBar.setBackgroundResource(R.drawable.broadcast_tools_bg_middle);
                }
                activity.colorPopupEnabled = true;
                return;
            case 3:
                if (activity.colorPopup != null) {
                    // Disabling before dismiss keeps the dismiss from resetting the toolbar
                    // background (see case 2), and dismissing first avoids showing the same popup
                    // twice; it is then anchored 20 px left and 3 px below the colour toolbar.
                    activity.colorPopupEnabled = false;
                    activity.colorPopup.dismiss();
                    activity.colorPopup.showAsDropDown(activity.colorToolBar, -20, 3);
                    return;
                }
                return;
            case 4:
                // Case 4 has two branches: a non-empty group uses the org price list and the _org
                // label strings, and an empty group falls through to the general price list below.
                int priceLabelId = R.string.string_plaza_send_gold_unit_normal;
                if (!StringUtil.isEmpty(activity.group)) {
                    priceLabelId = R.string.string_plaza_send_gold_unit_normal_org;
                    // Base org price: activity.price takes getNjd() and priceType starts as
                    // "10024"; later matching rules overwrite both.
                    activity.price = TalreraService.instance.mPlazaOrgPriceList.getNjd();
                    activity.priceType = "10024";
                    if (PlazaSendActivity.selectMagics != null) {
                        if (PlazaSendActivity.selectMagics.isGold()) {
                            priceLabelId = R.string.string_plaza_send_gold_unit_magicandcolor_org_gold;
                            // A gold-priced magic takes its org gold price; the second argument 0
                            // is passed to parseLongWithFallback as the fallback.
                            activity.price = NumberParseUtil.parseLongWithFallback(
                                    PlazaSendActivity.selectMagics.getOrggold(), 0);
                        } else {
                            priceLabelId = R.string.string_plaza_send_gold_unit_magic_org;
                            activity.price = PlazaSendActivity.selectMagics.getOrgjd();
                        }
                    }
                    // Worked order with isTop and isColor both true and no magic: price goes njd,
                    // then tjd (type "10026"), then color with tjd as the default (type "10025"),
                    // then colorandtop with the color price as the default (type "10027"), and the
                    // label ends as superandcolor_org.
                    if (activity.isTop) {
                        priceLabelId = R.string.string_plaza_send_gold_unit_super_org;
                        // The top and colour price reads are null-guarded, though getNjd above
                        // already dereferenced mPlazaOrgPriceList.
                        if (TalreraService.instance.mPlazaOrgPriceList != null) {
                            activity.price = TalreraService.instance.mPlazaOrgPriceList.getTjd();
                        }
                        activity.priceType = "10026";
                    }
                    if (activity.isColor) {
                        priceLabelId = R.string.string_plaza_send_gold_unit_color_org;
                        if (TalreraService.instance.mPlazaOrgPriceList != null) {
                            activity.price = NumberParseUtil.parseLongOrDefault(
                                    TalreraService.instance.mPlazaOrgPriceList.getColor(), activity.price);
                        }
                        activity.priceType = "10025";
                    }
                    if (activity.isTop && activity.isColor) {
                        priceLabelId = R.string.string_plaza_send_gold_unit_superandcolor_org;
                        if (TalreraService.instance.mPlazaOrgPriceList != null) {
                            activity.price = NumberParseUtil.parseLongOrDefault(
                                    TalreraService.instance.mPlazaOrgPriceList.getColorandtop(), activity.price);
                        }
                        activity.priceType = "10027";
                    }
                    // A selected magic with colour on overrides the colour and top-and-colour
                    // price just set, but priceType keeps its last value.
                    if (PlazaSendActivity.selectMagics != null && activity.isColor) {
                        if (PlazaSendActivity.selectMagics.isGold()) {
                            priceLabelId = R.string.string_plaza_send_gold_unit_magicandcolor_org_gold;
                            activity.price = NumberParseUtil.parseLongWithFallback(
                                    PlazaSendActivity.selectMagics.getOrggold(), 0);
                        } else {
                            priceLabelId = R.string.string_plaza_send_gold_unit_magic_org;
                            activity.price = PlazaSendActivity.selectMagics.getOrgjd();
                        }
                    }
                    // Voice mode overrides everything above; the money-type string picks between
                    // the voice_c/voice_p and voice_c_y/voice_p_y labels, and Integer.parseInt
                    // throws if the voice price string is not a plain integer.
                    if (activity.voiceMode) {
                        if (activity.isTop) {
                            activity.price = Integer.parseInt(TalreraService.instance.mPlazaOrgPriceList.getVoice_top());
                            if (TalreraService.instance.mPlazaOrgPriceList.getVoiceTopMoneyType()
                                    .equals("gold")) {
                                priceLabelId = R.string.voice_c;
                            } else {
                                priceLabelId = R.string.voice_c_y;
                            }
                        } else {
                            activity.price = Integer.parseInt(TalreraService.instance.mPlazaOrgPriceList.getVoice_nomal());
                            if (TalreraService.instance.mPlazaOrgPriceList.getVoiceNormalMoneyType()
                                    .equals("gold")) {
                                priceLabelId = R.string.voice_p;
                            } else {
                                priceLabelId = R.string.voice_p_y;
                            }
                        }
                    }
                    priceLabel = activity.getString(priceLabelId);
                    if (PlazaSendActivity.selectMagics != null) {
                        // Magic labels are formatted with two arguments, the magic name and the
                        // price; the others take only the price.
                        priceLabel = String.format(priceLabel, new Object[]{PlazaSendActivity.selectMagics
                                .getName(), activity.price + ""});
                        // A magic with free uses left replaces the formatted price with the
                        // free-magic label that names the magic.
                        if (PlazaSendActivity.selectMagics.getFreecnt() > 0) {
                            priceLabel = activity.getString(R.string.string_plaza_send_gold_unit_magicand_org_free,
                                    PlazaSendActivity.selectMagics.getName());
                        }
                    } else if (priceLabelId == R.string.string_plaza_send_gold_unit_normal_org) {
                        if (activity.organization == null) {
                            priceLabel = activity.getString(R.string.string_plaza_send_free);
                        } else if (TalreraService.instance.myOrganization == null || !TalreraService.instance.myOrganization.isMyOrgAvalidate() || !activity.organization.getId()
                                .equals(TalreraService.instance.myOrganization.getId())) {
                            activity.price = NumberParseUtil.parseLongWithFallback(
                                    TalreraService.instance.mPlazaOrgPriceList.getOthernjd(), 200);
                            priceLabel = String.format(priceLabel, new Object[]{activity.price + ""});
                        } else {
                            priceLabel = activity.getString(R.string.string_plaza_send_free);
                        }
                        // A famous level of 2 or more replaces whatever label was built above with
                        // the free-to-post text, though activity.price keeps its value.
                        if (App.myVcard.getFamouslevel() >= 2) {
                            priceLabel = activity.getString(R.string.mingren_tweet_free_to_post);
                        }
                    } else {
                        priceLabel = String.format(priceLabel, new Object[]{activity.price + ""});
                    }
                    // The free text applies only to a plain post (no top, colour or magic) with
                    // group equal to "1" while PlazaFreeTimer.TEMP_TATOLCOUNT is above zero; in
                    // every other case the label built above is shown.
                    if (PlazaFreeTimer.TEMP_TATOLCOUNT > 0 && !activity.isTop && !activity.isColor && PlazaSendActivity.selectMagics == null && !StringUtil.isEmpty(
                            activity.group) && activity.group.equals("1")) {
                        activity.priceText.setText(activity.getString(R.string.string_plaza_send_free));
                        return;
                    } else {
                        activity.priceText.setText(priceLabel);
                        return;
                    }
                }
                // General price list branch: the same rule order as the org branch, but a magic
                // always uses its jd price and there is no free-post or free-magic handling.
                activity.price = TalreraService.instance.mPlazaPriceList.getNjd();
                activity.priceType = "10024";
                if (PlazaSendActivity.selectMagics != null) {
                    activity.price = PlazaSendActivity.selectMagics.getJd();
                    priceLabelId = R.string.string_plaza_send_gold_unit_magic;
                }
                if (activity.isTop) {
                    priceLabelId = R.string.string_plaza_send_gold_unit_super;
                    if (TalreraService.instance.mPlazaPriceList != null) {
                        activity.price = TalreraService.instance.mPlazaPriceList.getTjd();
                    }
                    activity.priceType = "10026";
                }
                if (activity.isColor) {
                    priceLabelId = R.string.string_plaza_send_gold_unit_color;
                    if (TalreraService.instance.mPlazaPriceList != null) {
                        activity.price = NumberParseUtil.parseLongOrDefault(
                                TalreraService.instance.mPlazaPriceList.getColor(), activity.price);
                    }
                    activity.priceType = "10025";
                }
                if (activity.isTop && activity.isColor) {
                    priceLabelId = R.string.string_plaza_send_gold_unit_superandcolor;
                    if (TalreraService.instance.mPlazaPriceList != null) {
                        activity.price = NumberParseUtil.parseLongOrDefault(
                                TalreraService.instance.mPlazaPriceList.getColorandtop(), activity.price);
                    }
                    activity.priceType = "10027";
                }
                if (PlazaSendActivity.selectMagics != null && activity.isColor) {
                    // Unlike the org branch, magic with colour here always switches to the
                    // magicandcolor label and the magic's jd price.
                    priceLabelId = R.string.string_plaza_send_gold_unit_magicandcolor;
                    activity.price = PlazaSendActivity.selectMagics.getJd();
                }
                if (activity.voiceMode) {
                    if (activity.isTop) {
                        activity.price = Integer.parseInt(TalreraService.instance.mPlazaPriceList.getVoice_top());
                        if (TalreraService.instance.mPlazaPriceList.getVoiceTopMoneyType()
                                .equals("gold")) {
                            priceLabelId = R.string.voice_c;
                        } else {
                            priceLabelId = R.string.voice_c_y;
                        }
                    } else {
                        activity.price = Integer.parseInt(TalreraService.instance.mPlazaPriceList.getVoice_nomal());
                        if (TalreraService.instance.mPlazaPriceList.getVoiceNormalMoneyType()
                                .equals("gold")) {
                            priceLabelId = R.string.voice_p;
                        } else {
                            priceLabelId = R.string.voice_p_y;
                        }
                    }
                }
                priceLabel = activity.getString(priceLabelId);
                if (PlazaSendActivity.selectMagics != null) {
                    priceLabel = String.format(priceLabel, new Object[]{PlazaSendActivity.selectMagics
                            .getName(), activity.price + ""});
                } else {
                    priceLabel = String.format(priceLabel, new Object[]{activity.price + ""});
                    // The famous-user free label applies only while priceType is still "10024", so
                    // a top or colour post keeps its shown price.
                    if ("10024".equals(activity.priceType) && App.myVcard.getFamouslevel() >= 2) {
                        priceLabel = activity.getString(R.string.mingren_tweet_free_to_post);
                    }
                }
                activity.priceText.setText(priceLabel);
                return;
            case 5:
                // Panels are hidden before the simulated click, so the action button's handler
                // sees the layout with no panel open.
                activity.hidePanels();
                activity.actionButton.performClick();
                return;
            default:
                return;
        }
    }
}
