package com.elvavan.cnmeach.common.view.animate_kiss;

public class BaseViewAnimator {
}
