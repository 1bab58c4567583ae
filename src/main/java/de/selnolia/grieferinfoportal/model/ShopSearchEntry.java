/*
 * Describes one shop search result with Lombok-generated getters, setters and builder, and derives
 * its contact persons from the owner, trusted and added names.
 */
package de.selnolia.grieferinfoportal.model;

import de.selnolia.grieferinfoportal.model.internal.PlotMember;
import de.selnolia.grieferinfoportal.model.internal.PlotRole;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Builder
@Getter
@Setter
public class ShopSearchEntry {
    private String giId;
    private String name;
    private Citybuild cb;
    private List<ShopCategory> categoryList;
    private String owner;
    @Builder.Default
    private List<String> trusted = new ArrayList<>();
    @Builder.Default
    private List<String> added = new ArrayList<>();
    private boolean favorite;
    private boolean online;

    /**
     * Adds the owner first, then trusted names, then added names, so deduplication keeps each name
     * with its highest role. Example: owner "A", trusted ["B", "A"], added ["B"] gives [A as
     * OWNER, B as TRUSTED]. An entry named ConstantHolder.NO_ENTRIES has no contact persons.
     */
    public List<PlotMember> getContactPersons() {
        if (this.name.equals(ConstantHolder.NO_ENTRIES)) {
            return new ArrayList<>();
        }

        List<PlotMember> members = new ArrayList<>();
        members.add(new PlotMember(this.owner, PlotRole.OWNER));

        if (this.trusted != null) {
            members.addAll(this.trusted.stream().map(s -> new PlotMember(s, PlotRole.TRUSTED)).collect(Collectors.toList()));
        }

        if (this.added != null) {
            members.addAll(this.added.stream().map(s -> new PlotMember(s, PlotRole.ADDED)).collect(Collectors.toList()));
        }

        return getUniqueShopMembers(members);
    }

    /**
     * putIfAbsent keeps the first member seen for each name, and LinkedHashMap preserves that
     * order.
     */
    private List<PlotMember> getUniqueShopMembers(List<PlotMember> sortedPlotMembers) {
        Map<String, PlotMember> uniqueMembersMap = new LinkedHashMap<>();

        for (PlotMember member : sortedPlotMembers) {
            uniqueMembersMap.putIfAbsent(member.getName(), member);
        }

        return new ArrayList<>(uniqueMembersMap.values());
    }
}
