/*
 * Rewrites the photos in App.myVcard so that each one carries full media-server URLs and any
 * locally cached file paths, and then saves the card. run builds a new list holding the same Photo
 * objects, so the setters below change the shared objects before the swap. It marks the photo at
 * getvAuthPos as vauth, and then replaces the card's list contents while holding that list's
 * monitor. Finally AccountManager.saveMyVcard persists the card.
 */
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

        int vauthPos = App.myVcard.getvAuthPos();

        String fileId = null;

        if (photos.size() > 0) {
            for (Photo photo : photos) {
                if (!StringUtil.isEmpty(photo.getThumbnailFileid())
                        && !photo.getThumbnailFileid().contains("http")) {
                    fileId = photo.getThumbnailFileid();
                    photo.setThumbnailFileid("http://"
                            + App.serverInfo
                            .getMediaServerIp()
                            + ":"
                            + App.serverInfo
                            .getMediaServerPort()
                            + "/MediaServerMblove/servlet/PhotoServlet?fileid="
                            + fileId);
                }

                if (!StringUtil.isEmpty(photo.getPicFileid())
                        && !photo.getPicFileid().contains("http")) {
                    fileId = photo.getPicFileid();
                    photo.setPicFileid("http://"
                            + App.serverInfo
                            .getMediaServerIp()
                            + ":"
                            + App.serverInfo
                            .getMediaServerPort()
                            + "/MediaServerMblove/servlet/PhotoServlet?fileid="
                            + fileId);
                }

                // The lookup uses the rewritten URL rather than the bare id, and a null result
                // leaves the existing path unchanged.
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

            // -1 means no photo is marked. An index at or past the end of the list is ignored
            // instead of throwing.
            if (vauthPos != -1) {
                if (vauthPos < photos.size()) {
                    photos.get(vauthPos).setVauth(true);
                }
            }

        }
        // This is set even when the card has no photos.
        App.myVcard.setSynchronized(true);
        // Locking on the list itself means code that also synchronizes on getPhotos() cannot see
        // it between clear and addAll.
        synchronized (App.myVcard.getPhotos()) {
            App.myVcard.getPhotos().clear();
            App.myVcard.getPhotos().addAll(photos);
        }
        AccountManager.saveMyVcard(App.myVcard);
    }
}
