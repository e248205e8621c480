package com.lanrerio.xiangce.zdev.views.datepicker;

import android.content.Context;
import android.media.AudioManager;

/**
 * The tick a picker plays when its value changes (the system's key-click effect).
 */
public class Sound {
    private final AudioManager audioManager;

    public Sound(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void play() {
        if (audioManager != null) audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
