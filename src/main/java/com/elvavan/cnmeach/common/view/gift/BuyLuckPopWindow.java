package com.elvavan.cnmeach.common.view.gift;

public class BuyLuckPopWindow extends android.widget.PopupWindow {
}
