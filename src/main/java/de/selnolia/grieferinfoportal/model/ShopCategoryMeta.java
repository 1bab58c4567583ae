/*
 * Keeps the known shop categories and resolves names against them, falling back to an "Unbekannt"
 * category when nothing matches.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ShopCategoryMeta {
    private List<ShopCategory> shopCategories;

    /**
     * Starts with one placeholder named by ConstantHolder.CANT_GET_DATA until setShopCategories
     * replaces the list.
     */
    public ShopCategoryMeta() {
        this.shopCategories = new ArrayList<>();
        this.shopCategories.add(new ShopCategory(ConstantHolder.CANT_GET_DATA, null));
    }

    public List<ShopCategory> getShopCategoryList() {
        // Builds a new list on each call and leaves out entries named "Unbekannt".
        return this.shopCategories.stream().filter(category -> !category.getName().equals("Unbekannt")).collect(Collectors.toList());
    }

    public ShopCategory resolveByName(String name) {
        // Matching is exact and case-sensitive; a null or unmatched name yields a fresh
        // "Unbekannt" category with a null id.
        return this.getShopCategoryList().stream().filter(category -> category.getName() != null && category.getName().equals(name)).findAny().orElse(new ShopCategory("Unbekannt", null));
    }

    public void setShopCategories(List<ShopCategory> shopCategories) {
        this.shopCategories = shopCategories;
    }

    public ShopCategoryMeta(List<ShopCategory> shopCategories) {
        this.shopCategories = shopCategories;
    }
}
