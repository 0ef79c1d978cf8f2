/*
 * Fragment that shows one zoomable image as a page in a ViewPager. newInstance puts the URL and
 * the cache flag into the arguments and sets the tap callback directly on the instance. onCreate
 * reads the arguments and builds the display options, and onCreateView inflates the layout and
 * wraps the ImageView in a MagicImageViewAttacher. onActivityCreated then starts the load, with
 * PhotoDetailLoadingListener driving the progress bar and the attacher refresh, while
 * PhotoDetailTapListener forwards taps to the callback.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.magicimageview.MagicImageViewAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * This fragment will populate the children of the ViewPager.
 */
public class PhotoDetailFragment extends Fragment {

    private String imageUrl;

    private ImageView imageView;
    ProgressBar loadingBar;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    MagicImageViewAttacher attacher;

    private boolean cacheEnable = true ;

    public static PhotoDetailFragment newInstance(String imageUrl, boolean cacheEnable, OnPhotoTapCallback tapListener) {
        final PhotoDetailFragment f = new PhotoDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putBoolean("cache_enable" , cacheEnable);
        f.setArguments(args);
        // The callback is a plain field, not an argument, so a fragment that the system re-creates
        // through the empty constructor has no callback and its taps do nothing.
        f.setTapListener(tapListener);
        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public PhotoDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Without arguments, caching defaults to on and the URL stays null.
        cacheEnable = getArguments() != null ? getArguments().getBoolean("cache_enable") : true ;
        imageLoader = ImageLoader.getInstance();
        // Both option sets downsample by powers of two and decode as RGB_565; only memory and disk
        // caching differ.
        if(cacheEnable){
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }else{
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.photo_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher must exist before loading starts, because the loading listener calls update
        // on it when the image arrives.
        attacher = new MagicImageViewAttacher(imageView);

        attacher.setOnPhotoTapListener(new PhotoDetailTapListener(this));

        loadingBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts here, after onCreateView has assigned imageView and loadingBar, which the
        // load and its listener use.
        imageLoader.displayImage(imageUrl, imageView, displayOptions, new PhotoDetailLoadingListener(this));
    }

    public interface OnPhotoTapCallback{
        public void onPhotoTapListener();
    }

    /**
     * The tap callback may be null; the tap listener checks for that before forwarding.
     */
    OnPhotoTapCallback tapListener ;

    public void setTapListener(OnPhotoTapCallback tapListener) {
        this.tapListener = tapListener;
    }
}
