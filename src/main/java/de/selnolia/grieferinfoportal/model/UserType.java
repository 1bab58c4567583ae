/*
 * User classifications, each with a display name and a color value taken from ConstantHolder.
 */
package de.selnolia.grieferinfoportal.model;

public enum UserType {
    TRUSTED_MM("Trusted-MM", ConstantHolder.COLOR_BLUE),
    SCAMMER("Scammer", ConstantHolder.COLOR_DARK_RED),
    NONE("", ConstantHolder.COLOR_LIGHT_GREY),
    UNKNOWN("Can't map UserType", ConstantHolder.COLOR_LIGHT_GREY);

    private final String name;
    private final int color;

    /**
     * Returns the display name, which is empty for NONE, so NONE adds no text when printed.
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
