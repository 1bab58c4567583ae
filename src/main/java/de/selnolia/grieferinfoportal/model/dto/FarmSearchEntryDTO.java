package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class FarmSearchEntryDTO {
    private String name;
    private String cb;
    private Integer spawner;
    private String url;
    private String freestuff;

    /**
     * The id is the url with every "/farm/view?id=" removed. For example, "/farm/view?id=7" gives
     * "7", the id that farm-detail takes. A null url throws a NullPointerException.
     */
    public FarmSearchEntry mapToFarmSearchEntry() {
        return FarmSearchEntry.builder()
                .name(name)
                .cb(Citybuild.getByFullName(cb))
                .spawner(spawner)
                .giId(url.replace("/farm/view?id=", ""))
                .freestuff(freestuff)
                .build();
    }
}
