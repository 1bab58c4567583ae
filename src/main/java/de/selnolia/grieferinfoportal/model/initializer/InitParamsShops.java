/*
 * Holds the settings a shop search starts from: a ShopCategory, a Citybuild, a favorites-only flag
 * and a ShopSearchEntry. builder() returns a builder whose methods each set one value and return
 * the builder, so they chain in any order, and build() hands all four values to the
 * package-private constructor at once. Unset references stay null and the flag false. No value is
 * validated, and the object remains mutable through its setters.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ShopCategory;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;

public class InitParamsShops {

    private ShopCategory category;
    private Citybuild citybuild;
    private boolean onlyFavorites;
    private ShopSearchEntry shopSearchEntry;

    /**
     * Stores the four arguments as given, keeping the caller's references, so a null category or
     * citybuild passes through unchanged to whatever reads the getters.
     */
    InitParamsShops(ShopCategory category, Citybuild citybuild, boolean onlyFavorites, ShopSearchEntry shopSearchEntry) {
        this.category = category;
        this.citybuild = citybuild;
        this.onlyFavorites = onlyFavorites;
        this.shopSearchEntry = shopSearchEntry;
    }

    public static InitParamsShopsBuilder builder() {
        return new InitParamsShopsBuilder();
    }

    public ShopCategory getCategory() {
        return this.category;
    }

    public Citybuild getCitybuild() {
        return this.citybuild;
    }

    public boolean isOnlyFavorites() {
        return this.onlyFavorites;
    }

    public ShopSearchEntry getShopSearchEntry() {
        return this.shopSearchEntry;
    }

    public void setCategory(ShopCategory category) {
        this.category = category;
    }

    public void setCitybuild(Citybuild citybuild) {
        this.citybuild = citybuild;
    }

    public void setOnlyFavorites(boolean onlyFavorites) {
        this.onlyFavorites = onlyFavorites;
    }

    public void setShopSearchEntry(ShopSearchEntry shopSearchEntry) {
        this.shopSearchEntry = shopSearchEntry;
    }

    public static class InitParamsShopsBuilder {
        private ShopCategory category;
        private Citybuild citybuild;
        private boolean onlyFavorites;
        private ShopSearchEntry shopSearchEntry;

        InitParamsShopsBuilder() {
        }

        public InitParamsShopsBuilder category(ShopCategory category) {
            this.category = category;
            return this;
        }

        public InitParamsShopsBuilder citybuild(Citybuild citybuild) {
            this.citybuild = citybuild;
            return this;
        }

        public InitParamsShopsBuilder onlyFavorites(boolean onlyFavorites) {
            this.onlyFavorites = onlyFavorites;
            return this;
        }

        public InitParamsShopsBuilder shopSearchEntry(ShopSearchEntry shopSearchEntry) {
            this.shopSearchEntry = shopSearchEntry;
            return this;
        }

        public InitParamsShops build() {
            return new InitParamsShops(this.category, this.citybuild, this.onlyFavorites, this.shopSearchEntry);
        }

        /**
         * Describes the builder, not a built InitParamsShops. That class does not override
         * toString, so a built object prints in Object's default form. Null fields appear as the
         * text null.
         */
        public String toString() {
            return "InitParamsShops.InitParamsShopsBuilder(category=" + this.category + ", citybuild=" + this.citybuild + ", onlyFavorites=" + this.onlyFavorites + ", shopSearchEntry=" + this.shopSearchEntry + ")";
        }
    }
}
