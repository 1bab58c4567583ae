/*
 * Contract for settings entries that expose a display label.
 */
package de.selnolia.grieferinfoportal.model.internal;

public interface GiModSettings {
    String getDisplayName();
}
