package com.elvavan.cnmeach.common.view.gift;

public class GiftCategoryItem extends android.widget.LinearLayout {
    public GiftCategoryItem(android.content.Context context) { super(context); }
    public GiftCategoryItem(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
