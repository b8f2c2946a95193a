/*
 * Shows one entry at a time from the string list that Main_List sends, starting at the passed
 * position. current is the shared index, and four click listeners move it back or forward within
 * the list. The next and previous text buttons count presses and load an interstitial on every
 * second press. Chartboost is started in onCreate and receives each lifecycle callback and the
 * back press. When Chartboost does not consume back, Main_List is reopened and this screen
 * finishes.
 */
package com.cyrifen.inc.mobogenie;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ViewActivity extends AppCompatActivity {
    Toolbar toolbar;
    String mealId1;
    /**
     * Index into texts of the entry on screen. The handlers keep it between 0 and texts.size() -
     * 1.
     */
    int current;
    SharedPreferences preferences;
    AdRequest request;
    /**
     * nextPresses counts presses of both next and nextimg. previousPresses counts only previous;
     * previousimg is not counted.
     */
    int nextPresses = 0;
    /**
     * Reset to 0 each time it reaches 2, so presses 2, 4, 6 and so on each load an ad.
     */
    int previousPresses = 0;
    InterstitialAd interstitialAds;


    /**
     * Same flow as in Main_List: a new child-directed interstitial that shows itself as soon as it
     * loads.
     */
    public void loadads() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        request = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAds.loadAd(request);
        interstitialAds.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_view);
        // Started before the cache and show calls below.
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

// Cache a new interstitial ad. Note that this only caches, and will not immediately result in an ad being presented on-screen.
        Chartboost.cacheInterstitial("Default");
        // Banner errors are swallowed so the viewer still opens without a banner.
        try {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner_id));

            final RelativeLayout bannerLayout = findViewById(R.id.adView);

            bannerLayout.addView(adView);
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }

// Show an interstitial ad, only if one has already been cached.

        Chartboost.showInterstitial("Default");
        final TextView data = findViewById(R.id.data);
        final TextView previous = findViewById(R.id.previous);
        final TextView next = findViewById(R.id.next);
        final ImageView previousimg = findViewById(R.id.previousimg);
        final ImageView nextimg = findViewById(R.id.nextimg);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });
        final Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        // Defaults to the first entry when no "BUNDLE" extra arrives.
        int pos = 0;
        Bundle bundle = intent.getExtras();
        if (args != null) {
            // Read from the top-level extras, where Main_List put "Position", not from args.
            pos = bundle.getInt("Position");
            Log.e("po", String.valueOf(pos));

        }
        current = pos;
        // The list Main_List serialized under "ARRAYLIST".
        final List<String> texts = (ArrayList<String>) args.getSerializable("ARRAYLIST");
        Log.e("MAk", String.valueOf(texts));


        // current must be a valid index into texts here, otherwise get throws.
        data.setText(texts.get(current).toString());

        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ++previousPresses;


                // With presses 1 and 2 an ad loads and the count returns to 0. Presses 3 and 4
                // load the next ad.
                if (previousPresses == 2) {
                    loadads();
                    previousPresses = 0;

                }

                // current never drops below 0, so repeated presses at the first entry keep showing
                // it.
                if (current > 0) {
                    current--;
                }
                Log.e("temppre", current + ":");
                if (current >= 0) {
                    Log.e("tempprevious", current + ":");
                    data.setText(texts.get(current).toString());
                } else {
                    previous.setFocusable(false);
                    previous.setClickable(false);
                }

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ++nextPresses;


                // Same every-second-press rule as previous, using the counter shared with nextimg.
                if (nextPresses == 2) {
                    loadads();
                    nextPresses = 0;

                }

                // The last valid index. For example, 5 entries give lastIndex = 4.
                int lastIndex = texts.size() - 1;
                // current never goes past lastIndex, so pressing at the last entry keeps showing
                // it.
                if (current < lastIndex) {
                    current++;
                }


                Log.e("tempnext", current + ":");
                // lastIndex is at least current after the clamp above, so the entry at current is
                // shown again.
                if (lastIndex >= current) {
                    Log.e("tempnext...", current + ":");
                    Log.e("tempnext......si", lastIndex + ":");
                    data.setText(texts.get(current).toString());
                } else {
                    next.setFocusable(false);
                    next.setClickable(false);
                }


            }
        });

        // Moves back like previous but leaves previousPresses unchanged, so it never loads an ad.
        previousimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (current > 0) {
                    current--;
                }
                Log.e("temppre", current + ":");
                if (current >= 0) {
                    Log.e("tempprevious", current + ":");
                    data.setText(texts.get(current).toString());
                } else {
                    previousimg.setFocusable(false);
                    previousimg.setClickable(false);
                }

            }
        });
        nextimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shares nextPresses with the next button, so one press of each is enough to
                // trigger an ad.
                ++nextPresses;


                if (nextPresses == 2) {
                    loadads();
                    nextPresses = 0;

                }

                // Same clamp as the next button: for 5 entries, current stops at 4.
                int lastIndex = texts.size() - 1;
                if (current < lastIndex) {
                    current++;
                }


                Log.e("tempnext", current + ":");
                if (lastIndex >= current) {
                    Log.e("tempnext...", current + ":");
                    Log.e("tempnext......si", lastIndex + ":");
                    data.setText(texts.get(current).toString());
                } else {
                    nextimg.setFocusable(false);
                    nextimg.setClickable(false);
                }

            }
        });


    }




    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;

    }
    @Override
    public void onBackPressed() {
        // Lets Chartboost close its own interstitial first.
        if (Chartboost.onBackPressed())
            // If an interstitial is on screen, close it. Otherwise continue as normal.
            return;
        else {
            // Main_List finished itself before opening this screen, so it is started again here
            // rather than returned to, and this screen finishes so that back from the list leaves.
            Intent i = new Intent(ViewActivity.this, Main_List.class);
            startActivity(i);
            finish();

        }
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Each lifecycle callback from here down is forwarded to Chartboost after the superclass
        // call.
        Chartboost.onStart(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }


}
