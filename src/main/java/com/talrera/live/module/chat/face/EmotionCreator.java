/*
 * Rebuilds ChatEmoji objects from a Parcel for ChatEmoji.CREATOR; the raw Creator overrides
 * delegate to the two typed helper methods.
 */
package com.talrera.live.module.chat.face;

import android.os.Parcel;
import android.os.Parcelable;

final class EmotionCreator implements Parcelable.Creator {
    public ChatEmoji createEmoji(Parcel parcel) {
        return new ChatEmoji(parcel);
    }

    public ChatEmoji[] createEmojiArray(int size) {
        return new ChatEmoji[size];
    }

    /**
     * Delegates to the protected ChatEmoji constructor.
     */
    @Override
    public ChatEmoji createFromParcel(Parcel parcel) {
        return createEmoji(parcel);
    }

    @Override
    public ChatEmoji[] newArray(int size) {
        return createEmojiArray(size);
    }
}
