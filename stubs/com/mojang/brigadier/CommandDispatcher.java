// Stand-in for Brigadier's CommandDispatcher: runs a typed command by its first word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public final class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.getLiteral(), command); }

    public int execute(String input, S source) {
        // Only the first word picks the command and the rest goes unparsed, unlike Brigadier,
        // which walks its whole argument tree.
        LiteralArgumentBuilder<S> command = commands.get(input.trim().split(" ")[0]);
        if (command == null || command.getCommand() == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return command.getCommand().run(new CommandContext<>(source, input));
    }
}
