/*
 * Builds gallery item views for a list of file ids, reusing a passed-in view together with its
 * ViewHolder. getView runs each id through App.getBareFileId and hands it to
 * NetworkedCacheableImageView.loadImage. The class does not extend an Android adapter, so callers
 * call getCount and getView themselves.
 */
package com.elvavan.cnmeach.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.List;

public class GalleryAdapter {
    private LayoutInflater inflater;
    private List<String> fileIds;

    public GalleryAdapter(Context context, List<String> fileIds) {
        this.inflater = LayoutInflater.from(context);
        this.fileIds = fileIds;
    }

    public int getCount() {
        return fileIds.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder=new ViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view to it.
            convertView=inflater.inflate(R.layout.activity_index_gallery_item, parent, false);
            holder.image=(NetworkedCacheableImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
            convertView.setTag(holder);
        }else{
            // This relies on every reused view having been created by this method, so that its tag
            // is a ViewHolder.
            holder=(ViewHolder)convertView.getTag();
        }
        String fileId = fileIds.get(position);
        fileId = App.getBareFileId(fileId);
        holder.image.loadImage(fileId, false, 1.0F, "");
        return convertView;
    }

    private class ViewHolder {
        NetworkedCacheableImageView image;
    }

}
