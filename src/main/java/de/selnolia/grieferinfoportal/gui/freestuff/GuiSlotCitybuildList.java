/*
 * Scrollable citybuild column of the free-stuff screen, placed between the item column and the
 * entry column. Clicking a row calls selectCbIndex with updateCache, so entries and details are
 * rebuilt for that citybuild, and highlighting reads the screen's selectedCBIndex.
 */
package de.selnolia.grieferinfoportal.gui.freestuff;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

public class GuiSlotCitybuildList extends GiGuiScrollingList<FreeStuffListScreen, Citybuild> {
	private final FreeStuffListScreen parent;
	private final List<Citybuild> citybuilds;

	public GuiSlotCitybuildList(FreeStuffListScreen parent, List<Citybuild> citybuilds, int listWidth, int slotHeight) {
		// Top 50, bottom at screen height minus 84, left edge after two gaps and the item column;
		// e.g. spacer 10 and item width 60 place it at x 80.
		super(parent, listWidth, citybuilds, 50, parent.field_146295_m - 84, parent.spacer * 2 + parent.itemListWidth, slotHeight);
		this.parent = parent;
		this.citybuilds = citybuilds;
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) {
		handleItemSelection(index);
	}

	@Override
	protected void handleItemSelection(int index) {
		parent.selectCbIndex(index, true);
	}

	@Override
	protected boolean isSelected(int index) {
		return index == parent.selectedCBIndex;
	}

	@Override
	protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess) {
		Citybuild citybuild = citybuilds.get(slotIdx);
		// The citybuild the player is on now is drawn yellow, others grey; names are trimmed to
		// the column width minus 3.
		int color = citybuild.equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()) ? ConstantHolder.COLOR_YELLOW : ConstantHolder.COLOR_LIGHT_GREY;
		getFont().func_78276_b(getFont().func_78269_a(citybuild.getFullName(), listWidth - 3), left + 3, (top + 2), color);
		GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
		GlStateManager.func_179094_E();
		GlStateManager.func_179121_F();
	}

	public List<Citybuild> getCitybuilds() {
		return citybuilds;
	}
}
