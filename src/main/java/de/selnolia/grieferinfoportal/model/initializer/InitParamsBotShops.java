/*
 * Holds the settings a bot-shop search starts from: a Citybuild, two flags named sale and
 * purchase, a favorites-only flag and a BotShopSearchEntry. Instances come from builder(), whose
 * fluent methods each store one value and return the same builder, so calls can be chained in any
 * order before build(). build() copies the builder's five current values into a new object, and
 * any value not set stays null for the references and false for the flags. After building, the
 * getters and setters read and replace the fields directly, with no checks.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.Citybuild;

public class InitParamsBotShops {

    private Citybuild citybuild;
    private boolean sale;
    private boolean purchase;
    private boolean onlyFavorites;
    private BotShopSearchEntry botShopSearchEntry;

    /**
     * Package-private, so code outside this package has to go through builder(). The arguments are
     * stored as given, with no null check and no rule tying sale to purchase, so both can be true
     * or both false.
     */
    InitParamsBotShops(Citybuild citybuild, boolean sale, boolean purchase, boolean onlyFavorites, BotShopSearchEntry botShopSearchEntry) {
        this.citybuild = citybuild;
        this.sale = sale;
        this.purchase = purchase;
        this.onlyFavorites = onlyFavorites;
        this.botShopSearchEntry = botShopSearchEntry;
    }

    public static InitParamsBotShopsBuilder builder() {
        return new InitParamsBotShopsBuilder();
    }

    public Citybuild getCitybuild() {
        return this.citybuild;
    }

    public boolean isSale() {
        return this.sale;
    }

    public boolean isPurchase() {
        return this.purchase;
    }

    public boolean isOnlyFavorites() {
        return this.onlyFavorites;
    }

    public BotShopSearchEntry getBotShopSearchEntry() {
        return this.botShopSearchEntry;
    }

    public void setCitybuild(Citybuild citybuild) {
        this.citybuild = citybuild;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public void setOnlyFavorites(boolean onlyFavorites) {
        this.onlyFavorites = onlyFavorites;
    }

    public void setBotShopSearchEntry(BotShopSearchEntry botShopSearchEntry) {
        this.botShopSearchEntry = botShopSearchEntry;
    }

    /**
     * Keeps its own copy of the five values, so changing the builder after build() does not touch
     * objects already built. Calling build() twice yields two separate objects that share the same
     * Citybuild and BotShopSearchEntry references.
     */
    public static class InitParamsBotShopsBuilder {
        private Citybuild citybuild;
        private boolean sale;
        private boolean purchase;
        private boolean onlyFavorites;
        private BotShopSearchEntry botShopSearchEntry;

        InitParamsBotShopsBuilder() {
        }

        public InitParamsBotShopsBuilder citybuild(Citybuild citybuild) {
            this.citybuild = citybuild;
            return this;
        }

        public InitParamsBotShopsBuilder sale(boolean sale) {
            this.sale = sale;
            return this;
        }

        public InitParamsBotShopsBuilder purchase(boolean purchase) {
            this.purchase = purchase;
            return this;
        }

        public InitParamsBotShopsBuilder onlyFavorites(boolean onlyFavorites) {
            this.onlyFavorites = onlyFavorites;
            return this;
        }

        public InitParamsBotShopsBuilder botShopSearchEntry(BotShopSearchEntry botShopSearchEntry) {
            this.botShopSearchEntry = botShopSearchEntry;
            return this;
        }

        public InitParamsBotShops build() {
            return new InitParamsBotShops(this.citybuild, this.sale, this.purchase, this.onlyFavorites, this.botShopSearchEntry);
        }

        public String toString() {
            return "InitParamsBotShops.InitParamsBotShopsBuilder(citybuild=" + this.citybuild + ", sale=" + this.sale + ", purchase=" + this.purchase + ", onlyFavorites=" + this.onlyFavorites + ", botShopSearchEntry=" + this.botShopSearchEntry + ")";
        }
    }
}
