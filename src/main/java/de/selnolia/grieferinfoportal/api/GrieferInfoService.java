/*
 * Wraps the asynchronous API client in blocking calls that return model objects. Each method sends
 * one request, waits on the future with get(), and maps every DTO through its map method; the four
 * list searches then let FavoritesService flag saved entries. Failures inside each try block are
 * swallowed: network errors, HTTP errors, decoding errors and null arguments. They become a
 * fallback value, either an empty list, null or an empty meta object, so callers cannot tell a
 * failure from an empty result. Because get() blocks, a caller on the game thread waits until the
 * server answers.
 */
package de.selnolia.grieferinfoportal.api;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.CommandMeta;
import de.selnolia.grieferinfoportal.model.CommandSearchEntry;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.EntityMeta;
import de.selnolia.grieferinfoportal.model.FarmDetail;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;
import de.selnolia.grieferinfoportal.model.FreeStuffDetail;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
import de.selnolia.grieferinfoportal.model.HelpEntry;
import de.selnolia.grieferinfoportal.model.Item;
import de.selnolia.grieferinfoportal.model.ItemMeta;
import de.selnolia.grieferinfoportal.model.ModHelpEntry;
import de.selnolia.grieferinfoportal.model.ModMeta;
import de.selnolia.grieferinfoportal.model.ProfileDetailEntry;
import de.selnolia.grieferinfoportal.model.ProfileSearchEntry;
import de.selnolia.grieferinfoportal.model.ShopCategory;
import de.selnolia.grieferinfoportal.model.ShopCategoryMeta;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;
import de.selnolia.grieferinfoportal.model.dto.BotShopSearchEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.CommandMetaDTO;
import de.selnolia.grieferinfoportal.model.dto.CommandSearchEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.FarmDetailDTO;
import de.selnolia.grieferinfoportal.model.dto.FarmSearchEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.FreeStuffDetailDTO;
import de.selnolia.grieferinfoportal.model.dto.FreeStuffSearchEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.HelpEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.ItemDTO;
import de.selnolia.grieferinfoportal.model.dto.ModHelpEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.ProfileSearchEntryDTO;
import de.selnolia.grieferinfoportal.model.dto.QuickResponseDTO;
import de.selnolia.grieferinfoportal.model.dto.ShopCategoryDTO;
import de.selnolia.grieferinfoportal.model.dto.ShopSearchEntryDTO;
import de.selnolia.grieferinfoportal.service.FavoritesService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class GrieferInfoService {
    /**
     * Taken once from the mod instance. If this service is created before init has built the
     * client, the field is null and every method except getFullCommandList falls back; that one
     * throws instead.
     */
    private final GrieferInfoClient client;

    public GrieferInfoService() {
        this.client = GrieferInfoPortal.getInstance().getGiClient();
    }

    //<editor-fold desc="servershops">

    // ========= BotShops =========
    public List<BotShopSearchEntry> searchBotshops(Citybuild citybuild, boolean ankauf, boolean verkauf) {
        DebugHelper.printDebug("Searching for BotShops");
        try {
            // Each flag goes out via BooleanUtils.toInteger, so ankauf=true and verkauf=false
            // sends ankauf=1&verkauf=0. The citybuild is sent as the string form of its query
            // value.
            final List<BotShopSearchEntry> searchEntries = this.client
                    .searchBotshops(
                            citybuild.getQueryParamGiApi().toString(),
                            BooleanUtils.toInteger(ankauf),
                            BooleanUtils.toInteger(verkauf))
                    .get()
                    .stream()
                    .map(BotShopSearchEntryDTO::mapToBotShopSearchEntry)
                    .collect(Collectors.toList());
            // Marking runs after mapping and before the return. An exception thrown while marking
            // also lands in the catch, so the whole result is dropped and an empty list returned.
            new FavoritesService().markBotShopFavorites(searchEntries);
            return searchEntries;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ========= Shops =========
    public List<ShopSearchEntry> searchShops(Citybuild citybuild, ShopCategory category) {
        DebugHelper.printDebug("Searching for Shops");
        try {
            // The category's giId is passed unchanged as the category parameter, and the found
            // shops then get the same favorite marking as bot shops.
            final List<ShopSearchEntry> searchEntries = this.client
                    .searchShops(
                            citybuild.getQueryParamGiApi().toString(),
                            category.getGiId())
                    .get()
                    .stream()
                    .map(ShopSearchEntryDTO::mapToShopSearchEntry)
                    .collect(Collectors.toList());
            new FavoritesService().markShopFavorites(searchEntries);
            return searchEntries;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ========= Farms =========
    public List<FarmSearchEntry> searchFarms(Citybuild citybuild, Entity entity, boolean activeFarms, boolean passiveFarms) {
        DebugHelper.printDebug("Searching for Farms");
        try {
            // The method takes active before passive, but the client expects passive first, so
            // passiveFarms fills passive and activeFarms fills aktive. The order parameter is
            // always sent as 0.
            final List<FarmSearchEntry> searchEntries = this.client
                    .searchFarms(
                            citybuild.getQueryParamGiApi().toString(),
                            BooleanUtils.toInteger(passiveFarms),
                            BooleanUtils.toInteger(activeFarms),
                            entity.getQueryParamGiApi(),
                            0)
                    .get()
                    .stream()
                    .map(FarmSearchEntryDTO::mapToFarmSearchEntry)
                    .collect(Collectors.toList());
            new FavoritesService().markFarmFavorites(searchEntries);
            return searchEntries;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ========= FreeStuff =========
    public List<FreeStuffSearchEntry> searchFreeStuff(Citybuild citybuild, Item item) {
        DebugHelper.printDebug("Searching for FreeStuff");
        try {
            // The item's query value becomes the item parameter, and favorites are marked before
            // returning, as in the other searches.
            final List<FreeStuffSearchEntry> searchEntries = this.client
                    .searchFreeStuff(
                            citybuild.getQueryParamGiApi().toString(),
                            item.getQueryParamGiApi())
                    .get()
                    .stream()
                    .map(FreeStuffSearchEntryDTO::mapToFreeStuffSearchEntry)
                    .collect(Collectors.toList());
            new FavoritesService().markFreeStuffFavorites(searchEntries);
            return searchEntries;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<FreeStuffDetail> getFreeStuffDetails(FreeStuffSearchEntry freeStuffDetail) {
        // A null entry, or one whose name equals ConstantHolder.NO_ENTRIES, skips the request and
        // yields an empty list. getFarmDetailList applies the same guard.
        if (freeStuffDetail == null || ConstantHolder.NO_ENTRIES.equals(freeStuffDetail.getName())) {
            return new ArrayList<>();
        } else {
            // This log line runs before the try, so getCb() must not be null here; otherwise the
            // exception leaves the method instead of becoming an empty list. The same holds in
            // getFarmDetailList.
            DebugHelper.printDebug(
                    "Searching for FreeStuff "
                            + freeStuffDetail.getName()
                            + " on "
                            + freeStuffDetail.getCb().getFullName());
            try {
                // Only the entry's giId is sent; each returned DTO is mapped on its own into a
                // FreeStuffDetail.
                return this.client.getFreeStuffDetails(freeStuffDetail.getGiId())
                        .get()
                        .stream()
                        .map(FreeStuffDetailDTO::mapToFreeStuffDetail)
                        .collect(Collectors.toList());
            } catch (Exception ignored) {
            }
            return new ArrayList<>();
        }
    }

    //</editor-fold>

    //<editor-fold desc="detail-stuff">

    public List<FarmDetail> getFarmDetailList(FarmSearchEntry farmDetail) {
        if (farmDetail == null || ConstantHolder.NO_ENTRIES.equals(farmDetail.getName())) {
            return new ArrayList<>();
        } else {
            DebugHelper.printDebug(
                    "Searching for FarmDetail "
                            + farmDetail.getName()
                            + " on "
                            + farmDetail.getCb().getFullName());
            try {
                // Farm details are fetched by the search entry's giId, and any failure while
                // waiting or mapping yields an empty list.
                return this.client.getFarmDetails(farmDetail.getGiId())
                        .get()
                        .stream()
                        .map(FarmDetailDTO::mapToFarmDetail)
                        .collect(Collectors.toList());
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="profile-stuff">

    // ========= Profile =========
    public List<ProfileSearchEntry> searchUsers(String playerName) {
        // StringUtils.isEmpty treats both null and "" as empty, so neither sends a request; a name
        // made only of spaces is still sent.
        if (StringUtils.isEmpty(playerName)) {
            return new ArrayList<>();
        }
        DebugHelper.printDebug("Searching for User " + playerName);
        try {
            return this.client.searchProfiles(playerName)
                    .get()
                    .stream()
                    .map(ProfileSearchEntryDTO::mapToProfileSearchEntry)
                    .collect(Collectors.toList());
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    public List<ProfileSearchEntry> getTmms() {
        DebugHelper.printDebug("Searching for TMMs ");
        try {
            // This fetches a fixed file rather than running a query, and reuses the profile search
            // mapper for its entries.
            return this.client.getTmms()
                    .get()
                    .stream()
                    .map(ProfileSearchEntryDTO::mapToProfileSearchEntry)
                    .collect(Collectors.toList());
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    @Nullable
    public ProfileDetailEntry getProfileDetail(@Nullable String target) {
        // Null here means either an empty target or a failed request, so callers must check before
        // use.
        if (StringUtils.isEmpty(target)) {
            return null;
        }
        DebugHelper.printDebug("Searching for UserDetail " + target);
        try {
            return this.client.getProfileDetail(target).get();
        } catch (Exception ignored) {
        }
        return null;
    }

    //</editor-fold>

    //<editor-fold desc="meta-stuff">

    // ========= Commands =========
    public List<CommandSearchEntry> getFullCommandList() {
        DebugHelper.printDebug("Searching for Commands");
        // The request is started outside the try, so an exception thrown while creating the future
        // escapes this method. Only failures while waiting or mapping become an empty list.
        final CompletableFuture<List<CommandSearchEntryDTO>> listCompletableFuture =
                this.client.searchCommands();
        try {
            return listCompletableFuture.get()
                    .stream()
                    .map(CommandSearchEntryDTO::mapToCommandSearchEntry)
                    .collect(Collectors.toList());
        } catch (Exception ignored) {

        }
        return new ArrayList<>();
    }

    // ========= Meta =========
    @Nullable
    public ModMeta getModMeta() {
        DebugHelper.printDebug("Getting ModMeta");
        try {
            // postInit relies on this null to skip storing update data when the metadata cannot be
            // loaded.
            return this.client.getModMeta().get();
        } catch (Exception ignored) {
        }
        return null;
    }

    public CommandMeta getCommandMeta() {
        try {
            final CommandMeta commandMeta = this.client.getCommandMeta().get().mapToCommandMeta();
            // CATEGORY_ALL is inserted at index 0, so it comes first. This needs the mapped
            // category list to accept add; if it does not, the whole result is replaced by the
            // empty builder object.
            commandMeta.getCategoryList().add(0, ConstantHolder.CATEGORY_ALL);
            return commandMeta;
        } catch (Exception ignored) {
        }
        return CommandMeta.builder().build();
    }

    public List<HelpEntry> getHelpList() {
        try {
            // General help is fetched without a debug line and mapped entry by entry; any failure
            // returns an empty list.
            return this.client.getHelp()
                    .get()
                    .stream()
                    .map(HelpEntryDTO::mapToHelpEntry)
                    .collect(Collectors.toList());
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    public List<ModHelpEntry> getModHelpList() {
        DebugHelper.printDebug("Getting ModHelp");
        try {
            return this.client.getModHelp()
                    .get()
                    .stream()
                    .map(ModHelpEntryDTO::mapToModHelpEntry)
                    .collect(Collectors.toList());
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    @Nullable
    public EntityMeta getEntityMeta() {
        try {
            // On failure an EntityMeta from the no-argument constructor is returned, so both paths
            // hand back an object rather than null.
            return new EntityMeta(this.client.getEntityMeta().get());
        } catch (Exception ignored) {
        }
        return new EntityMeta();
    }

    public ItemMeta getItemMeta() {
        try {
            // Each ItemDTO is mapped to an Item before the list is wrapped; a failure gives an
            // ItemMeta from the no-argument constructor.
            return new ItemMeta(this.client.getItemMeta()
                    .get()
                    .stream()
                    .map(ItemDTO::mapToItem)
                    .collect(Collectors.toList()));
        } catch (Exception ignored) {
        }
        return new ItemMeta();
    }

    @Nullable
    public ShopCategoryMeta getShopCategoryMeta() {
        try {
            final List<ShopCategory> shopCategories = this.client.getShopCategoryMeta()
                    .get()
                    .stream()
                    .map(ShopCategoryDTO::mapToShopCategory)
                    .collect(Collectors.toList());
            // An extra category named CATEGORY_ALL, with "0" as its second argument, is prepended,
            // so server categories [A, B] become [all, A, B]. This relies on the collected list
            // supporting add.
            shopCategories.add(0, new ShopCategory(ConstantHolder.CATEGORY_ALL, "0"));
            return new ShopCategoryMeta(shopCategories);
        } catch (Exception ignored) {
        }
        return new ShopCategoryMeta();
    }

    //</editor-fold>

    //<editor-fold desc="qr-stuff">

    // ========= QuickResponse =========
    @Nullable
    public String sendQuickResponse(QuickResponseDTO quickResponse) {
        try {
            // Returns the decoded response body as a String, or null when sending, waiting or
            // decoding fails.
            return this.client.sendQuickResponse(quickResponse).get();
        } catch (Exception ignored) {
        }
        return null;
    }

    //</editor-fold>
}
