package com.ixvonix.lib

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/** Holds the music's audio focus for a player; its listener hears focus losses and gains. */
class AudioFocusHelper(context: Context, listener: AudioManager.OnAudioFocusChangeListener) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build())
        .setOnAudioFocusChangeListener(listener)
        .build()

    fun requestFocus(): Boolean = audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    fun abandonFocus() {
        audioManager.abandonAudioFocusRequest(request)
    }
}
