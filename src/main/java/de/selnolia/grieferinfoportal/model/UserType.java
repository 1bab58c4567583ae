package de.selnolia.grieferinfoportal.model;

public enum UserType {
    /**
     * The name is the display label that toString() returns. NONE and UNKNOWN share one color.
     */
    TRUSTED_MM("Trusted-MM", 2074879),
    SCAMMER("Scammer", 10493470),
    NONE("", 13421772),
    UNKNOWN("Can't map UserType", 13421772);

    private final String name;
    private final int color;

    /**
     * Returns the label, not the constant name, so use name() when you need valueOf.
     */
    public String toString() {
        return this.name;
    }

    public String getName() {
        return this.name;
    }

    public int getColor() {
        return this.color;
    }

    UserType(String name, int color) {
        this.name = name;
        this.color = color;
    }
}
