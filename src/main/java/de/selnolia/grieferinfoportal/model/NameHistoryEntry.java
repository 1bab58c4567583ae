/*
 * Read-only name with its date kept as a string, built via builder.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class NameHistoryEntry {

    private String name;
    private String date;
}
