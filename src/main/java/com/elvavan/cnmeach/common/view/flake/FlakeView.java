package com.elvavan.cnmeach.common.view.flake;

public class FlakeView extends android.view.View {
    public FlakeView(android.content.Context context) { super(context); }
    public FlakeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
