/*
 * Runs a single screen that, once switched ON, repeatedly runs the system ping tool against five
 * fixed hosts in turn, but only after the app has sat in the background for a while. A
 * CountDownTimer built in onCreate restarts itself through callagain. Each time it expires, it
 * starts at most one worker thread, which pings the next host with the count held in speedberapa.
 * The drawer picks a mode, which is a pair of loop interval and ping count, and the ON and OFF
 * buttons change statuson after a one-second delay. onPause and onResume coordinate through static
 * fields: pausing starts a 15-second WaitTimer that enables pinging and restores the count, and
 * resuming cancels it and disables pinging. Interstitial ad requests surround most user actions,
 * and each pause posts a status notification.
 */
package com.melririo.superpingerantilag;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.mobaantilag.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The activity is also the drawer's item listener, so every drawer tap arrives at
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Visible while the state is ON; tapping it switches to OFF.
     */
    Button buttonon;
    /**
     * Visible while the state is OFF; tapping it checks the network and switches to ON.
     */
    Button buttonoff;
    Button buttonactive;
    Button btn4;
    /**
     * Marker shown once ON takes effect. It is hidden on OFF, on any drawer mode pick and in
     * onPause, and its click does nothing.
     */
    Button buttonok;
    /**
     * Overlay shown during the one-second gap between an ON or OFF tap and the change of statuson.
     */
    RelativeLayout clicktocontinue;
    /**
     * Start-up overlay, removed after 3 s, or at once when the state is already ON.
     */
    RelativeLayout loadingawal;
    /**
     * Rebuilt before each interstitial load.
     */
    private PublisherAdRequest publisherAdRequest;
    private PublisherInterstitialAd interstitial;


    /**
     * One label per modeberapa value from 1 to 5; a drawer pick leaves only the matching label
     * visible.
     */
    TextView textmode1;
    TextView textmode2;
    TextView textmode3;
    TextView textmode4;
    TextView textmode5;


    /**
     * Store page of this package, opened by the rate item in the drawer.
     */
    String linkrate;
    Context context;
    private AdView mAdView;
    private AdView mAdViewURL;
    /**
     * Receive the return values of ping to ping5 and of ping6.
     */
    private String strping;
    private String strping2;
    private String strping3;
    private String strping4;
    private String strping5;
    private String strping6;
    public static String ipx = "8.8.8.8";
    public static int portx = 8;

    /**
     * Count passed to ping -c by ping to ping5. While the screen is in the foreground it is
     * normally 0, with the real count parked in speedberapabackup until WaitTimer restores it.
     */
    public static int speedberapa;
    /**
     * Saved count for the chosen mode; 0 means no count has been saved yet in this process.
     */
    public static int speedberapabackup;
    /**
     * Which mode label, from 1 to 5, onCreate shows.
     */
    public static int modeberapa;
    /**
     * Interval in ms of the ping loop timer; 0 means onCreate has not yet applied the defaults in
     * this process.
     */
    public static int berapawaktu;
    /**
     * Each field holds the last process started by ping, ping2, ping3, ping4 or ping5
     * respectively.
     */
    public static Process processpingA;
    public static Process processpingB;
    public static Process processpingC;
    public static Process processpingD;
    public static Process processpingE;
    /**
     * Which of the five hosts the next loop run pings, from 1 to 5; a value past 5 wraps to 1
     * before it is used.
     */
    public static int berapakali;
    public String totalping;
    /**
     * 1 for ON, 0 for OFF. Being static, it outlives the activity as long as the process lives.
     */
    public static int statuson=0;

    /**
     * True for 2 s after the first back press; a second press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    boolean cekconnect = false;
    /**
     * Gate for the offline toast and for the info ping. It is cleared on use and set again 3 s
     * later by bisaklikmulailagi, so repeat taps in between do nothing.
     */
    boolean bisaklik;
    /**
     * Reset to false at the start of every onCreate.
     */
    public static boolean exiting;
    /**
     * Becomes true only when the app has stayed paused for 15 s, and it gates the ping loop.
     * onResume, every drawer mode pick and onCreate's mode checks clear it.
     */
    public  static  boolean pausebelum;
    /**
     * Result of the latest network check, made by the OFF button and on each loop tick; the info
     * menu reads it.
     */
    boolean connecteds = false;
    private CountDownTimer timer;
    /**
     * Worker for the current loop run. A new one starts only when this is null or has finished, so
     * runs never overlap.
     */
    private Thread pinger;
    private CountDownTimer timer2;
    /**
     * The 15-second timer started by BisaPause. It is static so that a later onResume can cancel
     * it.
     */
    public static  CountDownTimer WaitTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //FOR ONLY BANNER ADS
        new AdRequest.Builder()
                .build();

        linkrate="https://play.google.com/store/apps/details?id="+this.getPackageName();

        //FOR POPUP ADS
        String AD_UNIT_ID_INTERSTITIAL =
                getString(R.string.unit_interstitial);
        interstitial = new PublisherInterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
        publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        // First interstitial load, so that an ad may be ready by the first tap.
        interstitial.loadAd(publisherAdRequest);

        // exiting is static, so it could still be true from an earlier double-back exit in this
        // process.
        exiting = false;
        bisaklik = true;

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        clicktocontinue = findViewById(R.id.clicktocontinue);
        loadingawal = findViewById(R.id.loadingawal);
        textmode1 = findViewById(R.id.mode1);
        textmode2 = findViewById(R.id.mode2);
        textmode3 = findViewById(R.id.mode3);
        textmode4 = findViewById(R.id.mode4);
        textmode5 = findViewById(R.id.mode5);

        buttonon = findViewById(R.id.buttonon);
        // Switches to OFF. The buttons flip at once, but statuson becomes 0 only when
        // closeitungmunduroff fires 1 s later, so a loop tick inside that second can still start a
        // run.
        buttonon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonon.setVisibility(View.GONE);
                buttonoff.setVisibility(View.VISIBLE);
                clicktocontinue.setVisibility(View.VISIBLE);

                publisherAdRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitial.loadAd(publisherAdRequest);
                // Shows an ad only if one is ready at this moment; otherwise the tap goes on
                // without one.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }

                closeitungmunduroff();

                // Requests again so that an ad may be ready for the next show.
                publisherAdRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitial.loadAd(publisherAdRequest);

            }


        });

        buttonoff = findViewById(R.id.buttonoff);
        buttonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // getNetworkInfo is null for a radio the device lacks.
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Counts as connected when either the mobile or the Wi-Fi network reports
                // CONNECTED; any other state, or both radios absent, counts as offline.
                if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                        wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
                {
                    //we are connected to a network
                    connecteds = true;
                } else
                    connecteds = false;

                // Switches to ON; statuson becomes 1 one second later through closeitungmundur.
                if (connecteds) {
                    buttonon.setVisibility(View.VISIBLE);
                    buttonoff.setVisibility(View.GONE);
                    clicktocontinue.setVisibility(View.VISIBLE);

                    publisherAdRequest = new PublisherAdRequest.Builder()
                            .build();
                    interstitial.loadAd(publisherAdRequest);
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }

                    publisherAdRequest = new PublisherAdRequest.Builder()
                            .build();
                    interstitial.loadAd(publisherAdRequest);
                    closeitungmundur();
                } else {
                    // When offline, the toast appears at most once per 3 s, because bisaklik is
                    // cleared here and restored by bisaklikmulailagi.
                    if (bisaklik){
                    bisaklik=false;
                        bisaklikmulailagi();
                    Toast.makeText(getApplicationContext(),"Check your internet connection",Toast.LENGTH_SHORT).show();

                    }

                }
            }

        });


        buttonactive = findViewById(R.id.buttonactive);
        buttonactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        buttonok = findViewById(R.id.buttonok);
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // statuson is static and survives recreation, so a rebuilt activity reopens in the ON
        // layout and skips the loading overlay.
        if (statuson ==1){
            buttonon.setVisibility(View.VISIBLE);
            buttonoff.setVisibility(View.GONE);
            loadingawal.setVisibility(View.GONE);

        }
        // berapawaktu is 0 only before any mode has been applied in this process. This block
        // therefore sets the mode 1 defaults once: an 800 ms interval, a count of 8 and the first
        // host.
        if (berapawaktu == 0) {
            pausebelum=false;
            modeberapa = 1;
            berapawaktu = 800;
            speedberapa = 8;
            berapakali=1;
            textmode1.setVisibility(View.VISIBLE);
        }
        // The static mode survives activity recreation, so the rebuilt screen shows the label of
        // the mode picked earlier. Clearing pausebelum makes the loop wait for a fresh 15-second
        // pause.
        if (modeberapa == 1) {
            pausebelum=false;
            textmode1.setVisibility(View.VISIBLE);
        }

        if (modeberapa == 2) {
            pausebelum=false;
            textmode2.setVisibility(View.VISIBLE);
        }
        if (modeberapa == 3) {
            pausebelum=false;
            textmode3.setVisibility(View.VISIBLE);
        }
        if (modeberapa == 4) {
            pausebelum=false;
            textmode4.setVisibility(View.VISIBLE);
        }
        if (modeberapa == 5) {
            pausebelum=false;
            textmode5.setVisibility(View.VISIBLE);
        }

        // After 3 s, issues one more ad request and removes the start-up overlay. If the ad
        // request throws, the exception is dropped and the overlay stays.
        new CountDownTimer(3000,1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                try {
                    publisherAdRequest = new PublisherAdRequest.Builder()
                            .build();
                    interstitial.loadAd(publisherAdRequest);
                    loadingawal.setVisibility(View.GONE);
                }catch (Exception e){

                }

            }
        }.start();

        // Both the duration and the interval are berapawaktu as read now. A mode picked later
        // changes the pace only for a timer built by a later onCreate. For example, with mode 1
        // this fires onFinish about every 800 ms.
        timer = new CountDownTimer(berapawaktu,berapawaktu) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                try {
                    // The network is checked on every tick, even when pausebelum is false, so
                    // connecteds stays current for the info menu.
                    final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                            wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
                    {
                        //we are connected to a network
                        connecteds = true;
                    } else
                        connecteds = false;


                    // Pings go out only when three things hold: the activity has stayed paused for
                    // 15 s (BisaPause sets pausebelum), the device is on mobile or Wi-Fi, and the
                    // ON state (statuson 1) is active.
                    if (pausebelum) {
                        if(connecteds){
                            // After host 5 the worker leaves berapakali at 6, so this resets it,
                            // giving the order 1, 2, 3, 4, 5, 1 and so on.
                            if (berapakali > 5){berapakali = 1;}
                            // A run blocks until its process exits, so it goes on its own thread
                            // and the next host waits for a tick after it ends.
                            if (statuson ==1 && (pinger == null || !pinger.isAlive())) {
                                pinger = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The counter advances only after the chosen ping returns,
                                        // and the next tick sees pinger still alive until then, so
                                        // each host is pinged once per cycle.
                                        if (berapakali == 1) {
                                            strping = ping("8.8.8.8");
                                        } else if (berapakali == 2) {
                                            strping2 = ping2("8.8.4.4");
                                        } else if (berapakali == 3) {
                                            strping3 = ping3("www.google.com");
                                        } else if (berapakali == 4) {
                                            strping4 = ping4("www.facebook.com");
                                        } else if (berapakali == 5) {
                                            strping5 = ping5("www.youtube.com");
                                        }
                                        berapakali++;
                                    }
                                });
                                pinger.start();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Called outside the try, so the loop restarts even after an exception and runs
                // until onDestroy cancels the timer.
                callagain();
            }
        };
        // Starts the first cycle of the loop.
        callagain();

    }

    /**
     * Starting a CountDownTimer that has already finished runs it again for its full duration;
     * this is how the loop repeats.
     */
    void callagain() {
        timer.start();
    }

    /**
     * Runs the system ping with count speedberapa and reads its standard output in 4096-character
     * chunks until the stream ends. Reading to the end in practice waits for ping to exit, which
     * is why callers run it on a worker thread. For mode 1 after the pause, the command is
     * /system/bin/ping -c 8 8.8.8.8. An IOException from starting or reading is printed and
     * swallowed.
     */
    public String ping(String url) {
        String str = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c "+speedberapa+ " " + url);
            processpingA = process;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            // read returns -1 at end of stream, which ends the loop.
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Same steps as ping, used for the second host; it keeps its process in processpingB.
     */
    public String ping2(String url) {
        String str = "";

        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c "+speedberapa+ " " + url);
            processpingB = process;

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * Same steps as ping, used for the third host; it keeps its process in processpingC.
     */
    public String ping3(String url) {
        String str = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c "+speedberapa+ " " + url);
            processpingC = process;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Same steps as ping, used for the fourth host; it keeps its process in processpingD.
     */
    public String ping4(String url) {
        String str = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c "+speedberapa+ " " + url);
            processpingD = process;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * Same steps as ping, used for the fifth host; it keeps its process in processpingE.
     */
    public String ping5(String url) {
        String str = "";
        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c "+speedberapa+ " " + url);
            processpingE = process;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Sends a single probe whatever the mode, and returns the collected output text, or an empty
     * string if an IOException occurs. It runs on the calling thread; onOptionsItemSelected calls
     * it on the UI thread, so the screen waits until ping exits.
     */
    public String ping6(String url){
        String str="";
        try {
            Process process = Runtime.getRuntime().exec(
                    "/system/bin/ping -c 1 " + url);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            process.destroy();
            str = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Called only from the OFF button's connected path. The delay is a CountDownTimer running on
     * the main thread, so onFinish may touch views directly.
     */
    public void closeitungmundur() {
        // After 1 s, show the ON state. Setting statuson to 1 lets the loop ping and makes onPause
        // post the ON notification.
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                publisherAdRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitial.loadAd(publisherAdRequest);
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }

                buttonok.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(),"STATUS : ONLINE",Toast.LENGTH_SHORT).show();
                statuson=1;
                clicktocontinue.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Counterpart of closeitungmundur, called from the ON button. After 1 s it sets statuson to 0,
     * which stops new loop runs, but a run already in progress continues to its end.
     */
    public void closeitungmunduroff() {
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                publisherAdRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitial.loadAd(publisherAdRequest);
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                Toast.makeText(getApplicationContext(),"STATUS : OFFLINE",Toast.LENGTH_SHORT).show();
                statuson=0;
                buttonok.setVisibility(View.GONE);
                clicktocontinue.setVisibility(View.GONE);

            }
        }.start();
    }

    /**
     * Reopens the bisaklik gate 3 s after it was closed, issuing an interstitial request on each
     * tick in the meantime.
     */
    public void bisaklikmulailagi() {
        new CountDownTimer(3000,1000) {
            public void onTick(long millisUntilFinished) {
                publisherAdRequest = new PublisherAdRequest.Builder()
                        .build();
                interstitial.loadAd(publisherAdRequest);
            }

            public void onFinish() {
                bisaklik=true;

            }
        }.start();
    }

    /**
     * An open drawer absorbs the press. Otherwise the first press arms a 2-second window, and a
     * second press inside it resets statuson to 0 before finishing. The state is therefore OFF
     * when the screen is next built in this process.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce) {
            statuson=0;
            exiting = true;
            finish();
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press again to exit application", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the main thread, so the flag resets there 2 s after the
            // first press.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Coming to the foreground stops pinging and cancels any pending WaitTimer, so a short trip
     * away never turns pinging on. Example: on the first resume in mode 1, speed is 8 and backup
     * 0, so backup becomes 8 and speed 0. After a 15-second pause WaitTimer sets speed back to 8,
     * and the next resume finds them equal and zeroes speed again.
     */
    @Override
    public void onResume() {
        pausebelum=false;
        if (WaitTimer!=null){
            WaitTimer.cancel();
            WaitTimer=null;
        }
        // First save of the count in this process.
        if (speedberapabackup == 0 ){
            speedberapabackup = speedberapa;
            if (speedberapabackup == speedberapa){
                speedberapa =0;
            }
        }
        // Zeroes the count only when it still matches the saved one; a count that differs from the
        // backup is left as it is.
        if (speedberapabackup == speedberapa){
            speedberapa=0;
        }
        super.onResume();
    }

    /**
     * After 15 s of pause, allows the loop to ping and puts the saved count back into speedberapa.
     * CountDownTimer runs on the main looper, so it keeps counting while the activity is paused.
     */
    public  void BisaPause(){


        WaitTimer = new CountDownTimer(15000,1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                pausebelum= true;
                speedberapa=speedberapabackup;
            }
        }.start();
    }


    /**
     * On each pause other than the double-back exit, this starts WaitTimer unless pausebelum is
     * already true, hides buttonok, and posts the status notification.
     */
    @Override
    public void onPause(){
        // exiting is set only by the double-back exit path, so leaving that way posts no
        // notification.
        if (!exiting){
            try {
                if (pausebelum){
                    pausebelum=false;
                }
                else {
                    BisaPause();
                }
                buttonok.setVisibility(View.GONE);

                Intent notificationIntent = new Intent(this,MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings back an existing instance of this
                // screen instead of stacking a new one.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Every pause uses the same request code, 1, for this PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(this,1,notificationIntent,0);

                Notification.Builder builder = new Notification.Builder(this);
                // The text follows statuson at the moment of pausing: 0 gives OFF, and any other
                // value gives ON.
                if (statuson == 0){
                    builder.setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle("MOBA ANTI LAG - For Game Online")
                            .setContentText("Status : OFF")
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);
                }
                else {
                    builder.setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle("MOBA ANTI LAG - For Game Online")
                            .setContentText("Status : ON")
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);
                }


                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Notification myNotification = builder.getNotification();
                // The launcher icon's resource id doubles as the notification id, so each newly
                // posted status replaces the previous one.
                notificationManager.notify(R.drawable.ic_launcher,myNotification);
            }catch (Exception e){

            }

        }

        super.onPause();
    }

    /**
     * Only the loop timer is stopped here. A worker already pinging and a running WaitTimer carry
     * on, and the static mode and status values remain for the next onCreate.
     */
    @Override
    protected void onDestroy() {
        // Ends this screen's loop, so a rebuilt screen does not run a second one beside it.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_info) {
            if (bisaklik) {
                bisaklik = false;

                bisaklikmulailagi();

                if (connecteds){
                strping6 = ping6("8.8.8.8");
                Toast.makeText(getApplicationContext(),strping6+berapawaktu+speedberapa+speedberapabackup,Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        }
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Shares this package's store link through the system chooser; FLAG_ACTIVITY_NEW_TASK
            // starts the share target in its own task.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Intent.EXTRA_TEXT, "Download here : https://play.google.com/store/apps/details?id="+this.getPackageName());
            startActivity(Intent.createChooser(intent, "Share with"));
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each speed or mode item writes a fixed set of modeberapa, berapawaktu and count, shows the
     * matching label, and restores the OFF-button layout without changing statuson. The count goes
     * through the same parking step as onResume. Example: picking nav_speed1 after mode 1 saved 8
     * sets the count to 7, backup becomes 7 and speed 0. The new berapawaktu does not reach the
     * loop timer already running.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_speed1) {
            modeberapa=2;
            berapawaktu =200;
            speedberapa=7;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.VISIBLE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);

            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            // Pinging resumes only after the next full 15-second pause.
            pausebelum=false;
        }
        else if (id == R.id.nav_speed2) {
            modeberapa=3;
            berapawaktu =300;
            speedberapa=2;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.VISIBLE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);

            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            pausebelum=false;
        }
        else if (id == R.id.nav_speed3) {
            modeberapa=4;
            berapawaktu =200;
            speedberapa=9;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.VISIBLE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);
        publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        interstitial.loadAd(publisherAdRequest);
        pausebelum=false;
        }
        else if (id == R.id.nav_speed4) {
            // This item has the shortest interval: 10 ms between ticks, for a loop timer built
            // with it.
            modeberapa=5;
            berapawaktu =10;
            speedberapa=8;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.VISIBLE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);
        publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        interstitial.loadAd(publisherAdRequest);
        pausebelum=false;
        }
        else if (id == R.id.nav_mode1) {
            modeberapa=1;
            berapawaktu =800;
            speedberapa=8;
            textmode1.setVisibility(View.VISIBLE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);
        publisherAdRequest = new PublisherAdRequest.Builder()
                .build();
        interstitial.loadAd(publisherAdRequest);
        pausebelum=false;
        }else if (id == R.id.nav_mode2) {
            modeberapa=2;
            berapawaktu =600;
            speedberapa=10;

            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.VISIBLE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }

            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);

            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            pausebelum=false;
        }
        else if (id == R.id.nav_mode3) {
            modeberapa=3;
            berapawaktu =400;
            speedberapa=5;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.VISIBLE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);

            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            pausebelum=false;
        }
        else if (id == R.id.nav_mode4) {
            modeberapa=4;
            berapawaktu =400;
            speedberapa=8;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.VISIBLE);
            textmode5.setVisibility(View.GONE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);

            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            pausebelum=false;
        }
        else if (id == R.id.nav_mode5) {
            modeberapa=5;
            berapawaktu =200;
            speedberapa=3;
            textmode1.setVisibility(View.GONE);
            textmode2.setVisibility(View.GONE);
            textmode3.setVisibility(View.GONE);
            textmode4.setVisibility(View.GONE);
            textmode5.setVisibility(View.VISIBLE);
            if (speedberapa != speedberapabackup ){
                speedberapabackup = speedberapa;
                if (speedberapabackup == speedberapa){
                    speedberapa =0;
                }
            }
            buttonok.setVisibility(View.GONE);
            buttonon.setVisibility(View.GONE);
            buttonoff.setVisibility(View.VISIBLE);
            publisherAdRequest = new PublisherAdRequest.Builder()
                    .build();
            interstitial.loadAd(publisherAdRequest);
            pausebelum=false;
        }

        else if (id == R.id.nav_howto) {
            // The how-to and follow items hand their fixed links to whatever app handles
            // ACTION_VIEW for them.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/howto"));
            startActivity(intent);
        } else if (id == R.id.nav_followig) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/follow"));
            startActivity(intent);
        } else if (id == R.id.nav_like) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("#"));
            // "#" names no page, so no app may take it.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.nav_rate) {
            // Opens the store page held in linkrate.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkrate));
            startActivity(intent);
        }

        // The drawer closes after any pick, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
