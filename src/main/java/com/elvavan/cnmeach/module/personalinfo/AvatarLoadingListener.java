/*
 * Tracks two image loads for a NewFriendInfo screen, the gift sender avatar and the gift's second
 * file, by matching each finished view's tag path against the special gift's paths. Once both
 * flags are set, it adds the profile details.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;

class AvatarLoadingListener implements NetworkedCacheableImageView.ImageLoadListener {
	final NewFriendInfo info;

	AvatarLoadingListener(final NewFriendInfo info) {
		this.info = info;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		String tagPath = view.getTag().toString();

		String senderAvatar = "";
		String halo = "";
		// With no user or no special gift, both targets stay empty, no non-empty tag can match,
		// and neither flag is set.
		if (info.mUser != null && info.mUser.getSpecGift() != null) {

			senderAvatar = info.mUser.getSpecGift().getSenderavatar();
			halo = info.mUser.getSpecGift().getFileid2();
		}

		if (!TextUtils.isEmpty(tagPath)) {
			if (tagPath.equals(senderAvatar)) {
				info.coverLoaded = true;
			}
			if (tagPath.equals(halo)) {
				info.giftImageLoaded = true;
			}
		}

		// both images are ready: show the profile details once
		if (info.coverLoaded && info.giftImageLoaded) {
			NewFriendInfo.addProfileDetails(info, info.mUser);
			// Both flags are reset, so a later pair of completed loads triggers the details again.
			info.coverLoaded = false;
			info.giftImageLoaded = false;
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
