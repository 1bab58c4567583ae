/*
 * Declares the web API as a Feign interface: each method's request line gives the HTTP verb and a
 * path resolved against the base URL chosen at startup, and each {name} placeholder is filled from
 * the matching @Param argument. Because the client is built with AsyncFeign, every call returns at
 * once with a CompletableFuture. That future completes with the Gson-decoded body, or
 * exceptionally when the response is an error. GrieferInfoService waits on these futures and maps
 * the DTOs to model objects.
 */
package de.selnolia.grieferinfoportal.api;

import de.selnolia.grieferinfoportal.model.Entity;
import de.selnolia.grieferinfoportal.model.ModMeta;
import de.selnolia.grieferinfoportal.model.ProfileDetailEntry;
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

import feign.Body;
import feign.Param;
import feign.RequestLine;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Filters that act as yes/no switches (ankauf, verkauf, passive, aktive) are declared as int. The
 * service sends 1 for true and 0 for false, so a search for both buying and selling produces
 * ankauf=1&verkauf=1.
 */
public interface GrieferInfoClient {
    //<editor-fold desc="servershops">

    // ========= BotShops =========
    @RequestLine("GET modapi/botshops?cb={cb}&ankauf={ankauf}&verkauf={verkauf}")
    CompletableFuture<List<BotShopSearchEntryDTO>> searchBotshops(@Param("cb") String citybuild, @Param("ankauf") int ankauf, @Param("verkauf") int verkauf);

    // ========= Shops =========
    @RequestLine("GET modapi/shops?cb={cb}&category={category}")
    CompletableFuture<List<ShopSearchEntryDTO>> searchShops(@Param("cb") String citybuild, @Param("category") String category);

    // ========= Farms =========
    @RequestLine("GET modapi/farm?cb={cb}&passive={passive}&aktive={aktive}&entity={entity}&order={order}")
    CompletableFuture<List<FarmSearchEntryDTO>> searchFarms(@Param("cb") String citybuild, @Param("passive") int passive, @Param("aktive") int aktive, @Param("entity") int entity, @Param("order") int order);

    /**
     * Detail endpoints take the id carried by a search result and still decode to a list rather
     * than a single object.
     */
    @RequestLine("GET modapi/farm-detail?id={id}")
    CompletableFuture<List<FarmDetailDTO>> getFarmDetails(@Param("id") String giId);

    // ========= FreeStuff =========
    @RequestLine("GET modapi/freestuff?cb={cb}&item={item}")
    CompletableFuture<List<FreeStuffSearchEntryDTO>> searchFreeStuff(@Param("cb") String citybuild, @Param("item") String item);

    /**
     * The free-stuff detail lookup follows the same pattern: the giId of a FreeStuffSearchEntry
     * fills the id placeholder.
     */
    @RequestLine("GET modapi/freestuff-detail?id={id}")
    CompletableFuture<List<FreeStuffDetailDTO>> getFreeStuffDetails(@Param("id") String giId);

    //</editor-fold>

    // ========= Profile =========
    @RequestLine("GET modapi/profile-search?query={query}")
    CompletableFuture<List<ProfileSearchEntryDTO>> searchProfiles(@Param("query") String query);

    /**
     * This fixed JSON file needs no parameters and decodes into the same DTO type as profile
     * search results, so both share one mapper in the service.
     */
    @RequestLine("GET public-mod/verbvllert.json")
    CompletableFuture<List<ProfileSearchEntryDTO>> getTmms();

    /**
     * Unlike the searches, profile detail decodes straight into the model type ProfileDetailEntry,
     * with no DTO mapping step.
     */
    @RequestLine("GET modapi/profile-detail?id={id}")
    CompletableFuture<ProfileDetailEntry> getProfileDetail(@Param("id") String id);

    // ========= Commands =========
    @RequestLine("GET modapi/commands")
    CompletableFuture<List<CommandSearchEntryDTO>> searchCommands();

    // ========= Meta =========
    @RequestLine("GET public-mod/help_response.json")
    CompletableFuture<List<HelpEntryDTO>> getHelp();

    /**
     * Mod help is a static file read the same way as the general help file, with its own entry
     * DTO.
     */
    @RequestLine("GET public-mod/mod_help_response.json")
    CompletableFuture<List<ModHelpEntryDTO>> getModHelp();

    /**
     * The metadata used by the startup version check comes from this file; its latest version
     * string is what gets compared.
     */
    @RequestLine("GET public-mod/mod_meta.json")
    CompletableFuture<ModMeta> getModMeta();

    /**
     * Command metadata arrives as a single object whose category list the service extends before
     * use.
     */
    @RequestLine("GET modapi/commands-meta")
    CompletableFuture<CommandMetaDTO> getCommandMeta();

    /**
     * Entities decode directly into the model type Entity, and the service wraps the list in
     * EntityMeta.
     */
    @RequestLine("GET public-mod/entity_meta.json")
    CompletableFuture<List<Entity>> getEntityMeta();

    /**
     * Items listed here become the Item objects whose query value searchFreeStuff sends as its
     * item parameter.
     */
    @RequestLine("GET modapi/freestuff-meta")
    CompletableFuture<List<ItemDTO>> getItemMeta();

    /**
     * Categories returned here are mapped to ShopCategory, whose giId searchShops sends as the
     * category parameter.
     */
    @RequestLine("GET modapi/shops-meta")
    CompletableFuture<List<ShopCategoryDTO>> getShopCategoryMeta();

    // ========= QuickResponse =========
    @RequestLine("POST quickresponse")
    @Body("{qr}")
    CompletableFuture<String> sendQuickResponse(@Param("qr") QuickResponseDTO qr);
}
