package com.elvavan.cnmeach.common.view.magicimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that zooms and pans its picture through its own MagicImageViewAttacher; each new
 * picture is fitted again.
 */
public class MagicImageView extends ImageView {
	private final MagicImageViewAttacher attacher;

	public MagicImageView(Context context) {
		this(context, null);
	}

	public MagicImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new MagicImageViewAttacher(this);
	}

	public void setOnViewTapListener(MagicImageViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	public void setOnPhotoTapListener(MagicImageViewAttacher.PhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
