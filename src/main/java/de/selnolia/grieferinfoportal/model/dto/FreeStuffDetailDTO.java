/*
 * Holds a free-stuff detail row with an item id and an info text and maps it into a
 * FreeStuffDetail. The item id is resolved through the dynamic cache of the running
 * GrieferInfoPortal instance.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.model.FreeStuffDetail;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class FreeStuffDetailDTO {
    private String item;
    private String info;

    public static FreeStuffDetail mapToFreeStuffDetail(FreeStuffDetailDTO dto) {
        // item is looked up by its id in the item meta of the dynamic cache, while info is copied
        // unchanged.
        return FreeStuffDetail.builder()
                .item(GrieferInfoPortal.getInstance().getCache()
                        .getDynamicCache()
                        .getItemMeta()
                        .resolveByGiId(dto.item))
                .info(dto.info)
                .build();
    }
}
