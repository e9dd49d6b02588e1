// Stand-in for Fabric API's TestClientLevelContext.
package net.fabricmc.fabric.api.client.gametest.v1.context;

public interface TestClientLevelContext {
    void waitForChunksDownload();

    void waitForChunksRender();
}
