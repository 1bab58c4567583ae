/*
 * Holds the settings a free-stuff search starts from: an Item, a Citybuild, a favorites-only flag
 * and a FreeStuffSearchEntry. Values are collected through builder(), whose chained methods each
 * record one field and return the same builder, and build() passes the four current values to the
 * package-private constructor in one step. Unset references end up null and the flag false, and
 * the getters and setters then read and replace fields directly.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
import de.selnolia.grieferinfoportal.model.Item;

public class InitParamsFreeStuff {

    private Item item;
    private Citybuild citybuild;
    private boolean onlyFavorites;
    private FreeStuffSearchEntry freeStuffSearchEntry;

    /**
     * Package-private, so outside this package an instance can only come from the builder.
     * References are kept rather than copied, so the Item and search entry are the same objects
     * the builder was given.
     */
    InitParamsFreeStuff(Item item, Citybuild citybuild, boolean onlyFavorites, FreeStuffSearchEntry freeStuffSearchEntry) {
        this.item = item;
        this.citybuild = citybuild;
        this.onlyFavorites = onlyFavorites;
        this.freeStuffSearchEntry = freeStuffSearchEntry;
    }

    public static InitParamsFreeStuffBuilder builder() {
        return new InitParamsFreeStuffBuilder();
    }

    public Item getItem() {
        return this.item;
    }

    public Citybuild getCitybuild() {
        return this.citybuild;
    }

    public boolean isOnlyFavorites() {
        return this.onlyFavorites;
    }

    public FreeStuffSearchEntry getFreeStuffSearchEntry() {
        return this.freeStuffSearchEntry;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setCitybuild(Citybuild citybuild) {
        this.citybuild = citybuild;
    }

    public void setOnlyFavorites(boolean onlyFavorites) {
        this.onlyFavorites = onlyFavorites;
    }

    public void setFreeStuffSearchEntry(FreeStuffSearchEntry freeStuffSearchEntry) {
        this.freeStuffSearchEntry = freeStuffSearchEntry;
    }

    public static class InitParamsFreeStuffBuilder {
        private Item item;
        private Citybuild citybuild;
        private boolean onlyFavorites;
        private FreeStuffSearchEntry freeStuffSearchEntry;

        InitParamsFreeStuffBuilder() {
        }

        public InitParamsFreeStuffBuilder item(Item item) {
            this.item = item;
            return this;
        }

        public InitParamsFreeStuffBuilder citybuild(Citybuild citybuild) {
            this.citybuild = citybuild;
            return this;
        }

        public InitParamsFreeStuffBuilder onlyFavorites(boolean onlyFavorites) {
            this.onlyFavorites = onlyFavorites;
            return this;
        }

        public InitParamsFreeStuffBuilder freeStuffSearchEntry(FreeStuffSearchEntry freeStuffSearchEntry) {
            this.freeStuffSearchEntry = freeStuffSearchEntry;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current fields, so building twice gives
         * two distinct objects that share the same Item, Citybuild and search-entry references.
         */
        public InitParamsFreeStuff build() {
            return new InitParamsFreeStuff(this.item, this.citybuild, this.onlyFavorites, this.freeStuffSearchEntry);
        }

        public String toString() {
            return "InitParamsFreeStuff.InitParamsFreeStuffBuilder(item=" + this.item + ", citybuild=" + this.citybuild + ", onlyFavorites=" + this.onlyFavorites + ", freeStuffSearchEntry=" + this.freeStuffSearchEntry + ")";
        }
    }
}
