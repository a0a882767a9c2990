// Stand-in for Forge's FMLServerStartingEvent for Minecraft 1.12.2.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	/**
	 * Maps name only; Forge also maps aliases.
	 */
	public void registerServerCommand(CommandBase command) {
		server.getCommands().put(command.func_71517_b(), command);
	}
}
