// Stand-in for the Android-PullToRefresh library (com.handmark; served only as an apklib, no jar):
// the labels the pull header shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
