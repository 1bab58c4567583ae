/*
 * Search result row for a farm plot that is built with the Lombok builder and changed through
 * setters. Its equality and hash both use the same five fields.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class FarmSearchEntry {

    private String name;
    private Integer spawner;
    private Citybuild cb;
    private String giId;
    private String freestuff;
    private boolean favorite;

    // The favorite flag is not part of an entry's identity
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FarmSearchEntry that = (FarmSearchEntry) o;
        return Objects.equals(name, that.name) && Objects.equals(spawner, that.spawner) && cb == that.cb
                && Objects.equals(giId, that.giId) && Objects.equals(freestuff, that.freestuff);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal entries hash alike and toggling
        // favorite leaves the hash unchanged.
        return Objects.hash(name, spawner, cb, giId, freestuff);
    }
}
