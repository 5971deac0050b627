package com.pritadex.liquid_lab;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiquidLab implements ModInitializer {
	/**
	 * Also used as the logger name and as the namespace of every fluid tag id.
	 */
	public static final String MOD_ID = "liquid_lab";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

	}
}
