/*
 * Handles a MediaPlayer error for an Mp3Player: it logs the URL with the what/extra codes,
 * launches a coroutine that resets the failing player and stops the owner. It returns true so the
 * framework treats the error as handled.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final Mp3Player owner;

    public PlayerErrorListener(Mp3Player mp3Player) {
        this.owner = mp3Player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Mp3Player owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppLog.info(Mp3Player.TAG, "play url(" + owner.url + ") error, what=" + i + ", extra=" + i2);
        CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineBuilders.dispatcher()), null, new Mp3Player.ResetPlayerContinuation(mediaPlayer, owner, null), 3);
        owner.stop();
        return true;
    }
}
