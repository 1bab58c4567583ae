package de.selnolia.grieferinfoportal.helper;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;

/**
 * Helper-Klasse für Konsolen-Ausgaben.
 */
@SuppressWarnings({"StaticMethodOnlyUsedInOneClass", "UtilityClass"})
public class DebugHelper {
	private DebugHelper() {
	}

	/**
	 * Methode für alle Debug-Ausgaben. Gibt nur aus, wenn der Debug-Modus aktiv ist.
	 *
	 * @param msg Ausgabe-Message in der Konsole für Entwickler-Bugfixing/-Features.
	 */
	public static void printDebug(String msg) {
		// The null check lets this run before the cache exists. Until then, debug output is
		// dropped silently.
		if (GrieferInfoPortal.getInstance().getCache() != null && GrieferInfoPortal.getInstance().getCache().isDebug()) {
			print(msg);
		}
	}

	/**
	 * Methode für Ausgabe in Konsole. Legt Prefix für alle Ausgaben fest.
	 *
	 * @param msg Ausgabe-Message in der Konsole für Developer, z.B. für Fehler.
	 */
	public static void print(String msg) {
		// Writes to standard output, not the chat. Every line gets the same prefix.
		System.out.println("[griefer.info] " + msg);
	}
}
