/*
 * Robolectric tests that build Main_List through its lifecycle. They check that a first run copies
 * the database and lists its names, that an existing file is listed as it is, and that tapping a
 * row starts ViewActivity with all texts and the position. names and clickNavigationIcon are
 * shared with ViewActivityTest.
 */
package com.cyrifen.inc.mobogenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /**
     * Builds every row through the adapter with a null convertView, so each row is inflated fresh,
     * and checks each row's colour while collecting its text.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(Color.WHITE, row.getCurrentTextColor());
            names.add(row.getText().toString());
        }
        return names;
    }

    /** Clicks the toolbar's navigation button, the one child that shows the navigation icon. */
    static void clickNavigationIcon(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Matches on drawable identity, so other ImageButtons in the toolbar, such as menu
            // buttons, are skipped.
            if (child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        // Reached when no child holds the icon, for example when no navigation icon was set.
        throw new AssertionError("no navigation icon");
    }

    @Test
    public void firstRunCopiesTheDatabaseListsItsNamesAndShowsAnAd() {
        Main_List activity = Robolectric.buildActivity(Main_List.class).setup().get();
        // The copy toast is the sign that the file did not exist and was copied on this run.
        assertEquals("Copy database succes", ShadowToast.getTextOfLatestToast());
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Morning", "Afternoon", "Evening"), names(list));

        // InterstitialAd.show writes under this tag only when an ad is loaded, so a count of one
        // means exactly one interstitial was shown. logs drains the main looper first, so posted
        // loads have finished.
        assertEquals(1, ViewActivityTest.logs("InterstitialAd").size());

        assertNotNull(activity.getSupportActionBar());
        clickNavigationIcon(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunListsTheExistingFileWithoutCopying() {
        // The file is created before the activity is built, so Main_List finds a database already
        // in place.
        String path = RuntimeEnvironment.getApplication().getDatabasePath(Main_List.DBNAME).getPath();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE cat (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("INSERT INTO cat (name) VALUES (?), (?)", new Object[] {"Own one", "Own two"});

        Main_List activity = Robolectric.buildActivity(Main_List.class).setup().get();
        // No toast at all proves that no copy replaced the hand-made file.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("Own one", "Own two"), names(activity.findViewById(R.id.listView)));

        // The rows are cleared through the still-open handle and a new activity is built. Zero
        // rows shows the list is read from the table on each start, and an empty table gives an
        // empty list.
        db.execSQL("DELETE FROM cat");
        activity = Robolectric.buildActivity(Main_List.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
        db.close();
    }

    @Test
    public void tapOpensViewActivityWithEveryTextAndThePosition() {
        Main_List activity = Robolectric.buildActivity(Main_List.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Clicks position 2 with id 2 and a null view, which is the third name, "Evening".
        list.performItemClick(null, 2, 2);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("Position", -1));
        // The texts travel inside a Bundle under "BUNDLE", as a serializable ArrayList under
        // "ARRAYLIST". Three entries match the three rows.
        ArrayList<?> texts = (ArrayList<?>) started.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        assertEquals(3, texts.size());
        assertEquals(ViewActivityTest.MORNING, texts.get(0));
        assertEquals(ViewActivityTest.EVENING, texts.get(2));
        // Main_List finishes itself once it has started the detail screen.
        assertTrue(activity.isFinishing());
    }
}
