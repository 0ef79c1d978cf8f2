package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

import java.io.File;

/**
 * Getting a photo: from the camera (request code 2, the picture lands in tmpuri) or from the
 * gallery (request code 3), chosen in a small dialog.
 */
public class MediaHelper {
	public static final int REQUEST_TAKE_PHOTO = 2;
	public static final int REQUEST_SELECT_PICTURE = 3;

	/** Where the camera writes the last photo taken. */
	public static Uri tmpuri;

	public static boolean sdcardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void takePhoto(Activity activity, int requestCode) {
		File dir = new File(App.IMAGE_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
		tmpuri = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tmpuri);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void selectPicture(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** Asks camera or gallery, titled with the given text; needs storage, else says so. */
	public static void photoDetail(final BaseActivity activity, String title, String pageName) {
		if (!sdcardExist()) {
			ToastUtil.show(activity.getString(R.string.string_no_sd_memory_card));
			return;
		}
		String[] items = { activity.getString(R.string.string_take_photo),
				activity.getString(R.string.string_select_from_album) };
		AlertDialogCreator dialog = AlertDialogCreator.createNoButtonWithListItemDialog(activity, false,
				title == null ? "" : title, items);
		dialog.setItemClickListener(new DialogItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (position == 0) {
					takePhoto(activity, REQUEST_TAKE_PHOTO);
				} else {
					selectPicture(activity, REQUEST_SELECT_PICTURE);
				}
			}
		});
		dialog.showDialog();
	}

	public static void photoDetail(BaseActivity activity, String title, boolean fromAlbum) {
		photoDetail(activity, title, (String) null);
	}

	public static void photo(BaseActivity activity, boolean fromAlbum) {
		photoDetail(activity, null, (String) null);
	}

	public static void showPhotoPickDialog(BaseActivity activity) {
		photoDetail(activity, null, (String) null);
	}
}
