/*
 * Drives MainActivity under Robolectric and checks the track list, player controls, ad views,
 * notification and cleanup. setUp keeps the shadow of each MediaPlayer created and gives every
 * source a 1000 ms duration and a 10 ms preparation delay, so tests control playback by advancing
 * the main looper.
 */
package com.pelmerio.laguleowaldymp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmerio.playerbeta2.JcPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ShadowMediaPlayer media;
    private ActivityController<MainActivity> controller;
    private RecyclerView list;
    private JcPlayerView player;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> media = shadow);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.recyclerView);
        player = controller.get().findViewById(R.id.jcplayer);
        notifications = controller.get().getSystemService(NotificationManager.class);
    }

    /**
     * Advances the looper 10 ms, enough to finish preparation. It then checks that the shadow
     * player runs, that child 0 shows track n's title, and that the play/pause button at child 2
     * reads Pause.
     */
    private void assertPlays(int n) {
        idleMainLooper(10);
        assertTrue(media.isReallyPlaying());
        assertEquals(player.getMyPlaylist().get(n).getTitle(), ((TextView) player.getChildAt(0)).getText());
        assertEquals("Pause", ((TextView) player.getChildAt(2)).getText());
    }

    @Test
    public void listsTheTracks() {
        assertEquals(27, list.getAdapter().getItemCount());
        assertEquals("Aku cinta padamu", ((TextView) list.getChildAt(1)).getText());
    }

    @Test
    public void tappedRowPlaysItsTrack() {
        list.getChildAt(2).performClick();
        assertPlays(2);
    }

    @Test
    public void controlsPauseResumeStepAndFollowOn() {
        list.getChildAt(0).performClick();
        // Previous from track 0 wraps to 26 of the 27 tracks, and Next wraps back to 0. The second
        // tap at child 2 resumes, and 1000 ms more reaches the end of the track, so completion
        // moves on to track 1.
        player.getChildAt(1).performClick();
        assertPlays(26);
        player.getChildAt(3).performClick();
        assertPlays(0);
        player.getChildAt(2).performClick();
        assertFalse(media.isReallyPlaying());
        player.getChildAt(2).performClick();
        idleMainLooper(1000);
        assertPlays(1);
    }

    @Test
    public void rejectedPathIsReported() {
        // A null media info makes the shadow reject the source in setDataSource, so playAudio's
        // catch reports the error and the activity is expected to toast the path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        list.getChildAt(1).performClick();
        assertEquals(player.getMyPlaylist().get(1).getPath() + " with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAnAd() {
        assertEquals("Ad", ((TextView) controller.get().findViewById(R.id.admob)).getText());
    }

    @Test
    public void eachPlayerTapShowsAnInterstitial() {
        // Dismissing the first dialog fires onAdClosed. The second tap must still show a new
        // dialog, which needs the ad loaded again after show cleared it.
        player.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        player.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingPostsAPlayPauseNotification() throws Exception {
        // A pause before any track is chosen must post nothing. The action's intent sent
        // afterwards reaches the player's receiver and pauses playback.
        controller.pause().resume();
        assertEquals(0, shadowOf(notifications).size());
        list.getChildAt(0).performClick();
        assertPlays(0);
        controller.pause();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Aku bukan kucing belang", shadowOf(notification).getContentTitle());
        notification.actions[0].actionIntent.send();
        idleMainLooper();
        assertFalse(media.isReallyPlaying());
    }

    @Test
    public void closingReleasesPlayerAndNotification() {
        list.getChildAt(0).performClick();
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
        assertEquals(0, shadowOf(notifications).size());
    }
}
