/*
 * Stand-in for the Bukkit API's Listener, written for ManhuntCompass from its callers: not the
 * real API.
 */
package org.bukkit.event;

public interface Listener {
}
