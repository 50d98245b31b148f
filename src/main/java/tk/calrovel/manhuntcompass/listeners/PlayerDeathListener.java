package tk.calrovel.manhuntcompass.listeners;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

import tk.calrovel.manhuntcompass.managers.ManhuntManager;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void OnPlayerDeath(PlayerDeathEvent e) {
        
        // Hunters are given a fresh compass on death, since the one they carried drops with the
        // rest of their inventory.
        if (ManhuntManager.hunters.contains(e.getEntity())) {
            e.getEntity().getInventory().addItem(new ItemStack(Material.COMPASS));
        }
        
    }
    
}
