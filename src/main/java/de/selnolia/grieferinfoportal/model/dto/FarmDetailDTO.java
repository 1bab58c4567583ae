/*
 * Holds a farm's raw detail fields and maps them into a FarmDetail. The static mapper resolves the
 * entity id through the application-wide dynamic cache and the spawn type by its name, so the
 * GrieferInfoPortal instance and its cache must exist before mapping.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.model.FarmDetail;
import de.selnolia.grieferinfoportal.model.Spawntype;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class FarmDetailDTO {
    private String entity;
    private Integer spawner;
    private String spawntype;
    private String plot;

    public static FarmDetail mapToFarmDetail(FarmDetailDTO dto) {
        // The entity string is looked up in the entity meta of the dynamic cache by its id, and
        // spawntype is matched with Spawntype.resolveByName. A null dto throws a
        // NullPointerException when its fields are read.
        return FarmDetail.builder()
                .entity(GrieferInfoPortal.getInstance().getCache()
                        .getDynamicCache()
                        .getEntityMeta()
                        .resolveByGiId(dto.entity))
                .spawner(dto.spawner)
                .spawntype(Spawntype.resolveByName(dto.spawntype))
                .plot(dto.plot)
                .build();
    }
}
