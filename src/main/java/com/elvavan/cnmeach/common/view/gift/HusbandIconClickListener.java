package com.elvavan.cnmeach.common.view.gift;

public class HusbandIconClickListener {
}
