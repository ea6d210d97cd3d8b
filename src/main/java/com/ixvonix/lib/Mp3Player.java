/*
 * Streams one URL through a looping MediaPlayer, ties playback to audio focus and reports each
 * change to an optional PlaybackListener. play discards any earlier player, builds a new one with
 * PlayerPreparedListener and PlayerErrorListener registered, and prepares it asynchronously.
 * pause, resume and stop act on the current player and keep the playing flag in step. Old players
 * are released on a coroutine on the default dispatcher. Focus losses pause playback and a focus
 * gain resumes it. An IllegalStateException from pause falls back to stop, and one from resume
 * falls back to a fresh play.
 */
package com.ixvonix.lib;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.norsalix.art.PaintingApplication;

public final class Mp3Player implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = Mp3Player.class.getSimpleName();

    public final String url;

    public final PlaybackListener listener;

    /**
     * Null before the first play and after stop; play replaces it with a new, unprepared instance.
     */
    public MediaPlayer player;

    public AudioFocusHelper focusHelper;

    /**
     * Set as soon as play starts preparing, before any audio is heard, and it gates resume so a
     * second call does nothing.
     */
    public boolean playing;

    public static final class PlaybackGate {
        /**
         * True only on a device that is not low-end while FeatureFlags2.isLowMemoryMode() reports
         * true.
         */
        public static boolean shouldPlay() {
            return !PaintingApplication.Companion.isLowEndDevice() && FeatureFlags2.isLowMemoryMode();
        }
    }

    @DebugMetadata(c = "com.norsalix.art.media.PaintingMp3Helper$stop$1$1", f = "PaintingMp3Helper.kt", l = {}, m = "invokeSuspend")
    public static final class ReleasePlayerContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        public final MediaPlayer player;

        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((ReleasePlayerContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure, so release is skipped then.
            ResultKt.throwOnFailure(result);
            this.player.release();
            return Unit.INSTANCE;
        }

        public ReleasePlayerContinuation(MediaPlayer player, Continuation<Object> continuation) {
            super(2, continuation);
            this.player = player;
        }

        // Builds a fresh instance for the same player each time the coroutine is started.
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ReleasePlayerContinuation(this.player, (Continuation) continuation);
        }
    }

    @DebugMetadata(c = "com.norsalix.art.media.PaintingMp3Helper$play$1$2$1", f = "PaintingMp3Helper.kt", l = {}, m = "invokeSuspend")
    public static final class ResetPlayerContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        public final MediaPlayer player;

        public final Mp3Player mp3Player;

        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((ResetPlayerContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }

        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // reset can throw IllegalStateException in some player states; the exception is logged
            // with the URL instead of escaping the coroutine.
            try {
                this.player.reset();
            } catch (IllegalStateException e) {
                AppLogger.log(Mp3Player.TAG, "play url(" + this.mp3Player.url + ") reset IllegalStateException " + e.getMessage());
            }
            return Unit.INSTANCE;
        }

        public ResetPlayerContinuation(MediaPlayer player, Mp3Player mp3Player, Continuation<Object> continuation) {
            super(2, continuation);
            this.player = player;
            this.mp3Player = mp3Player;
        }

        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ResetPlayerContinuation(this.player, this.mp3Player, (Continuation) continuation);
        }
    }

    public interface PlaybackListener {
        void onPause();

        void onPlay();

        void onResume();

        void onStop();

        void onPlayRequested();
    }

    public Mp3Player(Activity activity, String url, PlaybackListener listener) {
        this.url = url;
        this.listener = listener;
        this.focusHelper = new AudioFocusHelper(activity, this);
    }

    public final void pause() {
        AppLogger.log(TAG, "pause");
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            AudioFocusHelper audioFocusHelper = this.focusHelper;
            if (audioFocusHelper != null) {
                audioFocusHelper.abandonFocus();
            }
            PlaybackListener playbackListener = this.listener;
            if (playbackListener != null) {
                playbackListener.onPause();
            }
        } catch (IllegalStateException e) {
            AppLogger.log(TAG, "pause IllegalStateException " + e.getMessage());
            // If the player rejects pause, stop releases it and reports onStop instead of onPause.
            stop();
        }
        // Cleared on both paths, so a later resume restarts playback.
        this.playing = false;
    }

    public final void play() {
        LogUtils.appendAndLog(StringBuilders.newBuilder("play "), this.url, TAG);
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            // The listener hears the request before the URL is checked, so a blank URL yields
            // onPlayRequested followed by onStop.
            playbackListener.onPlayRequested();
        }
        if (this.url == null || StringUtils.isBlank(this.url)) {
            stop();
            return;
        }
        this.playing = true;
        MediaPlayer previousPlayer = this.player;
        if (previousPlayer != null) {
            // The old player is detached from the field and released on a coroutine, and the new
            // one is built without waiting for that release.
            this.player = null;
            CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineBuilders.defaultDispatcher()), null, new ReleasePlayerContinuation(previousPlayer, null), 3);
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // Content type 2 is CONTENT_TYPE_MUSIC and usage 1 is USAGE_MEDIA.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build());
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
        try {
            mediaPlayer.setDataSource(this.url);
            // Preparation finishes later on its own; this method never calls start.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.log(TAG, "play url(" + this.url + ") setDataSource Exception " + e.getMessage());
            // The failed player is stored first so that stop can stop and release it and abandon
            // focus.
            this.player = mediaPlayer;
            stop();
            return;
        }
        this.player = mediaPlayer;
    }

    public final void resume() {
        if (!this.playing) {
            AppLogger.log(TAG, "resume");
            try {
                this.playing = true;
                MediaPlayer mediaPlayer = this.player;
                // Without a player, resume becomes a full play of the URL.
                if (mediaPlayer == null) {
                    play();
                    return;
                }
                // start throws IllegalStateException when the player is not in a startable state,
                // for example while still preparing; the catch then rebuilds it with play.
                mediaPlayer.start();
                AudioFocusHelper audioFocusHelper = this.focusHelper;
                if (audioFocusHelper != null) {
                    audioFocusHelper.requestFocus();
                }
                PlaybackListener playbackListener = this.listener;
                if (playbackListener != null) {
                    playbackListener.onResume();
                }
            } catch (IllegalStateException e) {
                AppLogger.log(TAG, "resume IllegalStateException " + e.getMessage());
                play();
            }
        }
    }

    public final void stop() {
        AppLogger.log(TAG, "stop");
        try {
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer != null) {
                // stop on a player that was never prepared can throw IllegalStateException; it is
                // logged and the cleanup below still runs.
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            AppLogger.log(TAG, "stop IllegalStateException " + e.getMessage());
        }
        PlaybackListener playbackListener = this.listener;
        if (playbackListener != null) {
            playbackListener.onStop();
        }
        MediaPlayer releasedPlayer = this.player;
        if (releasedPlayer != null) {
            // The player is released on a coroutine instead of the calling thread.
            CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineBuilders.defaultDispatcher()), null, new ReleasePlayerContinuation(releasedPlayer, null), 3);
        }
        AudioFocusHelper audioFocusHelper = this.focusHelper;
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
        // Cleared only after the release is launched, which leaves resume to build a new player
        // through play.
        this.player = null;
        this.playing = false;
    }

    public final void onAudioFocusChange(int focusChange) {
        AppLogger.log(TAG, "onAudioFocusChange focusChange=" + focusChange);
        // -3 is AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, -2 is AUDIOFOCUS_LOSS_TRANSIENT and -1 is
        // AUDIOFOCUS_LOSS; all three pause playback and abandon focus.
        if (focusChange == -3 || focusChange == -2) {
            pause();
        } else if (focusChange == -1) {
            pause();
        } else if (focusChange == 1) {
            resume();
        }
    }
}
