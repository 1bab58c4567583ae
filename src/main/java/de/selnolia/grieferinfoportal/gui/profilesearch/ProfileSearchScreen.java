/*
 * Screen for searching player profiles. It has a filter field with history, a result list on the
 * left, and a detail panel with a name history list on the right; a hint text is shown at the
 * bottom. The constructor reads the client's tab list once to build playerRankMap and
 * nickedPlayers. These maps feed name colouring, nick lookup, the premium list and tab completion
 * through AutoCompleteService. On every init the widgets are recreated and buildProfileList
 * queries GrieferInfoService, then selectProfileIndex picks a profile. updateCache rebuilds the
 * details through buildProfileDetails. An empty query lists the cached tmms entries that are
 * present in playerRankMap.
 */
package de.selnolia.grieferinfoportal.gui.profilesearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiHistoryTextField;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.gui.premiumgift.PremiumGiftScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ProfileDetailEntry;
import de.selnolia.grieferinfoportal.model.ProfileSearchEntry;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsProfiles;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
import de.selnolia.grieferinfoportal.service.AutoCompleteService;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class ProfileSearchScreen extends GiGuiScreen {

    private final GrieferInfoService grieferInfoService;
    private final AutoCompleteService autoCompleteService; // gets instantiated later

    private int selectedNameHistoryIndex;
    /**
     * Package-private so that GuiSlotProfileList.isSelected can read it directly.
     */
    int selectedProfileIndex;

    int detailsContainerWidth;
    int profileListWidth;
    /**
     * Horizontal gap shared with the child lists for their positions. It is computed in
     * func_73866_w_.
     */
    int spacer;

    /**
     * Maps each player's name to their rank text. Its keys are also the tab-completion candidates.
     */
    private Map<String, String> playerRankMap = new HashMap<>();
    /**
     * Maps a "~" nick to the player's UUID with the dashes removed.
     */
    private Map<String, String> nickedPlayers = new HashMap<>();

    /**
     * When empty, drawUserInfo draws nothing.
     */
    private String userInfo = "";

    private GuiSlotProfileList profileList;
    private List<ProfileSearchEntry> profiles;
    private GuiSlotProfileDetails profileDetailContainer;
    private GuiSlotProfileDetailsNameHistory nameHistoryList;
    private ProfileDetailEntry profileDetail;

    private GuiButtonExt backBtn;
    private GuiButtonExt searchBtn;
    private GuiButtonExt premiumBtn;
    private GiGuiHistoryTextField searchFilterTxtFld;

    private String initialFilterValue;

    private ProfileSearchEntry selectedProfile;

    /**
     * Starts true and is not reassigned in this class. As a result, empty queries list tmms and an
     * empty search keeps the current selection.
     */
    private boolean tmmMode = true;

    private String ownRank;
    /**
     * Fetched from the service on the first empty query. It is fetched again later only while the
     * stored list is empty.
     */
    private List<ProfileSearchEntry> tmms = new ArrayList<>();

    public ProfileSearchScreen(GuiScreen previousGui) {
        grieferInfoService = new GrieferInfoService();
        // A null previous screen is replaced by the main menu, so the back button always has a
        // target.
        this.previousGui = previousGui == null ? new GiMainMenuScreen() : previousGui;

        Collection<NetworkPlayerInfo> playerInfoMap = Minecraft.func_71410_x().func_147114_u().func_175106_d();

        // if not on griefergames instantiate AutoCompleteService with list of players that are currently loaded on client
        if (!Minecraft.func_71410_x().func_147114_u().func_147298_b().func_74430_c().toString().contains("griefergames.net")) {
            // When the server address lacks the host string, tab completion uses the profile names
            // of the loaded players. Both maps then stay empty, so ownRank is null and the premium
            // list is empty.
            List<String> onlinePlayers = playerInfoMap.stream()
                    .map(networkPlayerInfo -> networkPlayerInfo.func_178845_a().getName())
                    .collect(Collectors.toList());
            autoCompleteService = new AutoCompleteService(onlinePlayers);
            return;
        }

        DebugHelper.printDebug("playerRankMap is null before setting: " + (playerRankMap == null));

        DebugHelper.printDebug("playerInfoMap is null: " + (playerInfoMap == null));
        if (playerInfoMap != null) {
            // The display text is split at the first " x " separator. "Spieler | Bob" maps "Bob"
            // to "Spieler". Text without a separator maps to itself, and a player without tab text
            // maps their name to itself. A duplicate key makes
            // Collectors.toMap throw IllegalStateException.
            playerRankMap = playerInfoMap.stream()
                    .map(networkPlayerInfo -> networkPlayerInfo.func_178854_k() != null ? networkPlayerInfo.func_178854_k().func_150260_c() : networkPlayerInfo.func_178845_a().getName())
                    .map(s -> s.split(" . ", 2))
                    .collect(Collectors.toMap(o -> o.length >= 2 ? o[1] : o[0], s -> s[0]));

            // Only entries whose part after the separator starts with "~" are kept. Players
            // without display text are split from "", which gives one part, so they are skipped. A
            // duplicate nick makes toMap throw IllegalStateException.
            nickedPlayers = playerInfoMap.stream()
                    .map(entry -> {
                        String[] nameParts = (entry.func_178854_k() != null ? entry.func_178854_k().func_150260_c() : "").split(" . ", 2);
                        if (nameParts.length >= 2 && nameParts[1].startsWith("~")) {
                            String name = nameParts[1];
                            String id = entry.func_178845_a().getId().toString().replace("-", "");
                            return new AbstractMap.SimpleEntry<>(name, id);
                        }
                        return null;
                    })
                    .filter(Objects::nonNull)
                    .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));

            if (GrieferInfoPortal.getInstance().getCache().isDebug()) {
                playerRankMap.forEach((s, s2) -> DebugHelper.printDebug("User: " + s + " hat Rang " + s2));
            }
        }

        // The candidates are the rank map keys, which are the name parts after the separator.
        autoCompleteService = new AutoCompleteService(new ArrayList<>(playerRankMap.keySet()));
    }

    /**
     * The cast picks the GuiScreen constructor for null. The initial filter is applied later, in
     * func_73866_w_.
     */
    public ProfileSearchScreen(String initialFilterValue) {
        this((GuiScreen) null);
        this.initialFilterValue = initialFilterValue;
    }

    public ProfileSearchScreen(String initialFilterValue, GuiScreen previousGui) {
        this(previousGui);
        this.initialFilterValue = initialFilterValue;
    }

    @Override
    public void func_73866_w_() {
        profiles = null;

        // For example, with field_146294_l at 400 the list is 100 wide, the details 200 wide, and
        // spacer is (400 - 100 - 200) / 3 = 33.
        profileListWidth = (int) Math.round(field_146294_l * .25);
        detailsContainerWidth = (int) Math.round(field_146294_l * .5);
        spacer = (field_146294_l - profileListWidth - detailsContainerWidth) / 3;

        backBtn = new GuiButtonExt(
                0,
                field_146294_l / 2 - 100 / 2,
                field_146295_m - 40,
                100,
                20,
                "Zurück");
        field_146292_n.add(backBtn);

        searchBtn = new GuiButtonExt(1, field_146294_l / 3 * 2, 25, field_146294_l / 8, 20, "Suchen");
        field_146292_n.add(searchBtn);
        // With the same 400 example, x = 400 - (11 + 50) = 339.
        premiumBtn = new GuiButtonExt(2, field_146294_l - (spacer / 3 + field_146294_l / 8), 25, field_146294_l / 8, 20, "/premium Liste");
        field_146292_n.add(premiumBtn);
        DebugHelper.printDebug("playerName: " + field_146297_k.field_71439_g.getDisplayNameString());
        DebugHelper.printDebug("playerRankMap is null after setting: " + (playerRankMap == null));
        // Looked up by display name. The result is null when the player is not in the map.
        ownRank = playerRankMap.get(field_146297_k.field_71439_g.getDisplayNameString());

        InitializerContainer initializers = GrieferInfoPortal.getInstance().getCache().getInitializers();
        // Ensures InitParamsProfiles exists before its search history is passed to the text field
        // below.
        if (initializers.getInitParamsProfiles() == null) {
            GrieferInfoPortal.getInstance().getCache().getInitializers().setInitParamsProfiles(InitParamsProfiles.builder().build());
        }

        searchFilterTxtFld = new GiGuiHistoryTextField(1, field_146297_k.field_71466_p, field_146294_l / 3, 25, field_146294_l / 6, 20, initializers.getInitParamsProfiles().getSearchHistory());
        searchFilterTxtFld.func_146203_f(40);
        searchFilterTxtFld.func_146195_b(true);

        if (StringUtils.isNotEmpty(initialFilterValue)) {
            searchFilterTxtFld.func_146180_a(initialFilterValue);
        }

        Keyboard.enableRepeatEvents(true);

        // Builds the list from the initial value or from empty text. Empty text shows the hint and
        // the tmms.
        buildProfileList(searchFilterTxtFld.func_146179_b());

        // reset for resize of Minecraft window
        profileDetail = null;
        profileDetailContainer = null;
        nameHistoryList = null;

        // buildProfileList has just set selectedProfile to the first result or null. Details are
        // rebuilt only when a profile is selected and the list is non-empty.
        if (selectedProfile != null && profiles != null && !profiles.isEmpty()) {
            buildProfileDetails();
        }
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {

        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        searchFilterTxtFld.func_146194_f();
        profileList.drawScreen(mouseX, mouseY, partialTicks);
        // Details are drawn only when both detail widgets exist, so a partially reset state draws
        // nothing on the right.
        if (profileDetailContainer != null && nameHistoryList != null) {
            profileDetailContainer.drawScreen(mouseX, mouseY, partialTicks);
            nameHistoryList.drawScreen(mouseX, mouseY, partialTicks);
        }

        // Drawn last, so the hint lies above the lists.
        drawUserInfo();
    }

    private void drawUserInfo() {
        if (StringUtils.isEmpty(userInfo)) {
            return;
        }

        // Wraps the hint to the width minus two spacers and 3 px. The width of the first line
        // centres the text horizontally.
        List<String> splittedString = field_146297_k.field_71466_p.func_78271_c(userInfo, field_146294_l - spacer * 2 - 3);
        final int splittedFirstWidth = field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(field_146295_m - 84 + 3, 44, ConstantHolder.COLOR_WHITE, (field_146294_l - splittedFirstWidth) / 2, field_146295_m - 60, splittedString, 3);
    }

    protected void func_146284_a(@Nonnull GuiButton button) throws IOException {
        super.func_146284_a(button);
        if (button == backBtn) {
            field_146297_k.func_147108_a(previousGui);
        } else if (button == searchBtn) {
            updateCache(true);
        } else if (button == premiumBtn) {
            // Collects players whose rank text equals "spieler", ignoring case. A new screen with
            // the current filter becomes the gift screen's return target.
            List<String> playerList = playerRankMap.entrySet().stream()
                    .filter(stringStringEntry -> stringStringEntry.getValue().equalsIgnoreCase("spieler"))
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList());
            field_146297_k.func_147108_a(new PremiumGiftScreen(playerList, new ProfileSearchScreen(searchFilterTxtFld.func_146179_b())));
        }
    }

    private void updateCache(boolean reloadProfileList) {
        // Because tmmMode is on, an empty filter keeps the current selection.
        if (StringUtils.isEmpty(searchFilterTxtFld.func_146179_b())) {
            if (!tmmMode) {
                selectedProfile = null;
            }
        }

        // remove dashes
        this.searchFilterTxtFld.func_146180_a(this.searchFilterTxtFld.func_146179_b().replace("-", ""));

        // Dashes were stripped first, so "ab-c" becomes "abc" and passes the three-character
        // check. Shorter text lists tmms and sets the length hint.
        if (reloadProfileList) {
            if (this.searchFilterTxtFld.func_146179_b().length() > 2) {
                buildProfileList(this.searchFilterTxtFld.func_146179_b());
            } else { // filterTxt len < 3
                buildProfileList("");
                updateUserInfo(EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Bitte gib mindestens 3 Zeichen ein!");
            }
        }

        // The old nameHistoryList may remain, but nothing on the right is drawn until both widgets
        // are rebuilt.
        profileDetailContainer = null;
        if (selectedProfile != null) {
            buildProfileDetails();
        }

        // Calls the parent's tick directly, skipping this class's func_73876_c, so the text field
        // is not ticked here.
        super.func_73876_c();
    }

    private void updateUserInfo(String hint) {
        if(StringUtils.isEmpty(hint)) {
            this.userInfo = "";
            return;
        }
        this.userInfo = hint;
    }

    private void buildProfileList(@Nonnull String query) {
        // An empty query shows the hint and, while tmmMode is on, the tmms filtered to players
        // present in the rank map.
        if (StringUtils.isEmpty(query)) {
            // prompt user a hint on no text in filter field
            updateUserInfo(EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD + "Gib einen Profilnamen, einen Teil eines Namens oder die UUID ein.");

            // fill profile list on screen with tmm
            if (tmmMode) {
                if (this.tmms.isEmpty()) {
                    this.tmms = grieferInfoService.getTmms();
                }
                profiles = this.tmms.stream()
                        .filter(pse -> playerRankMap.containsKey(pse.getName()))
                        .collect(Collectors.toList());
            }
        } else {
            // A known "~" nick is replaced by its UUID before searching. Unknown nicks are
            // searched as typed.
            if (query.startsWith("~") && nickedPlayers.containsKey(query)) {
                query = nickedPlayers.get(query);
            }
            profiles = grieferInfoService.searchUsers(query);
        }

        // A new list is created on every build, with 40-pixel slots, so its filter snapshot is
        // always current.
        profileList = new GuiSlotProfileList(this, profiles, profileListWidth, 40);
        // The no-results message appears only for a non-empty query. An empty tmm list keeps the
        // earlier hint.
        if (StringUtils.isNotEmpty(query) && profiles.isEmpty()) {
            updateUserInfo(
                    EnumChatFormatting.RED.toString() + EnumChatFormatting.BOLD +
                            "Unsere Datenbank lieferte keine Ergebnisse :( " +
                            "Leider ist die Abfrage von Profilen von Microsoft sehr eingeschränkt worden. " +
                            "Wir können daher nicht mehr wie bisher die Namen und Skins bei Microsoft abrufen. " +
                            "Schau doch mal bei NameMC vorbei, vielleicht findest du dort den gewünschten Spieler."
            );
        }
        // Passes false so that updateCache does not run here. buildProfileList is itself called
        // from updateCache, and this avoids a loop.
        selectProfileIndex(0, false);
    }

    private void buildProfileDetails() {
        // Passes a null id when no profile is selected.
        profileDetail = grieferInfoService.getProfileDetail(selectedProfile == null ? null : selectedProfile.getProfileId());
        profileDetailContainer = new GuiSlotProfileDetails(this, profileDetail, detailsContainerWidth, 150);
        nameHistoryList = new GuiSlotProfileDetailsNameHistory(this, profileDetail.getNameHistory(), detailsContainerWidth, 30);
    }

    public void func_73876_c() {
        searchFilterTxtFld.func_146178_a();
        super.func_73876_c();
    }

    /**
     * Any key clears the hint after the text field has handled it.
     */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
        searchFilterTxtFld.func_146201_a(typedChar, keyCode);

        updateUserInfo("");

        // A Tab that yields a proposal replaces the text and returns early. A Tab without a
        // proposal falls through to handleTextChange.
        if (keyCode == Keyboard.KEY_TAB) {
            String proposal = autoCompleteService.handleTabbing();
            if (StringUtils.isNotEmpty(proposal)) {
                searchFilterTxtFld.func_146180_a(proposal);
                searchFilterTxtFld.func_146202_e();
                return;
            }
        }

        if (keyCode == Keyboard.KEY_RETURN) {
            updateCache(true);
        } else {
            autoCompleteService.handleTextChange(searchFilterTxtFld.func_146179_b());
        }
    }

    /**
     * An out-of-range index falls back to the first profile, or to null, and sets the index to 0.
     * For example, index 5 with three profiles selects profile 0.
     */
    public void selectProfileIndex(int index, boolean updateCache) {
        selectedProfileIndex = index;
        if (index >= 0 && index < profiles.size()) {
            selectedProfile = profiles.get(selectedProfileIndex);
        } else {
            selectedProfile = !profiles.isEmpty() && profiles.get(0) != null ? profiles.get(0) : null;
            selectedProfileIndex = 0;
        }

        // Clicks pass true, which rebuilds the details without searching again.
        if (updateCache) {
            updateCache(false);
        }
    }

    public void selectNameHistoryIndex(int index) {
        if (index == selectedNameHistoryIndex) {
            return;
        }
        selectedNameHistoryIndex = index;
    }

    public int getSelectedNameHistoryIndex() {
        return selectedNameHistoryIndex;
    }

    public Map<String, String> getPlayerRankMap() {
        return playerRankMap;
    }

    public Map<String, String> getNickedPlayers() {
        return nickedPlayers;
    }

    public GuiSlotProfileDetails getProfileDetailContainer() {
        return profileDetailContainer;
    }

    public GiGuiHistoryTextField getSearchFilterTxtFld() {
        return searchFilterTxtFld;
    }

    public ProfileSearchEntry getSelectedProfile() {
        return selectedProfile;
    }

    public String getOwnRank() {
        return ownRank;
    }
}
