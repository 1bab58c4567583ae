/*
 * Profile details holding a list of name history entries, built empty, with the list or via
 * builder, and settable later.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Setter
@Getter
@Builder
public class ProfileDetailEntry {

    private List<NameHistoryEntry> nameHistory;
}
