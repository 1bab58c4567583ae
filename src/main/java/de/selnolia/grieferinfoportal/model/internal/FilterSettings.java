/*
 * Lists the filter-storage options shown to the user: a general question first, then one entry per
 * category, each with its display label.
 */
package de.selnolia.grieferinfoportal.model.internal;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

@Getter
public enum FilterSettings implements GiModSettings {
    GENERAL_SETTING("Möchtest du, dass deine letzten Sucheinstellungen gespeichert werden?"),
    FARM("-> Farmen"),
    BOTSHOP("-> Botshops"),
    FREESTUFF("-> Freestuff"),
    QUICKPORT("-> Quickports"),
    SHOP("-> Shops");

    private final String displayName;
    
    /**
     * Builds a new list of all constants in declaration order, typed as GiModSettings for code
     * that works with the interface.
     */
    public static List<GiModSettings> getAll() {
        return Arrays.stream(values()).collect(Collectors.toList());
    }
    
    FilterSettings(String displayName) {
        this.displayName = displayName;
    }
}
