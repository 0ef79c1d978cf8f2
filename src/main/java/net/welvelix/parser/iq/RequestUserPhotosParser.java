/*
 * Builds the photo list for one user from an IQ result and hands the user's jid and the list to
 * onGetUserPhotoList. Each photo tag becomes a Photo appended in arrival order, and the jid tag's
 * text names the owner. At the end, if App.myVathusPicUrl is empty, it is filled from the photo at
 * the position given by the current user's card.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.Photo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class RequestUserPhotosParser extends BaseIQParser implements
		IqTagListener {
	private final String parserName = "RequestUserPhotosParser";

	private final String jidTag = "jid";
	private final String photoTag = "photo";

	private String userJid;

	private ArrayList<Photo> photos = null;
	private Photo currentPhoto = null;

	public void parseIQPackage(final IqPacketHolder iqPacketHolder,
			final String mainTag, final JxaEventListener callback)
			throws Exception {
		this.callback = callback;
		photos = null;
		// A new list per packet, so photos from a previous reply never mix in.
		photos = new ArrayList<Photo>();
		userJid = null;
		currentPhoto = null;
        startParse(iqPacketHolder, mainTag, this);
	}

	public void processErrorStartTag(String tag) {
	}
	
	public void processSetStartTag(String tag) {
	}

	public void processGetStartTag(String tag) {
	}

	public void processResultStartTag(String tag) {
		if (tag.equals(photoTag)) {
			parsePhoto();
		}else if (tag.equals(jidTag)) {
			userJid = readText();
		}
	}

	public void processEndTag(String tag) {
	}

	public void processStartDocument() {
	}

	public void processEndDocument() {
		onParseEnd();
	}

	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			// The cache is filled only when empty and when the position is a valid index. With 3
			// photos and position 1 it takes photos.get(1); position -1 or 3 leaves it unset.
			if(TextUtils.isEmpty(App.myVathusPicUrl) && photos != null && photos.size() > 0 && (App.myVcard.getvAuthPos() != -1) && (App.myVcard.getvAuthPos() <photos.size())){
				App.myVathusPicUrl = photos.get(App.myVcard.getvAuthPos()).getThumbnailFileid();
			}
			callback.onGetUserPhotoList(userJid, photos);
		}
	}

	private void parsePhoto() {
		currentPhoto = null;
		currentPhoto = new Photo();
		// small_pic becomes the thumbnail id that onParseEnd may cache; index is kept as text, not
		// parsed.
		currentPhoto.setThumbnailFileid(readAttribute("small_pic"));
		currentPhoto.setOrder(readAttribute("index"));
		currentPhoto.setPicFileid(readAttribute("large_pic"));
		photos.add(currentPhoto);
	}
}
