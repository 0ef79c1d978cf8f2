/*
 * Keeps the music button's background in step with the player. Play shows the sound-on image,
 * while stop, pause and error all show sound-off.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;

class WeddingMusicStateListener implements MusicPlayerCallback {

   final WeddingHallActivity activity;

   WeddingMusicStateListener(WeddingHallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMusicProgressChanged(int progress) {
   }

   @Override
   public void onMusicStop() {
      activity.musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_off);
   }

   @Override
   public void onMusicPlay() {
      activity.musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_on);
   }

   @Override
   public void onMusicPause() {
      activity.musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_off);
   }

   @Override
   public void onMusicError() {
      activity.musicButton.setBackgroundResource(R.drawable.ceremony_botton_sound_off);
   }

}
