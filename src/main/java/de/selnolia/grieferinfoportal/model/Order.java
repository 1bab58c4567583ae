/*
 * Sort orders by spawner count, ascending or descending, each carrying a German display label.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum Order {

    SPAWNER_COUNT_ASC("Spawnerzahl aufsteigend"), SPAWNER_COUNT_DESC("Spawnerzahl absteigend");

    private final String fullName;

    public static List<Order> getOrderList() {
        // Returns a new list of all constants in declaration order, so ascending comes first.
        return Stream.of(Order.values()).collect(Collectors.toList());
    }

    public String getFullName() {
        return fullName;
    }

    Order(String fullName) {
        this.fullName = fullName;
    }
}
