/*
 * Checks that a first launch, with nothing stored yet, lands on IntroductionActivity.
 */
package com.dalnoza.propertybuzz.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalnoza.propertybuzz.material.ui.introduction.IntroductionActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunStartsWithTheIntroductionsFirstSlide() throws Exception {
        Activity screen = launch();

        assertEquals(IntroductionActivity.class, screen.getClass());
        // text lists visible images as "[image name]" lines in layout order, so this checks that
        // the first slide's image comes first.
        assertTrue(text(screen).startsWith("[image intro_screen_1]\n"));
    }
}
