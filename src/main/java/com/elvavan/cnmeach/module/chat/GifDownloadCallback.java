/*
 * Receives download events for a GIF. On completion, it decodes the downloaded file into a
 * GifDrawable for the holder's gifImageView. Cancel, error, start and progress events are ignored.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;
import com.talrera.lib.http.DownloadListener;
import com.talrera.lib.http.TalreraHeaders;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class GifDownloadCallback implements DownloadListener {
    final ChatAdapter adapter;
    final ViewHolder holder;
    final File file;
    GifDownloadCallback(ChatAdapter adapter, ViewHolder holder, File file){
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onDownloadCancelled() {

    }

    @Override
    public void onDownloadError(Exception e){}

    @Override
    public void onDownloadStart(boolean isResume, long rangeSize, TalreraHeaders headers, long allCount) {

    }

    @Override
    public void onDownloadProgress(int percent, long remain) {
    }

    @Override
    public void onDownloadComplete(String filePath) {
        // The view's tag is compared with the finished path, so the drawable is set only while the
        // view is still tagged with this download's path.
        if(holder.gifImageView.getTag().equals(filePath)){
          try {
              holder.gifImageView.setImageDrawable(new GifDrawable(file));
          } catch (IOException e) {
              // A decoding failure is printed and leaves the view unchanged.
              e.printStackTrace();
          }
        }
    }
}
