// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.command;

import java.util.List;

import net.minecraft.util.BlockPos;

/** A command: its name, usage, permission level, what it does and its tab completions. */
public abstract class CommandBase implements ICommand {
    public abstract String func_71517_b();

    public abstract String func_71518_a(ICommandSender sender);

    public int func_82362_a() {
        return 4;
    }

    public abstract void func_71515_b(ICommandSender sender, String[] args);

    public List<String> func_180525_a(ICommandSender sender, String[] args, BlockPos pos) {
        return null;
    }
}
