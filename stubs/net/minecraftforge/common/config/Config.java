// Stand-in for Forge's @Config for Minecraft 1.12.2.
package net.minecraftforge.common.config;

public @interface Config {
	String modid();

	@interface Comment {
		String[] value();
	}
}
