/*
 * Teleport target kinds, each carrying the chat command prefix, ending in a space, that goes
 * before a target name.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum TargetType {
    PLOTHOME("/p h "),
    HOME("/home ");
    private final String commandPrefix;

    public static List<TargetType> getTargetTypes() { return Stream.of(TargetType.values()).collect(Collectors.toList()); }

    @Override
    public String toString() {
        return this.commandPrefix;
    }

    public String getCommandPrefix() { return this.commandPrefix; }

    TargetType(String commandPrefix) {
        this.commandPrefix = commandPrefix;
    }
}
