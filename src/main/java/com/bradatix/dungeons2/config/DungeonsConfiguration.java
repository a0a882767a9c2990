package com.bradatix.dungeons2.config;

import java.io.File;

/**
 * configPath stays null until initialize runs; configDir "config" gives "config/dungeons2/", and
 * the trailing slash lets "general.cfg" be appended directly.
 */
@Deprecated
public class DungeonsConfiguration {
	// Config file directory constants
	private static final String DUNGEONS_CONFIG_DIR = "dungeons2";

	// Config file path
	public static String configPath;
	
	/**
	 * Sets the config path and initializes the general config.
	 * @param configDir the parent config directory
	 */
	public static void initialize(File configDir) {
		// set the module's config path by appending this module's name to the parent config dir path
		configPath = configDir + "/" + DUNGEONS_CONFIG_DIR + "/";

		// build reference to the ModConfigFile		
		File ModConfigFile = new File(configPath + "general.cfg");
		
		// initialize the general config from the file
		GeneralConfig.initialize(ModConfigFile);
	}
}
