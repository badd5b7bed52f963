/*
 * Holds a fixed set of string attributes for one event: name, type, user, session, device, app,
 * channel, version, extra text and tags. Instances are built through the nested Builder or
 * obtained by numeric id from EventParamsFactory. Builder setters return the same Builder so calls
 * chain, build copies every field into a new EventParams, and the getters only read those fields
 * back.
 */
package analytics.api;

import q4.EventParamsFactory;

public class EventParams {

    /**
     * All fields are public; userId and extra have no setter, so callers assign them directly or
     * they stay null in the built object.
     */
    public static class Builder {
        public String sessionId;
        public String appName;
        public String channel;
        public String eventType;
        public String version;
        public String deviceId;
        public String extra;
        public String appId;
        public String[] tags;
        public String userId;
        public String eventName;

        /**
         * Each call makes a new EventParams from the current fields, so the Builder can be reused
         * after more setter calls; tags is shared, because only the array reference is copied.
         */
        public EventParams build() {
            return new EventParams(this);
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
    }

    public String eventName;
    public String userId;
    public String sessionId;
    public String version;
    public String appName;
    public String appId;
    public String channel;
    public String extra;
    public String eventType;
    public String[] tags;
    public String deviceId;

    /**
     * Private, so instances come only from Builder.build or fromId; any field not set on the
     * builder stays null.
     */
    private EventParams(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.deviceId = builder.deviceId;
        this.tags = builder.tags;
        this.channel = builder.channel;
        this.sessionId = builder.sessionId;
        this.version = builder.version;
        this.userId = builder.userId;
        this.eventType = builder.eventType;
        this.eventName = builder.eventName;
        this.extra = builder.extra;
    }

    /**
     * Delegates entirely to EventParamsFactory.create, which decides what each id maps to.
     */
    public static EventParams fromId(int id) {
        return EventParamsFactory.create(id);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getVersion() {
        return this.version;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    /**
     * Returns the stored array itself, so a caller's edits change this object's tags.
     */
    public String[] getTags() {
        return this.tags;
    }

    public String getChannel() {
        return this.channel;
    }
}
