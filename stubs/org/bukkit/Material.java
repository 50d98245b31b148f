/*
 * Stand-in for the Bukkit API's Material, written for ManhuntCompass from its callers: not the
 * real API.
 */
package org.bukkit;

public enum Material {
    COMPASS
}
