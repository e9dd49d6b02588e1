/*
 * At the start of closing any YACL config screen, before the screen's own close logic runs, calls
 * discardEdits on the Pantry config.
 */
package com.belvotia.pantry.fabric.mixin;

import com.belvotia.pantry.Pantry;

import dev.isxander.yacl3.gui.YACLScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(YACLScreen.class)
public abstract class YaclScreenMixin {
    @Inject(method = "onClose", at = @At("HEAD"))
    private void pantry$discardUnsavedConfig(CallbackInfo ci) {
        Pantry.config().discardEdits();
    }
}
