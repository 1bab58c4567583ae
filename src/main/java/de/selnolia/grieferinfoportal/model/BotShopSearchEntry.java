/*
 * Holds one bot-shop search result: shop name, bot name, citybuild, buy, sell, online and favorite
 * flags, and three lists of player names. getContactPersons turns the three lists into one
 * PlotMember list. equals and hashCode use different fields: equals also compares giId and
 * favorite, while hashCode uses only name, cb and three of the flags, so entries that are equal
 * still hash alike.
 */
package de.selnolia.grieferinfoportal.model;

import de.selnolia.grieferinfoportal.model.internal.PlotMember;
import de.selnolia.grieferinfoportal.model.internal.PlotRole;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Getter
@Setter
@SuppressWarnings({"unused", "ValueObjectWithTooManyFields"})
public class BotShopSearchEntry {
	private String name;
	private String botName;
	private Citybuild cb;
	private String giId;
	private boolean ankauf;
	private boolean verkauf;
	private boolean online;
	private boolean favorite;
	// @Builder.Default makes builder-created entries start with empty lists; the null checks below
	// still cover lists that were set to null through a setter or the all-args constructor.
	@Builder.Default private List<String> owner = new ArrayList<>();
	@Builder.Default private List<String> trusted = new ArrayList<>();
	@Builder.Default private List<String> added = new ArrayList<>();

	/**
	 * Gibt statt Arrayliste mit Strings und PlotRoles eine PlotMember-List aus, jeder Name nur einmal
	 * (mit der zuerst gefundenen Rolle).
	 *
	 * @return ShopMemberList.
	 */
	public List<PlotMember> getContactPersons() {
		// An entry whose name is the NO_ENTRIES placeholder stands for an empty result, so it has
		// no contact persons.
		if (name.equals(ConstantHolder.NO_ENTRIES)) {
			return new ArrayList<>();
		}

		ArrayList<PlotMember> members = new ArrayList<>();

		if (owner != null) {
			members.addAll(owner.stream().map(s -> new PlotMember(s, PlotRole.OWNER)).collect(Collectors.toList()));
		}

		if (trusted != null) {
			members.addAll(trusted.stream().map(s -> new PlotMember(s, PlotRole.TRUSTED)).collect(Collectors.toList()));
		}

		if (added != null) {
			members.addAll(added.stream().map(s -> new PlotMember(s, PlotRole.ADDED)).collect(Collectors.toList()));
		}

		return getUniqueShopMembers(members);
	}

	// Keeps input order through the LinkedHashMap, and putIfAbsent keeps the first role seen for
	// each name. Example: owner [A] and trusted [A, B] give [A OWNER, B TRUSTED].
	private List<PlotMember> getUniqueShopMembers(List<PlotMember> sortedPlotMembers) {
		Map<String, PlotMember> uniqueMembersMap = new LinkedHashMap<>();
		for (PlotMember member : sortedPlotMembers) {
			uniqueMembersMap.putIfAbsent(member.getName(), member);
		}
		return new ArrayList<>(uniqueMembersMap.values());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BotShopSearchEntry that = (BotShopSearchEntry) o;
		return Objects.equals(giId, that.giId) &&
				   this.ankauf == that.ankauf &&
				   this.verkauf == that.verkauf &&
				   this.online == that.online &&
				   Objects.equals(this.name, that.name) &&
				   this.cb == that.cb &&
				   this.favorite == that.favorite;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, cb, ankauf, verkauf, online);
	}
}
