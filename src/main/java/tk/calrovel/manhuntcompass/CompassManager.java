/*
 * Runs a manhunt game, with one runner and a list of hunters held in static fields that the
 * command handler, a repeating scheduler task and the death listener all read. The addhunter,
 * removehunter and setrunner commands fill in those fields. Then startmanhunt gives each hunter a
 * compass and schedules a task that points every hunter's compass at the runner's current
 * location. The endmanhunt command, or the runner's death, cancels that task through the stored
 * task id. A hunter who dies is given a new compass.
 */
package tk.calrovel.manhuntcompass;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The fields are static, so every instance of this class shares one runner, one hunter list and
 * one task id.
 */
public class CompassManager implements CommandExecutor, Listener {

    /*
    This class handles the manhunt commands and the player deaths during a manhunt
     */

    // Now we create a player object that will save who the runner is
    public static Player runner;
    // Now we create a list of players who are hunters to save who they are
    public static ArrayList<Player> hunters = new ArrayList<>();

    // Now we will add a variable that will save the task id for our task scheduler
    public static int taskId;

    // Create the onCommand method that will be used to handle commands sent by players
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Make sure our command name is addhunter
        if (cmd.getName().equalsIgnoreCase("addhunter")) {
            // This is the addhunter command
            // Make sure the first argument (args[0]) exists
            if (args.length < 1) {
                // Returning false makes Bukkit show the command's usage message to the sender.
                return false;
            }
            // Looks up an online player by the given name, and gets null when no online player
            // matches.
            Player hunter = Bukkit.getPlayer(args[0]);

            // Now we will check if the user exists
            if (hunter == null) {
                // The player was not found so send an error to the sender
                sender.sendMessage(ChatColor.RED + "Player was not found!");
                // return true as the command was handled
                return true;
            }
            // The player was found so add them to the list
            hunters.add(hunter);
            // Now send a message to the user to let them know they are a hunter
            hunter.sendMessage(ChatColor.GREEN + "You are now a hunter!");
            // Also send a message to who runs the command letting them know that they are a hunter
            sender.sendMessage(ChatColor.GREEN + hunter.getName() + " is now a hunter!");
            // The add has no duplicate check, so naming the same player twice puts them in the
            // list twice, and startmanhunt then gives them two compasses.
            return true;
        }
        // Lets add the removehunter command
        // Make sure our command name is removehunter
        else if (cmd.getName().equalsIgnoreCase("removehunter")) {
            // This is the removehunter command
            // Make sure the first argument (args[0]) exists
            if (args.length < 1) {
                // With no name given, returning false shows the usage message.
                return false;
            }
            // Uses the same online-player lookup as addhunter, so an offline hunter can't be
            // removed by name.
            Player hunter = Bukkit.getPlayer(args[0]);

            // Now we will check if the user exists
            if (hunter == null) {
                // The player was not found so send an error to the sender
                sender.sendMessage(ChatColor.RED + "Player was not found!");
                // return true as the command was handled
                return true;
            }
            // Now we check if the list contains the hunter
            if (!hunters.contains(hunter)) {
                // The hunter is not in the list so send an error
                sender.sendMessage(ChatColor.RED + "Player is not a hunter!");
                // Returning true means the command was handled, so no usage message is shown for a
                // player who isn't a hunter.
                return true;
            }
            // The player is a hunter so remove them from the list
            hunters.remove(hunter);
            // Now send a message to the user to let them know their role has been removed
            hunter.sendMessage(ChatColor.RED + "You are no longer a hunter.");
            // Also send a message to who runs the command letting them know that they are no longer a hunter
            sender.sendMessage(ChatColor.GREEN + hunter.getName() + " is no longer a hunter!");
            // remove(Object) drops only the first equal entry, so a player added twice is still a
            // hunter after one removehunter.
            return true;
        }

        // Create the setrunner command now
        // We use else so the commands don't clash
        else if (cmd.getName().equalsIgnoreCase("setrunner")) {
            // Make sure the first argument (args[0]) exists
            if (args.length < 1) {
                // A missing runner name shows the usage message.
                return false;
            }
            // Create our runner variable
            Player setrunner = Bukkit.getPlayer(args[0]);

            // Now we will check if the user exists
            if (setrunner == null) {
                // The player was not found so send an error to the sender
                sender.sendMessage(ChatColor.RED + "Player was not found!");
                // return true as the command was handled
                return true;
            }
            // The player is now the runner so set the runner player object to them
            runner = setrunner;
            // Now send a message to the user to let them know that they are the runner
            setrunner.sendMessage(ChatColor.GREEN + "You are now the runner!");
            // Replaces any earlier runner without telling them, and the compass task reads this
            // field on every run, so a change made mid-hunt redirects the compasses on the next
            // run.
            return true;
        }
        // Now we will make our start manhunt command
        else if (cmd.getName().equalsIgnoreCase("startmanhunt")) {
            // Loop through all the hunters so we can give them a compass
            for (Player hunter : hunters) {
                // Give the player a compass
                hunter.getInventory().addItem(new ItemStack(Material.COMPASS));
            }

            // Now we will create a scheduled repeating task that will set all the hunters compass to the current runner
            taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(JavaPlugin.getPlugin(ManhuntCompass.class), new Runnable() {
                // Runs on the main server thread with no delay and then every 20 ticks, which is
                // about once a second at the usual 20 ticks per second. Because it reads runner
                // and hunters live, hunters added after the start are tracked too, but they get no
                // compass from this command.
                @Override
                public void run() {
                    // Without a runner there is nothing to point at
                    if (runner == null) {
                        // Skipping this run leaves the compasses on their last target until a
                        // runner is set.
                        return;
                    }
                    // Loop through all the hunters
                    for (int i = 0; i < hunters.size(); i++) {
                        // Now we will set the hunters compass
                        hunters.get(i).setCompassTarget(runner.getLocation());
                    }
                }
            }, 0, 20);

            // Send a message if it started or failed to start
            if (taskId == -1) {
                // The task failed to start
                sender.sendMessage(ChatColor.RED + "The manhunt failed to start :(");
            } else {
                // The task started so send a message out to everyone
                Bukkit.broadcastMessage(ChatColor.GREEN + "The manhunt has STARTED!");
            }
            // Bukkit returns -1 when it could not schedule the task. Both outcomes return true, so
            // no usage message is shown.
            return true;
        } else if (cmd.getName().equalsIgnoreCase("endmanhunt")) {
            // This is our end manhunt command
            // Lets stop the repeating task
            Bukkit.getScheduler().cancelTask(taskId);
            // Only the task is cancelled, so the runner and hunters stay set, and a later
            // startmanhunt reuses the same teams and hands out compasses again.
            return true;
        }
        // Returning false for any other command name lets Bukkit show that command's usage.
        return false;
    }

    // Handle the deaths of the runner and the hunters
    @EventHandler
    public void PlayerDied(PlayerDeathEvent e) {
        // First lets check if a hunter died
        if (hunters.contains(e.getEntity())) {
            // Now the player has been confirmed as a hunter so they should get a compass
            e.getEntity().getInventory().addItem(new ItemStack(Material.COMPASS));
        }

        // Lets check if the runner died and tell everyone
        if (e.getEntity() == runner) {
            // Stop the manhunt
            Bukkit.getScheduler().cancelTask(taskId);
            // Send a message to all the players
            Bukkit.broadcastMessage(ChatColor.RED + "The runner failed the Manhunt!");
        }
    }
}
