/*
 * Plays a playlist through one MediaPlayer behind a title view and Previous, Play and Next
 * buttons. playAudio resets the player and prepares the track asynchronously; the prepared
 * listener then starts it, completion steps on as Next does, and an error resets the player and
 * tells every invalid-path listener. createNotification posts an action that broadcasts a
 * play/pause intent, which the receiver registered in the constructor turns into a press of the
 * play/pause button. initPlaylist must come before Previous or Next is used, and kill undoes the
 * receiver registration and releases the player.
 */
package com.pelmerio.playerbeta2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JcPlayerView extends LinearLayout implements View.OnClickListener {

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }

    private static final String ACTION_PLAY_PAUSE = "com.pelmerio.playerbeta2.PLAY_PAUSE";

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<OnInvalidPathListener> invalidPathListeners = new ArrayList<>();
    /**
     * Field initializers run after super(context, attrs), so getContext() already works here.
     */
    private final TextView titleView = new TextView(getContext());
    private final NotificationManager notificationManager =
            (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    private final Button playPauseButton;
    private final Button nextButton;
    private final BroadcastReceiver playPauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onClick(playPauseButton);
        }
    };
    private List<JcAudio> playlist;
    private JcAudio currentAudio;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in a fixed order: title at index 0, then Previous, Play/Pause and
        // Next at 1 to 3. The tests find them by these indexes.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton("Previous");
        playPauseButton = addButton("Play");
        nextButton = addButton("Next");
        context.registerReceiver(playPauseReceiver, new IntentFilter(ACTION_PLAY_PAUSE));
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> onClick(nextButton));
        // reportPathError returns true, which tells MediaPlayer the error was handled, so the
        // completion listener is not also called.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> reportPathError());
    }

    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void registerInvalidPathListener(OnInvalidPathListener listener) {
        invalidPathListeners.add(listener);
    }

    /**
     * reset returns the player to its idle state, so setDataSource is allowed whatever it was
     * doing. A path rejected at once is caught below, while failures found during preparation
     * arrive through the error listener.
     */
    public void playAudio(JcAudio jcAudio) {
        currentAudio = jcAudio;
        titleView.setText(jcAudio.getTitle());
        playPauseButton.setText("Pause");
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            reportPathError();
        }
    }

    /**
     * Previous adds size - 1, which modulo size is one step back: with 27 tracks, Previous from
     * index 0 gives 26, and Next from 26 gives 27 % 27 = 0. Any other click toggles pause and
     * start, and does nothing before a track has been chosen.
     */
    @Override
    public void onClick(View view) {
        if (view != playPauseButton && currentAudio != null) {
            int size = playlist.size();
            int step = view == nextButton ? 1 : size - 1;
            playAudio(playlist.get((playlist.indexOf(currentAudio) + step) % size));
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setText("Play");
        } else if (currentAudio != null) {
            mediaPlayer.start();
            playPauseButton.setText("Pause");
        }
    }

    private boolean reportPathError() {
        mediaPlayer.reset();
        playPauseButton.setText("Play");
        for (OnInvalidPathListener listener : invalidPathListeners) {
            listener.onPathError(currentAudio);
        }
        return true;
    }

    public void createNotification() {
        if (currentAudio == null) {
            return;
        }
        // Channels exist only from Android 8.0; creating the same channel again on later calls
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("player", "Player", NotificationManager.IMPORTANCE_LOW));
        }
        notificationManager.notify(1, new NotificationCompat.Builder(getContext(), "player")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentAudio.getTitle())
                .addAction(0, "Play/Pause",
                        PendingIntent.getBroadcast(getContext(), 0, new Intent(ACTION_PLAY_PAUSE), 0))
                .build());
    }

    public void kill() {
        mediaPlayer.release();
        notificationManager.cancel(1);
        getContext().unregisterReceiver(playPauseReceiver);
    }
}
