// Stand-in of Forge 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.BlockPos;

/** The commands that run on the client: a typed "/name args" line runs here instead of on the server. */
public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** Runs the line when it names a client command; 1 when it ran, 0 when it is not one. */
    public int func_71556_a(ICommandSender sender, String line) {
        if (!line.startsWith("/")) {
            return 0;
        }
        String[] words = line.substring(1).split(" ", -1);
        ICommand command = commands.get(words[0]);
        if (command == null) {
            return 0;
        }
        command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        return 1;
    }

    /** The completions of a partly typed line: command names, or the named command's own. */
    public List<String> func_180524_a(ICommandSender sender, String line, BlockPos pos) {
        String[] words = line.substring(line.startsWith("/") ? 1 : 0).split(" ", -1);
        if (words.length == 1) {
            return commands.keySet().stream().filter(name -> name.startsWith(words[0])).map(name -> "/" + name).collect(Collectors.toList());
        }
        ICommand command = commands.get(words[0]);
        List<String> options = command == null ? null : command.func_180525_a(sender, Arrays.copyOfRange(words, 1, words.length), pos);
        return options == null ? new ArrayList<>() : options;
    }
}
