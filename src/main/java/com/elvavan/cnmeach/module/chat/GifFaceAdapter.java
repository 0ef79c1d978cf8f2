package com.elvavan.cnmeach.module.chat;

import android.content.Context;

import java.util.ArrayList;

import net.dalrira.ChatFace;

/**
 * One page of a downloaded GIF face pack, laid out as ChatFaceAdapter lays out the faces.
 */
public class GifFaceAdapter extends ChatFaceAdapter {

	public GifFaceAdapter(Context c, ArrayList<ChatFace> faceList, int which, int pageSize) {
		super(c, faceList, which, pageSize);
	}
}
