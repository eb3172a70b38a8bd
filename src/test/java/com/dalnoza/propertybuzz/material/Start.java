package com.dalnoza.propertybuzz.material;

import android.app.Activity;

import org.junit.Test;

/** The README's start command: starts the app from its launcher against the stand-in server and prints the screen. */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(text(screen));
    }
}
