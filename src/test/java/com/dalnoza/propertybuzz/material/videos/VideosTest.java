/*
 * Robolectric tests that drive the app's video section from the dashboard. The three helpers build
 * the starting state. installYouTube makes the YouTube app look installed, videos signs in and
 * opens the section, and row forces a list to lay out so one of its rows can be clicked. The tests
 * then follow each click into the next activity through the AppTest helpers next and text. They
 * check which player class opens, the text the player view shows, the intents handed to other
 * apps, and how a video id is read from different kinds of link.
 */
package com.dalnoza.propertybuzz.material.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.YoutubeVideoActivity;
import com.dalnoza.propertybuzz.material.ui.videos.VideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Videos: playlist tabs, the playlist player, one video in VideoActivity, sharing a video. */
public class VideosTest extends AppTest {

    /** The YouTube app is on the device, so the app plays videos in its own player. */
    static void installYouTube() {
        // Only the package name is set, which is enough for the shadow package manager to list the
        // package as installed.
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youTube);
    }

    /** The videos section, from the dashboard's sixth tile. */
    static Activity videos() throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        RecyclerView tiles = main.findViewById(R.id.menu);
        // Adapter position 5 is the sixth tile; findViewHolderForAdapterPosition gives null for a
        // row that has not been laid out, so this needs the dashboard list to be drawn already.
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        return next(main);
    }

    /** Row {@code i} of a list, as drawn now. */
    static View row(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its rows; without
        // it the lookup below gives null and itemView throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void playlistVideoPlaysWithTheRestOfItsListAndShares() throws Exception {
        // This must run before the video opens, since the player is chosen when it starts.
        installYouTube();
        Activity main = videos();
        ViewPager tabs = main.findViewById(R.id.videos_viewpager);
        assertEquals("Home buying tips", tabs.getAdapter().getPageTitle(0));
        assertEquals("Project walkthroughs", tabs.getAdapter().getPageTitle(1));
        View page = tabs.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.videos_recyclerview);
        assertEquals(7, list.getAdapter().getItemCount()); // six videos, a banner after the fifth

        // Position 1 is the second video, so the expected text starts with that video's id as
        // shown by the player view.
        row(page, R.id.videos_recyclerview, 1).performClick();
        Activity player = next(main);
        assertEquals(YoutubeVideoActivity.class, player.getClass());
        assertTrue(text(player).startsWith("Playing vid0002\nWhat is RERA\n980\n51\nShare\n09 Nov 2024\nReading a floor plan\n"));
        ViewGroup others = player.findViewById(R.id.playListLayout);
        assertEquals(6, others.getChildCount()); // the four other videos, the banner, the sixth video

        // Child 0 is the first video; clicking it loads that video into the same player rather
        // than starting another activity.
        others.getChildAt(0).performClick();
        assertTrue(text(player).startsWith("Playing vid0001\nReading a floor plan\n"));
        player.findViewById(R.id.shareTextView).performClick();
        // The share click starts a chooser, and the ACTION_SEND intent it wraps is read from the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.youtube.com/watch?v=vid0001", share.getStringExtra(Intent.EXTRA_TEXT));

        // The banner among the videos plays its own video.
        others.getChildAt(4).findViewById(R.id.banner_image).performClick();
        Activity single = next(player);
        assertEquals(VideoActivity.class, single.getClass());
        // In VideoActivity the player only cues the video, so its label reads "Cued" instead of
        // "Playing".
        assertTrue(text(single).contains("Cued vid0003"));
    }

    @Test
    public void withoutTheYouTubeAppAVideoOpensInAnotherApp() throws Exception {
        // installYouTube is not called, so the YouTube package is absent here and the app hands
        // the video off.
        Activity main = videos();
        row(((ViewPager) main.findViewById(R.id.videos_viewpager)).getChildAt(0), R.id.videos_recyclerview, 0).performClick();
        Activity player = next(main);
        ShadowActivity.IntentForResult handedOff = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, handedOff.intent.getAction());
        assertEquals("vnd.youtube:vid0001", handedOff.intent.getDataString());
        // The player does not load the video itself when it hands it off.
        assertFalse(text(player).contains("Playing vid0001"));

        // Delivering RESULT_OK for the hand-off request should make the player finish.
        shadowOf(player).receiveResult(handedOff.intent, Activity.RESULT_OK, null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoIdIsTakenFromEachKindOfYouTubeLink() {
        // The id is cut from the v parameter before the next &, from a youtu.be path before ?,
        // from an embed path, and from a percent-encoded embed path in an attribution link; a link
        // to another site gives null.
        assertEquals("abc123", YoutubeVideoActivity.extractYTId("https://www.youtube.com/watch?v=abc123&t=42"));
        assertEquals("abc123", YoutubeVideoActivity.extractYTId("https://youtu.be/abc123?si=x"));
        assertEquals("abc123", YoutubeVideoActivity.extractYTId("https://www.youtube.com/embed/abc123"));
        assertEquals("abc123", YoutubeVideoActivity.extractYTId("https://www.youtube.com/attribution_link?u=%2Fembed%2Fabc123"));
        assertNull(YoutubeVideoActivity.extractYTId("https://example.com/videos"));
    }
}
