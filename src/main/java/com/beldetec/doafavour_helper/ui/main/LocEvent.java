package com.beldetec.doafavour_helper.ui.main;

/**
 * Posted by BaseApplication.setTag: on starts LocService's location client, off stops it.
 */
public class LocEvent {
    /**
     * Fixed at construction, so a posted event cannot change later.
     */
    private final boolean on;

    public LocEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
