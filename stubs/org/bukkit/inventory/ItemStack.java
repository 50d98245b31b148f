/*
 * Stand-in for the Bukkit API's ItemStack, written for ManhuntCompass from its callers: not the
 * real API.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
