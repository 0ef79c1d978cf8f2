package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import net.dalrira.Photo;

/**
 * A photo of my photo wall: opens it large (the "add" slot carries the id 10086).
 */
class PhotoItemClickListener implements View.OnClickListener {
	final NewPersonInfo personInfo;
	final int index;

	PhotoItemClickListener(NewPersonInfo personInfo, int index) {
		this.personInfo = personInfo;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		String id = tag instanceof Photo ? ((Photo) tag).getThumbnailFileid() : tag instanceof String ? (String) tag : String.valueOf(index);
		personInfo.openPhotoViewer(id, index);
	}
}
