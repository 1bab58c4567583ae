/*
 * Shows a two-pane screen with a category list on the left and the quick-port entries of the
 * selected category on the right. A header row above them holds a citybuild dropdown, a
 * target-type dropdown, a home field and a comment field, and these are used to add or edit
 * entries. The list widgets call back into selectCategoryIndex, selectQuickPortIndex and
 * toggleEdit, so the selection fields are state they share with this screen. Selecting a category
 * rebuilds the entry list, and that rebuild selects an entry and resets the move buttons. When
 * filters are stored, the chosen category and entry are written into a shared InitParamsQuickPort
 * so that a later screen can restore them.
 */
package de.selnolia.grieferinfoportal.gui.quickport;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.GiGuiDropdown;
import de.selnolia.grieferinfoportal.gui.GiGuiScreen;
import de.selnolia.grieferinfoportal.gui.GiGuiTextField;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.TargetType;
import de.selnolia.grieferinfoportal.model.initializer.InitParamsQuickPort;
import de.selnolia.grieferinfoportal.model.initializer.InitializerContainer;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;
import de.selnolia.grieferinfoportal.model.internal.QuickPortEntryStore;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.SneakyThrows;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.client.config.GuiButtonExt;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;

public class QuickPortScreen extends GiGuiScreen {

  /**
   * Set every frame while a dropdown list is open, and cleared again in the normal drawing branch
   * so that other messages are not wiped.
   */
  public static final String CHOOSE_ENTRY = "Bitte wähle einen Eintrag";
  public static final String NEW_CAT_PLACEHOLDER = "neue Kategorie";
  /**
   * Set by toggleEdit when a line enters edit mode and replaced by an empty string when edit mode
   * ends.
   */
  private static final String EDIT_MODE = "Achtung! Du bist im Bearbeitungsmodus! Änderungen in der Kopfzeile überschreiben die aktuellen Werte der eingefärbten Zeile!";

  /**
   * Is -1 when nothing is selected, and selectQuickPortIndex forces -1 on an empty list. It can
   * also hold an index past the list end, in which case selectedQuickPortEntry is null.
   */
  protected int selectedPortEntryIndex = -1;
  protected QuickPortEntry selectedQuickPortEntry;
  /**
   * Stays -1 until the first selectCategoryIndex call, which turns an out-of-range index into 0.
   */
  protected int selectedCategoryIndex = -1;
  protected String selectedCategory;
  /**
   * One third of the horizontal width that the two lists leave over, used as the gap around them.
   */
  protected int spacer;

  private GuiButtonExt addQpBtn;
  private GuiButtonExt addCategoryBtn;
  private GuiButtonExt moveToTopBtn;
  private GuiButtonExt moveUpBtn;
  private GuiButtonExt moveDownBtn;
  private GuiButtonExt moveToBottomBtn;

  private GuiTextField plothomeTxtFld;
  private GuiTextField commentTxtFld;
  private GiGuiTextField categoryNameTxtFld;

  private GuiSlotQuickPortList portList;
  private GuiSlotCategoryList categoryList;
  private final QuickPortEntryStore quickPortEntryStore;
  private List<QuickPortEntry> quickPorts;
  /**
   * Cached category names, refreshed only when getCategoryList is called with updateCache true.
   */
  private List<String> allCategories;

  private String userInfo;

  private GuiButtonExt backBtn;
  private GiGuiDropdown<QuickPortScreen, Citybuild> cbDropdown;
  private GiGuiDropdown<QuickPortScreen, TargetType> homeTypeDropdown;

  private final List<TargetType> targetTypes = TargetType.getTargetTypes();
  /**
   * The same list reference that getCategoryList returns. The category widget shows it and
   * selectCategoryIndex indexes into it.
   */
  private List<String> filteredCategories;

  /**
   * Null when filter storing is off or the screen was built through the boolean constructor.
   * Otherwise it is the shared instance from the initializer container, and this screen writes its
   * selection into it.
   */
  private InitParamsQuickPort initParams;
  private int categoryListWidth;
  private int quickPortsListWidth;

  public QuickPortScreen() {
    quickPortEntryStore = GrieferInfoPortal.getInstance().getCache().getQuickPortEntryStore();
    allCategories = quickPortEntryStore.getAllCategories();
    InitializerContainer initializers = GrieferInfoPortal.getInstance().getCache().getInitializers();
    // With the stored-filters setting off, initParams stays null and no params object is created.
    if (!GrieferInfoPortal.getInstance().getCache().getGeneralPersistedSettings().isShouldStoreQuickPortFilters()) {
      initParams = null;
      return;
    }
    // Creates an empty params object once, so later screens reuse and update the same instance.
    if (initializers.getInitParamsQuickPort() == null) {
      initializers.setInitParamsQuickPort(InitParamsQuickPort.builder().build());
    }
    initParams = initializers.getInitParamsQuickPort();
  }

  /**
   * The argument is ignored: any call gives null initParams, so both lists start at index 0.
   */
  public QuickPortScreen(boolean withoutInitialFilters) {
    this();
    initParams = null;
  }


  @Override
  public void func_73866_w_() {
    // Example with field_146294_l = 400: category list 80, entry list 308, spacer (400 - 80 - 308)
    // / 3 = 4, and topSpacer (400 - 320) / 2 = 40.
    categoryListWidth = (int) Math.round(field_146294_l * 0.2);
    quickPortsListWidth = (int) Math.round(field_146294_l * 0.77);
    spacer = (field_146294_l - categoryListWidth - quickPortsListWidth) / 3;
    int topSpacer = (field_146294_l - (int) Math.round(field_146294_l * 0.8)) / 2;
    // Must run before the lists are built, because building selects an entry and handleMoveButtons
    // then dereferences these buttons.
    initMoveButtons();
    // Selecting the category with updateCache true already builds the entry list once, so the next
    // line builds it a second time.
    buildCategoryList(true);
    buildQuickPortList(true);

    int oneFifthWidth = field_146294_l / 5;
    // With width 400 and topSpacer 40: oneFifthWidth is 80, and the gap is ((400 - 240) - 40 - 80)
    // / 3 = 13 under integer division.
    int spaceBetweenTopLineElements = ((field_146294_l - 3 * oneFifthWidth) - (oneFifthWidth / 2) - 2 * topSpacer) / 3;

    // Placed just right of the comment field, which ends at field_146294_l - topSpacer.
    addQpBtn = new GuiButtonExt(0, field_146294_l - topSpacer + 5, 25, 20, 20, "+");
    field_146292_n.add(addQpBtn);

    Citybuild currentServer = TeleportService.getTELEPORT_SERVICE().getCurrentServer();
    backBtn = new GuiButtonExt(1, field_146294_l / 2 - 50, field_146295_m - 40, 100, 20, "Zurück");
    field_146292_n.add(backBtn);
    // An unknown current server (null) falls back to CB_1 as the preselected citybuild.
    cbDropdown = new GiGuiDropdown<>(this, 5, topSpacer, 25, oneFifthWidth, 20, 15,
        Citybuild.getCitybuildListWithoutAllAndUnknown(), currentServer == null ? Citybuild.CB_1 : currentServer,
            currentServer);
    homeTypeDropdown = new GiGuiDropdown<>(this, 6, topSpacer + oneFifthWidth + spaceBetweenTopLineElements,
        25, oneFifthWidth / 2, 20, 15, TargetType.getTargetTypes(), TargetType.PLOTHOME, null);
    // Right edge is one spaceBetweenTopLineElements gap left of the comment field, which starts at
    // field_146294_l - topSpacer - oneFifthWidth.
    plothomeTxtFld = new GuiTextField(3, field_146297_k.field_71466_p,  field_146294_l - topSpacer - 2 * oneFifthWidth
        - spaceBetweenTopLineElements, 25, oneFifthWidth, 20);
    plothomeTxtFld.func_146180_a("grieferinfo");
    plothomeTxtFld.func_146195_b(false);
    commentTxtFld = new GuiTextField(4, field_146297_k.field_71466_p,  field_146294_l - topSpacer - oneFifthWidth, 25,
        oneFifthWidth, 20);
    commentTxtFld.func_146195_b(false);
    commentTxtFld.func_146180_a("unser griefer.info plot");
    commentTxtFld.func_146203_f(100);
    categoryNameTxtFld = new GiGuiTextField(7, field_146297_k.field_71466_p, spacer, 60,
        (oneFifthWidth - 22), 20, NEW_CAT_PLACEHOLDER);
    categoryNameTxtFld.func_146195_b(false);
    addCategoryBtn = new GuiButtonExt(8, spacer + oneFifthWidth - 20, 60, 20, 20, "+");
    field_146292_n.add(addCategoryBtn);

    // Makes held keys repeat their key events, so held keys keep typing or deleting in the fields.
    Keyboard.enableRepeatEvents(true);
    // Uses the same CB_1 fallback as the citybuild dropdown so the type list matches the
    // preselected server.
    handleFilteredHomeTypesInDropdown(currentServer == null ? Citybuild.CB_1 : currentServer);

    if (portList != null) {
      // Keeps an edit-mode warning after re-initialisation and clears the message only when no
      // line is being edited.
      if (portList.getLineInEditMode() == -1) {
        setUserInfo("");
      }
    }
  }


  /**
   * Lays out four 30-pixel buttons in a row 80 above field_146295_m. With width 400: gap 4,
   * moveBtnSpacer (400 - 120 - 12) / 2 = 134, giving x positions up 134, top 168, bottom 202 and
   * down 236.
   */
  private void initMoveButtons() {
    int btnSideLength = 30;
    int yPos = field_146295_m - 50 - btnSideLength;
    int spaceBetwMoveBtns = (int) (field_146294_l * .01);
    int moveBtnSpacer = (field_146294_l - 2 * (btnSideLength * 2) - 3 * spaceBetwMoveBtns) / 2;

    moveUpBtn = new GuiButtonExt(2, moveBtnSpacer, yPos, btnSideLength,
        btnSideLength, "\u2B06");
    moveToTopBtn = new GuiButtonExt(3, moveBtnSpacer + btnSideLength
        + spaceBetwMoveBtns, yPos, btnSideLength, btnSideLength,"\u2B06\u2B06");
    moveToBottomBtn = new GuiButtonExt(4, field_146294_l - moveBtnSpacer - (2 * btnSideLength)
        - spaceBetwMoveBtns, yPos, btnSideLength,
        btnSideLength,"\u2B07\u2B07");
    moveDownBtn = new GuiButtonExt(5, field_146294_l - moveBtnSpacer - btnSideLength, yPos,
        btnSideLength, btnSideLength,"\u2B07");
    field_146292_n.addAll(Arrays.asList(moveUpBtn, moveToTopBtn, moveToBottomBtn, moveDownBtn));
  }


  /**
   * The list widget is recreated on every call. With updateSelection true, the remembered entry is
   * looked up, and a missing entry (indexOf -1) is clamped to 0.
   */
  protected void buildQuickPortList(boolean updateSelection) {
    if (QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME.equals(selectedCategory)) {
      quickPorts = quickPortEntryStore.getEntriesOrAddCategory(QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME);
    } else {
      quickPorts = quickPortEntryStore.getEntriesOrAddCategory(selectedCategory);
    }
    portList = new GuiSlotQuickPortList(this, quickPorts, quickPortsListWidth, 30);
    if (updateSelection) {
      if (initParams != null) {
        selectQuickPortIndex(Math.max(quickPorts.indexOf(initParams.getQuickPortEntry()), 0));
      } else {
        selectQuickPortIndex(0);
      }
    }
  }

  void buildCategoryList(boolean updateCache) {
    filteredCategories = getCategoryList(updateCache);
    categoryList = new GuiSlotCategoryList(this, filteredCategories,
        categoryListWidth, 30);
    // A remembered category that is no longer present gives indexOf -1, which is clamped to 0, the
    // first category.
    selectCategoryIndex(filteredCategories == null || initParams == null ? 0
        : Math.max(filteredCategories.indexOf(initParams.getCategory()), 0), updateCache);
  }

  /**
   * Returns the cached reference itself, so filteredCategories and allCategories are the same
   * list.
   */
  private List<String> getCategoryList(boolean updateCache) {
    if (updateCache) {
      allCategories = quickPortEntryStore.getAllCategories();
    }
    return allCategories;
  }


  @Override
  public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    // Draws the background, then the dropdowns and header fields, then the buttons through super,
    // then the lists according to one of three states: a line in edit mode, the normal state, or a
    // dropdown list open.
    this.func_146276_q_();
    cbDropdown.func_73863_a(mouseX, mouseY, partialTicks);
    homeTypeDropdown.func_73863_a(mouseX, mouseY, partialTicks);
    plothomeTxtFld.func_146194_f();
    commentTxtFld.func_146194_f();

    super.func_73863_a(mouseX, mouseY, partialTicks);
    // In edit mode the lists are still drawn unless a dropdown list is open, so another line can
    // be chosen.
    if (portList.getLineInEditMode() >= 0) {
      //move and category buttons are hidden while a line is being edited
      if (!cbDropdown.isListDisplayed() && !homeTypeDropdown.isListDisplayed()) {
        portList.drawScreen(mouseX, mouseY, partialTicks);
        categoryList.drawScreen(mouseX, mouseY, partialTicks);
      }
      makeMoveButtonsVisible(false);
      addCategoryBtn.field_146125_m = false;
      addCategoryBtn.field_146124_l = false;
    } else if (!cbDropdown.isListDisplayed() && !homeTypeDropdown.isListDisplayed()) {
      // The buttons hidden in the other two branches are shown and enabled again here on each
      // frame.
      addQpBtn.field_146125_m = true;
      addQpBtn.field_146124_l = true;
      addCategoryBtn.field_146125_m = true;
      addCategoryBtn.field_146124_l = true;
      portList.drawScreen(mouseX, mouseY, partialTicks);
      categoryList.drawScreen(mouseX, mouseY, partialTicks);
      categoryNameTxtFld.func_146194_f();
      if (Objects.equals(userInfo, CHOOSE_ENTRY)) {
        userInfo = "";
      }
      // Runs every frame, so the first and last entries keep their edge buttons disabled.
      handleMoveButtons(selectedPortEntryIndex);
    } else {
      // While a dropdown list is open, the lists are not drawn and the add buttons and move
      // buttons are hidden.
      addQpBtn.field_146125_m = false;
      addQpBtn.field_146124_l = false;
      addCategoryBtn.field_146125_m = false;
      addCategoryBtn.field_146124_l = false;
      userInfo = CHOOSE_ENTRY;
      makeMoveButtonsVisible(false);
    }
    drawUserInfo();
  }


  /**
   * Wraps the message at 80% of field_146294_l and centres it on the width of its first wrapped
   * line, passing the lines to drawToLines with 3 as its last argument.
   */
  private void drawUserInfo() {
    if (StringUtils.isEmpty(userInfo)) {
      return;
    }
    FontRenderer font = field_146297_k.field_71466_p;
    font.func_78267_b(userInfo, (int) (field_146294_l * 0.5));
    List<String> splittedString = font.func_78271_c(userInfo, (int) (field_146294_l * 0.8));
    int splittedFirstWidth = font.func_78256_a(splittedString.get(0));
    GuiUtils.getINSTANCE().drawToLines(field_146295_m - 81, 44, ConstantHolder.COLOR_RED,
        (field_146294_l - splittedFirstWidth) / 2, field_146295_m - 60, splittedString, 3);
  }


  @Override
  @SneakyThrows
  protected void func_146284_a(@Nonnull GuiButton button) {
    // The dropdowns see every button press before the screen's own handling. Add, add-category and
    // back return early, while each move case matches one distinct button.
    super.func_146284_a(button);
    cbDropdown.func_146284_a(button);
    homeTypeDropdown.func_146284_a(button);
    if (button == addQpBtn) {
      saveQP();
      return;
    }
    if (button == addCategoryBtn) {
      addCategory();
      return;
    }
    if (button == backBtn) {
      field_146297_k.func_147108_a(previousGui);
      return;
    }
    // The selection follows the moved entry, for example index 3 moved up becomes index 2.
    if (button == moveUpBtn) {
      quickPortEntryStore.moveEntryUp(selectedCategory, selectedPortEntryIndex);
      selectQuickPortIndex(selectedPortEntryIndex - 1);
      saveAndUpdateScreen();
    }
    if (button == moveDownBtn) {
      quickPortEntryStore.moveEntryDown(selectedCategory, selectedPortEntryIndex);
      selectQuickPortIndex(selectedPortEntryIndex + 1);
      saveAndUpdateScreen();
    }
    if (button == moveToBottomBtn) {
      quickPortEntryStore.moveEntryToBottom(selectedCategory, selectedPortEntryIndex);
      selectQuickPortIndex(quickPorts.size() - 1);
      saveAndUpdateScreen();
    }
    if (button == moveToTopBtn) {
      quickPortEntryStore.moveEntryToTop(selectedCategory, selectedPortEntryIndex);
      selectQuickPortIndex(0);
      saveAndUpdateScreen();
    }
  }

  /**
   * Persists the whole store, then rebuilds the list without touching the selection, so the entry
   * selected by the move remains selected.
   */
  private void saveAndUpdateScreen() {
    GrieferInfoPortal.getInstance().getCache().saveQP(quickPortEntryStore);
    buildQuickPortList(false);
  }

  private void addCategory() {
    if (StringUtils.isEmpty(categoryNameTxtFld.func_146179_b())) {
      setUserInfo("Bitte einen Namen für die Kategorie eingeben!");
      return;
    }
    // Surrounding whitespace is removed and each & becomes §, so "  Farm &a " is stored as "Farm
    // §a". The duplicate check runs on this converted name.
    String trimmedCatName = categoryNameTxtFld.func_146179_b().trim().replace("&", "§");
    if (quickPortEntryStore.getAllCategories().contains(trimmedCatName)) {
      setUserInfo("Diese Kategorie ist bereits vorhanden!");
      return;
    }
    // Creates the category in the store. Rebuilding with updateCache true reloads the names and
    // reselects a category.
    quickPortEntryStore.getEntriesOrAddCategory(trimmedCatName);
    buildCategoryList(true);
    categoryNameTxtFld.func_146180_a("");
  }

  /**
   * Returns true only when the entry was stored. The checks run in order (known server, plothome
   * allowed, non-empty home), and the first failure focuses the related field and shows a message.
   */
  private boolean saveQP() {
    boolean editMode = portList.getLineInEditMode() >= 0;
    String errorPrefix = "Fehler beim " + (editMode ? "Updaten" : "Hinzufügen") + ": ";
    if (cbDropdown.getSelectedElement().equals(Citybuild.UNKNOWN)) {
      handleTxtFldFocus(cbDropdown.getTextField());
      updateUserInfo(errorPrefix + "Dein aktueller Server wurde nicht erkannt. Bitte wähle einen Server aus.");
      return false;
    }

    TargetType targetType = homeTypeDropdown.getSelectedElement();
    if (targetType.equals(TargetType.PLOTHOME) && !cbDropdown.getSelectedElement().isPlothomesPossible()) {
      handleTxtFldFocus(homeTypeDropdown.getTextField());
      updateUserInfo(errorPrefix + "Für diesen Server sind keine Plothomes möglich.");
      return false;
    }
    if (StringUtils.isEmpty(plothomeTxtFld.func_146179_b())) {
      handleTxtFldFocus(plothomeTxtFld);
      updateUserInfo(errorPrefix + "Trag bitte ein gültiges Home ein");
      return false;
    }
    QuickPortEntry portEntry = getQuickPortEntryFromHeaderData();
    if (editMode) {
      // Edit mode replaces the stored entry that has the selected entry's id, then leaves edit
      // mode by passing -1.
      GrieferInfoPortal.getInstance().getCache().updateQP(selectedQuickPortEntry.getId(), portEntry);
      selectQuickPortIndex(selectedPortEntryIndex);
      portList.toggleEditModeForLine(-1);
    } else {
      GrieferInfoPortal.getInstance().getCache().addQP(portEntry);
      // Index 0 is set before the rebuild, and the rebuild with false keeps that index.
      selectQuickPortIndex(0);
    }
    buildQuickPortList(false);
    return true;
  }

  /**
   * Builds an entry from the header fields. A description's & becomes §, and the all-categories
   * filter maps to the default category because it cannot hold entries itself.
   */
  public QuickPortEntry getQuickPortEntryFromHeaderData() {
    return QuickPortEntry.builder().cb(cbDropdown.getSelectedElement())
        .homeName(plothomeTxtFld.func_146179_b())
        .description(commentTxtFld.func_146179_b().replace("&", "§"))
        .targetType(homeTypeDropdown.getSelectedElement())
        .category(selectedCategory.equals(QuickPortEntryStore.ALL_CATEGORY_FILTER_NAME) ? QuickPortEntryStore.DEFAULT_CATEGORY_NAME : selectedCategory).build();
  }



  private void updateUserInfo(String infoText) {
    this.userInfo = infoText;
  }


  @Override
  protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    // Clicks go to all three text fields so each can update its own focus.
    super.func_73864_a(mouseX, mouseY, mouseButton);
    plothomeTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
    commentTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
    categoryNameTxtFld.func_146192_a(mouseX, mouseY, mouseButton);
  }


  /**
   * Unfocuses all four header fields before focusing the given one. The category name field is
   * left unchanged.
   */
  private void handleTxtFldFocus(GuiTextField textFieldToBeFocussed) {
    cbDropdown.getTextField().func_146195_b(false);
    homeTypeDropdown.getTextField().func_146195_b(false);
    plothomeTxtFld.func_146195_b(false);
    commentTxtFld.func_146195_b(false);
    textFieldToBeFocussed.func_146195_b(true);
  }


  @Override
  public void func_73876_c() {
    // Only the two header fields are updated each tick; the category name field is not.
    plothomeTxtFld.func_146178_a();
    commentTxtFld.func_146178_a();
    super.func_73876_c();
  }


  @Override
  protected void func_73869_a(char typedChar, int keyCode) throws IOException
  {
    // Every key reaches all three fields before the shortcuts are checked. Left Alt reopens a
    // fresh screen without stored filters.
    super.func_73869_a(typedChar, keyCode);
    this.plothomeTxtFld.func_146201_a(typedChar, keyCode);
    this.commentTxtFld.func_146201_a(typedChar, keyCode);
    this.categoryNameTxtFld.func_146201_a(typedChar, keyCode);
    if (keyCode == Keyboard.KEY_LMENU) {
      field_146297_k.func_147108_a(new QuickPortScreen(true));
    } else {
      // Enter adds a category when the category field has focus and otherwise saves the header as
      // an entry.
      if (keyCode == Keyboard.KEY_RETURN && categoryNameTxtFld.func_146206_l()) {
        addCategory();
      } else if (keyCode == Keyboard.KEY_RETURN) {
        saveQP();
      } else if (keyCode == Keyboard.KEY_TAB) {
        categoryNameTxtFld.func_146195_b(false);
        if (plothomeTxtFld.func_146206_l() && !commentTxtFld.func_146206_l()) {
          plothomeTxtFld.func_146195_b(false);
          commentTxtFld.func_146195_b(true);
        } else if (commentTxtFld.func_146206_l() && !plothomeTxtFld.func_146206_l()) {
          plothomeTxtFld.func_146195_b(true);
          commentTxtFld.func_146195_b(false);
        } else {
          plothomeTxtFld.func_146195_b(true);

        }
      }
    }
  }

  /**
   * An empty list forces -1. An index past the end is kept but gives a null entry; with 3 entries,
   * index 3 leaves selectedQuickPortEntry null.
   */
  public void selectQuickPortIndex(int index) {
    if (quickPorts.isEmpty()) {
      index = -1;
    }
    this.selectedPortEntryIndex = index;
    this.selectedQuickPortEntry = (index >= 0 && !quickPorts.isEmpty() && index
        < quickPorts.size()) ? quickPorts.get(selectedPortEntryIndex) : null;
    if (initParams != null) {
      initParams.setQuickPortEntry(selectedQuickPortEntry);
    }
    handleMoveButtons(index);
  }


  /**
   * Both edge checks can apply at once: with a single entry at index 0, all four buttons end up
   * disabled.
   */
  private void handleMoveButtons(int index) {
    if (quickPorts.isEmpty()) {
      makeMoveButtonsEnabled(false);
      return;
    }
    makeMoveButtonsEnabled(true);
    if (index == 0) {
      moveUpBtn.field_146124_l = false;
      moveToTopBtn.field_146124_l = false;
    }
    if (index == quickPorts.size() - 1) {
      moveDownBtn.field_146124_l = false;
      moveToBottomBtn.field_146124_l = false;
    }
  }


  /**
   * Makes the move buttons visible and sets them all to the given state.
   *
   * @param enabled the state
   */
  private void makeMoveButtonsEnabled(boolean enabled) {
    makeMoveButtonsVisible(true);
    moveUpBtn.field_146124_l = enabled;
    moveToTopBtn.field_146124_l = enabled;
    moveDownBtn.field_146124_l = enabled;
    moveToBottomBtn.field_146124_l = enabled;
  }


  private void makeMoveButtonsVisible(boolean visible) {
    moveUpBtn.field_146125_m = visible;
    moveToTopBtn.field_146125_m = visible;
    moveDownBtn.field_146125_m = visible;
    moveToBottomBtn.field_146125_m = visible;
  }


  /**
   * A non-negative index loads that entry into the header and turns § back into &, the reverse of
   * the replacement made when saving. A negative index leaves edit mode and restores the add and
   * move buttons.
   */
  public void toggleEdit(int index) {
    if (index >= 0) {
      userInfo = EDIT_MODE;
      QuickPortEntry portEntry = quickPorts.get(index);
      cbDropdown.selectElementIndex(portEntry.getCb());
      homeTypeDropdown.selectElementIndex(portEntry.getTargetType());
      plothomeTxtFld.func_146180_a(portEntry.getHomeName());
      commentTxtFld.func_146180_a(portEntry.getDescription().replace("§", "&"));
      addQpBtn.field_146125_m = false;
      makeMoveButtonsVisible(false);
    } else {
      userInfo = "";
      addQpBtn.field_146125_m = true;
      handleMoveButtons(selectedPortEntryIndex);
    }
  }



  /**
   * The category is reassigned only when the index changes or none is set; an out-of-range index
   * falls back to the first category. initParams is updated either way, and updateCache rebuilds
   * the entry list with selection restore.
   */
  public void selectCategoryIndex(int index, boolean updateCache) {
    if (index != selectedCategoryIndex || selectedCategory == null) {
      this.selectedCategoryIndex = index;
      if (index >= 0 && !filteredCategories.isEmpty() && index < filteredCategories.size()) {
        this.selectedCategory = filteredCategories.get(selectedCategoryIndex);
      } else {
        selectedCategory = filteredCategories.isEmpty() ? null : filteredCategories.get(0);
        selectedCategoryIndex = 0;
      }
    }
    if (initParams != null) {
      initParams.setCategory(selectedCategory);
    }
    if (updateCache) {
      buildQuickPortList(true);
    }
  }


  /**
   * A citybuild choice refilters the target types. Focus moves to the home field after any
   * dropdown selection.
   */
  @Override
  protected <E, T extends GiGuiScreen> void handleDropDownSelection(GiGuiDropdown dropdown,
                                                                    E selectedElement) {
    //Citybuild list
    if (dropdown == cbDropdown && selectedElement instanceof Citybuild) {
      Citybuild citybuild = (Citybuild) selectedElement;
      handleFilteredHomeTypesInDropdown(citybuild);
    }
    plothomeTxtFld.func_146195_b(true);
  }

  private void handleFilteredHomeTypesInDropdown(Citybuild citybuild) {
    // Without plothomes, PLOTHOME is removed and HOME is selected. Otherwise the full list is
    // restored and the current selection is kept.
    if (!citybuild.isPlothomesPossible()) {
      homeTypeDropdown.setElements(targetTypes.stream()
          .filter(targetType -> targetType != TargetType.PLOTHOME)
          .collect(Collectors.toList()));
      homeTypeDropdown.selectElementIndex(TargetType.HOME);
    } else {
      homeTypeDropdown.setElements(targetTypes);
    }
  }


  /**
   * Saves the header first and changes the category, by the selected entry's id, only when that
   * save succeeded.
   */
  public void updateQPCategory(String categoryName) {
    if (saveQP()) {
      GrieferInfoPortal.getInstance().getCache().updateQPCategory(selectedQuickPortEntry.getId(), categoryName);
      selectQuickPortIndex(selectedPortEntryIndex);
      portList.toggleEditModeForLine(-1);
    }
  }


  /**
   * The reference changes whenever buildQuickPortList runs, so callers should not keep it.
   */
  public GuiSlotQuickPortList getPortList() {
    return portList;
  }


  public void setUserInfo(String userInfo) {
    this.userInfo = userInfo;
  }
}
