/*
 * Builds a TextView's text from a list of strings. Each string whose matching Intent is non-null
 * becomes a clickable IntentClickSpan.
 */
package com.elvavan.cnmeach.common.util.spannable;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.elvavan.cnmeach.common.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextLinkUtil {

    private static Map<String, String> FACE_MAP = new HashMap<String, String>();

    static {
        FACE_MAP.put("[哭]", "face_1");
        FACE_MAP.put("[怒]", "face_2");
    }

    /**
     * Replaces the TextView's text rather than adding to it. intents is read at the same index as
     * each non-empty text, so it must be at least that long. Example: texts Tom and likes with
     * intents i and null give "Tom likes ", with a span on characters 0 to 3 only.
     */
    public static void appendLinkedText(BaseActivity activity, TextView textView, List<String> texts,
            List<Intent> intents, int color) {
        if (texts == null || intents == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        int size = texts.size();

        for (int i = 0; i < size; ++i) {
            // Null or empty strings are skipped entirely, adding no separator space.
            if (!TextUtils.isEmpty(texts.get(i))) {
                ssb.append(texts.get(i));

                Intent intent = intents.get(i);

                if (intent != null) {
                    int textLen = ssb.length();
                    int length = texts.get(i).length();

                    if (color != -1) {
                        ssb.setSpan(createColoredSpan(activity, intent, color), textLen
                                - length, textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.setSpan(createSpan(activity, intent), textLen - length, textLen,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                ssb.append(" ");
            }
        }

        textView.setText(ssb);
        textView.setFocusable(true);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the spans would not
        // respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static IntentClickSpan createSpan(BaseActivity activity, Intent intent) {
        return new IntentClickSpan(activity, intent);
    }

    public static IntentClickSpan createColoredSpan(BaseActivity activity, Intent intent, int color) {
        return new IntentClickSpan(color, activity, intent);
    }
}
