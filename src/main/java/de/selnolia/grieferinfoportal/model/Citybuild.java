package de.selnolia.grieferinfoportal.model;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Citybuild liste. Haelt citybuild namen, server id fuer api url und suchbegriffe fuer listener fuer cb wechsel.
 */
@SuppressWarnings("MutableEnum")
public enum Citybuild {
	/**
	 * The arguments are fullName, API query id, switch name, scoreboard name and plothomes flag.
	 * ALL has no server names, so resolveCb never returns it.
	 */
	ALL("Alle", 0, null, null, false),
	CB_1("Citybuild 1", 1, "cb1", "cb1", true),
	CB_2("Citybuild 2", 2, "cb2", "cb2", true),
	CB_3("Citybuild 3", 3, "cb3", "cb3", true),
	CB_4("Citybuild 4", 4, "cb4", "cb4", true),
	CB_5("Citybuild 5", 5, "cb5", "cb5", true),
	CB_6("Citybuild 6", 6, "cb6", "cb6", true),
	CB_7("Citybuild 7", 7, "cb7", "cb7", true),
	CB_8("Citybuild 8", 8, "cb8", "cb8", true),
	CB_9("Citybuild 9", 9, "cb9", "cb9", true),
	CB_10("Citybuild 10", 10, "cb10", "cb10", true),
	CB_11("Citybuild 11", 11, "cb11", "cb11", true),
	CB_12("Citybuild 12", 12, "cb12", "cb12", true),
	CB_13("Citybuild 13", 13, "cb13", "cb13", true),
	CB_14("Citybuild 14", 14, "cb14", "cb14", true),
	CB_15("Citybuild 15", 15, "cb15", "cb15", true),
	CB_16("Citybuild 16", 16, "cb16", "cb16", true),
	CB_17("Citybuild 17", 17, "cb17", "cb17", true),
	CB_18("Citybuild 18", 18, "cb18", "cb18", true),
	CB_19("Citybuild 19", 19, "cb19", "cb19", true),
	CB_20("Citybuild 20", 20, "cb20", "cb20", true),
	CB_21("Citybuild 21", 21, "cb21", "cb21", true),
	CB_22("Citybuild 22", 22, "cb22", "cb22", true),
	/**
	 * API ids jump from 22 to 30. The switch and scoreboard names can differ, e.g. cbevil versus
	 * cbe.
	 */
	CB_NATURE("Citybuild Nature", 30, "nature", "nature", true),
	CB_EVIL("Citybuild Evil", 31, "cbevil", "cbe", true),
	CB_EXTREME("Citybuild Extreme", 32, "extreme", "extreme", true),
	/**
	 * A null query id means the entry has no API id.
	 */
	CB_EVENT("Eventserver", null, "eventserver", "event", true),
	FW_WASSER("Farmwelt Wasser", null, "Farm1", "wasser", false),
	FW_LAVA("Farmwelt Lava", null, "Nether1", "lava", false),

	/**
	 * UNKNOWN is the fallback of both lookups and has no server names.
	 */
	UNKNOWN("Can't map CB", null, null, null, false);

	/**
	 * Voller Name eines citybuilds oder eines statischen strings.
	 */
	private final String fullName;
	/**
	 * Queryparameter Wert fuer CB-Details.
	 */
	private final Integer queryParamGiApi;
	/**
	 * Suchanfrage fuer CB-Erkennung und Server-Wechsel Befehl.
	 */
	private final String ggSwitchName;
	/**
	 * Suchanfrage fuer CB-Erkennung nach Server-Wechsel.
	 */
	private final String ggCBName;
	/**
	 * Moeglichkeit plothomes zu setzen.
	 */
	private final boolean plothomesPossible;

	/**
	 * Gibt Citybuild-Liste aus ohne Eventserver/Farmwelt/Unknown.
	 *
	 * @return Reine Citybuild-Liste
	 */
	public static List<Citybuild> getCitybuildList() {
		// This keeps ALL but drops the event server, the farm worlds and UNKNOWN. Order follows
		// declaration order.
		return Stream.of(Citybuild.values())
					 .filter(c -> !c.equals(Citybuild.UNKNOWN) &&
									  !c.equals(Citybuild.CB_EVENT) &&
									  !c.equals(Citybuild.FW_WASSER) &&
									  !c.equals(Citybuild.FW_LAVA)
					 )
					 .collect(Collectors.toList());
	}

	/**
	 * Gibt Citybuild-Liste aus ohne Alle/Unknown
	 *
	 * @return Citybuild-Liste ohne Alle/Unknown
	 */
	public static List<Citybuild> getCitybuildListWithoutAllAndUnknown() {
		return Stream.of(Citybuild.values())
					 .filter(c -> !c.equals(Citybuild.UNKNOWN) &&
									  !c.equals(Citybuild.ALL)
					 )
					 .collect(Collectors.toList());
	}

	/**
	 * Gibt ein Citybuild anhand seines Namens zurueck.
	 *
	 * @param fullname Ausgeschriebener Name des Citybuilds von griefer.info
	 * @return Das transformierte Citybuild oder UNKNOWN.
	 */
	public static Citybuild getByFullName(String fullname) {
		// The match ignores case. A null name matches nothing and yields UNKNOWN.
		return Stream.of(Citybuild.values())
					 .filter(c -> c.fullName.equalsIgnoreCase(fullname))
					 .findFirst()
					 .orElse(Citybuild.UNKNOWN);
	}

	/**
	 * Gibt Citybuild anhand des GG-Servernamen zurueck.
	 *
	 * @param cb Scoreboard-Citybuildname
	 * @return Das transformierte Citybuild oder UNKNOWN.
	 */
	public static Citybuild resolveCb(String cb) {
		// Returns early so that a null cb never reaches equalsIgnoreCase below.
		if (StringUtils.isEmpty(cb)) {
			return UNKNOWN;
		}
		return Stream.of(Citybuild.values())
					 .filter(c -> c.ggCBName != null)
					 .filter(c -> cb.equalsIgnoreCase(c.ggCBName))
					 .findFirst()
					 .orElse(Citybuild.UNKNOWN);
	}

	/**
	 * Override fuer voller CB-Name.
	 *
	 * @return Voller Name des CBs.
	 */
	@Override
	public String toString() {
		// Returns the full name, so printing an entry shows e.g. "Citybuild 5".
		return fullName;
	}

	public String getFullName() {
		return fullName;
	}

	public Integer getQueryParamGiApi() {
		return queryParamGiApi;
	}

	public String getGgSwitchName() {
		return ggSwitchName;
	}

	public String getGgCBName() {return ggCBName;}

	public boolean isPlothomesPossible() {return plothomesPossible;}

	Citybuild(String fullName, Integer queryParamGiApi, String ggSwitchName, String ggCBName, boolean plothomesPossible) {
		this.fullName = fullName;
		this.queryParamGiApi = queryParamGiApi;
		this.ggSwitchName = ggSwitchName;
		this.ggCBName = ggCBName;
		this.plothomesPossible = plothomesPossible;
	}
}
