package com.rallenor.club.common.event;

/**
 * pos >= 0 asks tab pos to refresh; a negative pos reports that tab -(pos + 1) finished.
 */
public class RefreshEvent {
    private final int pos;

    public RefreshEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
