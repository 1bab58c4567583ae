package de.selnolia.grieferinfoportal.model.internal;

/**
 * Role of a member on a shop's plot. The order sorts owners first, then trusted, then added
 * members; the name is the label shown under a contact person.
 */
public enum PlotRole {
    OWNER(0, "Besitzer"),
    TRUSTED(1, "Vertraut"),
    ADDED(2, "Hinzugefügt");

    private final int order;
    private final String name;

    PlotRole(int order, String name) {
        this.order = order;
        this.name = name;
    }

    public int getOrder() { return this.order; }

    public String getName() { return this.name; }
}
