/*
 * Dropdown built from a text field showing the selected element and a square toggle button that
 * shows or hides a scrolling list of elements. The button is placed in the parent screen's button
 * list, and this class's action handler toggles the list when given that button. A selection
 * updates the field text, yellow when its toString equals that of elementToHighlight, and is
 * reported to the parent through handleDropDownSelection.
 */
package de.selnolia.grieferinfoportal.gui;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.fml.client.config.GuiButtonExt;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GiGuiDropdown<T extends GiGuiScreen, E> extends GiGuiScreen {
    private final GuiButtonExt toggleBtn;
    private final GuiTextField textField;
    private final int listEntryHeight;
    private List<E> elements;
    /**
     * Rebuilt on each init call from the current elements, so it always reflects the list held at
     * that moment.
     */
    private GuiSlotDropdownElementList<E> elementList;
    private final T parent;

    private boolean isListDisplayed = false;

    private int xPos;
    private int yPos;
    private int height;
    private final int width;
    /**
     * -1 means nothing was picked through selectElementIndex; a default element passed to the
     * constructor leaves it at -1.
     */
    private int selectedElementIndex = -1;
    private E selectedElement;
    private final E elementToHighlight;

    public GiGuiDropdown(final T parent, final int id, final int xPos, final int yPos, final int width, final int height,
                         final int listEntryHeight, final List<E> options, final E defaultElement, final E elementToHighlight) {
        this.parent = parent;
        this.xPos = xPos;
        // The stored y is shifted 2 down, while button and field use the raw y, so the list,
        // placed at this y plus height, starts 2 pixels below them; y 50 and height 20 give a list
        // top of 72.
        this.yPos = yPos + 2;
        this.height = height;
        this.width = width;
        this.listEntryHeight = listEntryHeight;
        this.elements = options;
        this.elementToHighlight = elementToHighlight;

        // Set here because this screen is built directly and never opened itself, yet the init
        // call at the end needs a client.
        this.field_146297_k = Minecraft.func_71410_x();
        // The button is a height-sided square at the right end; xPos 10, width 120 and height 20
        // put it at x 112 next to a field 100 wide.
        this.toggleBtn = new GuiButtonExt(id, xPos + (width - height) + 2, yPos, height, height, "\u25BC");
        parent.addSubGuiButton(this.toggleBtn);
        this.textField = new GuiTextField(id, Minecraft.func_71410_x().field_71466_p, xPos, yPos, width - height, height);
        // The field starts unfocused.
        this.textField.func_146195_b(false);

        // A default element only sets the text; the parent is not told and the index stays -1.
        if (defaultElement != null) {
            this.selectedElement = defaultElement;
            this.updateTextfieldText(elementToHighlight);
        }

        // Init runs last because the list it builds reads elements, sizes and the highlight set
        // above.
        this.func_73866_w_();
    }

    /**
     * Needs selectedElement to be non-null; the highlight match compares toString results, not
     * equals.
     */
    private void updateTextfieldText(final E elementToHighlight) {
        this.textField.func_146180_a(elementToHighlight != null && elementToHighlight.toString().equals(this.selectedElement.toString())
                ? EnumChatFormatting.YELLOW + this.selectedElement.toString()
                : this.selectedElement.toString());
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        this.elementList = new GuiSlotDropdownElementList<>(this, this.yPos + this.height, this.elements,
                this.width - this.height, this.listEntryHeight, this.elementToHighlight);
    }

    @Override
    public void func_146284_a(final GuiButton button) throws IOException {
        if (button == toggleBtn) {
            this.toggleListView();
        }
    }

    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.textField.func_146194_f();
        // The button is hidden when exactly zero or one element exists and shown for null or two
        // and more.
        this.toggleBtn.field_146125_m = this.elements == null || this.elements.size() >= 2;
        if (this.isListDisplayed) {
            // Drawn after the text field, so an open list covers whatever lies below the dropdown.
            this.elementList.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Picks the first element whose toString equals the given text; when none matches, nothing
     * changes.
     */
    public void selectElementIndex(@Nonnull final String elementToStringResult) {
        this.elements.stream().filter(element -> element.toString().equals(elementToStringResult)).findFirst()
                .ifPresent(element -> this.selectElementIndex(this.elements.indexOf(element)));
    }

    /**
     * An element not in the list gives index -1, which clears the selection without telling the
     * parent.
     */
    public void selectElementIndex(final E element) {
        this.selectElementIndex(this.elements.indexOf(element));
    }

    public void selectElementIndex(final int index) {
        this.selectedElementIndex = index;
        // Any index outside 0 to size minus 1 yields null; index 2 in a list of three selects the
        // last element.
        this.selectedElement = (index >= 0 && !this.elements.isEmpty() && index < this.elements.size() ? this.elements.get(this.selectedElementIndex) : null);
        if (this.selectedElement != null) {
            this.updateTextfieldText(this.elementToHighlight);
            // The parent is told on every call with a valid index, including a repeat of the
            // current selection.
            this.parent.handleDropDownSelection(this, this.selectedElement);
        }
    }

    @Override
    protected void func_73869_a(final char typedChar, final int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Both the stored list and the element list are replaced, so the button rule and the shown
     * rows use the new elements.
     */
    public void setElements(final List<E> elements) {
        this.elements = elements;
        this.elementList.setOptions(elements);
    }

    public void toggleListView() {
        this.isListDisplayed = !this.isListDisplayed;
    }

    public GuiTextField getTextField() {
        return this.textField;
    }

    public boolean isListDisplayed() {
        return this.isListDisplayed;
    }

    public int getXPos() {
        return this.xPos;
    }

    public int getYPos() {
        return this.yPos;
    }

    public int getHeight() {
        return this.height;
    }

    public int getSelectedElementIndex() {
        return this.selectedElementIndex;
    }

    public E getSelectedElement() {
        return this.selectedElement;
    }
}
