/*
 * Runs a farm search screen with four lists: an entity list and a citybuild list pick the search
 * parameters, a farm list shows the results from GrieferInfoService, and a detail list shows the
 * selected farm. List clicks, checkbox clicks and keystrokes all lead to buildFarmList, which gets
 * its data from getFarmList. getFarmList queries the service only when the citybuild, the entity
 * or a checkbox differs from the last request; a change to the search text only refilters the
 * cached result. Selecting a farm rebuilds the detail list, which is cached per farm and per
 * spawner flag pair. When filter storing is on, each selection and checkbox state is written into
 * the shared InitParamsFarms so the next screen restores it; a null initParams turns this off.
 */
package de.selnolia.grieferinfoportal.gui.farmsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GiMainMenuScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.FarmDetail;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;
import de.selnolia.grieferinfoportal.model.Order;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsFarms;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
import de.selnolia.grieferinfoportal.model.internal.ModCache;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiCheckBox;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class FarmListScreen extends GiGuiScreen
{
    /**
     * One service instance per screen; getFarmList and getFarmDetails make all their remote calls
     * through it.
     */
    private final GrieferInfoService grieferInfoService;
    /**
     * The selection indexes start at -1 so that the first select call never matches the stored
     * index and always picks an element.
     */
    int selectedFarmIndex    = -1;
    int selectedFarmDetailIndex = -1;
    int selectedCBIndex = -1;
    int selectedEntityIndex = -1;
    int entityListWidth;
    int farmListWidth;
    /**
     * The horizontal gap left after the two side columns and the farm column, split into four
     * equal parts in func_73866_w_.
     */
    int spacer;
    /**
     * The shared stored filters that this screen reads at startup and updates on every selection;
     * null means nothing is restored or saved.
     */
    private InitParamsFarms            initParams;
    private GuiSlotCitybuildList cbList;
    private List<Citybuild>              cbs;
    private final List<Entity>           allEntities;
    private List<Entity>                 filteredEntities;
    private GuiSlotFarmList    farmList;
    private GuiSlotFarmDetailList farmDetailList;
    private GuiSlotEntityList            entityList;
    private List<FarmSearchEntry>        filteredFarms;
    private GuiButtonExt               backBtn;
    private GuiCheckBox                      onlyFavoritesFilterChckBx;
    private GuiCheckBox                      activeFarmFilterChckBx;
    private GuiCheckBox                      passiveFarmFilterChckBx;
    private FarmSearchEntry                  selectedFarm;
    private Citybuild                        selectedCB;
    private Entity                       selectedEntity;
    private GuiTextField                     farmFilterTxtFld;
    private GuiTextField                     entityFilterTxtFld;
    /**
     * The lastRequested fields hold the parameters of the last searchFarms call; getFarmList
     * compares them by reference and value to decide whether to query again.
     */
    private Citybuild                        lastRequestedCB;
    private Entity                       lastRequestedEntity;
    /**
     * The unfiltered service result for the last request; text and favourite filtering work on
     * this list.
     */
    private List<FarmSearchEntry>        allFarmsForApiSearch;
    /**
     * Starts empty so that an empty query on the first pass matches and skips a needless refilter.
     */
    private String                           lastFarmFilter = "";
    private String                           userInfo;
    private boolean lastRequestedFavoriteFilter;
    private boolean lastRequestedActiveSpawnerFilter;
    private boolean lastRequestedPassiveSpawnerFilter;
    /**
     * The spawner flags and farm used for the last detail request, which are kept apart from the
     * farm-list flags so each cache is checked on its own.
     */
    private boolean lastRequestedActiveSpawnerFilterFarmDetails;
    private boolean lastRequestedPassiveSpawnerFilterFarmDetails;
    private FarmSearchEntry lastRequestedFarm;
    private List<FarmDetail> selectedFarmDetails;

    /**
     * Reads the entity list and the optional user info text from the mod cache, then sets up the
     * stored filters only if the general settings ask for them.
     */
    public FarmListScreen()
    {
        grieferInfoService = new GrieferInfoService();
        ModCache cache = GrieferInfoPortal.getInstance().getCache();
        allEntities = cache.getDynamicCache().getEntityMeta().getEntityList();
        InitializerContainer initializers = cache.getInitializers();

        if (cache.getDynamicCache().getModMeta() != null)
        {
            userInfo = cache.getDynamicCache().getModMeta().getFarmCustomUserInfo();
        }
        else
        {
            DebugHelper.printDebug("no mod meta - can't get farm custom user info");
            userInfo = "";
        }

        // With storing disabled, initParams stays null, so nothing is restored or written back.
        if (!cache.getGeneralPersistedSettings().isShouldStoreFarmFilters())
        {
            initParams = null;
            return;
        }

        // On first use the stored filters are created with both spawner types on, which matches
        // the checkbox defaults used when initParams is null.
        if (initializers.getInitParamsFarms() == null)
        {
            initializers.setInitParamsFarms(InitParamsFarms.builder()
                    .active(true)
                    .passive(true)
                    .build());
        }
        initParams = initializers.getInitParamsFarms();
    }

    /**
     * The flag is not read; the constructor runs the normal setup and then clears initParams, so
     * this screen starts with default filters and does not overwrite the stored ones.
     */
    public FarmListScreen(boolean withoutInitialFilters)
    {
        this();
        initParams = null;
    }

    @Override
    public void func_73866_w_()
    {
        ModCache modCache = GrieferInfoPortal.getInstance().getCache();
        modCache.retryUnloadedDynamicCacheData();
        // Layout example with field_146294_l = 400: entityListWidth = 60, farmListWidth = 240,
        // spacer = (400 - 120 - 240) / 4 = 10, so the farm column starts at 400 - 240 - 10 = 150.
        entityListWidth = (int) Math.round(this.field_146294_l * 0.15);
        farmListWidth = (int) Math.round(this.field_146294_l * 0.6);
        spacer = (this.field_146294_l - 2 * entityListWidth - farmListWidth) / 4;
        backBtn = new GuiButtonExt(0, this.field_146294_l / 2 - 50, this.field_146295_m - 40, 100, 20, "Zurück");
        this.field_146292_n.add(backBtn);

        int leftFarmList = this.field_146294_l - farmListWidth - spacer;

        // The farm column is split into fifths; the text field takes about the first one and a
        // half fifths, and the three checkboxes sit at fifths 2, 3 and 4 (x = 246, 294 and 342 in
        // the example above). Each label is trimmed to one fifth minus 10.
        int oneFifthFarmListWidth = (farmListWidth / 5);
        //checkbox coordinates
        onlyFavoritesFilterChckBx = new GuiCheckBox(1, leftFarmList + oneFifthFarmListWidth * 2, 30, this.field_146289_q.func_78269_a("nur Favoriten", oneFifthFarmListWidth - 10), initParams != null && initParams.isOnlyFavorites());
        this.field_146292_n.add(onlyFavoritesFilterChckBx);
        activeFarmFilterChckBx = new GuiCheckBox(2, leftFarmList + oneFifthFarmListWidth * 3, 30, this.field_146289_q.func_78269_a("Aktive Spawner", oneFifthFarmListWidth - 10), initParams == null || initParams.isActive());
        this.field_146292_n.add(activeFarmFilterChckBx);
        passiveFarmFilterChckBx = new GuiCheckBox(3, leftFarmList + oneFifthFarmListWidth * 4, 30, this.field_146289_q.func_78269_a("Passive Spawner", oneFifthFarmListWidth - 10), initParams == null || initParams.isPassive());
        this.field_146292_n.add(passiveFarmFilterChckBx);
        //textfield coordinates
        farmFilterTxtFld = new GuiTextField(4, this.field_146297_k.field_71466_p, leftFarmList, 25, oneFifthFarmListWidth + oneFifthFarmListWidth / 2 - 3, 20);
        farmFilterTxtFld.func_146195_b(true);
        entityFilterTxtFld = new GuiTextField(5, this.field_146297_k.field_71466_p, spacer, 25, entityListWidth - 5, 20);
        entityFilterTxtFld.func_146195_b(false);
        // Turns on key repeat so that holding a key keeps typing into the filter fields.
        Keyboard.enableRepeatEvents(true);
        // The order matters: the entity list and the citybuild list are built without a farm
        // rebuild, so selectedEntity and selectedCB are both set before buildFarmList runs the
        // first search. That search also builds farmDetailList, which the draw method needs.
        buildEntityList(this.entityFilterTxtFld.func_146179_b(), false);
        buildCBList();
        buildFarmList(selectedCB, this.farmFilterTxtFld.func_146179_b());
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // Draws the background and the buttons first, then the two text fields, then the four
        // lists, then the user info on top.
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.entityFilterTxtFld.func_146194_f();
        this.farmFilterTxtFld.func_146194_f();
        entityList.drawScreen(mouseX, mouseY, partialTicks);
        cbList.drawScreen(mouseX, mouseY, partialTicks);
        farmList.drawScreen(mouseX, mouseY, partialTicks);
        farmDetailList.drawScreen(mouseX, mouseY, partialTicks);
        drawUserInfo();
    }

    @Override
    @SneakyThrows
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Each text field gets the click so it can update its own focus from the mouse position.
        this.entityFilterTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
        this.farmFilterTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Wraps the user info text to the screen width less two spacers and 3 pixels (377 in the
     * layout example), and centres it by the width of the first wrapped line. Nothing is drawn
     * when the text is null or empty.
     */
    private void drawUserInfo()
    {
        if (StringUtils.isEmpty(userInfo))
        {
            return;
        }
        List<String> splittedString = this.field_146297_k.field_71466_p.func_78271_c(userInfo, this.field_146294_l - this.spacer * 2 - 3);
        int splittedFirstWidth = this.field_146297_k.field_71466_p.func_78256_a(splittedString.get(0));
        GuiUtils.getINSTANCE().drawToLines(this.field_146295_m - 81, 44, ConstantHolder.COLOR_WHITE, (this.field_146294_l - splittedFirstWidth) / 2, this.field_146295_m - 60, splittedString, 3);
    }

    @Override
    protected void func_146284_a(@Nonnull GuiButton button) throws IOException
    {
        // All three checkboxes store the new state and rerun the search through updateCache; the
        // spawner pair first applies the one-checked rule.
        if (button == backBtn)
        {
            this.field_146297_k.func_147108_a(previousGui);
        }
        else if (button == onlyFavoritesFilterChckBx)
        {
            updateStoredFilters();
            updateCache();
        }
        else if (button == activeFarmFilterChckBx || button == passiveFarmFilterChckBx)
        {
            // The rule must run before the state is stored and the search is run, so that the
            // both-unchecked state is never written or sent.
            handleCheckboxRestrictions(button);
            updateStoredFilters();
            updateCache();
        }
        else
        {
            super.func_146284_a(button);
        }
    }

    private void updateStoredFilters()
    {
        if (initParams == null)
        {
            return;
        }
        initParams.setActive(activeFarmFilterChckBx.isChecked());
        initParams.setPassive(passiveFarmFilterChckBx.isChecked());
        initParams.setOnlyFavorites(onlyFavoritesFilterChckBx.isChecked());
    }

    /**
     * When both flags end up unchecked, the other box is checked again. For example, unchecking
     * Active while Passive is off turns Passive back on, and unchecking Passive while Active is
     * off turns Active back on. A null button is handled like Passive.
     */
    protected void handleCheckboxRestrictions(GuiButton changedButton)
    {
        // at least one spawner type has to stay checked
        if (!(activeFarmFilterChckBx.isChecked() || passiveFarmFilterChckBx.isChecked()))
        {
            if (changedButton != passiveFarmFilterChckBx && changedButton != null)
            {
                passiveFarmFilterChckBx.setIsChecked(true);
            }
            else
            {
                activeFarmFilterChckBx.setIsChecked(true);
            }
        }
    }

    /**
     * Fills in any missing citybuild, entity or farm with index 0 before searching, so the search
     * never runs on a null selection that could have been defaulted. The final call goes to the
     * parent tick and skips this class's own tick override.
     */
    private void updateCache()
    {
        if (selectedCB == null)
        {
            selectCbIndex(0, false);
        }

        if (selectedEntity == null)
        {
            selectEntityIndex(0, false);
        }

        if (selectedFarm == null)
        {
            selectFarmIndex(0, false);
        }
        buildFarmList(selectedCB, this.farmFilterTxtFld.func_146179_b());
        super.func_73876_c();
    }

    @Override
    public void func_73876_c()
    {
        // Only the farm filter field gets this per-tick call; the entity field does not.
        this.farmFilterTxtFld.func_146178_a();
        super.func_73876_c();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        // Shift+Escape opens the main menu, but processing goes on, so the keystroke still reaches
        // the filter fields below.
        super.func_73869_a(typedChar, keyCode);

        if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && Keyboard.isKeyDown(Keyboard.KEY_LSHIFT))
        {
            this.field_146297_k.func_147108_a(new GiMainMenuScreen());
        }

        // The left menu key opens a new screen with default filters and stops here, so the key is
        // not typed into any field.
        if(keyCode == Keyboard.KEY_LMENU)
        {
            this.field_146297_k.func_147108_a(new FarmListScreen(true));
            return;
        }

        // A key used by the entity field rebuilds the entity list and its selection, which already
        // reruns the farm search. The farm field then gets the same key, and updateCache refilters
        // by the new farm text.
        if (this.entityFilterTxtFld.func_146201_a(typedChar, keyCode))
        {
            buildEntityList(entityFilterTxtFld.func_146179_b(), true);
        }
        this.farmFilterTxtFld.func_146201_a(typedChar, keyCode);
        updateCache();
    }

    /**
     * Restores the stored citybuild when there is one, or else selects the server the player is on
     * now. indexOf returns -1 for a missing entry, and Math.max turns that into 0, the first
     * entry.
     */
    private void buildCBList()
    {
        cbs = Citybuild.getCitybuildList();
        int slotHeight = 15;
        cbList = new GuiSlotCitybuildList(this, cbs, entityListWidth, slotHeight);
        if (initParams != null && initParams.getCitybuild() != null)
        {
            selectCbIndex(Math.max(cbs.indexOf(initParams.getCitybuild()), 0), false);
        }
        else
        {
            selectCbIndex(Math.max(cbs.indexOf(TeleportService.getTELEPORT_SERVICE().getCurrentServer()), 0), false);
        }
    }

    /**
     * The rebuilt list keeps the stored entity selected if it is still in the filtered result; if
     * not, it falls back to index 0.
     */
    private void buildEntityList(String query, boolean updateCache)
    {
        filteredEntities = getEntityList(query);
        entityList = new GuiSlotEntityList(this, filteredEntities, entityListWidth, 15);
        selectEntityIndex(initParams != null ? Math.max(filteredEntities.indexOf(initParams.getEntity()), 0) : 0, updateCache);
    }

    private void buildFarmList(Citybuild citybuild, String searchQuery)
    {
        filteredFarms = getFarmList(citybuild, onlyFavoritesFilterChckBx.isChecked(), activeFarmFilterChckBx.isChecked(), passiveFarmFilterChckBx.isChecked(), searchQuery);
        // An empty result gets one placeholder entry named NO_ENTRIES, so the farm list always has
        // at least one row and selectFarmIndex(0) picks that placeholder.
        if (filteredFarms.isEmpty())
        {
            filteredFarms.add(FarmSearchEntry.builder()
                    .name(ConstantHolder.NO_ENTRIES)
                    .build());
        }
        farmList = new GuiSlotFarmList(this, filteredFarms, farmListWidth, 30);
        if (initParams != null)
        {
            // With stored filters, the stored farm is selected again if it is in the new result;
            // if not, index 0 is selected. The detail list is always rebuilt here.
            selectFarmIndex(Math.max(filteredFarms.indexOf(initParams.getFarmSearchEntry()), 0), true);
        }
        else
        {
            // Without stored filters the farm picked in this screen stays selected.
            selectFarmIndex(Math.max(filteredFarms.indexOf(selectedFarm), 0), true);
        }
    }

    void buildFarmDetailList()
    {
        selectedFarmDetails = getFarmDetails(activeFarmFilterChckBx.isChecked(), passiveFarmFilterChckBx.isChecked());
        farmDetailList = new GuiSlotFarmDetailList(this, selectedFarmDetails, farmListWidth, 20);
        selectFarmDetailIndex(0);
    }

    /**
     * Case-insensitive substring match on the full name. An empty query returns the shared
     * allEntities list itself, not a copy.
     */
    private List<Entity> getEntityList(String searchQuery)
    {
        if (StringUtils.isEmpty(searchQuery))
        {
            return allEntities;
        }
        return allEntities.stream()
                .filter(entity -> entity.getFullName().toLowerCase().contains(searchQuery.toLowerCase()))
                .collect(Collectors.toList());
    }

    @SneakyThrows
    private List<FarmSearchEntry> getFarmList(Citybuild selectedCB, boolean onlyFavoriteFarms, boolean activeFarms, boolean passiveFarms, String searchQuery)
    {
        // only query the api again if one of the request parameters changed
        if (allFarmsForApiSearch == null
                || lastRequestedCB != selectedCB
                || lastRequestedEntity != selectedEntity
                || lastRequestedFavoriteFilter != onlyFavoriteFarms
                || lastRequestedActiveSpawnerFilter != activeFarms
                || lastRequestedPassiveSpawnerFilter != passiveFarms)
        {
            allFarmsForApiSearch = grieferInfoService.searchFarms(selectedCB, selectedEntity, activeFarms, passiveFarms);
            lastRequestedCB = selectedCB;
            lastRequestedEntity = selectedEntity;
            lastRequestedFavoriteFilter = onlyFavoriteFarms;
            lastRequestedActiveSpawnerFilter = activeFarms;
            lastRequestedPassiveSpawnerFilter = passiveFarms;
            updateFilteredFarms(searchQuery);
            return filteredFarms;
        }

        // Reached only when the request parameters are unchanged. Refiltering happens when no
        // filtered list exists yet or the text query changed.
        if (filteredFarms == null || (!lastFarmFilter.equals(searchQuery)))
        {
            updateFilteredFarms(searchQuery);
        }
        return filteredFarms;
    }

    /**
     * The sort works on the list in place; with no query and no favourite filter,
     * filterFarmsByQuery returns allFarmsForApiSearch itself, so the cached result is reordered
     * too.
     */
    private void updateFilteredFarms(String searchQuery)
    {
        lastFarmFilter = searchQuery;
        filteredFarms = filterFarmsByQuery(allFarmsForApiSearch, searchQuery);
        sortEntries(filteredFarms, Order.SPAWNER_COUNT_DESC);
    }

    /**
     * Applies the favourite flag and a case-insensitive name substring match locally. Favourites
     * are matched on the entries from the service, so a favourite change also leads getFarmList to
     * fetch again.
     */
    private List<FarmSearchEntry> filterFarmsByQuery(List<FarmSearchEntry> allFarms, String searchQuery)
    {
        if (StringUtils.isEmpty(searchQuery))
        {
            if (onlyFavoritesFilterChckBx.isChecked())
            {
                // Without a query only the favourites filter applies.
                return allFarms.stream().filter(FarmSearchEntry::isFavorite).collect(Collectors.toList());
            }
            else
            {
                return allFarms;
            }
        }

        if (onlyFavoritesFilterChckBx.isChecked())
        {
            return allFarms.stream()
                    .filter(farmSearchEntry -> farmSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase()) && farmSearchEntry.isFavorite())
                    .collect(Collectors.toList());
        }
        else
        {
            return allFarms.stream()
                    .filter(farmSearchEntry -> farmSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase()))
                    .collect(Collectors.toList());
        }
    }

    /**
     * The default order, also used for a null order, is spawner count from high to low, then name
     * from A to Z. Any other order sorts by spawner count from low to high.
     */
    private void sortEntries(List<FarmSearchEntry> farmSearchEntries, Order order)
    {
        if (order == null || order.equals(Order.SPAWNER_COUNT_DESC))
        {
            farmSearchEntries.sort(Comparator.comparing(FarmSearchEntry::getSpawner).reversed().thenComparing(FarmSearchEntry::getName));
        }
        else
        {
            farmSearchEntries.sort(Comparator.comparing(FarmSearchEntry::getSpawner).thenComparing(FarmSearchEntry::getName));
        }
    }

    /**
     * Returns the cached details when the farm reference and both flags match the last call;
     * otherwise it records the new key and fetches again. The selected farm may be null or the
     * NO_ENTRIES placeholder, and either is passed to the service as it is.
     */
    private List<FarmDetail> getFarmDetails(boolean activeFarms, boolean passiveFarms)
    {
        if (lastRequestedFarm == selectedFarm
                && activeFarms == lastRequestedActiveSpawnerFilterFarmDetails
                && passiveFarms == lastRequestedPassiveSpawnerFilterFarmDetails)
        {
            return selectedFarmDetails;
        }
        lastRequestedFarm = selectedFarm;
        lastRequestedActiveSpawnerFilterFarmDetails = activeFarms;
        lastRequestedPassiveSpawnerFilterFarmDetails = passiveFarms;
        return sortFarmDetails(getFarmDetails(selectedFarm), activeFarms, passiveFarms);
    }

    /**
     * Sorts the list in place and returns it. With both flags, the sort is by spawner count from
     * high to low. With Active only, it is by spawn type ascending and then spawner count from
     * high to low. With Passive only, spawn type is descending and the spawner tie-break is the
     * same. With neither flag it returns null.
     */
    private List<FarmDetail> sortFarmDetails(List<FarmDetail> farmDetails, boolean activeFarms, boolean passiveFarms)
    {
        if (activeFarms && passiveFarms)
        {
            farmDetails.sort(Comparator.comparing(FarmDetail::getSpawner, Comparator.reverseOrder()));
            return farmDetails;
        }
        else if (activeFarms)
        {
            farmDetails.sort(Comparator.comparing(FarmDetail::getSpawntype).thenComparing(FarmDetail::getSpawner, Comparator.reverseOrder()));
            return farmDetails;
        }
        else if (passiveFarms)
        {
            farmDetails.sort(Comparator.comparing(FarmDetail::getSpawntype, Comparator.reverseOrder()).thenComparing(FarmDetail::getSpawner, Comparator.reverseOrder()));
            return farmDetails;
        }
        return null;
    }

    private List<FarmDetail> getFarmDetails(FarmSearchEntry farm)
    {
        return grieferInfoService.getFarmDetailList(farm);
    }

    /**
     * The selection is picked again when a rebuild is asked for, when the index changed, or when
     * nothing is selected yet. A negative index or an empty list falls back to the first entity,
     * or null if the list is empty, and the index is reset to 0.
     */
    public void selectEntityIndex(int index, boolean updateCache)
    {
        if (updateCache || index != selectedEntityIndex || selectedEntity == null)
        {
            selectedEntityIndex = index;
            if (!(index < 0) && !filteredEntities.isEmpty() && index <= filteredEntities.size())
            {
                selectedEntity = filteredEntities.get(selectedEntityIndex);
            }
            else
            {
                selectedEntity = filteredEntities.isEmpty() ? null : filteredEntities.get(0);
                selectedEntityIndex = 0;
            }
        }
        if(initParams != null)
        {
            initParams.setEntity(selectedEntity);
        }
        // A rebuild here reruns the farm search, which calls the service again if the entity
        // reference changed.
        if (updateCache)
        {
            buildFarmList(selectedCB, this.farmFilterTxtFld.func_146179_b());
        }
    }

    /**
     * Works like selectEntityIndex, but the fallback is Citybuild.ALL and a repeat of the same
     * index does not pick the citybuild again.
     */
    public void selectCbIndex(int index, boolean updateCache)
    {
        if (index != selectedCBIndex || selectedCB == null)
        {
            selectedCBIndex = index;
            if (!(index < 0) && !cbs.isEmpty() && index <= cbs.size())
            {
                selectedCB = cbs.get(selectedCBIndex);
            }
            else
            {
                selectedCB = Citybuild.ALL;
                selectedCBIndex = 0;
            }
        }
        if(initParams != null)
        {
            initParams.setCitybuild(selectedCB);
        }
        if (updateCache)
        {
            buildFarmList(selectedCB, this.farmFilterTxtFld.func_146179_b());
        }
    }

    /**
     * Always overwrites the selection. It becomes null for a negative index or an empty list, and
     * the stored filters are updated to match.
     */
    public void selectFarmIndex(int index, boolean updateCache)
    {
        selectedFarmIndex = index;
        this.selectedFarm = index < 0 || filteredFarms.isEmpty() || index > filteredFarms.size() ? null : filteredFarms.get(selectedFarmIndex);
        if(initParams != null)
        {
            initParams.setFarmSearchEntry(selectedFarm);
        }
        if (updateCache)
        {
            buildFarmDetailList();
        }
    }

    /**
     * Only records the index; nothing else depends on it here.
     */
    public void selectFarmDetailIndex(int index)
    {
        if (index == selectedFarmDetailIndex)
        {
            return;
        }
        selectedFarmDetailIndex = index;
    }

    public List<FarmSearchEntry> getFilteredFarms()
    {
        return filteredFarms;
    }

    public GuiCheckBox getOnlyFavoritesFilterChckBx()
    {
        return onlyFavoritesFilterChckBx;
    }

    public GuiCheckBox getActiveFarmFilterChckBx()
    {
        return activeFarmFilterChckBx;
    }

    public GuiCheckBox getPassiveFarmFilterChckBx()
    {
        return passiveFarmFilterChckBx;
    }

    public FarmSearchEntry getSelectedFarm()
    {
        return selectedFarm;
    }

    public Citybuild getSelectedCB()
    {
        return selectedCB;
    }

    public Entity getSelectedEntity()
    {
        return selectedEntity;
    }
}
