/*
 * Exercises MyApplication.getNotification. It takes a type string, an order code, a title, a text
 * and a sound resource. The checks run against Robolectric's shadow notification manager and
 * shadow media player. setUp registers fake media for the sound's resource URI, raises the ring
 * volume and records every MediaPlayer the app creates, so a test can see whether the sound
 * played. Type 1 must give a tap intent that opens MainActivity and must play the sound once.
 * Another type must keep a default intent, and its later call must replace the notification
 * already shown under the same id.
 */
package com.dalrerio.fswj.fusongwanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dalrerio.fswj.fusongwanjia.activity.MainActivity;
import com.dalrerio.fswj.fusongwanjia.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderNotificationTest {
    // Stands for a raw sound resource id of the calling part of the app.
    private static final int SOUND = 0x7f0f0001;

    /**
     * Players created by the app are collected here. JUnit makes a new test instance per test, so
     * the list starts empty each time.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // This URI has to match the data source the app hands to MediaPlayer; otherwise
        // ShadowMediaPlayer has no media info registered for it.
        Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + SOUND);
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay, so prepare
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The host's ringer starts silent, and Ringtone plays nothing at volume 0.
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The create listener is the only way to reach players that the app makes internally.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void orderTypeOpensMainActivityAndPlaysSound() {
        MyApplication.getNotification("1", "A100", "New order", "Order A100 is waiting", SOUND);

        // size() counts the active notifications, so exactly one was posted.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(MyApplication.NOTIFY_ID);
        assertEquals("New order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order A100 is waiting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The flags must equal SINGLE_TOP exactly, so no other intent flag may be set on the tap
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
        // Exactly one MediaPlayer was created, and it is still playing.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void otherTypeKeepsDefaultIntentAndReplacesTheShownOne() {
        MyApplication.getNotification("4", "A100", "New order", "Order A100 is waiting", SOUND);
        MyApplication.getNotification("2", "A101", "Order done", "Order A101 is done", SOUND);

        // Two calls still leave one notification, because both post under NOTIFY_ID and the second
        // replaces the first.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(MyApplication.NOTIFY_ID);
        assertEquals("Order done", notification.extras.getString(Notification.EXTRA_TITLE));
        // Request code 1 and a saved intent with no component identify the default content intent
        // used for this type, unlike type 1's MainActivity intent.
        assertEquals(1, shadowOf(notification.contentIntent).getRequestCode());
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }
}
