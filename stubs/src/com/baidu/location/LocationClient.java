// Stand-in for the Baidu location SDK (not served by any registry): a location client that can be
// started but has no Baidu service to ask, so it never reports a position.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }
}
