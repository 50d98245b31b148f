/*
 * Holds the hunt's shared static state and starts or stops a repeating task that points each
 * hunter's compass at the runner. startManhunt gives every current hunter a compass and schedules
 * the task on the main thread every 20 ticks; endManhunt cancels it through the stored task id.
 */
package tk.calrovel.manhuntcompass.managers;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import tk.calrovel.manhuntcompass.ManhuntCompass;

public class ManhuntManager {

    public static Player runner;
    public static ArrayList<Player> hunters = new ArrayList<>();
    public static boolean started = false;
    /**
     * Id of the compass task; set to -1 once the hunt ends.
     */
    private static int taskId;

    public static void startManhunt() {
        started = true;

        if (runner == null) { // just double checking
            endManhunt();
            return;
        }
        for (Player h : hunters) {
            h.getInventory().addItem(new ItemStack(Material.COMPASS));
        }

        // point every hunter's compass at the runner once a second
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getPlugin(ManhuntCompass.class), () -> {
            // runner is read on each run, so a setrunner during the hunt takes effect here.
            for (Player hunter: hunters) {
                hunter.setCompassTarget(runner.getLocation());
            }
        }, 0, 20L);
    }

    public static void endManhunt() {
        started = false;
        try {
            Bukkit.getScheduler().cancelTask(taskId);
        } catch (NullPointerException ignored) {} //already stopped
        taskId = -1;
    }

}
