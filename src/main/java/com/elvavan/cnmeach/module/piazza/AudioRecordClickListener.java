/*
 * Opens the voice recording screen once, when the fragment has no recording dialog yet, and passes
 * it the group, the current organization and a formatted price. The price format and amount come
 * from the plaza price list or, in group mode, from the organization price list. Whichever branch
 * runs, it then hides the keyboard, closes the panels and clears the input box.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.audio.record.AudioRecordDialog;

import net.calnovan.TalreraService;

/*
 * Click listener that opens the voice recording screen with the current price.
 */
class AudioRecordClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;

    AudioRecordClickListener(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
                if (fragment.audioRecordDialog == null) {
                    AudioRecordDialog dialog = new AudioRecordDialog();
                    dialog.setTitleText(fragment.getString(R.string.string_edit_send_text));
                    String priceFormat;
                    // The money type is read in both modes, so the plaza price list must be loaded
                    // even when the fragment is in group mode.
                    if (TalreraService.instance.mPlazaPriceList.getMoney_type().equals("gold")) {
                        priceFormat = fragment.getString(R.string.string_plaza_audio_gold);
                    } else {
                        priceFormat = fragment.getString(R.string.string_plaza_audio);
                    }

                    String price;
                    if (StringUtil.isEmpty(fragment.group)) {//语音广场
                        price = String.format(priceFormat, TalreraService.instance.mPlazaPriceList.getVoice_top());
                    } else {//语音组织
                        // Group mode always uses the plain format with the organization voice
                        // price, whatever the money type.
                        price = String.format(fragment.getString(R.string.string_plaza_audio), TalreraService.instance.mPlazaOrgPriceList.getVoice());
                    }
                    dialog.setPriceText(price);
                    dialog.setRecordListener(fragment);
                    Intent intent = new Intent(fragment.getActivity(), NewPlazaAudioRecordActivity.class);
                    intent.putExtra("group", fragment.group);
                    intent.putExtra("org", fragment.currentOrg);
                    intent.putExtra("price", price);

                    fragment.launchActivity(intent);

                    fragment.audioRecordStarted=true;
                }
                fragment.hideKeyboard();
                fragment.closePanels();
                fragment.inputEdit.setText("");
    }
}
