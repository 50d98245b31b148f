/*
 * Stand-in for the Bukkit API's JavaPlugin, written for ManhuntCompass from its callers: not the
 * real API. The stand-in Server creates the plug-in's main class, which belongs to that server.
 */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    private final Server server = Bukkit.getServer();
    private final Logger logger = Logger.getLogger(getClass().getSimpleName());

    protected JavaPlugin() {
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(plugins.get(clazz));
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }
}
