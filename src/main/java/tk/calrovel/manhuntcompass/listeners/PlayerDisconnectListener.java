/*
 * Drops a player who leaves the server from the hunter list, so the compass task stops updating
 * them; the runner is left unchanged.
 */
package tk.calrovel.manhuntcompass.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import tk.calrovel.manhuntcompass.managers.ManhuntManager;

public class PlayerDisconnectListener implements Listener {

    @EventHandler
    public void OnPlayerDisconnect(PlayerQuitEvent e) {
        ManhuntManager.hunters.remove(e.getPlayer());
    }

}
