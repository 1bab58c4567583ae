/*
 * Shows a free-stuff browser with narrow item and citybuild columns and a wide column holding
 * matching entries and the details of the chosen entry. Selection flows one way: picking an item
 * or citybuild refetches entries from GrieferInfoService and then details, and picking an entry
 * refetches only details. Entries are fetched again only when the citybuild, item or favorites
 * flag changed; otherwise they are only refiltered locally by the name query. When the persisted
 * setting allows it, selections and the favorites flag are written into a shared
 * InitParamsFreeStuff and restored on the next open; with initParams null nothing is restored or
 * stored.
 */
package de.selnolia.grieferinfoportal.gui.freestuff;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.FreeStuffDetail;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
import de.selnolia.grieferinfoportal.model.Item;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsFreeStuff;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
import de.selnolia.grieferinfoportal.model.internal.ModCache;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiCheckBox;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class FreeStuffListScreen extends GiGuiScreen {
    private InitParamsFreeStuff initParams;
	private final GrieferInfoService grieferInfoService;
	private final List<Item> allItems;
	/**
	 * Selected rows of the four lists, package-private because the slot lists read them to
	 * highlight the selected row; -1 means nothing selected yet.
	 */
	int selectedFreeStuffIndex = -1, selectedFreeStuffDetailIndex = -1, selectedCBIndex = -1, selectedItemIndex = -1;
	/**
	 * Column widths and gap, set in func_73866_w_ and read by the slot lists to position
	 * themselves.
	 */
	int itemListWidth, freeStuffListWidth, spacer;
	private GuiSlotCitybuildList cbList;
	private List<Citybuild> cbs;
	private List<Item> filteredItems;
	private GuiSlotFreeStuffList freeStuffList;
	private GuiSlotFreeStuffDetailList freeStuffDetailList;
	private GuiSlotItemList itemList;
	private List<FreeStuffSearchEntry> filteredStuffList, allFreeStuffForApiSearch;
	private GuiButtonExt backBtn;
	private FreeStuffSearchEntry selectedFreeStuff;
	private Citybuild selectedCB;
	private Item selectedItem;
	/**
	 * Inputs of the last searchFreeStuff call, compared by reference in getFreeStuffList to decide
	 * whether the service must be asked again.
	 */
	private Citybuild lastRequestedCB;
	private boolean lastRequestedFavoriteFilter;
	private Item lastRequestedItem;
	/**
	 * Query the current filteredStuffList was built with; starts as an empty string rather than
	 * null because getFreeStuffList calls equals on it.
	 */
	private String lastFilter;
	private GuiTextField stuffFilterTxtFld, itemFilterTxtFld;
	private GuiCheckBox onlyFavoritesFilterChckBx;
	private List<FreeStuffDetail> freeStuffDetails;
	/**
	 * Entry whose details were fetched last; getFreeStuffDetails skips the service call while the
	 * selection is this same object.
	 */
	private FreeStuffSearchEntry lastRequestedFreeStuffPlot;

    /**
     * Loads the item catalogue from the mod cache after retrying unloaded dynamic data, and binds
     * initParams to the shared stored filters only when the setting to keep them is on, creating
     * an empty set the first time.
     */
    public FreeStuffListScreen() {
        super();
		lastFilter = "";
        grieferInfoService = new GrieferInfoService();
        ModCache cache = GrieferInfoPortal.getInstance().getCache();
        cache.retryUnloadedDynamicCacheData();
        allItems = cache.getDynamicCache().getItemMeta().getItemList();
        final InitializerContainer initializers = cache.getInitializers();
        if (!cache.getGeneralPersistedSettings().isShouldStoreFreestuffFilters()) {
			initParams = null;
        } else {
            if (initializers.getInitParamsFreeStuff() == null) {
                initializers.setInitParamsFreeStuff(InitParamsFreeStuff.builder().build());
            }
            initParams = initializers.getInitParamsFreeStuff();
        }
	}

    /**
     * Used by the left Alt shortcut: runs the normal setup, then drops initParams so nothing is
     * restored and selections made on this screen are not stored.
     */
    public FreeStuffListScreen(boolean withoutInitialFilters) {
        this();
        initParams = null;
    }

	@Override
	public void func_73866_w_() {
		// Width split, e.g. a 400 wide screen gives item columns of 60, an entry column of 240 and
		// spacer (400 - 120 - 240) / 4 = 10.
		itemListWidth = (int) Math.round(this.field_146294_l * 0.15);
		freeStuffListWidth = (int) Math.round(this.field_146294_l * 0.6);
		spacer = (this.field_146294_l - itemListWidth * 2 - freeStuffListWidth) / 4;
		backBtn = new GuiButtonExt(0, this.field_146294_l / 2 - 50, this.field_146295_m - 40, 100, 20, "Zur\u00FCck");
		this.field_146292_n.add(backBtn);

		stuffFilterTxtFld = new GuiTextField(1, this.field_146297_k.field_71466_p, this.field_146294_l - freeStuffListWidth - spacer, 25, freeStuffListWidth / 3,
				20);
		// The entry filter starts focused so typing filters entries right away; the item filter
		// gets focus only through a click.
		stuffFilterTxtFld.func_146195_b(true);
		itemFilterTxtFld = new GuiTextField(2, this.field_146297_k.field_71466_p, spacer, 25, itemListWidth - 5, 20);
		itemFilterTxtFld.func_146195_b(false);
		// The label is trimmed to half the entry column minus 10, and the box starts checked only
		// if a stored favorites flag says so.
		onlyFavoritesFilterChckBx = new GuiCheckBox(3, this.field_146294_l - spacer - freeStuffListWidth / 2, 30,
				this.field_146289_q.func_78269_a("nur Favoriten", freeStuffListWidth / 2 - 10), initParams != null && initParams.isOnlyFavorites());
		this.field_146292_n.add(onlyFavoritesFilterChckBx);

		// Lets held keys repeat while typing in the filter fields.
		Keyboard.enableRepeatEvents(true);

		// Order matters: item and citybuild are selected first without updateCache, so the single
		// entry fetch below already uses both, and details are built last for the chosen entry.
		buildItemList(itemFilterTxtFld.func_146179_b(), false);
		buildCBList();
		buildFreeStuffList(selectedCB, stuffFilterTxtFld.func_146179_b(), false);
		buildFreeStuffDetailList();
	}

	@Override
	public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
		this.func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		itemList.drawScreen(mouseX, mouseY, partialTicks);
		cbList.drawScreen(mouseX, mouseY, partialTicks);
		freeStuffList.drawScreen(mouseX, mouseY, partialTicks);
		freeStuffDetailList.drawScreen(mouseX, mouseY, partialTicks);
		stuffFilterTxtFld.func_146194_f();
		itemFilterTxtFld.func_146194_f();
	}

	@Override
	protected void func_146284_a(@Nonnull final GuiButton button) throws IOException {
		if (button == backBtn) {
			this.field_146297_k.func_147108_a(previousGui);
		}
		// Toggling favorites stores the flag and rebuilds entries with updateCache so details
		// follow; the changed flag also makes getFreeStuffList fetch anew.
		if (button == onlyFavoritesFilterChckBx) {
			updateStoredFilters();
			buildFreeStuffList(selectedCB, stuffFilterTxtFld.func_146179_b(), true);
		}
		super.func_146284_a(button);
	}

    private void updateStoredFilters() {
        if (initParams == null) {
            return;
        }
        initParams.setOnlyFavorites(onlyFavoritesFilterChckBx.isChecked());
    }

	@Override
	protected void func_73869_a(final char typedChar, final int keyCode) throws IOException {
		super.func_73869_a(typedChar, keyCode);
		// left Alt reopens the screen without the stored filters
		if (keyCode == Keyboard.KEY_LMENU) {
			this.field_146297_k.func_147108_a(new FreeStuffListScreen(true));
		} else if (stuffFilterTxtFld.func_146201_a(typedChar, keyCode)) {
			buildFreeStuffList(selectedCB, stuffFilterTxtFld.func_146179_b(), true);
		} else if (itemFilterTxtFld.func_146201_a(typedChar, keyCode)) {
			buildItemList(itemFilterTxtFld.func_146179_b(), true);
		}
	}

	@Override
	protected void func_73864_a(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Both fields get the click so each can take or drop focus depending on where it landed.
		itemFilterTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
		stuffFilterTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
	}

	/**
	 * Rebuilds the detail list, which only calls the service if the selected entry changed.
	 */
	public void updateFreeStuffDetails() {
		buildFreeStuffDetailList();
	}

	private void buildCBList() {
		cbs = Citybuild.getCitybuildList();
		cbList = new GuiSlotCitybuildList(this, cbs, itemListWidth, 15);
		if (initParams != null && initParams.getCitybuild() != null) {
			// indexOf gives -1 when the stored citybuild or current server is not in the list, and
			// Math.max turns that into the first row.
			selectCbIndex(Math.max(cbs.indexOf(initParams.getCitybuild()), 0), false);
		} else {
			selectCbIndex(Math.max(cbs.indexOf(TeleportService.getTELEPORT_SERVICE().getCurrentServer()), 0), false);
		}
	}

	private void buildItemList(String searchQuery, boolean updateCache) {
		filteredItems = getItemList(searchQuery);
		itemList = new GuiSlotItemList(this, filteredItems, itemListWidth, 15);
		// Restores the stored item's row in the filtered list, else row 0; e.g. after a query that
		// excludes the stored item, the first match becomes selected.
		this.selectItemIndex(filteredItems == null || initParams == null ? 0 : Math.max(filteredItems.indexOf(initParams.getItem()), 0), updateCache);
	}

	private void buildFreeStuffList(Citybuild cb, String searchQuery, boolean updateCache) {
		filteredStuffList = getFreeStuffList(cb, onlyFavoritesFilterChckBx.isChecked(), searchQuery);
		// An empty result gets a single placeholder row named NO_ENTRIES, so the list is never
		// empty and row 0 always exists for selection.
		if (filteredStuffList.isEmpty()) {
			filteredStuffList.add(FreeStuffSearchEntry.builder().name(ConstantHolder.NO_ENTRIES).build());
		}
		freeStuffList = new GuiSlotFreeStuffList(this, filteredStuffList, freeStuffListWidth, 30);
        // Reselects the stored entry by equals, else the first row.
        if (initParams != null) {
            selectFreeStuffIndex(Math.max(filteredStuffList.indexOf(initParams.getFreeStuffSearchEntry()), 0), updateCache);
        } else {
            selectFreeStuffIndex(0, updateCache);
        }
	}

	private void buildFreeStuffDetailList() {
		freeStuffDetails = getFreeStuffDetails();
		freeStuffDetailList = new GuiSlotFreeStuffDetailList(this, freeStuffDetails, freeStuffListWidth, 30);
		selectFreeStuffDetailIndex(0);
	}

	private List<FreeStuffDetail> getFreeStuffDetails() {
		// Reference check: a different entry object, even an equal one, triggers a fetch;
		// otherwise the current detail list is returned as is.
		if (lastRequestedFreeStuffPlot != selectedFreeStuff) {
			lastRequestedFreeStuffPlot = selectedFreeStuff;
			return grieferInfoService.getFreeStuffDetails(selectedFreeStuff);
		}
		return freeStuffDetails;
	}

	private List<FreeStuffSearchEntry> getFreeStuffList(Citybuild cb, boolean onlyFavorites, String searchQuery) {
		// Fetch again when nothing is cached yet or the citybuild, item or favorites flag changed
		// by reference; the flag is not passed to the service but still forces a refetch.
		if (allFreeStuffForApiSearch == null || lastRequestedFavoriteFilter != onlyFavorites || lastRequestedCB != cb || lastRequestedItem != selectedItem) {
			allFreeStuffForApiSearch = grieferInfoService.searchFreeStuff(cb, selectedItem);
			lastRequestedCB = cb;
			lastRequestedItem = selectedItem;
			lastRequestedFavoriteFilter = onlyFavorites;
			updateFilteredStuff(searchQuery);
			return filteredStuffList;
		}
		// Same inputs: only refilter locally, and only when the query differs from the one last
		// applied.
		if (filteredStuffList == null || !lastFilter.equals(searchQuery)) {
			updateFilteredStuff(searchQuery);
		}
		return filteredStuffList;
	}

	private void updateFilteredStuff(String searchQuery) {
		lastFilter = searchQuery;
		// With no query and favorites off the filter returns the fetched list itself, so the
		// in-place sort below reorders that cached list.
		filteredStuffList = filterStuffByQuery(allFreeStuffForApiSearch, searchQuery);
		sortEntries(filteredStuffList);
	}

	private List<Item> getItemList(String searchQuery) {
		// Empty query returns the full item list itself; otherwise a case-insensitive substring
		// match on the full name, e.g. "dia" matches "Diamond".
		if (StringUtils.isEmpty(searchQuery)) {
			return allItems;
		}
		return allItems.stream().filter(item -> item.getFullName().toLowerCase().contains(searchQuery.toLowerCase()))
				.collect(Collectors.toList());
	}

	private List<FreeStuffSearchEntry> filterStuffByQuery(List<FreeStuffSearchEntry> allFreeStuff, String searchQuery) {
		// Favorites come only from each entry's isFavorite flag; the name match is the same
		// case-insensitive substring test as for items.
		if (StringUtils.isEmpty(searchQuery)) {
			if (onlyFavoritesFilterChckBx.isChecked()) {
				return allFreeStuff.stream().filter(FreeStuffSearchEntry::isFavorite).collect(Collectors.toList());
			}
			return allFreeStuff;
		}
		if (onlyFavoritesFilterChckBx.isChecked()) {
			return allFreeStuff.stream()
					.filter(freeStuffSearchEntry -> freeStuffSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase())
							&& freeStuffSearchEntry.isFavorite())
					.collect(Collectors.toList());
		} else {
			return allFreeStuff.stream().filter(freeStuffSearchEntry -> freeStuffSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase()))
					.collect(Collectors.toList());
		}
	}

	private void sortEntries(List<FreeStuffSearchEntry> freeStuffSearchEntries) {
		// Sorts in place by the entries' citybuild, grouping rows of one citybuild together.
		freeStuffSearchEntries.sort(Comparator.comparing(FreeStuffSearchEntry::getCb));
	}

	public void selectItemIndex(int index, boolean updateCache) {
		// Recomputes when forced, when the index changed or when nothing is selected; an
		// out-of-range index falls back to the first item, or null for an empty list, at row 0.
		if (updateCache || index != selectedItemIndex || selectedItem == null) {
			selectedItemIndex = index;
			if (index < 0 || filteredItems.isEmpty() || index >= filteredItems.size()) {
				selectedItem = filteredItems.isEmpty() ? null : filteredItems.get(0);
				selectedItemIndex = 0;
			} else {
				selectedItem = filteredItems.get(selectedItemIndex);
			}
		}
        // Stored on every call, even when the selection did not change.
        if (initParams != null) {
            initParams.setItem(selectedItem);
        }
		// Entries are rebuilt without updateCache so details are not built twice, then details are
		// built once.
		if (updateCache) {
			buildFreeStuffList(selectedCB, stuffFilterTxtFld.func_146179_b(), false);
			buildFreeStuffDetailList();
		}
	}

	public void selectCbIndex(int index, boolean updateCache) {
		// Unlike items, updateCache does not force a reselect here; an out-of-range index selects
		// Citybuild.ALL while recording row 0.
		if (index != selectedCBIndex || selectedCB == null) {
			selectedCBIndex = index;
			if (index < 0 || cbs.isEmpty() || index >= cbs.size()) {
				selectedCB = Citybuild.ALL;
				selectedCBIndex = 0;
			} else {
				selectedCB = cbs.get(selectedCBIndex);
			}
		}
		if (initParams != null) {
			initParams.setCitybuild(selectedCB);
		}
		if (updateCache) {
			buildFreeStuffList(selectedCB, stuffFilterTxtFld.func_146179_b(), false);
			updateFreeStuffDetails();
		}
	}

	public void selectFreeStuffIndex(int index, boolean updateCache) {
        // Always applied: an index outside the list gives a null selection, but because of the
        // placeholder row index 0 after a rebuild always selects something.
        selectedFreeStuffIndex = index;
		selectedFreeStuff = index < 0 || filteredStuffList.isEmpty() || index >= filteredStuffList.size() ? null
				: filteredStuffList.get(selectedFreeStuffIndex);
		if (initParams != null) {
			initParams.setFreeStuffSearchEntry(selectedFreeStuff);
		}
		if (updateCache) {
			updateFreeStuffDetails();
		}
	}

	public void selectFreeStuffDetailIndex(int index) {
		// Only records the row that the detail list's isSelected reads for highlighting.
		if (index == selectedFreeStuffDetailIndex) {
			return;
		}
		selectedFreeStuffDetailIndex = index;
	}

	public List<FreeStuffSearchEntry> getFilteredStuffList() {
		return filteredStuffList;
	}

	public FreeStuffSearchEntry getSelectedFreeStuff() {
		return selectedFreeStuff;
	}

	public Citybuild getSelectedCB() {
		return selectedCB;
	}

	public Item getSelectedItem() {
		return selectedItem;
	}

	public GuiCheckBox getOnlyFavoritesFilterChckBx() {
		return onlyFavoritesFilterChckBx;
	}
}
