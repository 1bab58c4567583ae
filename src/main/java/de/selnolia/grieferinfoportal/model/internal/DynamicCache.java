/*
 * Mutable holder for the command, update, entity, item, shop category and mod metadata. Lombok
 * generates getters, setters, a builder and both constructors, so any field left unset stays null.
 */
package de.selnolia.grieferinfoportal.model.internal;

import de.selnolia.grieferinfoportal.model.CommandMeta;
import de.selnolia.grieferinfoportal.model.EntityMeta;
import de.selnolia.grieferinfoportal.model.ItemMeta;
import de.selnolia.grieferinfoportal.model.ModMeta;
import de.selnolia.grieferinfoportal.model.ShopCategoryMeta;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DynamicCache {
    private CommandMeta commandMeta;
    private UpdateData updateData;
    private EntityMeta entityMeta;
    private ItemMeta itemMeta;
    private ShopCategoryMeta shopCategoryMeta;
    private ModMeta modMeta;
}
