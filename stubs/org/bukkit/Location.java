/*
 * Stand-in for the Bukkit API's Location, written for ManhuntCompass from its callers: not the
 * real API. A point in the one world of the stand-in server.
 */
package org.bukkit;

public class Location {

    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
