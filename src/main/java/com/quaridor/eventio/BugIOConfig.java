/*
 * Holds the two switches that BugTracker.setConfig copies: whether crashes are reported, and
 * whether the process exits after a crash has been emitted. Setters return this, so calls can be
 * chained.
 */
package com.quaridor.eventio;

public class BugIOConfig {
    private boolean isEnabled           = true;
    private boolean closeApplication    = false;

    public BugIOConfig(boolean isEnabled) {
        this.isEnabled  = isEnabled;
        // Both constructors end here, so every new config starts with closeApplication true
        // despite the false field default.
        closeApplication= true;
    }

    public BugIOConfig() {
       this(true);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public BugIOConfig setEnabled(boolean enabled) {
        isEnabled = enabled;
        return this;
    }

    public boolean isCloseApplication() {
        return closeApplication;
    }

    public BugIOConfig setCloseApplication(boolean closeApplication) {
        this.closeApplication = closeApplication;
        return this;
    }
}
