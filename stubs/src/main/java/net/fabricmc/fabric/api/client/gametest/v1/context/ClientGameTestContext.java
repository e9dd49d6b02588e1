// Stand-in for Fabric API's ClientGameTestContext.
package net.fabricmc.fabric.api.client.gametest.v1.context;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;

/** The game's client test host hands this in; it is not run here. */
public interface ClientGameTestContext {
    void runOnClient(Consumer<Minecraft> action);

    TestWorldBuilder worldBuilder();
}
