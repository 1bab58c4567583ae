package de.selnolia.grieferinfoportal.command;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.gui.profilesearch.ProfileSearchScreen;
import de.selnolia.grieferinfoportal.helper.DebugHelper;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.BlockPos;

import org.apache.commons.lang3.StringUtils;

public class GiProfileCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "giprofil";
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "/giprofil <Profilname>";
    }

    @Override
    public List<String> func_180525_a(final ICommandSender sender, final String[] args, final BlockPos pos) {
        final Collection<NetworkPlayerInfo> playerInfoMap = Minecraft.func_71410_x().func_147114_u().func_175106_d();
        playerInfoMap.forEach(networkPlayerInfo -> DebugHelper.print(networkPlayerInfo.func_178854_k() != null ? networkPlayerInfo.func_178854_k().func_150260_c() : networkPlayerInfo.func_178845_a().getName()));

        DebugHelper.print(pos.toString());
        for (final String arg : args) {
            DebugHelper.print(arg);
        }

        // Each tab entry's text is split once at the first " . " and the part after it is kept,
        // e.g. "A . Name" gives "Name"; text without that separator is kept whole, and a player
        // without tab text gives their name. The prefix match ignores case, and empty names always
        // pass.
        return playerInfoMap.stream().map(networkPlayerInfo -> networkPlayerInfo.func_178854_k() != null ? networkPlayerInfo.func_178854_k().func_150260_c() : networkPlayerInfo.func_178845_a().getName())
                .map(s -> s.split(" . ", 2))
                .map(arr -> arr.length >= 2 ? arr[1] : arr[0])
                .filter(s -> StringUtils.isEmpty(s) || s.toLowerCase().startsWith(args[0].toLowerCase()))
                .collect(Collectors.toList());
    }

    @Override
    public int func_82362_a() {

        return 0;
    }

    @Override
    public void func_71515_b(final ICommandSender sender, final String[] args) {
        // Without a non-empty first argument the command does nothing.
        if (args == null || args.length == 0 || StringUtils.isEmpty(args[0])) {
            return;
        }

        // The screen is only handed to the cache here; ClientEvents.onTick opens it on a later
        // client tick.
        GrieferInfoPortal.getInstance().getCache().setScreenToOpen(new ProfileSearchScreen(args[0]));
    }
}
