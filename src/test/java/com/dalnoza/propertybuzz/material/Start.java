package com.dalnoza.propertybuzz.material;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app from its launcher against the stand-in server and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.launch();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(Screens.text(screen));
    }
}
