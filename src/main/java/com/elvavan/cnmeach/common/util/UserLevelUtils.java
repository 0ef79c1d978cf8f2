/*
 * Reduces a user to a width value and a priority value from hall-of-fame status, famous level and
 * VIP level, and compares two users by those values. A null user counts as 20 in both. getPlainJid
 * removes every "@mk" from the user's JID, and returns an empty string for null.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.module.personalinfo.User;

public class UserLevelUtils {
    /**
     * Hall of fame gives 120, raised to 200 for famous level 2 and 300 for level 3. Otherwise VIP
     * levels 1, 2 and 3 give 40, 60 and 80, and anything else gives 20.
     */
    public static int getLevelWidth(User user) {
        int width = 20;
        if (user != null) {
            if (user.isHallOfFame()) {
                width = 120;
                switch (user.getFamouslevel()){
                    case 2:
                        width = 200;
                        break;
                    case 3:
                        width = 300;
                        break;
                }
            } else {
                switch (user.getViplevel()){
                    case 1:
                        width = 40;
                        break;
                    case  2:
                        width = 60;
                        break;
                    case 3:
                        width = 80;
                        break;
                }
            }
        }
        return width;
    }

    /**
     * Every hall-of-fame user scores 300, as does VIP level 3. VIP levels 1 and 2 give 40 and 60,
     * and others give 20.
     */
    public  static  int getLevelPriority(User user){
        int width = 20;
        if (user != null) {
            if (user.isHallOfFame()) {
                width = 300;
                switch (user.getFamouslevel()){
                    case 2:
                        width = 300;
                        break;
                    case 3:
                        width = 300;
                        break;
                }
            } else {
                switch (user.getViplevel()){
                    case 1:
                        width = 40;
                        break;
                    case  2:
                        width = 60;
                        break;
                    case 3:
                        width = 300;
                        break;
                }
            }
        }
        return width;
    }

    public static  boolean isPriorityNotBelow(User user,User other){
        // Returns true when other scores at least as high as user. A VIP 3 user and a hall-of-fame
        // user tie at 300, so both directions return true.
        return getLevelPriority(other) >= getLevelPriority(user);
    }

    public static  boolean isWidthNotBelow(User user,User other){
        return getLevelWidth(other) >= getLevelWidth(user);
    }

    public static String getPlainJid(User user) {
        // getJid() must not be null for a non-null user.
        return user == null ? "" : user.getJid().replaceAll("@mk", "");
    }
}
