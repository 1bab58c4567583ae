/*
 * Lists the teleport-button settings, each carrying its German display label: one general setting
 * followed by one option per kind of target. getAll returns every constant in declaration order,
 * typed to the GiModSettings interface.
 */
package de.selnolia.grieferinfoportal.model.internal;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum TeleportSettings implements GiModSettings {
	GENERAL_SETTING("Möchtest du, dass dir für den Teleport ein Button angezeigt wird?"),
	FARM("-> Farmen"),
	BOTSHOP("-> Botshops"),
	FREESTUFF("-> Freestuff"),
	QUICKPORT("-> Quickports"),
	SHOP("-> Shops");

	private final String displayName;

	public static List<GiModSettings> getAll() {
		return Arrays.stream(TeleportSettings.values()).collect(Collectors.toList());
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	TeleportSettings(String displayName) {
		this.displayName = displayName;
	}
}
