package com.elvavan.cnmeach.common.util.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.elvavan.cnmeach.common.base.BaseActivity;

import java.io.FileNotFoundException;

/**
 * Device services: network state, telephony and Wi-Fi managers, putting a picture into the
 * gallery, writing an e-mail, and the busy indicator of a screen.
 */
public class ImageSaver {
	public static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static WifiManager getWifiManager(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the screen's busy indicator while a request runs. */
	public static void save(BaseActivity activity) {
		if (activity != null) {
			activity.showLoadingProgress();
		}
	}

	/** Adds the picture file at path to the gallery under the given name. */
	public static void saveToGallery(Context context, String path, String name) {
		try {
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, name, name);
			if (uri != null) {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Opens the mail app with a new message to address. */
	public static void sendEmail(Context context, String address, String subject, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (body != null) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}
		context.startActivity(Intent.createChooser(intent, null));
	}
}
