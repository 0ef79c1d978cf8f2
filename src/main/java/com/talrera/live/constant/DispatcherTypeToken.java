/*
 * Gson type token that SessionStore uses to parse the stored Dispatcher JSON.
 */
package com.talrera.live.constant;

import com.google.gson.reflect.TypeToken;
import com.talrera.live.xmpp.bean.Dispatcher;

class DispatcherTypeToken extends TypeToken<Dispatcher> {

    DispatcherTypeToken() {
        super();
    }
}
