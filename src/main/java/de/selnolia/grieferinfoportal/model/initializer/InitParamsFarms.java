/*
 * Holds the settings a farm search starts from: an Entity, a Citybuild, flags named active and
 * passive, a favorites-only flag and a FarmSearchEntry. builder() returns a fresh builder whose
 * fluent methods each store one value and return the builder itself, so they can be chained in any
 * order. build() then hands the six current values to the package-private constructor. Anything
 * not set is null for references and false for flags. The built object stays mutable through its
 * setters, and nothing checks the values.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;

public class InitParamsFarms {

    private Entity entity;
    private Citybuild citybuild;
    private boolean active;
    private boolean passive;
    private boolean onlyFavorites;
    private FarmSearchEntry farmSearchEntry;

    /**
     * Stores each argument as given. The active and passive flags are independent, so a caller may
     * pass both true, both false or one of each, and how that combination is read is left to the
     * code that consumes this object.
     */
    InitParamsFarms(Entity entity, Citybuild citybuild, boolean active, boolean passive, boolean onlyFavorites, FarmSearchEntry farmSearchEntry) {
        this.entity = entity;
        this.citybuild = citybuild;
        this.active = active;
        this.passive = passive;
        this.onlyFavorites = onlyFavorites;
        this.farmSearchEntry = farmSearchEntry;
    }

    public static InitParamsFarmsBuilder builder() {
        return new InitParamsFarmsBuilder();
    }

    public Entity getEntity() {
        return this.entity;
    }

    public Citybuild getCitybuild() {
        return this.citybuild;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPassive() {
        return this.passive;
    }

    public boolean isOnlyFavorites() {
        return this.onlyFavorites;
    }

    public FarmSearchEntry getFarmSearchEntry() {
        return this.farmSearchEntry;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setCitybuild(Citybuild citybuild) {
        this.citybuild = citybuild;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setOnlyFavorites(boolean onlyFavorites) {
        this.onlyFavorites = onlyFavorites;
    }

    public void setFarmSearchEntry(FarmSearchEntry farmSearchEntry) {
        this.farmSearchEntry = farmSearchEntry;
    }

    /**
     * The builder's fields start at their Java defaults, so a chain such as
     * builder().entity(e).active(true).build() gives citybuild null, passive false, onlyFavorites
     * false and farmSearchEntry null. Since build() reads the fields afresh each time, one builder
     * can be reused, and later builds reflect any values changed in between.
     */
    public static class InitParamsFarmsBuilder {
        private Entity entity;
        private Citybuild citybuild;
        private boolean active;
        private boolean passive;
        private boolean onlyFavorites;
        private FarmSearchEntry farmSearchEntry;

        InitParamsFarmsBuilder() {
        }

        public InitParamsFarmsBuilder entity(Entity entity) {
            this.entity = entity;
            return this;
        }

        public InitParamsFarmsBuilder citybuild(Citybuild citybuild) {
            this.citybuild = citybuild;
            return this;
        }

        public InitParamsFarmsBuilder active(boolean active) {
            this.active = active;
            return this;
        }

        public InitParamsFarmsBuilder passive(boolean passive) {
            this.passive = passive;
            return this;
        }

        public InitParamsFarmsBuilder onlyFavorites(boolean onlyFavorites) {
            this.onlyFavorites = onlyFavorites;
            return this;
        }

        public InitParamsFarmsBuilder farmSearchEntry(FarmSearchEntry farmSearchEntry) {
            this.farmSearchEntry = farmSearchEntry;
            return this;
        }

        public InitParamsFarms build() {
            return new InitParamsFarms(this.entity, this.citybuild, this.active, this.passive, this.onlyFavorites, this.farmSearchEntry);
        }

        public String toString() {
            return "InitParamsFarms.InitParamsFarmsBuilder(entity=" + this.entity + ", citybuild=" + this.citybuild + ", active=" + this.active + ", passive=" + this.passive + ", onlyFavorites=" + this.onlyFavorites + ", farmSearchEntry=" + this.farmSearchEntry + ")";
        }
    }
}
