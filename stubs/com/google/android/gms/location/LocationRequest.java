// Stands in for Google Play services' com.google.android.gms.location.LocationRequest: how often
// and how precisely a fused location client is asked for locations.
package com.google.android.gms.location;

import java.util.Objects;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        // Only the interval changes here; the library's setInterval also rejects a negative value.
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return interval;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocationRequest)) return false;
        LocationRequest request = (LocationRequest) other;
        return priority == request.priority && interval == request.interval
                && fastestInterval == request.fastestInterval;
    }

    @Override
    public int hashCode() {
        return Objects.hash(priority, interval, fastestInterval);
    }
}
