/*
 * One command search result, holding command text, description, category, rank and a risky flag;
 * it can be created empty, with all fields, or through the builder.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CommandSearchEntry {
	@Getter @Setter private String command;
	@Getter @Setter private String description;
	@Getter @Setter private String category;
	@Getter @Setter private String rank;
	@Getter @Setter private boolean risky;
}
