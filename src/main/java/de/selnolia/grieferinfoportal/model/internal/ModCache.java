/*
 * Keeps the mod's shared state in memory and persists part of it as pretty-printed JSON under a
 * config folder. The constructor creates default objects, makes sure the folder exists and then
 * loads the quick-port entries, general settings, favorites and the dynamic cache data fetched
 * from the service. Quick-port entries carry a format version: older files are run through Jolt
 * specs from the classpath, rewritten at the latest version and then kept as the live store. The
 * public add, remove and update methods change the in-memory store first and then write the whole
 * file again.
 */
package de.selnolia.grieferinfoportal.model.internal;

import com.bazaarvoice.jolt.Chainr;
import com.bazaarvoice.jolt.JsonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import de.selnolia.grieferinfoportal.api.GrieferInfoService;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.CaseInsensitiveComparator;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.Item;
import de.selnolia.grieferinfoportal.model.ItemMeta;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiScreen;

public class ModCache {
    private final GrieferInfoService service;
    private final Gson gson;

    /**
     * Relative path, so java.io.File resolves it against the process working directory.
     */
    private final static String CONFIGFOLDER_GRIEFERINFOPORTAL = "config/grieferinfoportal/";

    /**
     * Bumping this makes loadQP migrate every file whose version is lower, and it needs a matching
     * migrations/QP_vN_spec.json on the classpath.
     */
    public final static int LATEST_QP_CONFIG_VERSION = 2;

    File qpConfigFile = new File(CONFIGFOLDER_GRIEFERINFOPORTAL + "quickportentries.json");
    File generalPersistedSettingsFile = new File(CONFIGFOLDER_GRIEFERINFOPORTAL + "settings.json");
    File favoritesSettingsFile = new File(CONFIGFOLDER_GRIEFERINFOPORTAL + "favorites.json");

    /* Global */
    private boolean debug = false;
    private boolean eastereggsActivated = true;
    private GuiScreen lastScreen;
    /**
     * Created once here and handed out by getSentFeedbacks; it is never replaced or saved to disk.
     */
    private final QrCache sentFeedbacks;

    private final InitializerContainer initializers;

    /* CachedData */
    private QuickPortEntryStore quickPortEntryStore;
    private GeneralPersistedSettings generalPersistedSettings;
    private FavoritesSettings favoritesSettings;
    /**
     * Stays null until loadDynamicCacheData runs, which the constructor does last.
     */
    private DynamicCache dynamicCache;

    private GuiScreen screenToOpen;

    public ModCache() {
        this.service = new GrieferInfoService();
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        this.sentFeedbacks = new QrCache();
        // Defaults are set before loading, so a missing or unreadable file leaves these objects in
        // place instead of null.
        this.quickPortEntryStore = new QuickPortEntryStore();
        this.generalPersistedSettings = new GeneralPersistedSettings();
        this.favoritesSettings = new FavoritesSettings();
        this.initializers = InitializerContainer.builder().build();


        // Only the parent folder is created; the JSON files are written on the first save.
        if (!qpConfigFile.getParentFile().exists()) qpConfigFile.getParentFile().mkdirs();

        loadDataToCache();
    }

    public void loadDynamicCacheData() {
        // A missing command meta discards the whole cache, entity, item and shop data included,
        // and the retry below fetches them again.
        if (dynamicCache == null || dynamicCache.getCommandMeta() == null) {
            dynamicCache = new DynamicCache();
        }
        // Try loading unsuccessful loaded dynamic cache data
        retryUnloadedDynamicCacheData();
    }

    public void removeQP(UUID uuid) {
        quickPortEntryStore.removeQuickPortEntry(uuid);
        // Writes the store as it is via save, not saveQP, so the ALL filter and the version
        // rewrite in saveQP do not apply here.
        save(qpConfigFile, quickPortEntryStore);
    }

    public void addQP(QuickPortEntry quickPortEntry) {
        // Passes position 0 to the store, so the new entry goes in at the front.
        quickPortEntryStore.addQuickPortEntry(0, quickPortEntry);
        save(qpConfigFile, quickPortEntryStore);
    }

    /**
     * Each loader below asks the service only for data that is still missing, so calling this
     * again does not refetch data that loaded.
     */
    public void retryUnloadedDynamicCacheData() {
        loadCommandMeta();
        loadEntityMeta();
        loadItemMeta();
        loadShopCategoryMeta();
    }

    private void loadGeneralSettings(File file) {
        try (InputStreamReader fileReader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)){
            // A missing or unreadable file is swallowed here, which keeps the default settings
            // object.
            generalPersistedSettings = gson.fromJson(fileReader, new TypeToken<GeneralPersistedSettings>(){}.getType());
        } catch (IOException exception) {}
    }

    private void loadFavoritesSettings(File file) {
        try (InputStreamReader fileReader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)){
            favoritesSettings = gson.fromJson(fileReader, new TypeToken<FavoritesSettings>(){}.getType());
        } catch (IOException exception) {}
    }

    private void loadCommandMeta() {
        // Unlike the other loaders, this checks only for null, not for an empty content list.
        if (dynamicCache.getCommandMeta() == null) {
            dynamicCache.setCommandMeta(service.getCommandMeta());
        }
    }
    private void loadEntityMeta() {
        if (dynamicCache.getEntityMeta() == null || dynamicCache.getEntityMeta().getEntityList() == null || dynamicCache.getEntityMeta().getEntityList().isEmpty()) {
            dynamicCache.setEntityMeta(service.getEntityMeta());
        }
    }
    private void loadItemMeta() {
        if (dynamicCache.getItemMeta() == null || dynamicCache.getItemMeta().getItemList() == null || dynamicCache.getItemMeta().getItemList().isEmpty()) {
            List<Item> items = service.getItemMeta().getItemList();
            //Sort items alphabetic
            items.sort(Comparator.comparing(Item::getFullName, new CaseInsensitiveComparator()));
            //Add "ALL" item
            items.add(0, new Item("0", ConstantHolder.CATEGORY_ALL));
            dynamicCache.setItemMeta(new ItemMeta(items));
        }
    }
    private void loadShopCategoryMeta() {
        if (dynamicCache.getShopCategoryMeta() == null || dynamicCache.getShopCategoryMeta().getShopCategoryList() == null || dynamicCache.getShopCategoryMeta().getShopCategoryList().isEmpty()) {
            dynamicCache.setShopCategoryMeta(service.getShopCategoryMeta());
        }
    }

    private void loadQP(File file) {
        try (InputStreamReader fileReader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)){

            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(fileReader);

            if (jsonElement.isJsonObject()) {
                JsonObject rootJsonObject = jsonElement.getAsJsonObject();
                JsonElement versionElement = rootJsonObject.get("version");

                int currentVersion;
                if (versionElement != null) {
                    // getAsInt also parses a string number, which matters because saveQP writes
                    // the version as a string, for example "2".
                    currentVersion = versionElement.getAsInt();
                } else {
                    // A file object without a version field counts as format 1.
                    currentVersion = 1;
                }

                System.out.println("current version " + currentVersion);

                // Example: version 1 is below 2, so the file is migrated; version "2" is read
                // directly into the store.
                if (currentVersion < LATEST_QP_CONFIG_VERSION) {
                    performMigration(currentVersion, file);
                } else {
                    quickPortEntryStore = gson.fromJson(rootJsonObject, new TypeToken<QuickPortEntryStore>(){}.getType());
                }
            } else if (jsonElement.isJsonArray()) {
                // A bare JSON array is also treated as a version 1 file; an empty array leaves the
                // default store and is not migrated.
                JsonArray rootJsonArray = jsonElement.getAsJsonArray();

                // Migrate v1 to v2
                if (rootJsonArray.size() != 0) {
                    performMigration(1, file);
                }
            }


        } catch (NoSuchFileException e) {
            // A first start without a quick-port file is normal, so this goes only to debug
            // output.
            DebugHelper.print(file.getName() + " does not exist. That's fine.");
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void performMigration(int currentVersion, File file) {
        Object output = null;

        // Perform all migrations up to the latest version
        for (int n = currentVersion + 1; n <= LATEST_QP_CONFIG_VERSION; n++) {
            String jsonPath = "migrations/QP_v" + n + "_spec.json";

            try (InputStream specStream = getClass().getClassLoader().getResourceAsStream(jsonPath)) {
                // A missing spec is skipped without error; if none is found, output stays null and
                // the store is left unchanged.
                if (specStream != null) {
                    List<Object> chainrSpecJSON = JsonUtils.streamToType(specStream, List.class);
                    Chainr chainr = Chainr.fromSpec(chainrSpecJSON);

                    // Each step reads the file on disk, so output holds the result of the last
                    // spec that was found.
                    Object inputJSON = JsonUtils.filepathToObject(file.getPath());
                    output = chainr.transform(inputJSON);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        if (output != null) {
            QuickPortEntryStore newQuickPortEntryStore;

            // The version 1 path needs real ids and an initial sort map; later paths are read as
            // they are.
            if (currentVersion == 1) {
                // Replace ID placeholder for v2
                newQuickPortEntryStore = replaceIdPlaceholderFromV2Migration(output);
                newQuickPortEntryStore.fillSortMapInitially();
            } else {
                newQuickPortEntryStore = gson.fromJson(JsonUtils.toJsonString(output), new TypeToken<QuickPortEntryStore>(){}.getType());
            }

            // Save migrated config file
            saveQP(newQuickPortEntryStore);
            quickPortEntryStore = newQuickPortEntryStore;
        }
    }

    private QuickPortEntryStore replaceIdPlaceholderFromV2Migration(Object output) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Jackson converts the Jolt result, a tree of plain maps and lists, straight into the
        // store without a JSON string in between.
        QuickPortEntryStore tempStore = objectMapper.convertValue(output, QuickPortEntryStore.class);
        // Every entry gets a new random UUID, replacing the placeholder that the spec writes.
        tempStore.getUnsortedQuickPortEntries().forEach(qp -> qp.setId(UUID.randomUUID()));
        return tempStore;
    }


    protected void saveGeneralSettings() {
        save(generalPersistedSettingsFile, generalPersistedSettings);
    }

    public void saveQP(QuickPortEntryStore newQuickPortEntryStore) {
        // Builds a new store rather than writing the live one, so the entries left out below stay
        // in memory but never reach the file.
        save(qpConfigFile, QuickPortEntryStore
                .builder()
                .version(String.valueOf(LATEST_QP_CONFIG_VERSION))
                .unsortedQuickPortEntries(newQuickPortEntryStore.getUnsortedQuickPortEntries()
                        .stream()
                        //Filter ALL-entries
                        .filter(qp -> !qp.getCategory().equals(QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME))
                        .collect(Collectors.toList()))
                .emptyCategories(newQuickPortEntryStore.getEmptyCategories())
                .sortingMap(newQuickPortEntryStore.getSortingMap())
                .build());
    }

    private void save(File file, Object object) {
        // Files.newOutputStream truncates an existing file, so the whole file is replaced. An
        // IOException is only printed, so the caller still sees success.
        try (OutputStreamWriter fileWriter = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)){
            gson.toJson(object, fileWriter);
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void loadDataToCache() {
        loadQP(qpConfigFile);
        loadGeneralSettings(generalPersistedSettingsFile);
        loadFavoritesSettings(favoritesSettingsFile);
        loadDynamicCacheData();
    }

    public void saveFavorites() {
        save(favoritesSettingsFile, favoritesSettings);
    }

    public void updateQP(UUID id, QuickPortEntry newQuickPortEntry) {
        // Changes the stored object in place; it does not put a new object into the store.
        QuickPortEntry quickPortEntry = quickPortEntryStore.getQuickPortEntry(id);
        // Use setters and keep the old id!
        quickPortEntry.setCb(newQuickPortEntry.getCb());
        quickPortEntry.setTargetType(newQuickPortEntry.getTargetType());
        quickPortEntry.setHomeName(newQuickPortEntry.getHomeName());
        quickPortEntry.setDescription(newQuickPortEntry.getDescription());

        // Passes the live store, so the save writes the new values.
        saveQP(quickPortEntryStore);
    }

    public void updateQPCategory(UUID id, String newCategory) {
        quickPortEntryStore.updateQPCategory(id, newCategory);
        saveQP(quickPortEntryStore);
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEastereggsActivated() {
        return eastereggsActivated;
    }

    public GuiScreen getLastScreen() {
        return lastScreen;
    }

    public QrCache getSentFeedbacks() {
        return sentFeedbacks;
    }

    public InitializerContainer getInitializers() {
        return initializers;
    }

    public QuickPortEntryStore getQuickPortEntryStore() {
        return quickPortEntryStore;
    }

    public GeneralPersistedSettings getGeneralPersistedSettings() {
        return generalPersistedSettings;
    }

    public FavoritesSettings getFavoritesSettings() {
        return favoritesSettings;
    }

    public DynamicCache getDynamicCache() {
        return dynamicCache;
    }

    public GuiScreen getScreenToOpen() {
        return screenToOpen;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEastereggsActivated(boolean eastereggsActivated) {
        this.eastereggsActivated = eastereggsActivated;
    }

    public void setLastScreen(GuiScreen lastScreen) {
        this.lastScreen = lastScreen;
    }

    public void setScreenToOpen(GuiScreen screenToOpen) {
        this.screenToOpen = screenToOpen;
    }
}
