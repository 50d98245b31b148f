package tk.calrovel.manhuntcompass.listeners;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

import tk.calrovel.manhuntcompass.managers.ManhuntManager;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void OnPlayerRespawn(PlayerRespawnEvent e) {
        
        // Hunters are given a fresh compass when they respawn, since the one they carried drops
        // with the rest of their inventory, which the server empties after the death event.
        if (ManhuntManager.hunters.contains(e.getPlayer())) {
            e.getPlayer().getInventory().addItem(new ItemStack(Material.COMPASS));
        }
        
    }
    
}
