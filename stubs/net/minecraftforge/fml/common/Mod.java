// Stand-in for Forge's @Mod for Minecraft 1.12.2.
package net.minecraftforge.fml.common;

public @interface Mod {
	String modid();

	String version() default "";

	/** marks a lifecycle event method */
	@interface EventHandler {
	}
}
