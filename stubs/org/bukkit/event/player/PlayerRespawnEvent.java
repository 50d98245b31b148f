/*
 * Stand-in for the Bukkit API's PlayerRespawnEvent, written for ManhuntCompass from its callers: not
 * the real API.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent {

    private final Player player;

    public PlayerRespawnEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
