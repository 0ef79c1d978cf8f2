/*
 * Adapts an array to the wheel text adapter by index: CharSequence elements are returned as they
 * are, any other element goes through toString, and an index outside the array gives null.
 */
package com.elvavan.cnmeach.common.view.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter2<T> extends AbstractWheelTextAdapter {

	private T[] items;
	
	public ArrayWheelAdapter2(Context context, T[] items) {
		super(context);
		this.items =  items;
	}
	
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			T item = items[index];
		    if(item instanceof CharSequence) { 
	    		return (CharSequence) item; 
		    } 
		    return item.toString(); 
		} 
		return null; 
	}	
	
	
	@Override
	public int getItemsCount() {
		return items.length;
	}

}
