/*
 * When run, decodes a GIF file into a GifDrawable and sets it on the holder's gifImageView; if
 * reading fails, it prints the stack trace and leaves the view unchanged.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadRunnable implements Runnable{
    final ChatAdapter adapter;
    final ViewHolder holder;
    final File file;
    GifLoadRunnable(ChatAdapter adapter, ViewHolder holder, File file){
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            holder.gifImageView.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
