/*
 * Carries one command search result with a numeric risky flag and turns it into a
 * CommandSearchEntry through mapToCommandSearchEntry.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.CommandSearchEntry;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class CommandSearchEntryDTO {
    private String command;
    private String description;
    private String category;
    private String permissionRank;
    private int risky;

    public CommandSearchEntry mapToCommandSearchEntry() {
        // permissionRank becomes rank, and risky becomes true for any non-zero value, so 0 gives
        // false and 1 or -1 give true.
        return CommandSearchEntry.builder()
                .command(command)
                .description(description)
                .category(category)
                .rank(permissionRank)
                .risky(risky != 0)
                .build();
    }
}
