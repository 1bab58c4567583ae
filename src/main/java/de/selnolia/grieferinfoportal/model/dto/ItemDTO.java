/*
 * Holds an item's id and name and maps them into an Item. Both fields are final and are set only
 * by the constructor.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.Item;

public class ItemDTO {
    private final String id;
    private final String name;

    /**
     * id becomes the query parameter for the API and name becomes the item's full name.
     */
    public Item mapToItem() {
        return Item.builder()
                .queryParamGiApi(id)
                .fullName(name)
                .build();
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ItemDTO(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
