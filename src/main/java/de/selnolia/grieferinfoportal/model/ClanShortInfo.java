/*
 * A clan tag and URL pair with getters only; code outside this package creates it through the
 * builder.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class ClanShortInfo {
	@Getter private String tag;
	@Getter private String url;
}
