/*
 * Client-only mod entry point whose onInitializeClient hook is empty, so it registers nothing.
 */
package com.pritadex.liquid_lab;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LiquidLabClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {

	}
}
