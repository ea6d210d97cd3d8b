package com.ixvonix.lib

import android.media.MediaPlayer

/** The music is ready: it plays, with audio focus, unless it was stopped or paused meanwhile. */
class PlayerPreparedListener(private val owner: Mp3Player) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        if (!owner.playing || owner.player !== mp) return
        mp.start()
        owner.focusHelper?.requestFocus()
        owner.listener?.onPlay()
    }
}
