/*
 * Shared constants for placeholder texts, the chat prefix, the website URL and RGB colour values;
 * the private constructor keeps the class from being instantiated.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import net.minecraft.util.EnumChatFormatting;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class ConstantHolder {
	/**
	 * ITEM_UNKNOWN and ENTITY_UNKNOWN hold the same text, so a filter on one also matches the
	 * other.
	 */
	public static final String ITEM_UNKNOWN = "Unbekannt";
	public static final String CATEGORY_ALL = "Alle";
	public static final String ENTITY_UNKNOWN = "Unbekannt";
	/**
	 * Prefix fuer Messages im Chat.
	 */
	public static final String GI_OUTPUT_PREFIX = EnumChatFormatting.GREEN + "[griefer.info] ";
	public static final String GI_URL = "http://griefer.info";
	public static final String CANT_MAP_CB = "can't map cb";
	public static final String CANT_GET_DATA = "Daten nicht abrufbar";
	/**
	 * The leading colour code is part of the value, so equality checks against NO_ENTRIES match
	 * only text that carries this formatting.
	 */
	public static final String NO_ENTRIES = EnumChatFormatting.DARK_GRAY + "Keine Einträge gefunden";

	/**
	 * The colours are 0xRRGGBB values; only COLOR_WHITE also sets a full alpha byte.
	 */
	public static final int COLOR_YELLOW = 0xFFEA00;
	public static final int COLOR_LIGHT_YELLOW = 0xFFFF55;
	public static final int COLOR_LIGHT_GREY = 0xCCCCCC;
	public static final int COLOR_WHITE = 0xFFFFFFFF;
	public static final int COLOR_GREY = 0x666666;
	public static final int COLOR_GREEN = 0x74d948;
	public static final int COLOR_RED = 0xff0000;
	public static final int COLOR_BLUE = 0x1fa8ff;
	public static final int COLOR_DARK_RED = 0xA01E1E;
}
