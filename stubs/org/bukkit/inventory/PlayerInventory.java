/*
 * Stand-in for the Bukkit API's PlayerInventory, written for ManhuntCompass from its callers: not
 * the real API. Its items print as [COMPASS, COMPASS].
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack... added) {
        items.addAll(Arrays.asList(added));
    }

    public void clear() {
        items.clear();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
