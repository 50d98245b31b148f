/*
 * Stand-in for the Bukkit API's BukkitScheduler, written for ManhuntCompass from its callers: not
 * the real API. Driven by the stand-in server's ticks: a repeating task first runs its delay after
 * the next tick, then every period ticks, until it is cancelled.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(++lastId, new Task(runnable, period, currentTick + 1 + delay));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks.values())) {
            if (task.nextRun == currentTick && tasks.containsValue(task)) {
                task.nextRun += task.period;
                task.runnable.run();
            }
        }
    }

    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(Runnable runnable, long period, long nextRun) {
            this.runnable = runnable;
            this.period = period;
            this.nextRun = nextRun;
        }
    }
}
