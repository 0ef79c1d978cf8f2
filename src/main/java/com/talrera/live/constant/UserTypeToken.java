/*
 * Gson type token that SessionStore uses to parse the stored User JSON.
 */
package com.talrera.live.constant;

import com.google.gson.reflect.TypeToken;
import com.talrera.live.xmpp.core.User;

class UserTypeToken extends TypeToken<User> {

    UserTypeToken() {
        super();
    }
}
