// Stand-in for Fabric API's TestWorldBuilder.
package net.fabricmc.fabric.api.client.gametest.v1.context;

public interface TestWorldBuilder {
    TestWorldBuilder setUseConsistentSettings(boolean useConsistentSettings);

    TestSingleplayerContext create();
}
