/*
 * Stand-in for the Bukkit API's Command, written for ManhuntCompass from its callers: not the
 * real API.
 */
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
