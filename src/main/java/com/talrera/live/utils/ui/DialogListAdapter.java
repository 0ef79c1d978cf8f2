/*
 * Feeds the owning dialog's string list into its ListView as one button row per item. It reads
 * items through the dialog on each call, so the row count and labels follow that list. Rows are
 * recycled through a ViewHolder tag.
 */
package com.talrera.live.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talrera.live.R;

class DialogListAdapter extends BaseAdapter {
	     
    final DialogListUtils dialog;
      
    DialogListAdapter(DialogListUtils dialog) {
        this.dialog = dialog;
      }
    	 
	   
	    @Override 
	    public int getCount() { 
	        return dialog.items.size(); 
	    } 
	  
	    @Override 
	    public Object getItem(int position) { 
	        return dialog.items.get(position); 
	    } 
	  
	    @Override 
	    public long getItemId(int position) { 
	        return position; 
	    } 
	    
	  
	    @Override 
	    public View getView(int position, View convertView, ViewGroup parent) { 
	        DialogListUtils.ViewHolder holder; 
	        if (convertView == null) {
	            // ViewHolder is an inner class of the dialog, so it needs that dialog instance to
	            // be created.
	            holder = dialog.new ViewHolder(); 
	            convertView = View.inflate(dialog.context, R.layout.livesdk_item_util_dialog_list, null); 
	            holder.button = (Button) convertView.findViewById(R.id.bt_text);
	            convertView.setTag(holder); 
	        } 
	        else { 
	            holder = (DialogListUtils.ViewHolder) convertView.getTag();  
	        } 
	        holder.button.setText(dialog.items.get(position)); 
	        // A new listener is set on every bind because a recycled button would otherwise keep
	        // the listener for its old position.
	        holder.button.setOnClickListener(new ItemClickListener(this, position));
	        return convertView; 
	    } 
	   
	}
