/*
 * Draws the selected shop's contact persons as two-line rows, name with nick above and role below,
 * colored by online state, with a "/msg" and a profile button on each real row. drawSlot creates
 * the buttons again on every draw and stores them by slot, with the slot index as button id.
 * elementClicked finds the stored button with the clicked slot's id under the mouse. The selected
 * row lives in the parent's selectedBotShopDetailIndex.
 */
package de.selnolia.grieferinfoportal.gui.botsearch;

import de.selnolia.grieferinfoportal.gui.GiGuiScrollingList;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.model.ConstantHolder;
import de.selnolia.grieferinfoportal.model.internal.PlotMember;
import de.selnolia.grieferinfoportal.service.TeleportService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.fml.client.config.GuiButtonExt;

public class GuiSlotBotShopDetailList extends GiGuiScrollingList<BotShopListScreen, PlotMember>
{
	public static final int BTN_SIDE_LENGTH = 15;
	private final BotShopListScreen parent;
	private final List<PlotMember> plotMembers;
	private final List<GuiButtonExt> msgButtons;
	private final List<GuiButtonExt> profileButtons;
	private final int halfListWidth;
	private final int firstElementTrimWidth;
	private final int oneSixth;
	private final int lineSpace;

	public GuiSlotBotShopDetailList(BotShopListScreen parent, List<PlotMember> plotMembers, int listWidth, int slotHeight)
	{
		super(parent, listWidth, plotMembers,
				(parent.field_146295_m - 134) / 2 + 55,
				parent.field_146295_m - 84,
				parent.field_146294_l - listWidth - parent.spacer,
				slotHeight);
		this.parent = parent;
		// null or empty becomes an empty list; the parent always passes at least a placeholder
		// row.
		this.plotMembers = plotMembers != null && !plotMembers.isEmpty() ? plotMembers : new ArrayList<>();
		this.msgButtons = new ArrayList<>();
		this.profileButtons = new ArrayList<>();
		this.halfListWidth = listWidth / 2;
		// A row splits into the text half and two sixths for the buttons. With list width 308:
		// half 154, sixth 51, "/msg" at left+205 and the profile button at left+256, each 41 wide.
		this.oneSixth = halfListWidth / 3;
		// Height left after two text lines, split into three gaps. E.g. a slot of 30 and font
		// height 9 give (30-18)/3 = 4, so the role line starts at top+8+9 = 17.
		this.lineSpace = (slotHeight - (2 * this.getFont().field_78288_b)) / 3;
		this.firstElementTrimWidth = halfListWidth - 3;
	}

	protected void elementClicked(int index, boolean doubleClick)
	{
		// Buttons are checked before selection; a hit on the profile button opens the profile and
		// stops scanning.
		this.handleButtonClick(index);

		this.handleItemSelection(index);
		// A double-click on a real contact opens the profile search, with the parent as the screen
		// to go back to.
		if (doubleClick && !ConstantHolder.NO_ENTRIES.equals(this.plotMembers.get(index).getName()))
		{
			this.parent.field_146297_k.func_147108_a(new ProfileSearchScreen(this.plotMembers.get(index).getName(), this.parent));
		}
	}

	private void handleButtonClick(int index)
	{
		for (GuiButtonExt button : this.msgButtons)
		{
			// A button matches when its id equals the clicked slot and it reports a hit at the
			// stored mouse position.
			if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY))
			{
				this.triggerMsg(index);
			}
		}

		for (GuiButtonExt button : this.profileButtons)
		{
			if (button.field_146127_k == index && button.func_146116_c(this.parent.field_146297_k, this.mouseX, this.mouseY))
			{
				this.parent.field_146297_k.func_147108_a(new ProfileSearchScreen(this.plotMembers.get(index).getName(), this.parent));
				return;
			}
		}
	}

	private void triggerMsg(int index)
	{
		// Opens chat with the msg command and the contact's name already typed, plus a trailing
		// space for the text.
		Minecraft.func_71410_x().func_147108_a(new GuiChat("/msg " + this.plotMembers.get(index).getName() + " "));
	}

	@Override
	protected void handleItemSelection(int index)
	{
		this.parent.selectBotShopDetailIndex(index);
	}

	protected boolean isSelected(int index)
	{
		return index == this.parent.selectedBotShopDetailIndex;
	}

	protected void drawSlot(int slotIdx, int entryRight, int top, int height, Tessellator tess)
	{
		final PlotMember contactPerson = this.plotMembers.get(slotIdx);

		if (ConstantHolder.NO_ENTRIES.equals(contactPerson.getName()))
		{
			this.getFont().func_175065_a(
					this.getFont().func_78269_a(contactPerson.getName(), this.halfListWidth - 3), this.left + 23, top + (this.slotHeight - this.getFont().field_78288_b) / 2f, ConstantHolder.COLOR_LIGHT_GREY, true);
		}
		else
		{
			int statusColor = ConstantHolder.COLOR_LIGHT_GREY;
			// Green means online. Grey means offline on the current server, where the status is
			// live. Light grey means the status is unknown.
			if (contactPerson.isOnline())
			{
				statusColor = ConstantHolder.COLOR_GREEN;
			}
			else if (this.parent.getSelectedCB().equals(TeleportService.getTELEPORT_SERVICE().getCurrentServer()))
			{
				statusColor = ConstantHolder.COLOR_GREY;
			}

			// The nick from the parent's map is shown in parentheses, and the line is cut to half
			// the list width minus 3.
			this.getFont().func_175065_a(
					this.getFont().func_78269_a(contactPerson.getName() + (contactPerson.isNicked() ? " (" + this.parent.getPlayerNickMap().get(contactPerson.getName().toUpperCase())+ ")" : ""), this.firstElementTrimWidth),
					this.left + 3, top + 3, statusColor, true);

			this.getFont().func_78276_b(
					this.getFont().func_78269_a(contactPerson.getRole().getName(), this.firstElementTrimWidth),
					this.left + 3, top + (2 * this.lineSpace) + this.getFont().field_78288_b, statusColor);
		}

		this.drawMsgButton(slotIdx, top);
		this.drawProfileButton(slotIdx, top);

		// Farbe zurücksetzen
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

		GlStateManager.func_179094_E();
		GlStateManager.func_179121_F();
	}

	private void drawMsgButton(int slotIdx, int top)
	{
		// Only online contacts get a "/msg" button. The parent sorts online contacts first, so
		// their slots are 0 to k-1 and match list positions.
		if (!this.plotMembers.get(slotIdx).isOnline())
		{
			return;
		}

		final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.oneSixth + this.halfListWidth, (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top, this.oneSixth - 10, BTN_SIDE_LENGTH, "/msg");
		button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

		// A slot past the stored buttons is appended, otherwise that slot's button is replaced.
		// The first draw of slots 0, 1 and 2 appends three buttons; later draws replace them.
		if (this.plotMembers.size() > this.msgButtons.size() && ((slotIdx == 0 && this.msgButtons.isEmpty()) || slotIdx >= this.msgButtons.size()))
		{
			this.msgButtons.add(button);
		}
		else
		{
			this.msgButtons.set(slotIdx, button);
		}
	}

	private void drawProfileButton(int slotIdx, int top)
	{
		// The NO_ENTRIES placeholder row gets no profile button.
		if (this.plotMembers.get(slotIdx).getName().equals(ConstantHolder.NO_ENTRIES))
		{
			return;
		}

		final GuiButtonExt button = new GuiButtonExt(slotIdx, this.left + this.oneSixth * 2 + this.halfListWidth, (this.slotHeight - BTN_SIDE_LENGTH) / 2 + top, this.oneSixth - 10, BTN_SIDE_LENGTH, "GI-Profil");
		button.func_146112_a(this.parent.field_146297_k, this.mouseX, this.mouseY);

		if (this.plotMembers.size() > this.profileButtons.size() && ((slotIdx == 0 && this.profileButtons.isEmpty()) || slotIdx >= this.profileButtons.size()))
		{
			this.profileButtons.add(button);
		}
		else
		{
			this.profileButtons.set(slotIdx, button);
		}
	}
}
