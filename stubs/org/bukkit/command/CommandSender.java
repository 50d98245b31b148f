/*
 * Stand-in for the Bukkit API's CommandSender, written for ManhuntCompass from its callers: not
 * the real API.
 */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
