/*
 * Search result row for a free-stuff plot with name, citybuild, item count, GI id, farm text and
 * favorite flag. Unlike the farm entry, its equality and hash include favorite.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class FreeStuffSearchEntry {

    private String name;
    private Citybuild cb;
    private int items;
    private String giId;
    private String farm;
    private boolean favorite;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FreeStuffSearchEntry that = (FreeStuffSearchEntry) o;
        // Items and favorite compare as primitives, cb by reference and the strings by value.
        return items == that.items && Objects.equals(name, that.name) && cb == that.cb
                && Objects.equals(giId, that.giId) && Objects.equals(farm, that.farm) && favorite == that.favorite;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, cb, items, giId, farm, favorite);
    }
}
