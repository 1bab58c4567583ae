/*
 * Holds a replaceable list of Entity objects, hides those named ENTITY_UNKNOWN, and resolves
 * entries by id.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AllArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@AllArgsConstructor
@SuppressWarnings("unused")
public class EntityMeta {
	@Setter private List<Entity> entities;

	/**
	 * Seeds one CANT_GET_DATA placeholder that has no id, so resolveByGiId finds nothing until
	 * setEntities supplies real data.
	 */
	public EntityMeta() {
		this.entities = new ArrayList<>();

		this.entities.add(new Entity(ConstantHolder.CANT_GET_DATA, null, null, null));
	}

	public List<Entity> getEntityList() {
		return this.entities.stream()
							.filter(e -> !e.getFullName().equals(ConstantHolder.ENTITY_UNKNOWN))
							.collect(Collectors.toList());
	}

	/**
	 * Skips entities without an id and returns a new unknown Entity when none matches, so the
	 * result is never null.
	 */
	public Entity resolveByGiId(String giId) {
		return this.getEntityList().stream()
								   .filter(e -> e.getGiId() != null)
								   .filter(e -> e.getGiId().equals(giId))
								   .findAny()
								   .orElse(new Entity(ConstantHolder.ENTITY_UNKNOWN, null, null, null));
	}
}
