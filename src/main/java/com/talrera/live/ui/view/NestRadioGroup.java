package com.talrera.live.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * RadioGroup
 */
public class NestRadioGroup extends LinearLayout {
    /**
     * checkId
     */
    private int checkedId = -1;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private PassThroughHierarchyChangeListener hierarchyChangeListener;


    private boolean checkingInProgress = false;

    private CheckedChangeCallback checkedChangeCallback;


    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public NestRadioGroup(Context context) {
        super(context);
        init();
    }


    /**
     * 初始化
     */
    private void init() {

        checkedId = -1;


        setOrientation(HORIZONTAL);


        checkedChangeListener = new InternalCheckedChangeListener();


        hierarchyChangeListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(hierarchyChangeListener);
    }


    /**
     * Sets a listener for changes in child tree
     *
     * @param listener
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {

        hierarchyChangeListener.delegate = listener;
    }


    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   view属性
     */
    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);


        init();
    }


    /**
     * Applies a checkedId that was already set when inflation finished, checking that child and
     * notifying the callback.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // checks the appropriate radio button as requested
        // in the XML file
        if (checkedId != -1) {
            checkingInProgress = true;
            setChildChecked(checkedId, true);
            checkingInProgress = false;

            setCheckedId(checkedId);
        }
    }


    /**
     * Depth-first search that returns the first CompoundButton found, or null; a child holding
     * several buttons is tracked by its first one only.
     */
    private static CompoundButton findCompoundButton(View childView) {
        if (childView instanceof CompoundButton) {
            return (CompoundButton) childView;
        }


        if (childView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) childView;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                CompoundButton rb = findCompoundButton(parent.getChildAt(i));
                if (rb != null) {
                    return rb;
                }
            }
        }


        return null;
    }


    /**
     * Keeps a single checked button when children are added already checked: the old checked
     * button is cleared and the new id recorded.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {


        // 添加已选中的子控件时，取消原选中项并记录为当前选中项
        CompoundButton button = findCompoundButton(child);
        if (button != null && button.isChecked()) {
            // The flag stops InternalCheckedChangeListener from reacting to this programmatic
            // uncheck.
            checkingInProgress = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            checkingInProgress = false;
            setCheckedId(button.getId());
        }


        super.addView(child, index, params);
    }


    /**
     * Every change of selection goes through here, so the callback always sees the stored id.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedChangeCallback != null) {
            checkedChangeCallback.onCheckedChanged2(this, checkedId);
        }
    }


    /**
     * Looks up the id anywhere in the subtree, so buttons nested in child layouts are found; ids
     * that are missing or not buttons are ignored.
     */
    private void setChildChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view != null && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }


    }


    /**
     * checkId
     *
     * @return
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }


    /**
     * CheckedChangeListener
     *
     * @param listener
     */
    public void setOnCheckedChangeListener(CheckedChangeCallback listener) {
        checkedChangeCallback = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }


    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }


    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the
     * children to {@link #WRAP_CONTENT} when they are not specified in the XML
     * file. Otherwise, this class uses the value read from the XML file.
     * </p>
     */
    static public class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * {@inheritDoc}
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }


        /**
         * <p>
         * Creates a LayoutParams with the specified size.
         * </p>
         *
         * @param w the width, either {@link #MATCH_PARENT},
         *          {@link #WRAP_CONTENT} or a fixed size in pixels
         * @param h the height, either {@link #MATCH_PARENT},
         *          {@link #WRAP_CONTENT} or a fixed size in pixels
         */
        public LayoutParams(int w, int h) {
            super(w, h);
        }


        /**
         * Missing layout_width or layout_height default to WRAP_CONTENT instead of throwing during
         * inflation.
         */
        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {


            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }


            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }


    /**
     * <p>
     * This listener makes sure that only one child in the NestRadioGroup is
     * checked.
     * </p>
     */
    private class InternalCheckedChangeListener
            implements CompoundButton.OnCheckedChangeListener {
        /**
         * Runs on both check and uncheck, records the clicked button as selected, and clears the
         * previous one.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkingInProgress) {
                return;
            }


            // Without this guard, unchecking the old button would call back into this listener and
            // overwrite checkedId.
            checkingInProgress = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            checkingInProgress = false;


            // If a button unchecks itself, its id is still recorded as the selection.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }


    /**
     * <p>
     * A pass-through listener acts upon the events and dispatches them to
     * another listener. This allows this layout to set its own internal
     * hierarchy change listener without preventing the user to setup his.
     * </p>
     */
    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;


        /**
         * {@inheritDoc}
         */
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onChildViewAdded(View parent, View child) {


            if (parent == NestRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    // Buttons need distinct ids for findViewById; below API 17 one without an id
                    // stays at NO_ID.
                    if (button.getId() == View.NO_ID) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            button.setId(View.generateViewId());
                        }
                    }
                    // Replaces any listener the button already had, so outside code should use the
                    // group callback instead.
                    button.setOnCheckedChangeListener(checkedChangeListener);
                }
            }


            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }


        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches our listener so a removed button no longer changes this group.
            if (parent == NestRadioGroup.this) {
                CompoundButton button = findCompoundButton(child);
                if (button != null) {
                    button.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }


    /**
     * <p>
     * 选中项变化时的callback.
     * </p>
     */
    public interface CheckedChangeCallback {
        /**
         * @param radioGroup the group whose checked radio button has changed.
         * @param checkedId  the unique identifier of the newly checked radio button
         */
        void onCheckedChanged2(NestRadioGroup radioGroup, int checkedId);
    }
}
