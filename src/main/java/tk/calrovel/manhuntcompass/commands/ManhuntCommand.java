/*
 * Handles /manhunt by the first argument. "start" and "end" need the manage permission and no
 * second argument. "addhunter", "removehunter" and "setrunner" each need their own permission and
 * a second argument naming an online player. Every branch reads or writes ManhuntManager's static
 * runner, hunters and started directly, so a runner and at least one hunter must be set before
 * "start" succeeds.
 */
package tk.calrovel.manhuntcompass.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tk.calrovel.manhuntcompass.managers.ManhuntManager;

public class ManhuntCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length == 0) {
            // Returning true after our own usage message keeps Bukkit from also printing the
            // plugin.yml usage text.
            sender.sendMessage(ChatColor.RED + "Usage: /manhunt <subcommand> [value]");
            return true;
        }

        String subcommand = args[0];

        // Matching ignores case, so "START" and "Start" both reach this branch.
        if (subcommand.equalsIgnoreCase("start")) {
            if (!sender.hasPermission("manhuntcompass.manage")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                return true;
            }
            if (ManhuntManager.runner == null) {
                sender.sendMessage(ChatColor.RED + "There needs to be a runner to start!");
                return true;
            }

            if (ManhuntManager.hunters.isEmpty()) {
                sender.sendMessage(ChatColor.RED + "There are no hunters!");
                return true;
            }

            ManhuntManager.startManhunt();
            // Checked again because startManhunt sets started to true, then calls endManhunt and
            // leaves it false if the runner is null.
            if (!ManhuntManager.started) {
                sender.sendMessage(ChatColor.RED + "The Manhunt failed to start.");
                return true;
            }
            Bukkit.broadcastMessage(ChatColor.GREEN + "The Manhunt has started!");

            return true;
        } else if (subcommand.equalsIgnoreCase("end")) {
            if (!sender.hasPermission("manhuntcompass.manage")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                return true;
            }

            // Ending a hunt that is not running would only cancel a stale task id, so it is
            // refused here.
            if (!ManhuntManager.started) {
                sender.sendMessage(ChatColor.RED + "The Manhunt hasn't even started?");
                return true;
            }

            ManhuntManager.endManhunt();
            Bukkit.broadcastMessage(ChatColor.GREEN + "The Manhunt has ended.");

            return true;
        }

        // the remaining subcommands all need a player name
        if (args.length == 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /manhunt <subcommand> [value]");
            return true;
        }

        // Any arguments after the second are ignored.
        String value = args[1];

        if (subcommand.equalsIgnoreCase("addhunter")) {
            if (!sender.hasPermission("manhuntcompass.hunter")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                return true;
            }
            // The same lookup is repeated below; each branch needs it to return a player before
            // adding, removing or messaging.
            if (Bukkit.getPlayer(value) == null) {
                sender.sendMessage(ChatColor.RED + value + " is not online!");
                return true;
            }
            // hunters is a list, so adding the same player twice stores two entries, and
            // removehunter drops only one of them. A hunter added mid-hunt is retargeted on the
            // task's next tick but gets a compass only at start or on respawn.
            ManhuntManager.hunters.add(Bukkit.getPlayer(value));
            sender.sendMessage(ChatColor.GREEN + "You've added " + value + " as a hunter!");
            Bukkit.getPlayer(value).sendMessage(ChatColor.GREEN + "You're now a hunter!");

            return true;
        } else if (subcommand.equalsIgnoreCase("removehunter")) {
            if (!sender.hasPermission("manhuntcompass.hunter")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                return true;
            }
            if (Bukkit.getPlayer(value) == null) {
                sender.sendMessage(ChatColor.RED + value + " is not online!");
                return true;
            }
            ManhuntManager.hunters.remove(Bukkit.getPlayer(value));
            sender.sendMessage(ChatColor.GREEN + "You've removed " + value + " as a hunter.");
            Bukkit.getPlayer(value).sendMessage(ChatColor.GREEN + "You're no longer a hunter.");

            return true;
        } else if (subcommand.equalsIgnoreCase("setrunner")) {
            if (!sender.hasPermission("manhuntcompass.runner")) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                return true;
            }
            if (Bukkit.getPlayer(value) == null) {
                sender.sendMessage(ChatColor.RED + value + " is not online!");
                return true;
            }
            // Replaces any earlier runner; the repeating task reads runner on every run, so
            // compasses retarget within a second.
            ManhuntManager.runner = Bukkit.getPlayer(value);
            sender.sendMessage(ChatColor.GREEN + "You've made " + value + " the runner!");
            Bukkit.getPlayer(value).sendMessage(ChatColor.GREEN + "You're now the runner!");

            return true;
        }

        // Unknown subcommands return false, which makes Bukkit send the command's usage message.
        return false;
    }
}
