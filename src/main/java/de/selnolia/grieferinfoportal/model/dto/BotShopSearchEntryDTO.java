/*
 * Carries one bot shop search result as raw fields and converts it into a BotShopSearchEntry
 * through mapToBotShopSearchEntry. Lombok generates the builder, accessors and both constructors,
 * so instances can be filled by a builder, by setters or field by field.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.Citybuild;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.apache.commons.lang3.BooleanUtils;

@Builder
@Getter
@Setter
@NoArgsConstructor(access = AccessLevel.PUBLIC)
@AllArgsConstructor
public class BotShopSearchEntryDTO {
    private String name;
    private String botname;
    private String cb;
    private String id;
    private int ankauf;
    private int verkauf;
    private int online;
    @Builder.Default
    private List<String> owner = new ArrayList<>();
    @Builder.Default
    private List<String> trusted = new ArrayList<>();
    @Builder.Default
    private List<String> added = new ArrayList<>();

    public BotShopSearchEntry mapToBotShopSearchEntry() {
        // Each int flag becomes a boolean through BooleanUtils.toBoolean, where zero is false and
        // any other value is true, so an ankauf of 1 or 5 both give true. The owner, trusted and
        // added lists are passed on as they are.
        return BotShopSearchEntry.builder()
                .name(name)
                .botName(botname)
                .cb(Citybuild.getByFullName(cb))
                .giId(id)
                .ankauf(BooleanUtils.toBoolean(ankauf))
                .verkauf(BooleanUtils.toBoolean(verkauf))
                .online(BooleanUtils.toBoolean(online))
                .owner(owner)
                .trusted(trusted)
                .added(added)
                .build();
    }
}
