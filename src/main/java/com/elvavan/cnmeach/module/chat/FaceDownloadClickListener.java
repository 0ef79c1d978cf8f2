package com.elvavan.cnmeach.module.chat;

import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.App;
import com.talrera.lib.http.TalreraHttp;

/**
 * Click handler that downloads the zip archive for one emotion package. The URL is built from the
 * media server address and port in App.serverInfo plus the package subtitle, and the archive is
 * saved into the faces folder on external storage. Completion goes to a FaceDownloadCallback built
 * from this listener, which reads chatMain, emotionPackage and faceLayout from it.
 */
class FaceDownloadClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;
    final EmojiPackInfo emotionPackage;
    final LinearLayout faceLayout;

    FaceDownloadClickListener(ChatMain chatMain, EmojiPackInfo emotionPackage, LinearLayout faceLayout) {
        this.chatMain = chatMain;
        this.emotionPackage = emotionPackage;
        this.faceLayout = faceLayout;
    }

    @Override
    public void onClick(View view) {
        TalreraHttp.createHttp().download((new StringBuilder()).append("http://").append(App.serverInfo.getMediaServerIp()).append(":").append(App.serverInfo.getMediaServerPort()).append("/MediaServerMblove/servlet/Proxy/PropsServlet/").append(emotionPackage.getSubtitle()).append(".zip").toString(), (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/faces").toString(), "lv_dm_face_blackEyeBoy.zip", true, true, new FaceDownloadCallback(this));
    }
}
