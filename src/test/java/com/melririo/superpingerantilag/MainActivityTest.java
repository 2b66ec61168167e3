package com.melririo.superpingerantilag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mobaantilag.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void resetStatics() {
        // The activity keeps its state in statics, which outlive each test's activity.
        MainActivity.superad = 0;
        MainActivity.berapawaktu = 0;
        MainActivity.modeberapa = 0;
        MainActivity.speedberapa = 0;
        MainActivity.speedberapabackup = 0;
        MainActivity.berapakali = 0;
        MainActivity.flag = false;
        MainActivity.pausebelum = false;
        MainActivity.WaitTimer = null;
    }

    private void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mobaantilag");
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startShowsModeOneAndStartButtonAndHidesLoadingAfterThreeSeconds() {
        launch();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, visibility(R.id.buttonoff));
        assertEquals(View.VISIBLE, visibility(R.id.mode1));
        assertEquals(View.GONE, visibility(R.id.mode2));
        assertEquals(View.VISIBLE, visibility(R.id.loadingawal));
        assertEquals(800, MainActivity.berapawaktu);
        assertEquals(8, MainActivity.speedberapabackup);
        idle(3000);
        assertEquals(View.GONE, visibility(R.id.loadingawal));
    }
}
