/*
 * Mutable holder for a plot member's name and role, plus online and nicked flags that start as
 * false both in the builder and in the two-argument constructor.
 */
package de.selnolia.grieferinfoportal.model.internal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@AllArgsConstructor
public class PlotMember {
    @Getter @Setter private String name;
    @Getter @Setter private PlotRole role;

    @Getter @Setter @Builder.Default private boolean online = false;
    @Getter @Setter @Builder.Default private boolean nicked = false;

    /**
     * Sets only name and role; the two flags keep the boolean default of false.
     */
    public PlotMember(String name, PlotRole role) {
        this.name = name;
        this.role = role;
    }

    @Override
    public String toString() {
        return "ShopMember{" +
                "name='" + name + '\'' +
                ", role=" + role +
                ", online=" + online +
                ", nicked=" + nicked +
                '}';
    }
}
