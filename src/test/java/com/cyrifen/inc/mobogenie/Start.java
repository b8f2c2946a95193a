/*
 * Builds Main_List, drains the main looper so that posted work such as interstitial loads
 * finishes, then prints the latest toast and every list item.
 */
package com.cyrifen.inc.mobogenie;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (mvn -q test -Dtest=Start): Robolectric hosts Main_List through its lifecycle,
 * and this prints what its screen shows. It asserts nothing, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() {
        Main_List activity = Robolectric.buildActivity(Main_List.class).setup().get();
        // Without this, work posted to the main looper during setup would not yet have run when
        // the output is printed.
        shadowOf(getMainLooper()).idle();
        // Prints "Toast: null" when no toast was shown, which is what happens when the database
        // file already existed.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }
}
