/*
 * Describes one entity kind: singular and plural name, a numeric API query value and an id, all
 * fixed when it is constructed.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class Entity {
	@Getter private final String fullName;
	@Getter private final String fullNamePlural;
	@Getter private final Integer queryParamGiApi;
	@Getter private final String giId;
}
