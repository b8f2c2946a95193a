/*
 * Shows the names from the cat table of a bundled SQLite database as a list, and opens
 * ViewActivity at the tapped position. On first run onCreate copies the packaged database asset
 * into the app's database directory, then opens it read-write and keeps that handle in mDatabase
 * for the item-click query. A tap reads every data_full value from completedetail and sends that
 * list, with the tapped index, to ViewActivity, then finishes this screen. Each create also
 * requests a banner ad and an interstitial that shows itself once loaded. onDestroy closes the
 * handles that onCreate opened.
 */
package com.cyrifen.inc.mobogenie;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyrifen.inc.mobogenie.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Main_List extends AppCompatActivity  {
    public static final String DBLOCATION = "/data/data/com.cyrifen.inc.mobogenie/databases/";
    /**
     * Used both as the asset name and as the file name under the app's database directory, so the
     * copy and the later open refer to the same file.
     */
    public static final String DBNAME = "test.sqlite";
    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDatabase;
    /**
     * Captured when the activity is constructed; the adapter's getView uses it to get the layout
     * inflater.
     */
    Context context = this;
    private ListView listview;
    ArrayAdapter<String> adp;
    Toolbar toolbar;
    SharedPreferences preferences;
    AdRequest request;
    InterstitialAd interstitialAds;

    /**
     * Builds a new interstitial on every call and requests a child-directed ad. The listener shows
     * the ad as soon as it loads, so each call puts an ad on screen once the request succeeds. A
     * failed load does nothing.
     */
    public void loadads() {

        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        request = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        interstitialAds.loadAd(request);
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
            }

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
        setContentView(R.layout.activity_main__list);

                // Runs on every create, so each time the list opens, an interstitial is requested.
                loadads();

        // Any exception while building the banner is swallowed, for example a missing adView
        // container, so the list still loads without it.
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


        listview = findViewById(R.id.listView);
        mDBHelper = new DatabaseHelper(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportNavigateUp();
            }
        });



        //Check exists database
        File database = getApplicationContext().getDatabasePath(DBNAME);
        if (!database.exists()) {
            // Runs before copyDatabase, which writes to getDatabasePath(DBNAME); the
            // FileOutputStream there fails if that directory does not exist.
            mDBHelper.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Leaves the screen with an empty list and no query handle. mDatabase stays null
                // here, which is why onDestroy checks it.
                return;
            }
        }

        mDBHelper.openDatabase();
        String dbPath = this.getDatabasePath(DBNAME).getPath();
        // Query handle separate from the helper. The cat query and the completedetail query in the
        // click listener both run on it.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM cat", null);
        cursor.moveToFirst();
        final ArrayList<String> names = new ArrayList<String>();
        // Walks from the last row back to the first and inserts at index 0, so names keeps cursor
        // order. For rows A, B, C it visits C, B, A, giving [C], then [B, C], then [A, B, C]. On
        // an empty table moveToLast is false and the list stays empty.
        if (cursor.moveToLast()) {
            do {
                // Column index 1 is the second column of cat.
                String name = cursor.getString(1);


                names.add(0, name);

            } while (cursor.moveToPrevious());
            Log.d("gef", names.toString() + ":");
        }



        // Each call inflates a new list_item and shows names at that position in white text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {


            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);

                View view = inflater.inflate(R.layout.list_item, null);
                TextView text = view.findViewById(R.id.text1);

                text.setTextColor(Color.WHITE);
                text.setText(names.get(position));

                return view;
            }
        };
        listview.setDivider(null);
        listview.setDividerHeight(0);
        listview.setAdapter(adapter);
        // Closing is safe here because every value was already copied into names.
        cursor.close();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {


                // Reads all rows of completedetail whatever item was tapped. ViewActivity uses the
                // tapped position as an index into this list, so item n of the cat list opens row
                // n of completedetail.
                Cursor datafull = mDatabase.rawQuery("SELECT catid,data_full FROM completedetail", null);
                datafull.moveToFirst();
                final ArrayList<String> texts = new ArrayList<String>();
                final ArrayList<String > catIds=new ArrayList<>();
                String catId = "";
                // Uses the same reverse-then-insert-at-0 walk, so texts keeps cursor order.
                // catId ends up holding the first row's catid.
                if (datafull.moveToLast()) {
                    do {
                        String text = datafull.getString(1);
                         catId = datafull.getString(0);
                        texts.add(0, text);
                    } while (datafull.moveToPrevious());
                    Log.d("gef", texts.toString() + ":");
                }
                datafull.close();
                Intent i = new Intent(Main_List.this, ViewActivity.class);
                Bundle args = new Bundle();
                // ViewActivity reads this list back from the "BUNDLE" extra under the key
                // "ARRAYLIST".
                args.putSerializable("ARRAYLIST", texts);
                i.putExtra("BUNDLE", args);
                Log.e("posiotion", String.valueOf(position));
                // Read by ViewActivity as the starting index into texts.
                i.putExtra("Position", position);
                startActivity(i);
                // Removes this list from the back stack. ViewActivity starts it again when back is
                // pressed.
                finish();
            }
        });
    }


    /**
     * Copies the asset named DBNAME to getDatabasePath(DBNAME) in 1 KB chunks. It returns false on
     * any exception, and a partly written file may be left behind.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath(DBNAME).getPath();
        // Both streams are closed when the copy ends, also when it fails.
        try (InputStream inputStream = context.getAssets().open(DBNAME);
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, which stops the loop. Each chunk writes only the
            // length bytes actually read.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("xyz", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow and Up both go through back handling.
        this.onBackPressed();
        return true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each create opens these handles, so they are released with the screen.
        if (mDatabase != null) {
            mDatabase.close();
        }
        // mDBHelper is set before any early return in onCreate, so it is never null here.
        mDBHelper.close();
    }


}
