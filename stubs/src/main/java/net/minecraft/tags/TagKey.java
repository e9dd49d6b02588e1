// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Members are read from data/ns/tags/kind/path.json files on the classpath, all of them merged. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Unlike Minecraft, whose TagKey holds no members, this reads the tag files from the classpath
     * on every call.
     */
    public boolean contains(Identifier id) {
        return members(registry.identifier().getPath(), location, new HashSet<>()).contains(id);
    }

    private static Set<Identifier> members(String kind, Identifier tag, Set<Identifier> seen) {
        Set<Identifier> members = new HashSet<>();
        if (!seen.add(tag)) {
            return members;
        }
        String file = "data/" + tag.getNamespace() + "/tags/" + kind + "/" + tag.getPath() + ".json";
        try {
            Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // The replace flag is ignored, so every matching file adds to the tag, unlike
                    // the game's loader, which honours it.
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (entry.startsWith("#")) {
                            members.addAll(members(kind, Identifier.parse(entry.substring(1)), seen));
                        } else {
                            members.add(Identifier.parse(entry));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return members;
    }
}
