/*
 * Drives MainActivity under Robolectric to check its on/off switch, mode menu, toolbar actions,
 * status notification, back handling and background ping runs. Each test starts from reset
 * statics, launches the screen with launch(), then moves the main looper's virtual clock with
 * idle() so delayed steps run. Drawer picks go through runDrawerFrames(), because the drawer only
 * slides when computeScroll is called. Network state is set per screen on the shadowed
 * ConnectivityManager, and ping runs are read from the static processping fields, which awaitRun
 * polls until they appear.
 */
package com.melririo.superpingerantilag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mobaantilag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The five mode label views; assertOnlyLabel expects exactly one of them visible and the other
     * four GONE.
     */
    private static final int[] MODE_LABELS = {R.id.mode1, R.id.mode2, R.id.mode3, R.id.mode4, R.id.mode5};

    /**
     * Kept so tests can pause, resume and recreate the screen; after recreate, activity must be
     * re-read from it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void resetStatics() {
        // The activity keeps its state in statics, which outlive each test's activity.
        MainActivity.statuson = 0;
        MainActivity.berapawaktu = 0;
        MainActivity.modeberapa = 0;
        MainActivity.speedberapa = 0;
        MainActivity.speedberapabackup = 0;
        MainActivity.berapakali = 0;
        MainActivity.exiting = false;
        MainActivity.pausebelum = false;
        // Nulling the process fields lets tests treat null as "no ping run started yet".
        MainActivity.WaitTimer = null;
        MainActivity.processpingA = null;
        MainActivity.processpingB = null;
        MainActivity.processpingC = null;
        MainActivity.processpingD = null;
        MainActivity.processpingE = null;
    }

    private void launch() {
        // The launcher intent for the app's package; setup() then takes the activity through
        // create, start, resume and visible.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mobaantilag");
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
    }

    private void idle(long millis) {
        // Runs every task due within the given span of virtual time, so delayed posts and timers
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    private void runDrawerFrames() {
        // Robolectric draws no frames, so take the scroll step that each drawn frame would.
        for (int frame = 0; frame < 30; frame++) {
            idle(16);
            drawer().computeScroll();
        }
    }

    private void pickFromDrawer(int id) {
        drawer().openDrawer(GravityCompat.START);
        runDrawerFrames();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        runDrawerFrames();
    }

    private void pickFromToolbar(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private void network(MainActivity screen, int type, NetworkInfo.State state) {
        // A null state leaves no info for the type, as on a device without that radio.
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // DetailedState.valueOf(state.name()) works because CONNECTED and DISCONNECTED exist in
        // both enums; the info is built with subtype 0 and marked available.
        shadowOf(cm).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
    }

    private void disconnect() {
        network(activity, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(activity, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
    }

    private Process awaitRun(Callable<Process> run) throws Exception {
        // Runs start on their own thread, so let the loop tick until this one shows up.
        for (int tick = 0; tick < 300 && run.call() == null; tick++) {
            Thread.sleep(10);
            idle(100);
        }
        return run.call();
    }

    private void assertOnlyLabel(int shown) {
        for (int label : MODE_LABELS) {
            // For each label, compares VISIBLE if it is the expected one and GONE otherwise.
            assertEquals(label == shown ? View.VISIBLE : View.GONE, visibility(label));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private String notificationText() {
        List<Notification> posted = notifications();
        // Fails unless exactly one notification is posted, so a second status post would show up
        // here.
        assertEquals(1, posted.size());
        return String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void switchOn() {
        tap(R.id.buttonoff);
        // One second lets the delayed ONLINE step run, which leaves statuson at 1.
        idle(1000);
    }

    @Test
    public void startShowsModeOneAndStartButtonAndHidesLoadingAfterThreeSeconds() {
        launch();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, visibility(R.id.buttonoff));
        assertOnlyLabel(R.id.mode1);
        assertEquals(View.VISIBLE, visibility(R.id.loadingawal));
        // At launch, mode one is active with berapawaktu 800 and speedberapabackup 8.
        assertEquals(800, MainActivity.berapawaktu);
        assertEquals(8, MainActivity.speedberapabackup);
        idle(3000);
        assertEquals(View.GONE, visibility(R.id.loadingawal));
    }

    @Test
    public void switchOnWhenConnectedGoesOnlineAfterOneSecond() {
        launch();
        tap(R.id.buttonoff);
        assertEquals(View.VISIBLE, visibility(R.id.buttonon));
        assertEquals(View.GONE, visibility(R.id.buttonoff));
        assertEquals(View.VISIBLE, visibility(R.id.clicktocontinue));
        // Until this second passes, the screen shows buttonon with clicktocontinue; afterwards
        // buttonok replaces clicktocontinue.
        idle(1000);
        assertEquals("STATUS : ONLINE", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.buttonok));
        assertEquals(View.GONE, visibility(R.id.clicktocontinue));
        assertEquals(1, MainActivity.statuson);
    }

    @Test
    public void switchOnWithoutConnectionWarnsOnceUntilThreeSecondsPass() {
        launch();
        disconnect();
        tap(R.id.buttonoff);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.buttonon));
        tap(R.id.buttonoff);
        // Still one toast: the second tap inside the three-second window adds no new warning.
        assertEquals(1, ShadowToast.shownToastCount());
        idle(3000);
        tap(R.id.buttonoff);
        // After 3000 ms the warning can show again, so the count becomes 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void switchOffGoesOfflineAfterOneSecondAndLeavesTheAppOff() {
        launch();
        switchOn();
        tap(R.id.buttonon);
        assertEquals(View.VISIBLE, visibility(R.id.buttonoff));
        assertEquals(View.GONE, visibility(R.id.buttonon));
        idle(1000);
        assertEquals("STATUS : OFFLINE", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(R.id.buttonok));
        assertEquals(View.GONE, visibility(R.id.clicktocontinue));
        controller.pause();
        assertEquals("Status : OFF", notificationText());
        // Fifteen seconds plus two spans of 800 ms, yet no ping starts because the switch is off.
        idle(15000 + 2 * 800);
        assertNull(MainActivity.processpingA);
        controller.resume();
        // The statics survive the rebuild, so the new screen must still come up switched off.
        controller.recreate();
        activity = controller.get();
        assertEquals(View.VISIBLE, visibility(R.id.buttonoff));
        assertEquals(View.GONE, visibility(R.id.buttonon));
    }

    @Test
    public void drawerModesSetIntervalCountAndOnlyTheirLabel() {
        launch();
        // Columns: drawer item, expected berapawaktu, expected speedberapabackup, the one label
        // shown. Labels repeat, for example nav_speed1 and nav_mode2 both show mode2.
        int[][] modes = {
                {R.id.nav_speed1, 200, 7, R.id.mode2},
                {R.id.nav_speed2, 300, 2, R.id.mode3},
                {R.id.nav_speed3, 200, 9, R.id.mode4},
                {R.id.nav_speed4, 10, 8, R.id.mode5},
                {R.id.nav_mode1, 800, 8, R.id.mode1},
                {R.id.nav_mode2, 600, 10, R.id.mode2},
                {R.id.nav_mode3, 400, 5, R.id.mode3},
                {R.id.nav_mode4, 400, 8, R.id.mode4},
                {R.id.nav_mode5, 200, 3, R.id.mode5},
        };
        for (int[] mode : modes) {
            pickFromDrawer(mode[0]);
            assertEquals(mode[1], MainActivity.berapawaktu);
            assertEquals(mode[2], MainActivity.speedberapabackup);
            assertOnlyLabel(mode[3]);
            assertEquals(View.VISIBLE, visibility(R.id.buttonoff));
            // Each pick also closes the drawer and leaves the switch in its off state.
            assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void rebuildingTheScreenKeepsModeFiveAndStopsTheOldLoop() {
        launch();
        pickFromDrawer(R.id.nav_mode5);
        idle(800);
        MainActivity old = activity;
        controller.recreate();
        activity = controller.get();
        assertOnlyLabel(R.id.mode5);
        // A loop still ticking for the old screen would see its network go.
        network(old, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        idle(2 * 800);
        // The old screen's connecteds stays true, so nothing checked its network after the
        // rebuild.
        assertTrue(old.connecteds);
    }

    @Test
    public void leavingTheScreenPostsStatusNotificationLeadingBack() {
        launch();
        controller.pause();
        assertEquals("Status : OFF", notificationText());
        controller.resume();
        switchOn();
        controller.pause();
        assertEquals("Status : ON", notificationText());
        // The content intent's saved intent must target MainActivity so tapping the notification
        // returns to it.
        Intent back = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void pingsEachHostInTurnOnlyAfterFifteenSecondsAwayWhileOn() throws Exception {
        launch();
        // A device without a mobile radio, on Wi-Fi.
        network(activity, ConnectivityManager.TYPE_MOBILE, null);
        network(activity, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        // nav_speed2 sets speedberapabackup to 2, which is the speedberapa value expected after
        // the five runs.
        pickFromDrawer(R.id.nav_speed2);
        switchOn();
        controller.pause();
        // At 14 s away nothing has pinged; the next second crosses the fifteen-second mark.
        idle(14000);
        assertNull(MainActivity.processpingA);
        idle(1000);
        List<Callable<Process>> runs = Arrays.asList(() -> MainActivity.processpingA, () -> MainActivity.processpingB,
                () -> MainActivity.processpingC, () -> MainActivity.processpingD, () -> MainActivity.processpingE);
        for (Callable<Process> run : runs) {
            Process process = awaitRun(run);
            assertNotNull(process);
            // The tick has returned to the screen's thread while the two probes still run.
            assertFalse(process.waitFor(200, TimeUnit.MILLISECONDS));
            // Each run must end with exit status 0 before the next field is awaited.
            assertEquals(0, process.waitFor());
        }
        assertEquals(2, MainActivity.speedberapa);
        controller.resume();
        Process last = MainActivity.processpingA;
        idle(5 * 800);
        // Once resumed, five spans of 800 ms pass without a new run replacing the last one.
        assertSame(last, MainActivity.processpingA);
    }

    @Test
    public void infoShowsPingOutputAndSettings() {
        launch();
        // Letting one 800 ms tick pass before asking for info.
        idle(800);
        pickFromToolbar(R.id.action_info);
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith("PING "));
        assertTrue(text, text.contains("1 packets transmitted, 1 received"));
        // String concatenation makes the expected tail "\n80008": the 800 and 8 seen at launch
        // with a 0 between them.
        assertTrue(text, text.endsWith("\n" + 800 + 0 + 8));
    }

    @Test
    public void infoWithoutConnectionWarnsOnceUntilThreeSecondsPass() {
        launch();
        disconnect();
        idle(800);
        pickFromToolbar(R.id.action_info);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        pickFromToolbar(R.id.action_info);
        // The repeated request inside the window adds no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareOffersChooserWithStoreLink() {
        launch();
        pickFromToolbar(R.id.action_settings);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Download here : https://play.google.com/store/apps/details?id=com.mobaantilag",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerLinksOpenTheirPages() {
        launch();
        int[] items = {R.id.nav_howto, R.id.nav_followig, R.id.nav_like, R.id.nav_rate};
        // Pages in the same order as items; nav_like expects the literal "#".
        String[] pages = {"https://links.example/howto", "https://links.example/follow", "#",
                "https://play.google.com/store/apps/details?id=com.mobaantilag"};
        for (int i = 0; i < items.length; i++) {
            pickFromDrawer(items[i]);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
        // No app opens "#": the tap leaves the screen running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pickFromDrawer(R.id.nav_like);
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesDrawerThenExitsOnSecondPressWithinTwoSeconds() {
        launch();
        drawer().openDrawer(GravityCompat.START);
        runDrawerFrames();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // The first back press only closes the open drawer and does not finish the screen.
        runDrawerFrames();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second press, with the drawer shut, warns instead of exiting.
        assertEquals("Press again to exit application", ShadowToast.getTextOfLatestToast());
        idle(2000);
        activity.onBackPressed();
        // Two seconds have passed, so this press does not count as a quick second press and does
        // not finish.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Pressed straight after the previous one, this press finishes the screen.
        assertTrue(activity.isFinishing());
        controller.pause();
        // A finishing screen posts no status notification when paused.
        assertTrue(notifications().isEmpty());
    }
}
