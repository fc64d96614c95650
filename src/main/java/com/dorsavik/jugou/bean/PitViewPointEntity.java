/*
 * Builds one analytics event with chained setters that each return this, then flattens it into a
 * map under snake_case keys through toMap.
 */
package com.dorsavik.jugou.bean;

import java.util.HashMap;
import java.util.Map;

public class PitViewPointEntity {
    private String eventTitle;
    private int eventId;
    private String eventName;
    private String eventContent;
    /**
     * Has no getter or setter and is left out of toMap, so it only shows up in toString.
     */
    private String eventType;

    /**
     * Presets the name and type to fixed labels, so a new item already has both filled.
     */
    public PitViewPointEntity() {
        eventName = "娃娃";
        eventType = "首页瀑布流";
    }

    /**
     * Static entry point for chaining, for example
     * createItem().setEventId(3).setEventTitle(t).toMap().
     */
    public static PitViewPointEntity createItem() {
        return new PitViewPointEntity();
    }

    public String getEventContent() {
        return eventContent;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public PitViewPointEntity setEventContent(String eventContent) {
        this.eventContent = eventContent;
        return this;
    }

    public PitViewPointEntity setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public PitViewPointEntity setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public PitViewPointEntity setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
        return this;
    }

    /**
     * Builds a new HashMap on each call. An unset title or content goes in as a null value, and
     * eventId is boxed, so setEventId(3) gives event_id 3.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("event_title", eventTitle);
        map.put("event_id", eventId);
        map.put("event_name", eventName);
        map.put("event_content", eventContent);
        return map;
    }

    @Override
    public String toString() {
        return "PitViewPointEntity{" +
                "eventTitle='" + eventTitle + '\'' +
                ", eventId=" + eventId +
                ", eventName='" + eventName + '\'' +
                ", eventContent='" + eventContent + '\'' +
                ", eventType='" + eventType + '\'' +
                '}';
    }
}
