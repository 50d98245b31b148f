/*
 * Stand-in for the Bukkit API's Server and the host program around it, written for ManhuntCompass
 * from its callers: not a real server. It reads plugin.yml, creates and enables the plug-in, keeps
 * the online players, routes typed commands, fires events at the registered listeners and drives
 * the scheduler. main() is its console: one action a line from standard input (see README.md).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PrintStream out;
    private JavaPlugin plugin;

    private Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in that plugin.yml on the class path declares, and enables it. */
    @SuppressWarnings("unchecked")
    public static Server start(PrintStream out) throws ReflectiveOperationException {
        Server server = new Server(out);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((name, properties) ->
                server.commands.put(name.toLowerCase(), new PluginCommand(name, properties.get("usage"))));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.plugin.onEnable();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.perform(line);
        }
        server.stop();
    }

    /** Performs one console line; a line that can't be done prints one error line. */
    public void perform(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length > 1 && words[1].startsWith("/")) {
                dispatch(player(words[0]), line.substring(line.indexOf('/') + 1).trim().split("\\s+"));
                return;
            }
            if (words.length != (words[0].equals("tp") ? 5 : 2)) {
                throw new IllegalArgumentException("cannot read \"" + line + "\"");
            }
            switch (words[0]) {
                case "join" -> players.putIfAbsent(words[1].toLowerCase(), new Player(words[1], out));
                case "op" -> player(words[1]).setOp(true);
                case "tp" -> player(words[1]).teleport(new Location(Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        scheduler.tick();
                    }
                }
                case "kill" -> {
                    Player player = player(words[1]);
                    pluginManager.callEvent(new PlayerDeathEvent(player));
                    player.getInventory().clear();
                    pluginManager.callEvent(new PlayerRespawnEvent(player));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                    players.remove(words[1].toLowerCase());
                }
                case "info" -> {
                    Player player = player(words[1]);
                    out.println(player.getName() + " at " + player.getLocation() + " compass "
                            + player.getCompassTarget() + " items " + player.getInventory());
                }
                default -> throw new IllegalArgumentException("cannot read \"" + line + "\"");
            }
        } catch (Exception e) {
            out.println("error: " + e.getMessage());
        }
    }

    private void dispatch(Player sender, String[] words) {
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new NoSuchElementException(name + " is not online");
        }
        return player;
    }

    public void stop() {
        plugin.onDisable();
    }

    /**
     * Matches the whole name regardless of case; Bukkit's getPlayer also accepts the start of an
     * online player's name.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Only prints one console line with colours stripped and returns nothing; Bukkit's
     * broadcastMessage sends the message to every online player and returns how many received it.
     */
    public void broadcastMessage(String message) {
        out.println("[broadcast] " + ChatColor.stripColor(message));
    }
}
