/*
 * Carries an EventType and an optional tag object, delivered through EventBus; FavoriteVM's
 * subscriber reads only the type.
 */
package vn.zensara.exo_wallpaper.events;

public class MessageEvent {
    private EventType eventType;
    /**
     * Stays null when the one-argument constructor is used; receivers must cast it themselves.
     */
    private Object tag;

    public MessageEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public MessageEvent(EventType eventType, Object tag) {
        this.eventType = eventType;
        this.tag = tag;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
