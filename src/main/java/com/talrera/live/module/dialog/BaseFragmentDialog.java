/*
 * Base for dialog fragments whose subclasses supply the content view. Attaching stores the host
 * Activity as mContext. Creating the view removes the title bar, applies a style and returns the
 * subclass's view. Once the dialog exists, setDialogFragment turns it into a full-width,
 * bottom-anchored sheet with an enter animation and a transparent background, and the two setters
 * replace that background.
 */
package com.talrera.live.module.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talrera.live.R;

public abstract class BaseFragmentDialog extends DialogFragment {

    public Context mContext;

    /**
     * Keeps the host Activity as mContext for subclasses to use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title request has to come before any content is attached to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Normal_dialog);
        return createContentView();
    }

    /**
     * Subclasses build and return the view that becomes the dialog's content.
     */
    protected abstract View createContentView();


    /**
     * Needs both getActivity() and getDialog() to be non-null, so call it only while the fragment
     * is attached and its dialog has been created.
     */
    public void setDialogFragment(){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width comes from the display metrics, so the sheet spans the full screen width in
        // pixels.
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setWindowAnimations(R.style.WindowEnterDialogStyle);
        getDialog().getWindow().setAttributes(params);
        // The transparent background lets the content view's own background and corners show
        // through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Replaces the window background with a solid colour, overriding the transparent one set by
     * setDialogFragment.
     */
    public void setBackgroundColor(int color){
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setBackgroundDrawable(Drawable drawable){
        getDialog().getWindow().setBackgroundDrawable(drawable);
    }
}
