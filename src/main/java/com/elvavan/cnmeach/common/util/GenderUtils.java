/*
 * Maps a gender string to drawable resources and applies them to views. Only the exact string
 * "male" picks the male resources; any other value, including null, gets the female ones.
 */
package com.elvavan.cnmeach.common.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;

public class GenderUtils {

    public static int getGenderIconRes(String gender) {
        // An unrecognised value such as "Male" or null returns icon_girl, because the comparison
        // is exact and case-sensitive.
        return "male".equals(gender) ? R.drawable.icon_boy : R.drawable.icon_girl;
    }

    public static int getXiehouGenderIconRes(String gender) {
        return "male".equals(gender) ? R.drawable.xiehou_icon_boy : R.drawable.xiehou_icon_girl;
    }

    public static int getSmallGenderIconRes(String gender) {
        return "male".equals(gender) ? R.drawable.icon_boy_small : R.drawable.icon_girl_small;
    }

    public static void setGenderIcon(ImageView genderIcon, String gender) {
        // A null or empty gender hides the icon entirely instead of showing a default.
        if (TextUtils.isEmpty(gender)) {
            genderIcon.setVisibility(View.GONE);
            return;
        }
        genderIcon.setVisibility(View.VISIBLE);

        if ("male".equals(gender)) {
            genderIcon.setImageResource(R.drawable.home_male_btn_icon);
        } else {
            genderIcon.setImageResource(R.drawable.home_female_btn_icon);
        }

    }

    public static void setGenderBackground(ViewGroup rl, String gender) {
        // As with the icon, a missing gender hides the whole container.
        if (TextUtils.isEmpty(gender)) {
            rl.setVisibility(View.GONE);
            return;
        }
        rl.setVisibility(View.VISIBLE);

        if ("male".equals(gender)) {
            rl.setBackgroundResource(R.drawable.home_male_btn_bj);
        } else {
            rl.setBackgroundResource(R.drawable.home_female_btn_bj);
        }

    }

}
