/*
 * Converts one received profile search result into a ProfileSearchEntry, mapping id, image and
 * type onto profileId, skinImageUrl and userTypes.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.ProfileSearchEntry;
import de.selnolia.grieferinfoportal.model.UserType;

import lombok.Builder;
import lombok.Getter;

import java.util.List;
import java.util.stream.Collectors;

@Builder
@Getter
public class ProfileSearchEntryDTO {
    private String id;
    private String name;
    private String image;
    private List<String> type;
    private String clanTag;

    /**
     * Each type string must exactly match a UserType constant name, or valueOf throws
     * IllegalArgumentException; a null type list fails as well.
     */
    public ProfileSearchEntry mapToProfileSearchEntry() {
        return ProfileSearchEntry.builder()
                .profileId(id)
                .name(name)
                .skinImageUrl(image)
                .userTypes(type.stream().map(UserType::valueOf).collect(Collectors.toList()))
                .clanTag(clanTag)
                .build();
    }

}
