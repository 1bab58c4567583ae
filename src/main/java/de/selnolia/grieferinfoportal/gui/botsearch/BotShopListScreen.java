/*
 * Shows a three-pane bot shop search: a citybuild list, a bot shop list filtered by favorites,
 * purchase and sale checkboxes and a name query, and a list of the selected shop's contact
 * persons. The constructor builds a map from upper-cased tab-list names to nick text, which marks
 * bots and contacts as online. Init builds the citybuild list, then the bot list, then the detail
 * list, because each one reads the previous one's selection. Checkbox clicks and key presses go
 * through updateCache, which rebuilds the bot list. When stored filters are enabled, initParams is
 * one object held by the cache's initializers, and selections and checkbox states are written back
 * to it so a reopened screen restores them.
 */
package de.selnolia.grieferinfoportal.gui.botsearch;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.CaseInsensitiveComparator;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsBotShops;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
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
import javax.annotation.Nullable;

import lombok.SneakyThrows;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.client.config.GuiCheckBox;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class BotShopListScreen extends GiGuiScreen
{
	/**
	 * Used whenever the selected citybuild is not the current server; updateUserInfo chooses
	 * between this text and the live one.
	 */
	private static final String ONLINESTATUS_INFO = "** Der Onlinestatus wird nur angezeigt, wenn eines unserer" +
			" Teammitglieder online ist. Der Bot gilt als online, wenn er in den letzten 60 Minuten gesehen wurde.";
	private static final String ONLINESTATUS_INFO_LIVE = "** Der Onlinestatus ist für den aktuellen CB live. Der Bot gilt als online, wenn er" +
			" beim Öffnen der GUI auf dem CB war.";
	private final GrieferInfoService grieferInfoService;
	private List<String> playerList = new ArrayList<>();
	private InitParamsBotShops initParams;
	/**
	 * These indexes and widths have package access so the slot lists in this package can read
	 * them; the widths are set in init.
	 */
	int selectedCBIndex;
	int selectedBotIndex;
	int selectedBotShopDetailIndex;
	int cbListWidth;
	int botShopListWidth;
	int spacer;
	private GuiSlotCitybuildList cbList;
	private List<Citybuild> cbs;
	private GuiSlotBotShopList botShopList;
	private GuiSlotBotShopDetailList botShopDetailList;
	private List<BotShopSearchEntry> filteredBotShops;
	/**
	 * Unfiltered result of the last service request; the four lastRequested fields below are the
	 * key that decides when getBotList asks the service again.
	 */
	private List<BotShopSearchEntry> allBotShopsForApiSearch;
	private GuiButtonExt backBtn;
	private GuiCheckBox onlyFavoritesFilterChckBx;
	private GuiCheckBox purchaseChckBx;
	private GuiCheckBox saleChckBx;
	private GuiTextField filterTxtFld;
	@Nullable private BotShopSearchEntry selectedBotShop;
	private Citybuild selectedCB;
	/**
	 * getBotList compares this by reference, so an equal but distinct Citybuild instance still
	 * causes a new request.
	 */
	private Citybuild lastRequestedCB;
	private boolean lastRequestedSaleState;
	private boolean lastRequestedPurchaseState;
	private boolean lastRequestedFavoriteFilter;
	private String lastFilter = "";
	private String userInfo = ONLINESTATUS_INFO;
	/**
	 * Stays an empty map when the connection check below fails, and then every bot and contact
	 * shows as offline.
	 */
	private Map<String, String> playerNickMap = new HashMap<>();

	public BotShopListScreen()
	{
		grieferInfoService = new GrieferInfoService();
		Collection<NetworkPlayerInfo> playerInfoMap = Minecraft.func_71410_x().func_147114_u().func_175106_d();

		// Applies only when the connection's address text contains the network's host name.
		// Collectors.toMap throws if two names upper-case to the same key.
		if (Minecraft.func_71410_x().func_147114_u().func_147298_b().func_74430_c().toString().contains("griefergames.net"))
		{
			// Keys are upper-cased names so lookups ignore case. The value is the second split
			// part if it starts with "~", "" if it does not, and the whole display name if there
			// is no second part. A player without tab text gives "".
			playerNickMap = playerInfoMap.stream().collect(
					Collectors.toMap(
							networkPlayerInfo -> networkPlayerInfo.func_178845_a().getName().toUpperCase(),
							networkPlayerInfo -> {
								String displayName = networkPlayerInfo.func_178854_k() != null ? networkPlayerInfo.func_178854_k().func_150260_c() : "";
								// split takes a regex, so "." matches any single character between
								// two spaces, not only a dot. Limit 2 keeps everything after the
								// first match in one part, e.g. "Rang | ~Nick" gives "Rang" and
								// "~Nick".
								String[] nameParts = displayName.split(" . ", 2);
								if (nameParts.length >= 2)
								{
									return nameParts[1].startsWith("~") ? nameParts[1] : "";
								}
								else
								{
									return displayName;
								}
							}
					)
			);
		}

		if (GrieferInfoPortal.getInstance().getCache().isDebug())
		{
			playerNickMap.forEach((s, s2) -> DebugHelper.printDebug("User: " + s + " hat Nick " + s2));
		}

		InitializerContainer initializers = GrieferInfoPortal.getInstance().getCache().getInitializers();

		// With storing off, initParams stays null, every write-back is skipped, and the checkboxes
		// start with purchase and sale on and favorites off.
		if (!GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldStoreBotshopFilters())
		{
			initParams = null;
			return;
		}

		// The first opening creates defaults with sale and purchase on. Later screens reuse this
		// object from the cache.
		if (initializers.getInitParamsBotShops() == null)
		{
			initializers.setInitParamsBotShops(InitParamsBotShops.builder().sale(true).purchase(true).build());
		}
		initParams = initializers.getInitParamsBotShops();
	}

	/**
	 * Opened by the Alt key. It drops the stored filters for this screen only; the object in the
	 * cache stays unchanged.
	 */
	public BotShopListScreen(boolean withoutInitialFilters)
	{
		this();
		initParams = null;
	}

	@Override
	public void func_73866_w_()
	{
		// The 20% and 77% widths leave 3% for three gaps, e.g. width 400 gives 80, 308 and spacer
		// (400-80-308)/3 = 4.
		cbListWidth = (int) Math.round(this.field_146294_l * .2D);
		botShopListWidth = (int) Math.round(this.field_146294_l * .77D);
		spacer = (field_146294_l - cbListWidth - botShopListWidth) / 3;

		backBtn = new GuiButtonExt(0, this.field_146294_l / 2 - 50, this.field_146295_m - 40, 100, 20, "Zurück");
		field_146292_n.add(backBtn);

		// Left edge of the bot list, e.g. 400-308-4 = 88.
		int leftBotlist = field_146294_l - botShopListWidth - spacer;
		int halfBotShopListWidth = (botShopListWidth / 2);

		onlyFavoritesFilterChckBx = new GuiCheckBox(0, leftBotlist + halfBotShopListWidth
				, 30, this.field_146289_q.func_78269_a("nur Favoriten",  (halfBotShopListWidth / 2) - 10)
				, initParams != null && initParams.isOnlyFavorites());
		field_146292_n.add(onlyFavoritesFilterChckBx);

		// Purchase sits two thirds into the right half and sale one third in, so the order is
		// favorites, sale, purchase. With half width 154: sale at 88+154+51 = 293, purchase at
		// 88+154+102 = 344.
		purchaseChckBx = new GuiCheckBox(1, leftBotlist + (halfBotShopListWidth + ((halfBotShopListWidth / 3) * 2))
				, 30, "Ankauf", initParams == null || initParams.isPurchase());
		field_146292_n.add(purchaseChckBx);

		saleChckBx = new GuiCheckBox(2, leftBotlist + (halfBotShopListWidth + (halfBotShopListWidth / 3))
				, 30, "Verkauf", initParams == null || initParams.isSale());
		field_146292_n.add(saleChckBx);

		// The query field takes the left quarter of the bot-list width, 3 pixels short.
		this.filterTxtFld = new GuiTextField(3, this.field_146297_k.field_71466_p
				, leftBotlist, 25, (halfBotShopListWidth / 2) - 3, 20);
		this.filterTxtFld.func_146195_b(true);
		Keyboard.enableRepeatEvents(true);
		// The citybuild is selected without updateCache, since the bot list and its checkboxes
		// must exist before updateCache can run.
		this.buildCBList();

		this.buildBotList(this.selectedCB, this.filterTxtFld.func_146179_b());
		this.buildShopDetailList();

		updateUserInfo();
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		this.func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);
		this.cbList.drawScreen(mouseX, mouseY, partialTicks);
		this.botShopList.drawScreen(mouseX, mouseY, partialTicks);
		this.botShopDetailList.drawScreen(mouseX, mouseY, partialTicks);
		this.filterTxtFld.func_146194_f();
		FontRenderer font = this.field_146297_k.field_71466_p;
		// The info text wraps to the screen width minus two gaps, and the width of its first line
		// centers the block horizontally.
		List<String> splittedString = font.func_78271_c(this.userInfo, this.field_146294_l - (spacer * 2) - 3);
		int splittedFirstWidth = font.func_78256_a(splittedString.get(0));
		GuiUtils.getINSTANCE().drawToLines(this.field_146295_m - 84 + spacer, 44 - spacer * 2, ConstantHolder.COLOR_WHITE, (this.field_146294_l - splittedFirstWidth) / 2,
				this.field_146295_m - 84 + spacer, splittedString, 3);
	}

	private void updateUserInfo()
	{
		this.userInfo = (selectedCB != null && selectedCB.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ONLINESTATUS_INFO_LIVE : ONLINESTATUS_INFO);
	}

	@Override
	protected void func_146284_a(@Nonnull GuiButton button) throws IOException
	{
		super.func_146284_a(button);

		if (button == this.backBtn)
		{
			this.field_146297_k.func_147108_a(this.previousGui);
			return;
		}
		if (button == onlyFavoritesFilterChckBx)
		{
			updateStoredFilters();
			updateCache();
		}
		// The restriction runs first, so the stored filters never keep both purchase and sale
		// unchecked.
		if (button == purchaseChckBx || button == saleChckBx)
		{
			handleCheckboxRestrictions(button);
			updateStoredFilters();
			updateCache();
		}
	}

	private void updateStoredFilters()
	{
		if (initParams == null)
		{
			return;
		}

		initParams.setPurchase(purchaseChckBx.isChecked());
		initParams.setSale(saleChckBx.isChecked());
		initParams.setOnlyFavorites(onlyFavoritesFilterChckBx.isChecked());
	}

	protected void handleCheckboxRestrictions(GuiButton changedButton)
	{
		// Keeps at least one of purchase and sale checked. Unchecking purchase while sale is off
		// re-checks sale; unchecking sale, or a null button, re-checks purchase.
		if (!this.purchaseChckBx.isChecked() && !this.saleChckBx.isChecked())
		{
			if (changedButton != this.saleChckBx && changedButton != null)
			{
				this.saleChckBx.setIsChecked(true);
			}
			else
			{
				this.purchaseChckBx.setIsChecked(true);
			}
		}
	}

	private void updateCache()
	{
		// selectCbIndex with true calls updateCache again. By then selectedCB is set, so the
		// nested call does not recurse further.
		if (selectedCB == null)
		{
			selectCbIndex(0, true);
		}
		if (selectedBotShop == null)
		{
			selectBotShopIndex(0, false);
		}
		this.buildBotList(this.selectedCB, this.filterTxtFld.func_146179_b());
		updateUserInfo();
		// Calls the parent tick directly and skips this class's text field update.
		super.func_73876_c();
	}

	@Override
	public void func_73876_c()
	{
		this.filterTxtFld.func_146178_a();
		super.func_73876_c();
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException
	{
		super.func_73869_a(typedChar, keyCode);
		// Alt opens a fresh screen without stored filters, and the key never reaches the query
		// field.
		if (keyCode == Keyboard.KEY_LMENU) // "Alt"-Taste
		{
			field_146297_k.func_147108_a(new BotShopListScreen(true));
			return;
		}
		// Every key press rebuilds the bot list. getBotList avoids a service request when nothing
		// relevant changed.
		this.filterTxtFld.func_146201_a(typedChar, keyCode);
		updateCache();
	}

	private void buildCBList()
	{
		this.cbs = Citybuild.getCitybuildList();

		this.cbList = new GuiSlotCitybuildList(this, cbs, cbListWidth, 15);

		if (initParams != null && initParams.getCitybuild() != null)
		{
			// indexOf gives -1 for a citybuild not in the list, and Math.max turns that into the
			// first entry.
			selectCbIndex(Math.max(this.cbs.indexOf(initParams.getCitybuild()), 0), false);
		}
		else
		{
			this.selectCbIndex(Math.max(this.cbs.indexOf(TeleportService.getTELEPORT_SERVICE().getCurrentServer()), 0), false);
		}
	}

	private void buildBotList(Citybuild citybuild, String filterQuery)
	{
		this.filteredBotShops = this.getBotList(citybuild, this.onlyFavoritesFilterChckBx.isChecked(), this.purchaseChckBx.isChecked(), this.saleChckBx.isChecked(), filterQuery);

		// A placeholder row named NO_ENTRIES gives the list and the selection a row to show.
		if (this.filteredBotShops.isEmpty())
		{
			this.filteredBotShops.add(BotShopSearchEntry.builder().name(ConstantHolder.NO_ENTRIES).build());
		}
		else if (citybuild != null && citybuild.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer())
				&& !this.filteredBotShops.get(0).getBotName().equals(ConstantHolder.NO_ENTRIES))
		{
			// wenn CB live, Online-Members anzeigen und sortieren
			this.filteredBotShops.forEach(botShopSearchEntry -> {
				// A bot counts as online when its name is a key in the tab-list map; the list is
				// then re-sorted so online bots come first.
				botShopSearchEntry.setOnline(playerNickMap.containsKey(botShopSearchEntry.getBotName().toUpperCase()));
			});
			sortEntries(this.filteredBotShops);
		}

		this.botShopList = new GuiSlotBotShopList(this, filteredBotShops, this.botShopListWidth, 40);

		if (this.initParams != null)
		{
			// Restores the stored shop by equals; -1 becomes 0. Passing true also rebuilds the
			// detail list.
			this.selectBotShopIndex(Math.max(this.filteredBotShops.indexOf(initParams.getBotShopSearchEntry()), 0), true);
		}
		else
		{
			this.selectBotShopIndex(0, true);
		}
	}

	private void buildShopDetailList()
	{
		List<PlotMember> selectedShopDetails = this.getBotShopDetails();
		this.botShopDetailList = new GuiSlotBotShopDetailList(this, selectedShopDetails, this.botShopListWidth, 30);

		this.selectBotShopDetailIndex(0);
	}

	@SneakyThrows
	private List<BotShopSearchEntry> getBotList(Citybuild selectedCB, boolean onlyFavoriteBots, boolean purchaseState, boolean saleState, String searchQuery)
	{
		// A new request happens on the first call, or when the citybuild, the favorites box or
		// either checkbox changed. A change of query alone only refilters the cached list.
		if (this.allBotShopsForApiSearch == null ||
				this.lastRequestedCB != selectedCB ||
				this.lastRequestedFavoriteFilter != onlyFavoriteBots ||
				this.lastRequestedPurchaseState != purchaseState ||
				this.lastRequestedSaleState != saleState)
		{
			// @SneakyThrows lets checked exceptions from the service propagate without being
			// declared.
			this.allBotShopsForApiSearch = this.grieferInfoService.searchBotshops(selectedCB, purchaseState, saleState);
			this.lastRequestedCB = selectedCB;
			this.lastRequestedFavoriteFilter = onlyFavoriteBots;
			this.lastRequestedPurchaseState = purchaseState;
			this.lastRequestedSaleState = saleState;
			// After a new request, the current query is applied straight away, so the return value
			// already has the query applied.
			this.updateFilteredBots(searchQuery);
			return filteredBotShops;
		}

		if (filteredBotShops == null || !lastFilter.equals(searchQuery))
		{
			this.updateFilteredBots(searchQuery);
		}

		return filteredBotShops;
	}

	private void updateFilteredBots(String searchQuery)
	{
		// Recorded before filtering so the next getBotList sees the same query and skips
		// refiltering.
		lastFilter = searchQuery;
		this.filteredBotShops = this.filterBotsByQuery(this.allBotShopsForApiSearch, searchQuery);
		this.sortEntries(this.filteredBotShops);
	}

	private List<BotShopSearchEntry> filterBotsByQuery(List<BotShopSearchEntry> allBotShops, String searchQuery)
	{
		// isEmpty is true for null and "", and then only the favorites filter applies.
		if (StringUtils.isEmpty(searchQuery))
		{
			return this.onlyFavoritesFilterChckBx.isChecked()
					? allBotShops.stream().filter(BotShopSearchEntry::isFavorite).collect(Collectors.toList())
					: allBotShops;
		}

		// Case-insensitive substring match on the name, e.g. "dia" matches "DiamondShop".
		return this.onlyFavoritesFilterChckBx.isChecked()
				? allBotShops.stream().filter(botSearchEntry -> botSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase()) && botSearchEntry.isFavorite()).collect(Collectors.toList())
				: allBotShops.stream().filter(botSearchEntry -> botSearchEntry.getName().toLowerCase().contains(searchQuery.toLowerCase())).collect(Collectors.toList());
	}

	private void sortEntries(List<BotShopSearchEntry> botSearchEntries)
	{
		// reversed applies only to the online key, so true sorts before false; ties are ordered by
		// name, ignoring case.
		botSearchEntries.sort(Comparator
				.comparing(BotShopSearchEntry::isOnline).reversed()
				.thenComparing(BotShopSearchEntry::getName, new CaseInsensitiveComparator()));
	}

	private List<PlotMember> getBotShopDetails()
	{
		// With no contact persons, a single NO_ENTRIES row is returned so the detail list has
		// something to draw.
		List<PlotMember> contactPersons = this.selectedBotShop.getContactPersons();
		if (contactPersons == null || contactPersons.isEmpty())
		{
			ArrayList<PlotMember> members = new ArrayList<>();
			members.add(new PlotMember(ConstantHolder.NO_ENTRIES, null));
			return members;
		}

		contactPersons.forEach(plotMember -> {
			plotMember.setOnline(playerNickMap.containsKey(plotMember.getName().toUpperCase()));
			// Nicked means the map value is non-empty: either a second part starting with "~", or
			// a whole display name that had no separator.
			plotMember.setNicked(StringUtils.isNotEmpty(playerNickMap.get(plotMember.getName().toUpperCase())));
			DebugHelper.printDebug("->" + plotMember);
		});

		// Online contacts first, then ascending role order, then name ignoring case.
		return contactPersons.stream().sorted(Comparator
				.comparing(PlotMember::isOnline, Comparator.reverseOrder())
				.thenComparing(PlotMember::getRole, Comparator.comparingInt(PlotRole::getOrder))
				.thenComparing(PlotMember::getName, new CaseInsensitiveComparator()))
				.collect(Collectors.toList());
	}

	public void selectCbIndex(int index, boolean updateCache)
	{
		this.selectedCBIndex = index;
		// An out-of-range index selects Citybuild.ALL and resets the index to 0.
		if (index < 0 || index >= this.cbs.size())
		{
			this.selectedCB = Citybuild.ALL;
			this.selectedCBIndex = 0;
		}
		else
		{
			this.selectedCB = this.cbs.get(this.selectedCBIndex);
		}

		if (initParams != null)
		{
			this.initParams.setCitybuild(this.selectedCB);
		}

		if (updateCache)
		{
			this.updateCache();
		}
	}

	public void selectBotShopIndex(int index, boolean updateCache)
	{
		this.selectedBotIndex = index;

		// wenn alle Prüfungen passen setze den selectedBot
		this.selectedBotShop = index >= 0 && filteredBotShops != null && index < this.filteredBotShops.size() && !filteredBotShops.isEmpty()
				? this.filteredBotShops.get(this.selectedBotIndex)
				: null;

		if (initParams != null)
		{
			this.initParams.setBotShopSearchEntry(this.selectedBotShop);
		}

		if (updateCache)
		{
			this.buildShopDetailList();
		}
	}

	public void selectBotShopDetailIndex(int index)
	{
		// Reselecting the current row does nothing.
		if (index == this.selectedBotShopDetailIndex)
		{
			return;
		}

		this.selectedBotShopDetailIndex = index;
	}

	public List<String> getPlayerList()
	{
		return this.playerList;
	}

	public List<BotShopSearchEntry> getFilteredBotShops()
	{
		return this.filteredBotShops;
	}

	public GuiCheckBox getOnlyFavoritesFilterChckBx()
	{
		return this.onlyFavoritesFilterChckBx;
	}

	@Nullable
	public BotShopSearchEntry getSelectedBotShop()
	{
		return this.selectedBotShop;
	}

	public Citybuild getSelectedCB()
	{
		return this.selectedCB;
	}

	/**
	 * The detail list reads this to show a contact's nick next to the name.
	 */
	public Map<String, String> getPlayerNickMap()
	{
		return playerNickMap;
	}
}
