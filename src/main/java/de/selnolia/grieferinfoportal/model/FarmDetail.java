/*
 * Links an Entity with a spawner value, a Spawntype and plot text; its fields are mutable, and
 * code outside the package builds it.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class FarmDetail {
	@Getter @Setter private Entity entity;
	@Getter @Setter private Integer spawner;
	@Getter @Setter private Spawntype spawntype;
	@Getter @Setter private String plot;
}
