/*
 * Turns emoji into text spans. A single ChatEmoji becomes its face name covered by its image. In
 * free text, each bracketed token that matches a known face name is replaced by that emoji's
 * image.
 */
package com.talrera.live.module.chat.face.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.talrera.live.R;
import com.talrera.live.module.chat.face.ChatEmoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionSpanUtils {
    public static SpannableString buildEmotionSpan(Context context, ChatEmoji chatEmoji){
        // The drawable is drawn as a square of the emotion_size dimension, and the span covers the
        // whole face-name text.
        Drawable drawable = context.getResources().getDrawable(chatEmoji.getId());
        int size = context.getResources().getDimensionPixelSize(R.dimen.emotion_size);
        drawable.setBounds(0, 0, size, size);
        ImageSpan span = new ImageSpan(drawable);
        SpannableString spanner = new SpannableString(chatEmoji.getFaceName());
        spanner.setSpan(span, 0, chatEmoji.getFaceName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanner;

    }
    public static SpannableString buildSpannable(Context context, String text){
    	SpannableString spanner;
        // Null or empty text yields an empty span string and never reaches the emoji lookup.
        if(TextUtils.isEmpty(text)){
            return new SpannableString("");
        }else{

            EmotionManager emojiManager = EmotionManager.getInstance(context);

            spanner = new SpannableString(text);
            // Matches '[', then one or more characters other than ']', then ']', so "hi [smile]"
            // yields the token "[smile]"; face names therefore need their brackets to match.
            Pattern pattern = Pattern.compile("\\[[^\\]]+\\]",
                    Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            String token;
            while (matcher.find()) {
                token = matcher.group();
                ChatEmoji emoEntry = emojiManager
                        .getEmotionBykey(token);

                // 如果找到了将外部[]字符串替换成对应图片
                if (emoEntry != null) {
                    int origin  = 0;
                    int start   = matcher.start();
                    int end     = start + token.length();
                    Drawable drawable = context.getResources().getDrawable(emoEntry.getId());
                    int size = context.getResources().getDimensionPixelSize(R.dimen.emotion_size);
                    drawable.setBounds(origin, origin, size, size);

                    spanner.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanner;
    }

}
