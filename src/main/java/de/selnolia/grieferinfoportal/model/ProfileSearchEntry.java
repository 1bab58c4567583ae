/*
 * Holds one profile search result (id, name, skin image URL, user types and clan tag) as a
 * read-only value. Entries are made through the nested builder, which collects each field by
 * chained calls and hands all of them to the package-private constructor in build().
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;

public class ProfileSearchEntry {
    private String profileId;
    private String name;
    private String skinImageUrl;
    /**
     * The list is stored as the reference passed in, so later changes to the caller's list show
     * through getUserTypes.
     */
    private List<UserType> userTypes;
    private String clanTag;

    public static ProfileSearchEntryBuilder builder() {
        return new ProfileSearchEntryBuilder();
    }

    public String getProfileId() {
        return this.profileId;
    }

    public String getName() {
        return this.name;
    }

    public String getSkinImageUrl() {
        return this.skinImageUrl;
    }

    public List<UserType> getUserTypes() {
        return this.userTypes;
    }

    public String getClanTag() {
        return this.clanTag;
    }

    /**
     * Package-private, so code outside this package has to go through builder(). Values are stored
     * as given, with no null checks.
     */
    ProfileSearchEntry(String profileId, String name, String skinImageUrl, List<UserType> userTypes, String clanTag) {
        this.profileId = profileId;
        this.name = name;
        this.skinImageUrl = skinImageUrl;
        this.userTypes = userTypes;
        this.clanTag = clanTag;
    }

    public static class ProfileSearchEntryBuilder {
        private String profileId;
        private String name;
        private String skinImageUrl;
        private List<UserType> userTypes;
        private String clanTag;

        ProfileSearchEntryBuilder() {}

        public ProfileSearchEntryBuilder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public ProfileSearchEntryBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ProfileSearchEntryBuilder skinImageUrl(String skinImageUrl) {
            this.skinImageUrl = skinImageUrl;
            return this;
        }

        public ProfileSearchEntryBuilder userTypes(List<UserType> userTypes) {
            this.userTypes = userTypes;
            return this;
        }

        public ProfileSearchEntryBuilder clanTag(String clanTag) {
            this.clanTag = clanTag;
            return this;
        }

        /**
         * Any setter that was not called leaves its field null; builder().name("x").build() gives
         * an entry whose other four fields are null. Each call creates a new entry from the
         * builder's current values, so one builder can produce several entries.
         */
        public ProfileSearchEntry build() {
            return new ProfileSearchEntry(this.profileId, this.name, this.skinImageUrl, this.userTypes, this.clanTag);
        }

        /**
         * Prints the builder's current values, not those of a built entry; unset fields appear as
         * "null".
         */
        public String toString() {
            return "ProfileSearchEntry.ProfileSearchEntryBuilder(profileId=" + this.profileId + ", name=" + this.name + ", skinImageUrl=" + this.skinImageUrl + ", userTypes=" + this.userTypes + ", clanTag=" + this.clanTag + ")";
        }
    }
}
