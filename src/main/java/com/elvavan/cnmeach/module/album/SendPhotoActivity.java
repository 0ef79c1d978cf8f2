package com.elvavan.cnmeach.module.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.view.ALViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SendPhotoActivity extends BaseActivity implements View.OnClickListener,PhotoDetailFragment.OnPhotoTapCallback {

    public static final String EXTRA_IMAGE_URLS  = "image_urls" ;
    public static final String EXTRA_IMAGE_DES   = "image_des";
    public static final String EXTRA_IMAGE_INDEX = "image_index" ;

    private ALViewPager viewPager;
    private int currentPosition;
    public static final int IMAGE_TYPE_COL = 0 ;
    public static final int IMAGE_TYPE_ESSAY = 1 ;
    private String filePath ;

    /**
     * 标题栏控件
     */
    private Button titleLeftButton ;
    private Button leftButton ;
    private Button rightButton ;
    private RelativeLayout titleBar;
    private LinearLayout bottomLayout;

    ImageLoader imageLoader;
    /**
     * cacheEnable is forced to false in initImageLoader and is passed to every page fragment, so
     * the preview is never cached.
     */
    boolean cacheEnable = false ;
    DisplayImageOptions displayOptions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("test", "SendPhotoActivity");
        super.onCreate(savedInstanceState);
        App.registerActivity(this,"SendPhotoActivity");
        this.setContentRes(R.layout.activity_send_photo);
        this.enableSldFinish(false);
        // initImageLoader must run before bindViews, because bindViews builds the page URL from
        // filePath.
        initImageLoader();
        bindViews();
        // The saved position is restored, but with a single page it can only be 0.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        viewPager.setCurrentItem(currentPosition);
    }

    private void initImageLoader() {
        filePath = getIntent().getStringExtra("file_path");
        cacheEnable = false ;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // cacheEnable was just set to false, so the no-caching branch always runs here; these
        // options decode as ARGB_8888.
        if(cacheEnable){
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }else{
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisc(false)
                    .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        }
    }

    private void bindViews() {
        String[] imageUrls = new String[]{"file://" + filePath};
        viewPager = (ALViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        titleLeftButton = (Button) findViewById(R.id.button_left);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        titleLeftButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleBar = (RelativeLayout) findViewById(R.id.base_title_bar) ;
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom) ;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

    private boolean bottomHidden = false ;
    public void setCacheEnable(boolean cacheEnable){

    }
    /**
     * The bars are animated over 300 ms with acceleration. When they are visible, the title bar
     * moves up by its own height and the bottom layout moves down by its own height; for a 48 px
     * title bar that is 0 to -48 px. When they are hidden, both move back from those offsets to 0.
     */
    private void toggleBars(){
        if(!bottomHidden){
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
            TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.00f);
            animation.setInterpolator(new AccelerateInterpolator());
            bottomAnimation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(300);
            bottomAnimation.setDuration(300);
            // With fillAfter, the bars stay drawn at the end offset after the animation finishes;
            // their layout positions do not change.
            animation.setFillAfter(true);
            bottomAnimation.setFillAfter(true);
            titleBar.startAnimation(animation);
            bottomLayout.startAnimation(bottomAnimation);
        }else{
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            bottomAnimation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(300);
            bottomAnimation.setDuration(300);
            animation.setFillAfter(true);
            bottomAnimation.setFillAfter(true);
            titleBar.startAnimation(animation);
            bottomLayout.startAnimation(bottomAnimation);
        }
        // The state flips after both animations start, so the next tap runs the reverse pair.
        bottomHidden = !bottomHidden ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc() ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back buttons close the screen without sending anything.
            case R.id.button_left:
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // This screen does not upload; it sends the path in a broadcast with the
                // Events.NOTIFY_UI_TO_UPLOAD_PHOTO action and closes right away.
                Intent refreshIntent = new Intent(Events.NOTIFY_UI_TO_UPLOAD_PHOTO) ;
                refreshIntent.putExtra("file_path", filePath);
                sendBroadcast(refreshIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Pager adapter that creates one PhotoDetailFragment for each URL in fileList.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of an exception.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList[position];
            // Each page gets this activity as its tap callback, so a tap on the image reaches
            // onPhotoTapListener and toggles the bars.
            return PhotoDetailFragment.newInstance(url,cacheEnable, SendPhotoActivity.this);
        }

    }

    @Override
    public void onPhotoTapListener() {
        // Each tap forwarded from a page fragment switches the bars between shown and hidden.
        toggleBars();
    }
}
