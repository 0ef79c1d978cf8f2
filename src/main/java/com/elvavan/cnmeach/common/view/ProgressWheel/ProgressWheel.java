package com.elvavan.cnmeach.common.view.ProgressWheel;

public class ProgressWheel extends android.view.View {
    public ProgressWheel(android.content.Context context) { super(context); }
    public ProgressWheel(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
