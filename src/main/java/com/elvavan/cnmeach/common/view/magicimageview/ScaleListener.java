package com.elvavan.cnmeach.common.view.magicimageview;

public class ScaleListener {
}
