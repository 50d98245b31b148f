/*
 * Stand-in for the Bukkit API's ChatColor, written for ManhuntCompass from its callers: not the
 * real API. A colour is a section sign and a code, which the stand-in console strips.
 */
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
