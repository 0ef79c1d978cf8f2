// Stand-in for the Sina Weibo SDK (not served by any registry): a Weibo user as the users API gives it.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String id;
    public String screen_name;
    /** "m", "f" or "n". */
    public String gender;
    public String avatar_hd;

    /** Reads a user from the API's JSON, or null when it is no user. */
    public static User parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            user.id = json.optString("id", "");
            user.screen_name = json.optString("screen_name", "");
            user.gender = json.optString("gender", "");
            user.avatar_hd = json.optString("avatar_hd", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
