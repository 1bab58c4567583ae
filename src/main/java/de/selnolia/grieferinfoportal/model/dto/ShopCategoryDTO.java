/*
 * Immutable pair of a shop category title and id that converts into the ShopCategory model.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.ShopCategory;

public class ShopCategoryDTO {

    private final String title;
    private final String id;

    /**
     * The title becomes the category name and the id becomes giId; no other ShopCategory field is
     * set here.
     */
    public ShopCategory mapToShopCategory() {
        return ShopCategory.builder()
                .giId(id)
                .name(title)
                .build();
    }

    public String getTitle() {
        return title;
    }
    public String getId() {
        return id;
    }

    public ShopCategoryDTO(String title, String id) {
        this.title = title;
        this.id = id;
    }
    
}
