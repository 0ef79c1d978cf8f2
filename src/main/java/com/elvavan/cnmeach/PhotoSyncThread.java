package com.elvavan.cnmeach;

import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.account.AccountManager;

import java.util.ArrayList;

import net.dalrira.Photo;

final class PhotoSyncThread extends Thread {
    @Override
    public void run() {
        ArrayList<Photo> photos = new ArrayList<Photo>();

        photos.addAll(App.myVcard.getPhotos());

        int index = App.myVcard.getvAuthPos();

        String photoUri = null;

        if (photos.size() > 0) {
            for (Photo photo : photos) {
                if (!StringUtil.isEmpty(photo.getThumbnailFileid())
                        && !photo.getThumbnailFileid().contains("http")) {
                    photoUri = photo.getThumbnailFileid();
                    photo.setThumbnailFileid("http://"
                            + App.serverInfo
                            .getMediaServerIp()
                            + ":"
                            + App.serverInfo
                            .getMediaServerPort()
                            + "/MediaServerMblove/servlet/PhotoServlet?fileid="
                            + photoUri);
                }

                if (!StringUtil.isEmpty(photo.getPicFileid())
                        && !photo.getPicFileid().contains("http")) {
                    photoUri = photo.getPicFileid();
                    photo.setPicFileid("http://"
                            + App.serverInfo
                            .getMediaServerIp()
                            + ":"
                            + App.serverInfo
                            .getMediaServerPort()
                            + "/MediaServerMblove/servlet/PhotoServlet?fileid="
                            + photoUri);
                }

                String sdcardPath = App.getLocalFileByFileId(
                        App.ICON_PATH,
                        photo.getThumbnailFileid());
                if (sdcardPath != null) {
                    photo.setThumbnailPath(sdcardPath);
                }

                sdcardPath = App.getLocalFileByFileId(App.ICON_PATH,
                        photo.getPicFileid());
                if (sdcardPath != null) {
                    photo.setPicPath(sdcardPath);
                }
            }

            if (index != -1) {
                if (index < photos.size()) {
                    photos.get(index).setVauth(true);
                }
            }

        }
        App.myVcard.setSynchronized(true);
        synchronized (App.myVcard.getPhotos()) {
            App.myVcard.getPhotos().clear();
            App.myVcard.getPhotos().addAll(photos);
        }
        AccountManager.saveMyVcard(App.myVcard);
    }
}
