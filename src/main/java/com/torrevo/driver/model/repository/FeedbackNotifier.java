/*
 * Gives the user feedback through long toasts, an optional sound and an optional repeating
 * vibration. Every sound goes through playSound, which first calls stopFeedback. That keeps at
 * most one MediaPlayer alive and ends any earlier vibration. Callers must call stopFeedback to end
 * a looping sound or a vibration.
 */
package com.torrevo.driver.model.repository;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;

import javax.inject.Inject;

public final class FeedbackNotifier {

    /**
     * In vibrator pattern terms, this means no delay, then vibrate for 200 ms and pause for 800
     * ms.
     */
    private static final long[] VIBRATION_PATTERN  = {0, 200, 800};

    private final Context context;
    private final Vibrator vibrator;

    private MediaPlayer mediaPlayer;

    /**
     * Construction fails at once if the device offers no vibrator service, so later vibrate and
     * cancel calls never see null.
     */
    @Inject
    public FeedbackNotifier(final Context context) {
        this.context = context;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if(vibrator == null) {
            throw new IllegalArgumentException("Vibrator service is null");
        }

        this.vibrator = vibrator;
    }

    public Toast showToastWithSound(final @StringRes int message, final @RawRes int sound) {
        // The toast is returned so the caller can cancel it early; this path never loops the sound
        // or vibrates.
        return showToastWithSoundAndVibration(message, sound, false, false);
    }

    private Toast showToastWithSoundAndVibration(final @StringRes int message, final @RawRes int sound, final boolean loopSound, final boolean vibrate) {
        // The application context is used so the toast does not depend on the caller's context.
        final Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();

        playSound(sound, loopSound, vibrate);

        return toast;
    }

    public Toast showTextToastWithSound(final String message, final @RawRes int sound) {
        return showTextToastWithSoundAndVibration(message, sound, false, false);
    }

    private Toast showTextToastWithSoundAndVibration(final String message, final @RawRes int sound, final boolean loopSound, final boolean vibrate) {
        final Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();

        playSound(sound, loopSound, vibrate);

        return toast;
    }

    public void showTextToast(final String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showToast(final @StringRes int message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void playSound(final @RawRes int sound, final boolean loopSound, final boolean vibrate) {
        // Stopping first releases any earlier player before its reference is overwritten.
        stopFeedback();

        this.mediaPlayer = MediaPlayer.create(context, sound);

        // MediaPlayer.create returns null when the sound cannot be prepared; the sound is then
        // skipped, but vibration can still run.
        if(mediaPlayer != null) {
            mediaPlayer.setLooping(loopSound);
            mediaPlayer.start();
        }

        if(vibrate) {
            // A repeat index of 0 loops the whole pattern until stopFeedback cancels it.
            vibrator.vibrate(VIBRATION_PATTERN, 0);
        }
    }

    /**
     * Stops and releases the player.
     */
    @UiThread
    public void stopFeedback() {
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Cancel runs even when no player exists, so a vibration started without sound is still
        // stopped.
        vibrator.cancel();
    }
}
