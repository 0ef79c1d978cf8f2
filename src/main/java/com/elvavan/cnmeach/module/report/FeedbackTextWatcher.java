package com.elvavan.cnmeach.module.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

/**
 * Caps the feedback comment at 300 characters and keeps the "n/300" counter up to date.
 */
class FeedbackTextWatcher implements TextWatcher{

    final Feedback feedback;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;
    
    FeedbackTextWatcher(final Feedback feedback){
        this.feedback = feedback;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the latest text is kept. afterTextChanged checks its length.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        
        selectionStart = feedback.commentEdit.getSelectionStart();  
        selectionEnd  = feedback.commentEdit.getSelectionEnd();
        
        feedback.tipsNumView.setText(s.length() + "/300");
        
        // over the 300 character limit: drop the characters past the limit
        if(lastText.length() > 300){
            ToastUtil2.getInstance().showCenterToast(feedback.getResources().getString(R.string.feeback_num_tips));
            // This removes the excess characters before the cursor, or from the end of the text
            // when the cursor is too close to the start.
            int excess = s.length() - 300;
            int end = selectionEnd >= excess ? selectionEnd : s.length();
            s.delete(end - excess, end);
            // setText fires this watcher again, which repeats the check on the shortened text.
            feedback.commentEdit.setText(s);
            feedback.commentEdit.setSelection(end - excess);
        }

    }

}
