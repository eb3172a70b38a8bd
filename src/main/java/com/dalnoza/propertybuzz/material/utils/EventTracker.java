/*
 * Fans each screen view or event out to every listener held in one process-wide static set.
 * Listeners join through register and stay for the life of the class, and adding the same listener
 * again has no effect. Calls reach listeners in HashSet order rather than the order they
 * registered, and with no listener registered, tracking calls do nothing.
 */
package com.dalnoza.propertybuzz.material.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class EventTracker {
    private static final Set<TrackEventListener> eventListeners = new HashSet<>();

    public static void register(TrackEventListener eventListener) {
        eventListeners.add(eventListener);
    }

    public static void trackScreen(String screenName, HashMap<String, String> value) {
        for (TrackEventListener eventListener : eventListeners) {
            eventListener.trackScreen(screenName, value);
        }
    }

    public static void trackEvent(String eventName, HashMap<String, String> value) {
        for (TrackEventListener eventListener : eventListeners) {
            eventListener.trackEvent(eventName, value);
        }
    }

    public interface TrackEventListener {
        void trackScreen(String screenName, HashMap<String, String> map);
        void trackEvent(String eventName, HashMap<String, String> map);
    }

}
