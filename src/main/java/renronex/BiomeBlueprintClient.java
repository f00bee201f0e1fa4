/*
 * Client-only mod initializer whose client startup hook has an empty body, so it registers
 * nothing.
 */
package renronex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BiomeBlueprintClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {}
}
