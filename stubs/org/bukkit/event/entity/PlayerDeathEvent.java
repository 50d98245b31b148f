/*
 * Stand-in for the Bukkit API's PlayerDeathEvent, written for ManhuntCompass from its callers: not
 * the real API.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

    private final Player player;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
