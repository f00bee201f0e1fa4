package renronex;

import renronex.world.gen.BlueprintBiomeSource;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BiomeBlueprint implements ModInitializer {
	public static final String MOD_ID = "renronex";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Registrar o seu motor de geração
		class_2378.method_10230(
				class_7923.field_41156,
				new class_2960(MOD_ID, "blueprint_source"),
				BlueprintBiomeSource.CODEC
		);

		// Inicializar a rede para permitir o envio de dados
		BiomeNetwork.init();
	}
}
