/*
 * Rebuilds ChatEmoji objects from a Parcel through ChatEmoji's Parcel constructor and creates
 * empty typed arrays for the Parcelable framework.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatEmojiCreator implements Parcelable.Creator<ChatEmoji> {
    @Override
    public ChatEmoji createFromParcel(Parcel source) {
        return new ChatEmoji(source);
    }

    @Override
    public ChatEmoji[] newArray(int size) {
        return new ChatEmoji[size];
    }
}
