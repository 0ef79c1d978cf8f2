package com.elvavan.cnmeach.common.view.magicimageview;

public class MagicImageView extends android.widget.ImageView {
    public MagicImageView(android.content.Context context) { super(context); }
    public MagicImageView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
