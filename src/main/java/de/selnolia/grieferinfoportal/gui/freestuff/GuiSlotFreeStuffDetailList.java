/*
 * Scrollable list of the selected entry's details in the right-aligned entry column, sharing its
 * width. A single click only marks the row; a double click teleports to the screen's selected
 * entry, using its citybuild and name, so every row leads to the same target. Each row shows the
 * item name, green when it matches the item chosen in the item column, with optional info text
 * wrapped beside it.
 */
package de.selnolia.grieferinfoportal.gui.freestuff;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.GuiUtils;
import de.selnolia.grieferinfoportal.helper.DebugHelper;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.FreeStuffDetail;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
import de.selnolia.grieferinfoportal.model.Item;
import de.selnolia.grieferinfoportal.model.TeleportData;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotFreeStuffDetailList extends GiGuiScrollingList<FreeStuffListScreen, FreeStuffDetail> {
	private final FreeStuffListScreen parent;
	private final List<FreeStuffDetail> freeStuffDetails;

	public GuiSlotFreeStuffDetailList(FreeStuffListScreen parent, List<FreeStuffDetail> freeStuffDetails, int listWidth, int slotHeight) {
		// Top sits below the vertical middle: screen height 240 gives (240 - 134) / 2 + 55 = 108;
		// the left edge leaves one spacer gap at the right.
		super(parent, listWidth, freeStuffDetails, (parent.field_146295_m - 134) / 2 + 55, parent.field_146295_m - 84,
				parent.field_146294_l - listWidth - parent.spacer, slotHeight);
		this.parent = parent;
		this.freeStuffDetails = freeStuffDetails;
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) {
		handleItemSelection(index);
		TeleportService teleportService = TeleportService.getTELEPORT_SERVICE();
		if (doubleClick) {
			DebugHelper.printDebug("double click - free stuff detail index: " + index);
			FreeStuffSearchEntry freeStuffSearchEntry = parent.getSelectedFreeStuff();
			teleportService.handleTeleport(TeleportData.builder()
					.targetCb(freeStuffSearchEntry.getCb())
					.targetName(freeStuffSearchEntry.getName())
					.build());
		}
	}

	@Override
	protected void handleItemSelection(int index) {
		parent.selectFreeStuffDetailIndex(index);
	}

	@Override
	protected boolean isSelected(int index) {
		return index == parent.selectedFreeStuffDetailIndex;
	}

	@Override
	protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
		FreeStuffDetail freeStuffDetail = freeStuffDetails.get(slotIdx);
		final Item selectedItem = parent.getSelectedItem();
		final int color = selectedItem != null && selectedItem.equals(freeStuffDetail.getItem()) ? ConstantHolder.COLOR_GREEN : ConstantHolder.COLOR_LIGHT_GREY;
		// Centres text vertically: slot height 30 and font height 9 give top + 15 - 4 = top + 11.
		final int y = top + height / 2 - getFont().field_78288_b / 2;
		// With info present the name gets a third of the column, e.g. 240 / 3 - 3 = 77, otherwise
		// the full width minus 3.
		getFont().func_175065_a(
				getFont().func_78269_a(freeStuffDetail.getItem().getFullName(),
						freeStuffDetail.getInfo() == null ? parent.freeStuffListWidth - 3 : parent.freeStuffListWidth / 3 - 3),
				left + 3, y, color, true);
		final int twoThirdOfWidth = (parent.freeStuffListWidth / 3 * 2);
		final int maxInfoWidth = twoThirdOfWidth - 10;
		if (freeStuffDetail.getInfo() != null) {
			// Info is wrapped to two thirds minus 10, i.e. 150 for a 240 column, and drawn
			// starting a third of the list width in, right of the name.
			List<String> splitInfo = getFont().func_78271_c(freeStuffDetail.getInfo(), maxInfoWidth);
			GuiUtils.getINSTANCE().drawToLines(top, height, color, left + (listWidth / 3), y, splitInfo, 2);
		}
		// Resets the GL colour to opaque white after drawing the row's text.
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
		GlStateManager.func_179094_E();
		GlStateManager.func_179121_F();
	}
}
