package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder   // This enables the builder pattern
public class NameHistoryEntry {

    private String name;
    /**
     * Kept as text exactly as received, never parsed.
     */
    private String date;
}
