package com.rallenor.club.common.event;

/**
 * Topic pages: the no-arg form refreshes them, the other sets the label filter (null clears it).
 */
public class TopicEvent {
    private final String labelId;
    private final boolean refresh;

    public TopicEvent() {
        this.labelId = null;
        this.refresh = true;
    }

    public TopicEvent(String labelId) {
        this.labelId = labelId;
        this.refresh = false;
    }

    public String getLabelId() {
        return labelId;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
