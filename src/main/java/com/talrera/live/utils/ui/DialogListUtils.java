/*
 * Dialog anchored to the bottom of the screen that lists strings as buttons. It shows itself from
 * the constructor, so callers only construct it. Tapping an item passes its position and view to
 * the listener and then dismisses the dialog, while the cancel button only dismisses it.
 */
package com.talrera.live.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talrera.live.R;

import java.util.ArrayList;

public class DialogListUtils extends Dialog{

	ArrayList<String> items;
	public OnItemClickListener listener;
    /**
     * Built during field initialization, before items is assigned. This works because the adapter
     * reads items only when the list asks it for rows.
     */
    public ListAdapter adapter_list = new DialogListAdapter(this);
    public Adapter adapter;
    public Context context;
    
    public DialogListUtils(Context context, ArrayList<String> items, OnItemClickListener listener) {
        super(context, R.style.Normal_dialog);
        this.items = items;
        this.context = context;
        this.listener = listener;
        View view = View.inflate(context, R.layout.livesdk_dialog_list_util, null);
		initViews(view);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		onWindowAttributesChanged(params);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		show();
		// Width is set after show and applied by setAttributes below, which makes the dialog as
		// wide as the default display.
		params.width = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        getWindow().setWindowAnimations(R.style.WindowEnterDialogStyle);
        getWindow().setAttributes(params);
    }

	private void initViews(View view) {
		ListView listView = (ListView) view.findViewById(R.id.lv_dialog);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new DismissClickListener(this));
		listView.setAdapter(adapter_list);
	}

	class ViewHolder {
        Button button;
    }
	
	public interface OnItemClickListener{
		void onItemClick(int position,View v);
	}
}
