/*
 * Spawn types with German display names; resolveByName maps a display name back to its constant.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.Arrays;

public enum Spawntype {
    UNKNOWN("unbekannt"),
    ACTIVE("Aktiv"),
    PASSIVE("Passiv");

    private final String name;

    public static Spawntype resolveByName(String searchName) {
        // Case-sensitive match on the display name, so "aktiv" or null gives UNKNOWN.
        return Arrays.stream(Spawntype.values()).filter(spawntype -> spawntype.name.equals(searchName)).findAny().orElse(UNKNOWN);
    }

    public String getName() {
        return this.name;
    }

    Spawntype(String name) {
        this.name = name;
    }
}
