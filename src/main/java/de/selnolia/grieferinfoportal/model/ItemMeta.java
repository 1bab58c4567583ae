/*
 * Holds the item list and resolves items by GI id. A new instance starts with one placeholder
 * whose id is null, so it is listed but never matched until setItems replaces it.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ItemMeta {

    List<Item> items;

    public ItemMeta() {
        items = new ArrayList<>();
        items.add(new Item(null, ConstantHolder.CANT_GET_DATA));
    }

    public List<Item> getItemList() {
        // A null list yields a new empty list; entries named ITEM_UNKNOWN are filtered out.
        if (items == null) {
            return new ArrayList<>();
        }
        return items.stream()
                .filter(item -> !item.getFullName().equals(ConstantHolder.ITEM_UNKNOWN))
                .collect(Collectors.toList());
    }

    public Item resolveByGiId(String id) {
        return getItemList().stream()
                .filter(item -> item.getQueryParamGiApi() != null && item.getQueryParamGiApi().equals(id))
                .findAny()
                .orElse(new Item(null, ConstantHolder.ITEM_UNKNOWN));
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
