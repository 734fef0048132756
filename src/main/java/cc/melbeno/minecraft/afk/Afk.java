package cc.melbeno.minecraft.afk;

import net.fabricmc.api.ModInitializer;

/**
 * Nothing is set up on the common side; client setup happens in AfkClient.
 */
public class Afk implements ModInitializer {
	@Override
	public void onInitialize() {

	}
}
