/*
 * Plays sound clips from the app's assets through one MediaPlayer, with this object as its
 * prepared, error and completion listener. playSound interrupts any clip that is playing, loads
 * the asset and prepares it in the background. onPrepared then takes transient audio focus and
 * starts playback. onCompletion gives focus back, releases the player and clears the field, so the
 * next playSound builds a fresh one. On Android O and later, focus goes through the
 * AudioFocusRequest built in the constructor; older versions use the stream-based calls.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import java.io.IOException;

/**
 * This class plays asset files
 */
public class BCUtilMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer player;
    public AudioManager audioManager;
    public AudioAttributes audioAttributes;
    public AudioFocusRequest audioFocusRequest;
    public Context context;


    /**
     * Any exception during setup is swallowed; if audioManager stays null, every later playSound
     * call returns without playing.
     */
    public BCUtilMediaPlayer(Context context) {
        try {
            this.context = context;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The attributes and the focus request exist only on API 26 and later, which matches
            // the version checks in onPrepared and onCompletion.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(audioAttributes)
                        .build();
            }
            this.player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Plays the given asset file
     *
     * @param path to path of the asset file
     */
    public void playSound(String path) {
        if (audioManager == null) {
            return;
        }

        // A clip that is still playing is stopped and its player released, so each new call
        // replaces the current sound.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }

        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
        }

        // A clip that is still preparing keeps its source, so the player is returned to idle.
        player.reset();

        try {
            AssetFileDescriptor afd = context.getAssets().openFd(path);
            // The start offset and length pick out just this asset inside the packaged file.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepareAsync();
        } catch (IOException e) {
            // If the asset is missing or unreadable, the player stays idle and no listener is
            // called.
            e.printStackTrace();
        }
    }


    @Override
    @SuppressWarnings("deprecation")
    public void onPrepared(MediaPlayer mp) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            // request audio focus for playback
            audioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Reset returns the player to idle so it can take a new source, and returning false
        // reports the error as not handled.
        mp.reset();
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                audioManager.abandonAudioFocus(null);
            }

            mp.release();
            player = null;
        }
    }
}
