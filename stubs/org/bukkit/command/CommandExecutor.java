/*
 * Stand-in for the Bukkit API's CommandExecutor, written for ManhuntCompass from its callers: not
 * the real API.
 */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
