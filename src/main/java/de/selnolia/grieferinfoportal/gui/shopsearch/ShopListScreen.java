/*
 * Shows a searchable shop list: the player picks a citybuild and a category in two side lists, the
 * shops fetched for that pair are filtered by a text field and a favorites checkbox, and the
 * chosen shop's contact persons fill a detail list. Each select method sets the selection fields,
 * writes them into a shared InitParamsShops when one is present, and can call buildShopList, which
 * selects a shop and rebuilds the details. getShopList calls the service again only when
 * citybuild, category or favorites flag changed; text changes just refilter the cached result.
 * Online and nick flags come from a map built once in the constructor.
 */
package de.selnolia.grieferinfoportal.gui.shopsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.CaseInsensitiveComparator;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.ShopCategory;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsShops;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
import de.selnolia.grieferinfoportal.model.internal.ModCache;
import de.selnolia.grieferinfoportal.model.internal.PlotMember;
import de.selnolia.grieferinfoportal.model.internal.PlotRole;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiCheckBox;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class ShopListScreen extends GiGuiScreen {

  private final GrieferInfoService grieferInfoService;
  /**
   * Indexes start at -1 so the first select call with index 0 never hits the "same selection"
   * shortcut and always resolves its entry.
   */
  int selectedShopIndex = -1;
  int selectedShopDetailIndex = -1;
  int selectedCBIndex = -1;
  int selectedCategoryIndex = -1;
  int categoryListWidth;
  int shopListWidth;
  int spacer;

  /**
   * Null means selections are not persisted; otherwise it is the shared object held by the cache's
   * initializers, so changes outlive this screen.
   */
  private InitParamsShops initParams;

  private GuiSlotCitybuildList cbList;
  private List<Citybuild> cbs;
  private List<ShopCategory> categories;
  private GuiSlotShopList shopList;
  private GuiSlotShopDetailList shopDetailList;
  private GuiSlotCategoryList categoryList;
  private List<ShopSearchEntry> filteredShops;

  private GuiButtonExt backBtn;
  private GuiCheckBox onlyFavoritesFilterChckBx;

  private ShopSearchEntry selectedShop;
  private Citybuild selectedCB;
  private ShopCategory selectedCategory;

  /**
   * Keys are upper-cased player names, values the nick text or an empty string; stays empty unless
   * the host check in the constructor passes, so every contact then counts as offline.
   */
  private Map<String, String> playerNickMap = new HashMap<>();
  private GuiTextField filterTxtFld;
  private Citybuild lastRequestedCB;
  private ShopCategory lastRequestedCategory;
  /**
   * Raw service result for lastRequestedCB and lastRequestedCategory; filteredShops is derived
   * from it.
   */
  private List<ShopSearchEntry> allShopsForApiSearch;
  private String lastShopFilter = "";

  private final String userInfo =
      "Hinweis: Die Liste der Ansprechpartner könnte trotz aller Mühen nicht ganz aktuell sein. Im Zweifel nutze /plot info";

  private boolean lastRequestedFavoriteFilter;

  public ShopListScreen() {
    grieferInfoService = new GrieferInfoService();
    final Collection<NetworkPlayerInfo> playerInfoMap =
        Minecraft.func_71410_x().func_147114_u().func_175106_d();
    if (Minecraft.func_71410_x()
        .func_147114_u()
        .func_147298_b()
        .func_74430_c()
        .toString()
        .contains("griefergames.net")) {
      // Built only when the connection address contains the host below; a contact is later treated
      // as online when its upper-cased name is a key here.
      playerNickMap =
          playerInfoMap.stream()
              .collect(
                  Collectors.toMap(
                      networkPlayerInfo ->
                          networkPlayerInfo.func_178845_a().getName().toUpperCase(),
                      networkPlayerInfo -> {
                        // a player without tab text is not nicked
                        final String displayName =
                            networkPlayerInfo.func_178854_k() != null
                                ? networkPlayerInfo.func_178854_k().func_150260_c()
                                : "";
                        // the part after the rank prefix is a nick if it starts with ~
                        final String[] nameParts = displayName.split(" . ", 2);
                        // Example: "Admin | ~Bob" splits into "Admin" and "~Bob" and yields
                        // "~Bob"; "Admin | Bob" yields ""; text without a separator is kept whole,
                        // and later any non-empty value marks the member as nicked.
                        return nameParts.length >= 2
                            ? nameParts[1].startsWith("~") ? nameParts[1] : ""
                            : displayName;
                      }));
    }
    if (GrieferInfoPortal.getInstance().getCache().isDebug()) {
      playerNickMap.forEach(
          (s, s2) -> DebugHelper.printDebug("User: " + s + " hat Nick " + s2));
    }

    final InitializerContainer initializers =
        GrieferInfoPortal.getInstance().getCache().getInitializers();
    // When filters must not be stored the screen works without initParams and keeps its selections
    // only while open.
    if (!GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldStoreShopFilters()) {
      initParams = null;
      return;
    }
    // Creates the shared filter object on first use so later screens read back what earlier ones
    // selected.
    if (initializers.getInitParamsShops() == null) {
      initializers.setInitParamsShops(InitParamsShops.builder().build());
    }
    initParams = initializers.getInitParamsShops();
  }

  /**
   * Same setup as the default constructor but drops the stored filters, so initial selections fall
   * back to index 0 or the current server.
   */
  public ShopListScreen(boolean withoutInitialFilters) {
    this();
    initParams = null;
  }

  @Override
  public void func_73866_w_() {
    final ModCache modCache = GrieferInfoPortal.getInstance().getCache();
    modCache.retryUnloadedDynamicCacheData();

    // Example: with field_146294_l at 400, categoryListWidth is 60, shopListWidth is 240 and
    // spacer is (400 - 120 - 240) / 4 = 10.
    categoryListWidth = (int) Math.round(this.field_146294_l * 0.15);
    shopListWidth = (int) Math.round(this.field_146294_l * 0.6);
    spacer = (this.field_146294_l - categoryListWidth * 2 - shopListWidth) / 4;

    // Category and citybuild are selected before the shop list is built because buildShopList
    // reads selectedCB and selectedCategory; both select with updateCache false since the checkbox
    // and text field read by buildShopList do not exist yet.
    this.buildCategoryList();
    this.buildCBList();

    this.backBtn =
        new GuiButtonExt(0, this.field_146294_l / 2 - 50, this.field_146295_m - 40, 100, 20, "Zurück");
    this.field_146292_n.add(this.backBtn);

    // The shop list sits at the right edge minus one spacer; the controls above it are placed in
    // fifths of its width, e.g. 240 gives fifths of 48, the checkbox at left + 96 and a text field
    // 48 + 24 - 3 = 69 wide.
    final int leftShopList = this.field_146294_l - this.shopListWidth - this.spacer;
    final int oneFifthShopListWidth = this.shopListWidth / 5;
    this.onlyFavoritesFilterChckBx =
        new GuiCheckBox(
            1,
            leftShopList + oneFifthShopListWidth * 2,
            30,
            this.field_146289_q.func_78269_a("nur Favoriten", oneFifthShopListWidth - 10),
            initParams != null && initParams.isOnlyFavorites());
    this.field_146292_n.add(this.onlyFavoritesFilterChckBx);

    filterTxtFld =
        new GuiTextField(
            4,
            this.field_146297_k.field_71466_p,
            leftShopList,
            25,
            oneFifthShopListWidth + oneFifthShopListWidth / 2 - 3,
            20);
    filterTxtFld.func_146195_b(true);
    Keyboard.enableRepeatEvents(true);

    // Must run after the checkbox and text field are created, as buildShopList reads both.
    this.buildShopList(this.selectedCB, this.filterTxtFld.func_146179_b());
  }

  @Override
  public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
    // Draws the background first, then buttons, text field and the four lists, with the hint text
    // last.
    this.func_146276_q_();
    super.func_73863_a(mouseX, mouseY, partialTicks);
    this.filterTxtFld.func_146194_f();
    this.categoryList.drawScreen(mouseX, mouseY, partialTicks);
    this.cbList.drawScreen(mouseX, mouseY, partialTicks);
    this.shopList.drawScreen(mouseX, mouseY, partialTicks);
    this.shopDetailList.drawScreen(mouseX, mouseY, partialTicks);

    this.drawUserInfo();
  }

  private void drawUserInfo() {
    if (StringUtils.isEmpty(userInfo)) {
      return;
    }
    // Wraps the hint to the width minus two spacers and 3 pixels; the first wrapped line's width
    // is used to center the block horizontally.
    final List<String> splittedString =
        this.field_146297_k.field_71466_p.func_78271_c(
            userInfo, this.field_146294_l - this.spacer * 2 - 3);

    final int splittedFirstWidth = this.field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));

    GuiUtils.getINSTANCE()
        .drawToLines(
            this.field_146295_m - 81,
            44,
            ConstantHolder.COLOR_WHITE,
            (this.field_146294_l - splittedFirstWidth) / 2,
            this.field_146295_m - 60,
            splittedString,
            3);
  }

  @Override
  protected void func_146284_a(@Nonnull final GuiButton button) throws IOException {
    if (button == this.backBtn) {
      this.field_146297_k.func_147108_a(this.previousGui);
      return;
    }

    // Toggling the favorites checkbox persists the flag and rebuilds the list; getShopList sees
    // the changed flag and fetches again from the service.
    if (button == this.onlyFavoritesFilterChckBx) {
      updateStoredFilters();
      updateCache();
      return;
    }
    super.func_146284_a(button);
  }

  private void updateStoredFilters() {
    if (initParams == null) {
      return;
    }
    initParams.setOnlyFavorites(onlyFavoritesFilterChckBx.isChecked());
  }

  /**
   * Fills any missing selection with index 0 without rebuilding, then rebuilds the shop list once
   * with the current text; the parent tick is called directly, skipping this class's text field
   * update.
   */
  private void updateCache() {
    if (selectedCB == null) {
      this.selectCbIndex(0, false);
    }
    if (selectedCategory == null) {
      this.selectCategoryIndex(0, false);
    }
    if (selectedShop == null) {
      this.selectShopIndex(0, false);
    }
    buildShopList(selectedCB, this.filterTxtFld.func_146179_b());
    super.func_73876_c();
  }

  @Override
  public void func_73876_c() {
    this.filterTxtFld.func_146178_a();
    super.func_73876_c();
  }

  @Override
  protected void func_73869_a(final char typedChar, final int keyCode) throws IOException {
    // The parent handles the key first; the Shift check below does not return, so the key still
    // reaches the text field afterwards.
    super.func_73869_a(typedChar, keyCode);
    // Shift + Escape opens the main menu
    if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
      this.field_146297_k.func_147108_a(new GiMainMenuScreen());
    }
    // Left Alt reopens the screen without stored filters
    if (keyCode == Keyboard.KEY_LMENU) {
      this.field_146297_k.func_147108_a(new ShopListScreen(true));
      return;
    }
    // Every other key goes into the filter field and the list is refiltered immediately.
    this.filterTxtFld.func_146201_a(typedChar, keyCode);
    updateCache();
  }

  private void buildCBList() {
    this.cbs = Citybuild.getCitybuildList();
    final int slotHeight = 15;
    this.cbList = new GuiSlotCitybuildList(this, this.cbs, this.categoryListWidth, slotHeight);
    // Prefers the stored citybuild, else the server TeleportService reports; a value not in the
    // list gives indexOf -1, clamped to the first entry.
    if (initParams != null && initParams.getCitybuild() != null) {
      selectCbIndex(Math.max(this.cbs.indexOf(initParams.getCitybuild()), 0), false);
    } else {
      selectCbIndex(
          Math.max(this.cbs.indexOf(TeleportService.getTELEPORT_SERVICE().getCurrentServer()), 0),
          false);
    }
  }

  private void buildCategoryList() {
    this.categories =
        GrieferInfoPortal.getInstance()
            .getCache()
            .getDynamicCache()
            .getShopCategoryMeta()
            .getShopCategoryList();
    this.categoryList =
        new GuiSlotCategoryList(this, this.categories, this.categoryListWidth, 15);
    // Without stored filters the first category is selected; an unknown stored category also falls
    // back to index 0.
    selectCategoryIndex(initParams != null ? Math.max(this.categories.indexOf(initParams.getCategory()), 0) : 0, false);
  }

  private void buildShopList(final Citybuild citybuild, final String searchQuery) {
    this.filteredShops = this.getShopList(citybuild, this.onlyFavoritesFilterChckBx.isChecked(), searchQuery);
    // A single placeholder entry keeps the list from being empty, so index 0 always resolves to a
    // shop and the detail list has something to show.
    if (this.filteredShops.isEmpty()) {
      this.filteredShops.add(ShopSearchEntry.builder().name(ConstantHolder.NO_ENTRIES).build());
    }

    this.shopList = new GuiSlotShopList(this, this.filteredShops, this.shopListWidth, 30);
    if (initParams != null) {
      // Restoring by indexOf relies on ShopSearchEntry equality; a missing entry gives -1 and
      // selects the first row. Passing true rebuilds the detail list.
      selectShopIndex(Math.max(this.filteredShops.indexOf(initParams.getShopSearchEntry()), 0), true);
    } else {
      // Without stored filters the shop picked in this screen stays selected.
      selectShopIndex(Math.max(this.filteredShops.indexOf(this.selectedShop), 0), true);
    }
  }

  void buildShopDetailList() {
    final List<PlotMember> selectedShopDetails = this.getShopDetails();
    this.shopDetailList =
        new GuiSlotShopDetailList(this, selectedShopDetails, this.shopListWidth, 30);
    // Resets the detail selection to the first row; the call is a no-op if it was already 0.
    selectShopDetailIndex(0);
  }

  /**
   * Lombok rethrows checked exceptions from searchShops without declaring them.
   */
  @SneakyThrows
  private List<ShopSearchEntry> getShopList(
      final Citybuild selectedCB, final boolean onlyFavoriteShops, final String searchQuery) {
    // Cached data is reused only while citybuild, category and favorites flag are the same objects
    // as at the last request; the flag is part of this key even though favorites are filtered
    // locally.
    if (allShopsForApiSearch == null || lastRequestedCB != selectedCB || lastRequestedCategory != selectedCategory || lastRequestedFavoriteFilter != onlyFavoriteShops) {
      allShopsForApiSearch =
          this.grieferInfoService.searchShops(selectedCB, selectedCategory);
      lastRequestedCB = selectedCB;
      lastRequestedCategory = selectedCategory;
      lastRequestedFavoriteFilter = onlyFavoriteShops;
      updateFilteredShops(searchQuery);
      return filteredShops;
    }
    // Same request: refilter only when the text differs from the last filter, otherwise the
    // previous filtered list is returned unchanged.
    if (filteredShops == null || !lastShopFilter.equals(searchQuery)) {
      updateFilteredShops(searchQuery);
    }
    return filteredShops;
  }

  private void setShopOnlineStatus() {
    // A shop is marked online when any contact person's upper-cased name is a key of
    // playerNickMap; entries are only ever set to true here.
    filteredShops.forEach(
        shopSearchEntry ->
            shopSearchEntry
                    .getContactPersons()
                    .forEach(
                        contactPerson -> {
                          if (playerNickMap.containsKey(contactPerson.getName().toUpperCase())) {
                            shopSearchEntry.setOnline(true);
                          }
                        }));
  }

  private void updateFilteredShops(String searchQuery) {
    // Online flags must be set before sorting because the sort orders by them.
    lastShopFilter = searchQuery;
    filteredShops = filterShopsByQuery(allShopsForApiSearch, searchQuery);
    setShopOnlineStatus();
    sortEntries(filteredShops);
  }

  private List<ShopSearchEntry> filterShopsByQuery(
      List<ShopSearchEntry> allShops, String searchQuery) {
    // With an empty query the API list itself is returned unless favorites are required;
    // sortEntries then builds a new list from it.
    if (StringUtils.isEmpty(searchQuery)) {
      if (onlyFavoritesFilterChckBx.isChecked()) {
        return allShops.stream().filter(ShopSearchEntry::isFavorite).collect(Collectors.toList());
      }
      return allShops;
    }
    // Matching is a case-insensitive substring test on the name, e.g. "dia" matches "Diamanten".
    if (onlyFavoritesFilterChckBx.isChecked()) {
      return allShops.stream()
          .filter(
              shopSearchEntry ->
                  shopSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase())
                      && shopSearchEntry.isFavorite())
          .collect(Collectors.toList());
    }
    return allShops.stream()
        .filter(
            shopSearchEntry ->
                shopSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase()))
        .collect(Collectors.toList());
  }

  /**
   * Writes the result straight into filteredShops: online shops first (reverse order puts true
   * before false), then by name ignoring case.
   */
  private void sortEntries(List<ShopSearchEntry> shopSearchEntries) {
    this.filteredShops =
        shopSearchEntries.stream()
            .sorted(
                Comparator.comparing(ShopSearchEntry::isOnline, Comparator.reverseOrder())
                    .thenComparing(ShopSearchEntry::getName, new CaseInsensitiveComparator()))
            .collect(Collectors.toList());
  }

  /**
   * Expects selectedShop to be set; the placeholder row from buildShopList ensures one exists
   * after a rebuild.
   */
  private List<PlotMember> getShopDetails() {
    final List<PlotMember> contactPersons = this.selectedShop.getContactPersons();
    if (contactPersons != null && !contactPersons.isEmpty()) {
      contactPersons.forEach(
          plotMember -> {
            // Online means the name is in the tab-list map; nicked means the mapped value is
            // non-empty.
            plotMember.setOnline(playerNickMap.containsKey(plotMember.getName().toUpperCase()));
            plotMember.setNicked(
                StringUtils.isNotEmpty(playerNickMap.get(plotMember.getName().toUpperCase())));
            DebugHelper.printDebug("->" + plotMember);
          });
      // Sorted online first, then by ascending role order, then by name ignoring case.
      return contactPersons.stream()
          .sorted(
              Comparator.comparing(PlotMember::isOnline, Comparator.reverseOrder())
                  .thenComparing(PlotMember::getRole, Comparator.comparingInt(PlotRole::getOrder))
                  .thenComparing(PlotMember::getName, new CaseInsensitiveComparator()))
          .collect(Collectors.toList());
    }
    // No contacts yield one placeholder member with a null role so the detail list still shows a
    // row.
    final ArrayList<PlotMember> members = new ArrayList<>();
    members.add(new PlotMember(ConstantHolder.NO_ENTRIES, null));
    return members;
  }

  public void selectCategoryIndex(final int index, boolean updateCache) {
    // Re-selecting the current category keeps it but still persists it and may rebuild below.
    if (index == this.selectedCategoryIndex && this.selectedCategory != null) {
      // same category
    } else {
      this.selectedCategoryIndex = index;
      List<ShopCategory> list =
          GrieferInfoPortal.getInstance()
              .getCache()
              .getDynamicCache()
              .getShopCategoryMeta()
              .getShopCategoryList();
      // An out-of-range index falls back to the first category of the cached list, or null if that
      // list is empty, and resets the index to 0.
      if (index < 0 || list.isEmpty() || index > this.categories.size()) {
        this.selectedCategory = list.isEmpty() ? null : list.get(0);
        this.selectedCategoryIndex = 0;
      } else {
        this.selectedCategory = this.categories.get(this.selectedCategoryIndex);
      }
    }
    if (initParams != null) {
      initParams.setCategory(this.selectedCategory);
    }
    if (updateCache) {
      this.buildShopList(this.selectedCB, this.filterTxtFld.func_146179_b());
    }
  }

  public void selectCbIndex(final int index, boolean updateCache) {
    if (index == this.selectedCBIndex && this.selectedCB != null) {
      // same CB
    } else {
      this.selectedCBIndex = index;
      // An out-of-range index or empty list selects Citybuild.ALL with index 0.
      if (index < 0 || this.cbs.isEmpty() || index > this.cbs.size()) {
        this.selectedCB = Citybuild.ALL;
        this.selectedCBIndex = 0;
      } else {
        this.selectedCB = this.cbs.get(this.selectedCBIndex);
      }
    }
    if (initParams != null) {
      initParams.setCitybuild(this.selectedCB);
    }
    if (updateCache) {
      this.buildShopList(this.selectedCB, this.filterTxtFld.func_146179_b());
    }
  }

  /**
   * Unlike the other selectors this always reassigns; an out-of-range index leaves selectedShop
   * null, which is also persisted.
   */
  public void selectShopIndex(final int index, boolean updateCache) {
    this.selectedShopIndex = index;
    this.selectedShop =
        index < 0 || this.filteredShops.isEmpty() || index > this.filteredShops.size()
            ? null
            : this.filteredShops.get(this.selectedShopIndex);
    if (initParams != null) {
      initParams.setShopSearchEntry(this.selectedShop);
    }
    if (updateCache) {
      this.buildShopDetailList();
    }
  }

  /**
   * Only records the index; nothing is rebuilt.
   */
  public void selectShopDetailIndex(final int index) {
    if (index == this.selectedShopDetailIndex) {
      return;
    }
    this.selectedShopDetailIndex = index;
  }

  /**
   * Returns the list currently displayed, including the placeholder entry when nothing matched.
   */
  public List<ShopSearchEntry> getFilteredShops() {
    return filteredShops;
  }

  public GuiCheckBox getOnlyFavoritesFilterChckBx() {
    return onlyFavoritesFilterChckBx;
  }

  public ShopSearchEntry getSelectedShop() {
    return selectedShop;
  }

  public Citybuild getSelectedCB() {
    return selectedCB;
  }

  public ShopCategory getSelectedCategory() {
    return selectedCategory;
  }

  /**
   * Returns the live map; keys are upper-cased player names.
   */
  public Map<String, String> getPlayerNickMap() {
    return playerNickMap;
  }
}
