// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path for its mixin configs
// and its "main" and "client" entrypoints, and runs those when the game starts.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoaderImpl {
    private static boolean started;

    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        return mods;
    }

    static List<String> strings(JsonObject mod, String member, String key) {
        List<String> out = new ArrayList<>();
        JsonObject holder = key == null ? mod : mod.getAsJsonObject(member);
        JsonElement list = holder == null ? null : holder.get(key == null ? member : key);
        // An object entry gives its "value" string and any "adapter" it names is ignored; Fabric's
        // object-form mixin entries name their file under "config", which this does not read.
        if (list != null) list.getAsJsonArray().forEach(e -> out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString()));
        return out;
    }

    /** Called by the game as it starts: the "main" entrypoints, then the "client" ones, once per run. */
    public static synchronized void startGame() {
        if (started) return;
        started = true;
        List<JsonObject> mods = mods();
        try {
            for (String kind : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    for (String name : strings(mod, "entrypoints", kind)) {
                        // Each name must be a class with a public no-argument constructor, so a
                        // Class::member reference, which Fabric's default language adapter
                        // accepts, fails here as a missing class.
                        Object entrypoint = Class.forName(name).getConstructor().newInstance();
                        if (kind.equals("main")) ((net.fabricmc.api.ModInitializer) entrypoint).onInitialize();
                        else ((net.fabricmc.api.ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an entrypoint", e);
        }
    }
}
