/*
 * Holds a command's category and rang string lists and maps them into a CommandMeta. Its all-args
 * constructor has package access, so other packages create it through the builder.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.CommandMeta;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Setter
@Getter
public class CommandMetaDTO {
    private List<String> category;
    private List<String> rang;

    /**
     * category becomes categoryList and rang becomes permissionRankList.
     */
    public CommandMeta mapToCommandMeta() {
        return CommandMeta.builder()
                .categoryList(category)
                .permissionRankList(rang)
                .build();
    }
}
