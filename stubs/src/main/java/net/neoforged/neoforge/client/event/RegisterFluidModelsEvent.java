// Stand-in for NeoForge's RegisterFluidModelsEvent.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.Event;

public class RegisterFluidModelsEvent extends Event {
    private final Map<Fluid, FluidModel.Unbaked> models = new ConcurrentHashMap<>();

    public void register(FluidModel.Unbaked model, Fluid... fluids) {
        for (Fluid fluid : fluids) {
            models.put(fluid, model);
        }
    }

    public FluidModel.Unbaked get(Fluid fluid) {
        return models.get(fluid);
    }
}
