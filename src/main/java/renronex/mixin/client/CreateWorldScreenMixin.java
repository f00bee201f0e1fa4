/*
 * Client mixin into the world-creation screen with two injections. After the screen's init method,
 * it adds a "Biome Blueprint" button that opens BiomeEditorScreen with this screen and its
 * world-generation registry access. At the head of another screen method, if BiomeMapHolder
 * reports a complete custom map, it takes the overworld's chunk generator. If that is a noise
 * generator, it saves the current biome source as the fallback. It then uses reflection to
 * overwrite each biome-source-typed field declared on the chunk generator base class with a new
 * BlueprintBiomeSource. The map must therefore be stored in BiomeMapHolder before that second
 * method runs.
 */
package renronex.mixin.client;

import renronex.BiomeEditorScreen;
import renronex.BiomeMapHolder;
import renronex.world.gen.BlueprintBiomeSource;

import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1966;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2794;
import net.minecraft.class_310;
import net.minecraft.class_3754;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_7723;
import net.minecraft.class_8100;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_525.class)
public abstract class CreateWorldScreenMixin extends class_437 {

    protected CreateWorldScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void addBiomeBlueprintButton(CallbackInfo ci) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Biome Blueprint"), button -> {
            class_525 createScreen = (class_525) (Object) this;

            // Captura o registro de biomas (Mapeamento WorldGen) que seu BiomeEditorScreen espera
            class_5455.class_6890 registryAccess = createScreen.method_48657().method_48728().method_45689();

            class_310.method_1551().method_1507(new BiomeEditorScreen(createScreen, registryAccess));
        }).method_46434(this.field_22789 - 120, 10, 110, 20).method_46431());
    }

    @Inject(method = "method_2736", at = @At("HEAD"))
    private void injectBiomeSource(CallbackInfo ci) {
        if (BiomeMapHolder.hasCustomMap()) {
            class_525 screen = (class_525) (Object) this;
            class_8100 uiState = screen.method_48657();
            class_7723 worldDimensions = uiState.method_48728().comp_1028();
            class_2378<class_5363> dimensionsRegistry = worldDimensions.comp_1014();

            // The lookup can return null when the registry has no overworld entry, and the check
            // below then skips injection entirely.
            class_5363 overworldStem = dimensionsRegistry.method_29107(class_5363.field_25412);

            if (overworldStem != null) {
                class_2794 chunkGenerator = overworldStem.comp_1013();

                // Verifica se é um NoiseChunkGenerator
                if (chunkGenerator instanceof class_3754 noiseGen) {
                    // Guardamos a fonte original para ele colocar Plains, Beach, etc onde você não pintou
                    BiomeMapHolder.setFallbackSource(noiseGen.method_12098());

                    BlueprintBiomeSource myBiomeSource = new BlueprintBiomeSource();
                    System.out.println("Biome Blueprint: Encontrado gerador do Overworld. Iniciando varredura de campos...");

                    boolean injetou = false;
                    // Percorre os campos do ChunkGenerator por reflexão e substitui todos os do tipo BiomeSource
                    for (Field field : class_2794.class.getDeclaredFields()) {
                        // Procuramos por campos que aceitam qualquer tipo de 'class_1966' (BiomeSource)
                        if (class_1966.class.isAssignableFrom(field.getType())) {
                            // A failure on one field is printed and the loop moves on to the rest;
                            // injetou becomes true if at least one assignment succeeded.
                            try {
                                field.setAccessible(true);
                                field.set(chunkGenerator, myBiomeSource);
                                injetou = true;
                                System.out.println("Biome Blueprint: Sucesso! Injetado no campo: " + field.getName());
                            } catch (Exception e) {
                                System.err.println("Biome Blueprint: Erro ao injetar no campo " + field.getName());
                                e.printStackTrace();
                            }
                        }
                    }

                    if (!injetou) {
                        System.err.println("Biome Blueprint: AVISO - Nenhum campo BiomeSource foi encontrado para substituir!");
                    } else {
                        System.out.println("Biome Blueprint: Injeção concluída.");
                    }
                }
            }
        }
    }
}
