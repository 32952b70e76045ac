/*
 * Counts finished SoundPool loads by raising the shared Audio object's audioLoaded counter on each
 * callback, whatever the status value.
 */
package com.obreza.sdk.utils;

import android.media.SoundPool;

public final class AudioLoadListener implements SoundPool.OnLoadCompleteListener {
   public final Audio audio;

   public AudioLoadListener(Audio audio){
      this.audio = audio;
   }

   @Override
   public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
      this.audio.audioLoaded++;
   }
}
