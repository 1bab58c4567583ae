/*
 * Immutable shop category pairing a display name with a separate id. It can be created directly
 * with the public constructor or through the nested builder, which passes both values through
 * unchanged.
 */
package de.selnolia.grieferinfoportal.model;

public class ShopCategory {
    private final String name;
    private final String giId;

    public static ShopCategoryBuilder builder() {
        return new ShopCategoryBuilder();
    }

    public String getName() {
        return this.name;
    }

    public String getGiId() {
        return this.giId;
    }

    public ShopCategory(String name, String giId) {
        this.name = name;
        this.giId = giId;
    }

    public static class ShopCategoryBuilder {
        private String name;
        private String giId;

        ShopCategoryBuilder() {}

        public ShopCategoryBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ShopCategoryBuilder giId(String giId) {
            this.giId = giId;
            return this;
        }

        /**
         * Unset values stay null; ShopCategoryMeta creates categories with a null id the same way
         * for its placeholders.
         */
        public ShopCategory build() {
            return new ShopCategory(this.name, this.giId);
        }

        public String toString() {
            return "ShopCategory.ShopCategoryBuilder(name=" + this.name + ", giId=" + this.giId + ")";
        }
    }
}
