/*
 * Lets the user change the background of their organization, either by picking a recommended image
 * shown in a grid or by choosing an album picture or camera shot. An album or camera picture is
 * cropped to a 640x640 square by CropImage and then uploaded through a broadcast. Work is
 * requested from the service by broadcasts, and OrgBackgroundReceiver listens for the icon
 * download and upload success events. handleEditOrg copies the requested background into the
 * cached organization and closes the screen. setUpViews must run before
 * showRecommendedBackgrounds. The receiver is registered in onCreate and unregistered in both
 * finish and onDestroy.
 */
package com.elvavan.cnmeach.module.organization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.MediaHelper;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.module.album.CropImage;

import java.io.File;

import net.dalrira.OrganizationEditReq;
import net.dalrira.Photo;
import net.calnovan.ALXmppEvent;
import net.calnovan.TalreraService;

public class OrganizationBackgroudActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageButton backButton;
    private TextView titleTv;
    private LinearLayout photoLayout;
    private LinearLayout cameraLayout;
    private GridView backgroundGridView;
    private TextView noItemTv;
    /**
     * The last cropped picture, stored just before its upload is requested.
     */
    Photo photo;

    OrganizationRecommendBackgroudsAdapter backgroundsAdapter;
    private final String TAG = "OrganizationBackgroudActivity";
    /**
     * True between onStop and the next onStart.
     */
    private boolean stopped = false;
    IntentFilter filter = new IntentFilter();
    /**
     * Created empty in onCreate; sendEditRequest broadcasts it and handleEditOrg reads its
     * background back.
     */
    OrganizationEditReq editReq = null;

    ProcessTask processTask;
    private final long timeoutMillis5 = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under TAG, the same tag used for bitmap recycling below.
        App.registerActivity(this, TAG);
        setContentRes(R.layout.organizationbackgroud);
        editReq = new OrganizationEditReq();
        // This must run before showRecommendedBackgrounds(), which uses backgroundsAdapter, noItemTv and the grid
        // created here.
        setUpViews();
        registerIconReceiver();
        showRecommendedBackgrounds();
    }

    @Override
    protected void onResume() {
        // The back view is set again on every resume before the base class resumes.
        setBackView(findViewById(R.id.view_back));
        super.onResume();
    }

    private void setUpViews() {
        setBackView(findViewById(R.id.view_back));
        backButton = (ImageButton) findViewById(R.id.view_back);
        titleTv = (TextView) findViewById(R.id.title);
        photoLayout = (LinearLayout) findViewById(R.id.photo_ll);
        cameraLayout = (LinearLayout) findViewById(R.id.camera_ll);
        backgroundGridView = (GridView) findViewById(R.id.backgroud_gridview);
        noItemTv = (TextView) findViewById(R.id.no_orgbackgrouditem_tv);

        String selectedBackground = null;
        // The current background is read only when the service exists and holds a valid
        // organization; otherwise the adapter gets null.
        if (TalreraService.instance != null && TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
            selectedBackground = TalreraService.instance.myOrganization.getBackground();
        }
        backgroundsAdapter = new OrganizationRecommendBackgroudsAdapter(this, selectedBackground);
        // Images loaded by the adapter carry TAG, which onStop and onDestroy pass to recycleByTag.
        backgroundsAdapter.setRecyleTag(TAG);

        backgroundGridView.setAdapter(backgroundsAdapter);

        photoLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The loading indicator cannot be dismissed by the user while a request is pending.
        setLoadingProgressCancelAble(false);
    }

    final void showRecommendedBackgrounds() {
        // Any loading indicator is cleared first, whichever branch is taken below.
        dismissLoadingProgress();
        // The grid shows only when the service holds at least one recommended background; a null
        // or empty list shows the empty-state text instead.
        if (TalreraService.instance != null && TalreraService.instance.orgRecommendBack != null && TalreraService.instance.orgRecommendBack.size() > 0) {
            noItemTv.setVisibility(View.GONE);
            backgroundGridView.setVisibility(View.VISIBLE);
            backgroundsAdapter.setItems(TalreraService.instance.orgRecommendBack);
            // Item clicks are wired only when there are items to click.
            backgroundGridView
                    .setOnItemClickListener(new OrgBackgroundItemClickListener(this));
        } else {
            noItemTv.setVisibility(View.VISIBLE);
            backgroundGridView.setVisibility(View.GONE);
        }
    }

    private void registerIconReceiver() {
        filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
        filter.addAction(Events.NOTIFY_UI_UPLOAD_ICON_SUCCESS);
        // Both the download and upload success events reach the same receiver.
        registerReceiver(receiver, filter);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the receiver
     * exists when registerIconReceiver registers it.
     */
    private BroadcastReceiver receiver = new OrgBackgroundReceiver(this);

    void requestIconDownload(String fileId) {
        // When sending is disabled nothing is sent and no progress is shown.
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent requestIntent = new Intent(
                    Events.ACTION_REQUEST_DOWNLOAD_ICON_FROM_MEDIA_SERVER);
            requestIntent.putExtra("fileid", fileId);
            // The file id is also sent as the viewid extra.
            requestIntent.putExtra("viewid", fileId);
            requestIntent.putExtra("path", App.ICON_PATH);
            requestIntent.putExtra("isIcon", true);
            sendBroadcast(requestIntent);
        }
    }

    @Override
    protected void onStop() {
        stopped = true;
        // Bitmaps tagged with TAG are released on stop with false and again on destroy with true.
        App.getApplication(this).getBitmapCache().recycleByTag(false, TAG);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void finish() {
        try {
            // finish and onDestroy both unregister, and a second unregister throws
            // IllegalArgumentException, which is caught here.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        UmengUtils.logEvent(this, "CLICK_BACKGROUD_ORGNIZATION", null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getApplication(this).getBitmapCache().recycleByTag(true, TAG);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts seconds while done is true. elapsedSeconds goes 0, 1, …, 30, 31, so the loop ends
     * after about 31 sleeps, or at once if done starts false. activity must be set before execute
     * because onPreExecute uses it.
     */
    class ProcessTask extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        public boolean done;
        private int elapsedSeconds;
        OrganizationBackgroudActivity activity;

        @Override
        protected String doInBackground(String... params) {

            while (done) {
                if (elapsedSeconds <= 30) {
                    try {
                        Thread.sleep(1000);
                        elapsedSeconds++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    done = false;
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog still showing from an earlier run is cancelled before a new one replaces
            // it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
            // Shows an indeterminate progress dialog that the user can cancel.
            progressDialog = ProgressDialog.show(activity,
                    activity.getString(R.string.string_please_wait),
                    activity.getString(R.string.string_progress_content), true, true);
            progressDialog
                    .setOnCancelListener(new ProcessTaskCancelListener(this));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The timeout toast appears only if the dialog is still up, meaning finish() did not
            // dismiss it first.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                Toast.makeText(activity, R.string.home_enter_chatroom_timeout,
                        Toast.LENGTH_SHORT).show();
            }
        }

        public void finish() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // 31 is past the 30-second limit, so the polling loop exits on its next check, within
            // about a second.
            elapsedSeconds = 31;
        }
    }

    final void sendEditRequest() {
        if (App.isSendDataEnable()) {
            showLoadingProgress();
            Intent intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_EDIT);
            // The whole edit request travels as one extra under this key.
            intent.putExtra("mmOrganizationEditReq", editReq);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.view_back:
                closeScreen();
                break;
            case R.id.photo_ll:
                // Both album and camera need external storage; without it only a toast is shown.
                if (MediaHelper.sdcardExist()) {
                    UmengUtils.logEvent(this, "SELECT_PHOTO_BACKGROUD_PICTURE", null, null);
                    MediaHelper.selectPicture(OrganizationBackgroudActivity.this, MediaHelper.REQUEST_SELECT_PICTURE);
                } else {
                    ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
                }
                break;
            case R.id.camera_ll:
                if (MediaHelper.sdcardExist()) {
                    UmengUtils.logEvent(this, "SELECT_PHOTO_BACKGROUD_PICTURE", null, null);
                    MediaHelper.takePhoto(OrganizationBackgroudActivity.this, MediaHelper.REQUEST_TAKE_PHOTO);
                } else {
                    ToastUtil.showToast(App.ctx.getString(R.string.string_no_sd_memory_card));
                }
                break;
        }
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent intent) {
        // The crop output below is written into ICON_PATH, so the directory is created first if
        // missing.
        File f = new File(App.ICON_PATH);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (requestCode == MediaHelper.REQUEST_TAKE_PHOTO) {// camera
            if (resultCode == RESULT_OK) {
                // The camera's output location is held in MediaHelper.tmpuri, not in the result
                // intent.
                Uri tmpuri = MediaHelper.tmpuri;
                if (tmpuri != null) {
                    Intent cropImageIntent = new Intent(this, CropImage.class);
                    cropImageIntent.putExtra("aspectX", 1);
                    cropImageIntent.putExtra("aspectY", 1);
                    // A 1:1 crop scaled to 640x640 pixels.
                    cropImageIntent.putExtra("outputX", 640);
                    cropImageIntent.putExtra("outputY", 640);
                    cropImageIntent.putExtra("return-data", false);
                    String path = tmpuri.getPath();
                    File file = new File(path);
                    // The crop is saved into ICON_PATH under the camera file's name, so
                    // "/x/IMG.jpg" becomes ICON_PATH + "/IMG.jpg".
                    File cropIconfile = new File(App.ICON_PATH + "/"
                            + file.getName());
                    cropImageIntent.putExtra("save_path", cropIconfile.getPath());
                    cropImageIntent.putExtra("image-path", path);
                    cropImageIntent.putExtra("scale", true);
                    // Request code 7 sends the crop result to the last branch of this method.
                    startActivityForResult(cropImageIntent, 7);
                }
            }
        } else if (requestCode == MediaHelper.REQUEST_SELECT_PICTURE) {// album
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    return;
                }
                Uri uri = intent.getData();
                if (uri != null) {
                    // A file path resolved from the uri is preferred; otherwise the uri's own path
                    // is used.
                    String path = FileUtil.getFilePathByUri(uri) != null ? FileUtil
                            .getFilePathByUri(uri) : uri.getPath();
                    Intent cropImageIntent = new Intent(this, CropImage.class);
                    cropImageIntent.putExtra("aspectX", 1);
                    cropImageIntent.putExtra("aspectY", 1);
                    cropImageIntent.putExtra("outputX", 640);
                    cropImageIntent.putExtra("outputY", 640);
                    // The crop file is named by the current time in milliseconds, with no
                    // extension.
                    File file = new File(App.ICON_PATH + "/"
                            + System.currentTimeMillis());
                    cropImageIntent.putExtra("image-path", path);
                    cropImageIntent.putExtra("save_path", file.getPath());
                    cropImageIntent.putExtra("scale", true);
                    startActivityForResult(cropImageIntent, 7);
                }
            }
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // CropImage returns the saved file's path as the result intent's action.
                final String avatar = intent.getAction();
                if (avatar != null) {
                    File file = new File(avatar);
                    if (file.exists()) {

                        Photo pic = new Photo();
                        pic.setPicPath(file.getAbsolutePath());
                        pic.setThumbnailPath(file.getAbsolutePath());
                        this.photo = pic;
                        if (App.isSendDataEnable()) {
                            showLoadingProgress();
                            final String fileName = file.getAbsolutePath();
                            Intent uploadIntent = new Intent(
                                    Events.ACTION_REQUEST_UPLOAD_ICON_TO_MDEIA_SERVER);
                            uploadIntent.putExtra("path", fileName);
                            // The upload name is the part after the last '/', so "/a/b/123.jpg"
                            // gives "123.jpg".
                            uploadIntent.putExtra("name", fileName.substring(
                                    fileName.lastIndexOf("/") + 1,
                                    fileName.length()));
                            sendBroadcast(uploadIntent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleEditOrg(ALXmppEvent event) {
        // Handles the edit reply. It dismisses progress and ends any running timer. It updates the
        // cached organization's background only when the request had a non-empty one and the
        // organization is valid. It then closes the screen in every case.
        super.handleEditOrg(event);
        dismissLoadingProgress();
        if (processTask != null) {
            processTask.finish();
        }
        if (editReq != null) {
            String bg = editReq.getBackground();
            if (!StringUtil.isEmpty(bg) && TalreraService.instance != null && TalreraService.instance.myOrganization != null && TalreraService.instance.myOrganization.isMyOrgAvalidate()) {
                TalreraService.instance.myOrganization.setBackground(bg);
            }
        }
        finish();
    }
}
