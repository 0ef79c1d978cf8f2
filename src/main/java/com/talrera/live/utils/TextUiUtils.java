/*
 * Static helpers for text on screen: colouring substrings, picking a gender icon, toggling a
 * view's state, and formatting ids, counts and labels. The span builders put coloured text,
 * content and an image tag into a small HTML string and parse it with Html.fromHtml. An
 * Html.ImageGetter resolves the image: createImageSpan loads it as a drawable resource id, and
 * createUrlSpan loads it from a local file path.
 */
package com.talrera.live.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.application.TalreraApplication;
import com.talrera.live.utils.formater.TextFormatUtils;

public class TextUiUtils {

    /**
     * 将一个字符串中间某个字符串标红
     *
     * @param colorValue int color
     * @param value      原字符串
     * @param array      需要标红的子串
     */
    public static SpannableStringBuilder highlightText(int colorValue, String value, String
            ... array) {
        StringBuilder sb = new StringBuilder(value);
        SpannableStringBuilder builder = new SpannableStringBuilder(sb);

        // With no substrings given, the text comes back without any spans.
        if (array == null || array.length == 0) {
            return builder;
        }

        // Never read: the first search starts at 0 in its own branch.
        int previousPos = 0 - array[0].length();
        String previous = "";
        int pos;
        // Each search after the first starts just past the previous match, so the substrings are
        // matched in order. For example, value "a b a" with {"a","a"} finds 0, then searches from
        // 1 and finds 4. If a substring is missing, pos is -1, so the next search starts near the
        // beginning again.
        for (int i = 0, iSize = array.length; i < iSize; i++) {
            if (i == 0) {
                pos = sb.indexOf(array[i], 0);
            } else {
                pos = sb.indexOf(array[i], previousPos + previous.length());
            }
            previousPos = pos;
            previous = array[i];

            // A substring that is not found gets no span.
            if (pos != -1) {
                builder.setSpan(new ForegroundColorSpan(colorValue), pos, pos +
                        array[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public static void setGenderIcon(Context context, TextView textView, String gender) {
        if (textView != null) {
            Resources res = context.getResources();
            Drawable sexDrawable = null;
            // Any other value, including null, gets the girl icon.
            if (TextUtils.equals(gender, "male")) {
                sexDrawable = res.getDrawable(R.drawable.livesdk_video_live_icon_popup_boy);
            } else {
                sexDrawable = res.getDrawable(R.drawable.livesdk_video_live_icon_popup_girl);
            }

            // Puts the icon on the left at its intrinsic size; passing null for the other three
            // sides clears any drawables there.
            textView.setCompoundDrawablesWithIntrinsicBounds(sexDrawable, null, null, null);
        }
    }

    /**
     * 设置view的可选状态
     *
     * @param view      view
     * @param isEnabled 是否
     */
    public static void setEnabledState(View view, boolean isEnabled) {
        // The selected state follows the same flag as focusable and clickable.
        view.setSelected(isEnabled);
        view.setFocusable(isEnabled);
        view.setClickable(isEnabled);
    }

    public static String appendWifiSuffix(String jid) {
        // Existing @ suffix is stripped before the wifi suffix is added; a jid already holding it
        // is returned unchanged. jid must not be null.
        if (!jid.contains("@mk/android-wifi")) {
            jid = String.format("%s%s", TextFormatUtils.stripAtSuffix(jid), "@mk/android-wifi");
        }
        return jid;
    }

    /**
     * 在字符串后面补一个冒号+空格  : 的作用
     */
    public static String appendColon(String name) {
        StringBuffer sb = new StringBuffer();
        return sb.append(name).append(": ").toString();
    }

    /**
     * 判断String是否为空或者"空list"
     */
    public static boolean isEmptyOrEmptyList(String value) {
        // The literal two-character text "[]" also counts as empty.
        return TextUtils.isEmpty(value) || value.equals("[]");
    }

    /**
     * 将10000格式化为1万
     */
    public static String formatCount(int count) {

        StringBuffer text = new StringBuffer();
        String tenThousand = TalreraApplication.getInstance().getContext().getString(R.string
                .ten_thousand);
        // Counts below 10000, negatives included, are shown as they are. Larger counts keep one
        // decimal digit, which is truncated. For example, 12345 gives "1." plus 2345/1000 = 2,
        // then the ten_thousand string.
        if (count < 10000) {
            text.append(count);
        } else {

            text.append(count / 10000).append(".");
            text.append((count % 10000) / 1000).append(tenThousand);
        }
        return text.toString();

    }

    /**
     * 创建本地图片着色
     */
    public static Spannable createImageSpan(Context ctx, String text, String content, int
            textColor, float textSize, int imageId) {
        StringBuilder html = new StringBuilder();
        // textColor is written as a decimal int, and text and content go into the HTML as they
        // are, so any markup in them is interpreted by fromHtml.
        html.append("<font color=\"").append(textColor).append("\">").append(text).append("</font>")
                .append
                        (content);
        // The src holds the resource id as text; ResourceImageGetter turns it back into an int
        // with Integer.parseInt.
        html.append("<img").append(" ").append("src='").append(imageId).append("'/>");

        return (Spannable) Html.fromHtml(html.toString(), createImageGetter(ctx,
                textSize), null);
    }

    public static Spannable createUrlSpan(Context ctx, String text, String content, int textColor,
                                          float textSize, String imageUrl) {
        StringBuilder html = new StringBuilder();
        html.append("<font color=\"").append(textColor).append("\">").append(text).append("</font>")
                .append(content)

                .append("<img").append(" ").append("src='").append(imageUrl).append("'/>");
        // Here src is a file path; FilePathImageGetter returns null when the file cannot be
        // decoded.
        return (Spannable) Html.fromHtml(html.toString(), new FilePathImageGetter(textSize), null);
    }

    /**
     * Every src passed to this getter must parse as an int resource id.
     */
    public static Html.ImageGetter createImageGetter(Context ctx, float textSize) {
        return new ResourceImageGetter(textSize, ctx);
    }

}
