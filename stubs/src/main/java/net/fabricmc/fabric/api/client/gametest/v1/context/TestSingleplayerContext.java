// Stand-in for Fabric API's TestSingleplayerContext.
package net.fabricmc.fabric.api.client.gametest.v1.context;

public interface TestSingleplayerContext extends AutoCloseable {
    TestClientLevelContext getClientLevel();

    @Override
    void close();
}
