/*
 * Link of a help entry: URL, copy URL, two info texts and a web-link flag.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class HelpLink {

    private String linkUrl;
    private String linkCopyUrl;
    private String linkAdditionalInfo;
    private String linkInfo;
    private boolean weblink;
}
