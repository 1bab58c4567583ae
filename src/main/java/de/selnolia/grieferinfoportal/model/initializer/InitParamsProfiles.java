/*
 * Holds a list of strings named searchHistory, built through builder(), which supplies a fresh
 * empty ArrayList for each build when searchHistory(...) was never called. The getter and setter
 * hand out and replace the list reference itself, so changes made to the returned list show up in
 * this object.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import java.util.ArrayList;
import java.util.List;

public class InitParamsProfiles {

    private List<String> searchHistory;

    private static List<String> defaultSearchHistory() {
        return new ArrayList<>();
    }

    InitParamsProfiles(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    public static InitParamsProfilesBuilder builder() {
        return new InitParamsProfilesBuilder();
    }

    public List<String> getSearchHistory() {
        return this.searchHistory;
    }

    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    public static class InitParamsProfilesBuilder {
        /**
         * Tracks whether searchHistory(...) was called at all, so an explicit null passed in stays
         * null instead of being replaced by the empty default.
         */
        private boolean searchHistorySet;
        private List<String> searchHistory;

        InitParamsProfilesBuilder() {
        }

        public InitParamsProfilesBuilder searchHistory(List<String> searchHistory) {
            this.searchHistory = searchHistory;
            this.searchHistorySet = true;
            return this;
        }

        public InitParamsProfiles build() {
            List<String> searchHistory = this.searchHistory;
            // Fall back to an empty list only when the value was never set
            if (!this.searchHistorySet) {
                searchHistory = InitParamsProfiles.defaultSearchHistory();
            }
            return new InitParamsProfiles(searchHistory);
        }

        public String toString() {
            return "InitParamsProfiles.InitParamsProfilesBuilder(searchHistory=" + this.searchHistory + ")";
        }
    }
}
