package com.elvavan.cnmeach.common.view.listview;

public class PullRefreshNewRefreshListener {
}
