/*
 * Tests ViewActivity as it is reached from a tap on a Main_List row. The text and image controls
 * step through the three texts and stop at both ends, and presses show interstitials. Back first
 * closes a Chartboost interstitial and only then returns to Main_List. Every lifecycle step is
 * forwarded to Chartboost.
 */
package com.cyrifen.inc.mobogenie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    /**
     * The three texts the copied database holds, in row order. They are compared as whole strings.
     */
    static final String MORNING = "Morning: open the window and start the day with a glass of water.";
    static final String AFTERNOON = "Afternoon: take a short walk after lunch.";
    static final String EVENING = "Evening: put the phone away an hour before sleep.";

    /** Starts ViewActivity with the intent that a tap on Main_List's row builds. */
    static ActivityController<ViewActivity> tap(int position) {
        // A real Main_List is built and its row clicked, so the intent carries exactly the extras
        // a user's tap produces.
        Main_List list = Robolectric.buildActivity(Main_List.class).setup().get();
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, position, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ViewActivity.class, intent).setup();
    }

    static List<String> logs(String tag) {
        // Runs pending main-looper posts before reading. ShadowLog keeps everything logged during
        // a test, so counts add up over the test and callers compare against a baseline.
        shadowOf(getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void controlsStepThroughTheTextsWithinBoundsAndEverySecondCountedPressLoadsAnAd() {
        ViewActivity activity = tap(1).get();
        TextView data = activity.findViewById(R.id.data);
        TextView previous = activity.findViewById(R.id.previous);
        TextView next = activity.findViewById(R.id.next);
        ImageView previousimg = activity.findViewById(R.id.previousimg);
        ImageView nextimg = activity.findViewById(R.id.nextimg);
        assertEquals("Previous", previous.getText().toString());
        assertEquals("Next", next.getText().toString());
        assertNotNull(previousimg.getDrawable());
        assertNotNull(nextimg.getDrawable());
        assertEquals(AFTERNOON, data.getText().toString());
        // A baseline, because building Main_List and this activity may already have logged shows.
        int ads = logs("InterstitialAd").size();

        // Starting at Afternoon, Next moves to Evening. The second press, at the last text, leaves
        // it in place but one more interstitial has been shown by then.
        next.performClick();
        assertEquals(EVENING, data.getText().toString());
        assertEquals(ads, logs("InterstitialAd").size());
        nextimg.performClick();
        assertEquals(EVENING, data.getText().toString());
        assertEquals(ads + 1, logs("InterstitialAd").size());

        // Four more presses reach Morning and then stay there. After all six presses, two
        // interstitials have been shown in total beyond the baseline.
        previousimg.performClick();
        assertEquals(AFTERNOON, data.getText().toString());
        previous.performClick();
        assertEquals(MORNING, data.getText().toString());
        previous.performClick();
        assertEquals(MORNING, data.getText().toString());
        previousimg.performClick();
        assertEquals(MORNING, data.getText().toString());
        assertEquals(ads + 2, logs("InterstitialAd").size());
    }

    @Test
    public void backClosesTheChartboostAdFirstThenStartsMainListAgainAndFinishes() {
        ViewActivity activity = tap(0).get();
        List<String> chartboost = logs("Chartboost");
        // The first Chartboost line is the start call, so the SDK was started before any
        // interstitial was shown.
        assertTrue(chartboost.get(0).startsWith("started"));
        assertTrue(chartboost.contains("interstitial Default shown"));
        // Cleared so that the later null check sees only toasts from the relaunched Main_List.
        ShadowToast.reset();

        // With an interstitial on screen, the navigation click only closes it, and no activity is
        // started.
        MainListTest.clickNavigationIcon(activity.findViewById(R.id.toolbar));
        assertTrue(logs("Chartboost").contains("interstitial Default closed"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Nothing is showing now, so back starts Main_List and finishes this screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_List.class.getName(), started.getComponent().getClassName());
        Main_List list = Robolectric.buildActivity(Main_List.class, started).setup().get();
        assertNull(ShadowToast.getLatestToast());
        // Three rows and no toast: the relaunch reuses the file already copied.
        assertEquals(3, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void lifecycleReachesChartboost() {
        // setup has already run create, start and resume, so this drives the rest of the
        // lifecycle.
        tap(0).pause().stop().destroy();
        List<String> events = new ArrayList<>();
        for (String message : logs("Chartboost")) {
            // Keeps only the lines naming ViewActivity, dropping any forwarded from Main_List, and
            // takes the event word before the first space.
            if (message.endsWith(" ViewActivity")) {
                events.add(message.substring(0, message.indexOf(' ')));
            }
        }
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), events);
    }
}
