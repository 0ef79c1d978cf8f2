/*
 * List adapter that shows album thumbnails as rows built from a reused ViewHolder. The row count
 * is capped by App.canLookPhotosNum unless the photos are the user's own. Each row is reset to a
 * placeholder, then loads the thumbnail by its bare file id and shows a badge for verified or
 * in-progress photos. A head mark appears on the row whose position equals the vcard picture
 * index.
 */
package com.elvavan.cnmeach.module.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Photo;

public class PhotoAdapter extends ViewAdapter{
    private boolean isMyIcon = false;
    private boolean isVauth = false;
    private LayoutInflater layoutInflater;
    private ArrayList<Photo> photos;
    private ArrayList<String> ignores;
    private class ViewHolder {
        public NetworkedCacheableImageView photoView;
        public TextView stateText;
        public ImageView headMark;
    }

    private View pro;

    public PhotoAdapter(ArrayList<Photo> photos, boolean isMyIcon, Context context,boolean isVauth) {
        this.photos = photos;
        ignores = new ArrayList<String>();
        this.isMyIcon = isMyIcon;
        this.layoutInflater = App.layoutinflater;
        this.isVauth = isVauth;
    }

    @Override
    public int getCount() {
        int count = photos.size();
        // Example: with 10 photos and canLookPhotosNum 6, another user's album shows 6 rows while
        // the user's own album shows all 10.
        if (!isMyIcon&&count > App.canLookPhotosNum) {
            count = App.canLookPhotosNum;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
            // Inflated views keep their ViewHolder in the tag, so recycled rows skip the
            // findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.photo_item, null);

                viewHolder = new ViewHolder();
                viewHolder.photoView = (NetworkedCacheableImageView) convertView.findViewById(R.id.view_photo);
                viewHolder.stateText = (TextView) convertView.findViewById(R.id.my_v_state);
                viewHolder.headMark = (ImageView) convertView.findViewById(R.id.view_is_head);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A recycled view still carries the previous row's badge and image, so both are reset
            // first; a photo with no thumbnail id keeps the placeholder.
            viewHolder.stateText.setVisibility(View.GONE);
            viewHolder.photoView.setImageResource(R.drawable.avatar_female);
            if (photos != null && photos.size() > 0 && !StringUtil.isEmpty(photos.get(position).getThumbnailFileid())) {
                String fileId = null;
                // An id containing "http" is reduced to its bare id first; either way, the value
                // given to loadImage has been passed through getBareFileId.
                if (photos.get(position).getThumbnailFileid().contains("http"))
                    fileId = App.getBareFileId(photos.get(position).getThumbnailFileid());

                String fileUrl = App.getBareFileId(fileId == null ? photos.get(position).getThumbnailFileid()
                        : fileId);

                viewHolder.stateText.setVisibility(View.GONE);
                // A verified photo always shows the first badge; a photo still being verified
                // shows the second badge only in the user's own album; every other photo shows no
                // badge.
                if(photos.get(position).isVauth()){
                    viewHolder.stateText.setVisibility(View.VISIBLE);
                    viewHolder.stateText.setBackgroundResource(R.drawable.photo_tip1);
                }else{
                    if(photos.get(position).isRenZhengIng()){
                        if(isMyIcon){
                            viewHolder.stateText.setVisibility(View.VISIBLE);
                            viewHolder.stateText.setBackgroundResource(R.drawable.photo_tip2);
                        }else{
                            viewHolder.stateText.setVisibility(View.GONE);
                        }
                    }else{
                        viewHolder.stateText.setVisibility(View.GONE);
                    }
                }

                viewHolder.photoView.loadImage(fileUrl, false, 0, getRecyleTag());

            }
            // A missing or unparsable picindex parses to -1, which matches no position, so no head
            // mark is shown.
            if (position == NumberParseUtil.parseIntOrDefault(App.myVcard.getPicindex(), -1)) {
                viewHolder.headMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.headMark.setVisibility(View.GONE);
            }
            return convertView;

    }

}
