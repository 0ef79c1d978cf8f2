package com.elvavan.cnmeach.common.view.gift;

public class GiftGridItemView extends android.widget.LinearLayout {
    public GiftGridItemView(android.content.Context context) { super(context); }
    public GiftGridItemView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
