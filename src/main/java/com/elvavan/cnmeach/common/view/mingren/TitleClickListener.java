package com.elvavan.cnmeach.common.view.mingren;

public class TitleClickListener {
}
