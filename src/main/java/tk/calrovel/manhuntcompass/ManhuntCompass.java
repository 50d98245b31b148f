/*
 * Plugin entry point that registers the /manhunt command executor and the quit and respawn
 * listeners, which share state only through ManhuntManager's static fields. On disable it ends the
 * hunt so the repeating compass task is cancelled.
 */
package tk.calrovel.manhuntcompass;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

import tk.calrovel.manhuntcompass.commands.ManhuntCommand;
import tk.calrovel.manhuntcompass.listeners.PlayerDeathListener;
import tk.calrovel.manhuntcompass.listeners.PlayerDisconnectListener;
import tk.calrovel.manhuntcompass.managers.ManhuntManager;

public final class ManhuntCompass extends JavaPlugin {

    @Override
    public void onEnable() {
        // getPluginCommand returns null unless "manhunt" is declared in plugin.yml, so that
        // declaration must exist.
        getServer().getPluginCommand("manhunt").setExecutor(new ManhuntCommand());
        getServer().getPluginManager().registerEvents(new PlayerDisconnectListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerDeathListener(), this);
        getLogger().log(Level.INFO, "dream speedrun music begins...");
    }

    @Override
    public void onDisable() {
        // stop the compass task so it doesn't outlive the plugin
        ManhuntManager.endManhunt();

        getLogger().log(Level.INFO, "dream dies in the next manhunt");

    }

}
