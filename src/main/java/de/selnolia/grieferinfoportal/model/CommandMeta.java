/*
 * Holds the lists of category names and permission-rank names; code outside the package builds it,
 * and setters can replace either list.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class CommandMeta {
	@Getter @Setter private List<String> categoryList;
	@Getter @Setter private List<String> permissionRankList;
}
