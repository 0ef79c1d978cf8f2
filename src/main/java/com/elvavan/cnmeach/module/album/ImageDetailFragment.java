package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.magicimageview.MagicImageView;
import com.elvavan.cnmeach.common.view.magicimageview.MagicImageViewAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * One page of the large-photo viewer (ViewLargerPic): downloads the full picture of a file id,
 * reporting the percent to the viewer, and shows it zoomable. The page flagged "vAuth" is the
 * first one past what the viewer's level may see: it shows the picture dimmed and not zoomable,
 * under the viewer's upgrade prompt.
 */
public class ImageDetailFragment extends Fragment {

	/** The viewer hosting the pages. */
	public interface ImageDetailCallback {
		void onDownloadPercentChanged(int percent, int position);

		MagicImageViewAttacher.OnMatrixChangedListener getOnMatrixChangedListener();

		MagicImageViewAttacher.OnViewTapListener getOnViewTapListener();
	}

	private static final String ARG_FILE_ID = "fileId";
	private static final String ARG_VAUTH = "vauth";
	private static final String ARG_POSITION = "position";

	/** The picture view; the viewer clears its touch listener on the vAuth page. */
	public ImageView mImageView;
	private MagicImageViewAttacher attacher;
	private ImageDetailCallback callback;
	private String fileId;
	private boolean isVAuth;
	private int position;

	public static ImageDetailFragment newInstance(String fileId, boolean isVAuth, ImageDetailCallback callback,
			int position) {
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_FILE_ID, fileId);
		args.putBoolean(ARG_VAUTH, isVAuth);
		args.putInt(ARG_POSITION, position);
		fragment.setArguments(args);
		fragment.callback = callback;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			fileId = args.getString(ARG_FILE_ID);
			isVAuth = args.getBoolean(ARG_VAUTH);
			position = args.getInt(ARG_POSITION);
		}
		if (callback == null && getActivity() instanceof ImageDetailCallback) {
			callback = (ImageDetailCallback) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		MagicImageView imageView = new MagicImageView(inflater.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		mImageView = imageView;
		if (isVAuth) {
			mImageView.setAlpha(0.3F);
		} else {
			attacher = new MagicImageViewAttacher(mImageView);
			if (callback != null) {
				attacher.setOnMatrixChangeListener(callback.getOnMatrixChangedListener());
				attacher.setOnViewTapListener(callback.getOnViewTapListener());
			}
		}
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (fileId == null || fileId.length() == 0) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.gift_default).showImageOnFail(R.drawable.gift_default).build();
		ImageLoader.getInstance().displayImage(App.getPicDownloadUrl(false) + App.getBareFileId(fileId), mImageView,
				options, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						report(100);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						report(100);
						if (attacher != null) {
							attacher.update();
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						if (total > 0) {
							report(current * 100 / total);
						}
					}
				});
	}

	private void report(int percent) {
		if (callback != null) {
			callback.onDownloadPercentChanged(percent, position);
		}
	}

	@Override
	public void onDestroyView() {
		if (attacher != null) {
			attacher.cleanup();
			attacher = null;
		}
		if (mImageView != null) {
			ImageLoader.getInstance().cancelDisplayTask(mImageView);
		}
		super.onDestroyView();
	}
}
