/*
 * Defines the play-to-client payload that carries a gameplay config snapshot: a schema version,
 * the server game time and string key/value pairs. Its stream codec writes those three fields in
 * order, the map being capped in size. It converts to and from PantryGameplayConfigSnapshot with
 * the fields unchanged, and its compact constructor makes the map immutable.
 */
package com.belvotia.pantry.network;

import com.belvotia.pantry.config.PantryGameplayConfigSnapshot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PantryGameplayConfigPayload(
        int schemaVersion,
        long serverGameTime,
        Map<String, String> values
) implements CustomPacketPayload {
    /**
     * The payload id, pantry:gameplay_config, which also names the channel checked at login.
     */
    public static final Type<PantryGameplayConfigPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("pantry", "gameplay_config"));
    /**
     * Both keys and values are UTF-8 strings. Decoding builds a HashMap and rejects maps of more
     * than 512 entries.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, Map<String, String>> VALUES_CODEC =
            ByteBufCodecs.map(
                    HashMap::new,
                    ByteBufCodecs.STRING_UTF8,
                    ByteBufCodecs.STRING_UTF8,
                    512
            );
    /**
     * Wire order: schema version as a VarInt, game time as a fixed 8-byte long, then the map.
     * Decoding calls the canonical constructor, so the copy below runs on received data as well.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PantryGameplayConfigPayload> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    PantryGameplayConfigPayload::schemaVersion,
                    ByteBufCodecs.LONG,
                    PantryGameplayConfigPayload::serverGameTime,
                    VALUES_CODEC,
                    PantryGameplayConfigPayload::values,
                    PantryGameplayConfigPayload::new
            );

    public PantryGameplayConfigPayload {
        // Map.copyOf makes an unmodifiable copy and throws on null keys or values, so callers
        // cannot alter the payload afterward.
        values = Map.copyOf(values);
    }

    public static PantryGameplayConfigPayload from(PantryGameplayConfigSnapshot snapshot) {
        return new PantryGameplayConfigPayload(
                snapshot.schemaVersion(),
                snapshot.serverGameTime(),
                snapshot.values()
        );
    }

    public PantryGameplayConfigSnapshot snapshot() {
        return new PantryGameplayConfigSnapshot(schemaVersion, serverGameTime, values);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
