/*
 * Compares strings after stripping chat formatting from both through the shared plugin instance,
 * then ignores case, so it returns zero when only formatting or letter case differs.
 */
package de.selnolia.grieferinfoportal.model;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;

import java.util.Comparator;

/**
 * Kompariert String unabhängig von Case und Chat-Formatierung.
 */
@SuppressWarnings("MethodDoesntCallSuperMethod")
public class CaseInsensitiveComparator implements Comparator<String> {
	@Override
	public int compare(String s1, String s2) {
		return GrieferInfoPortal.getInstance().stripChatFormatting(s1).compareToIgnoreCase(GrieferInfoPortal.getInstance().stripChatFormatting(s2));
	}
}
