/*
 * Calls Pantry.config().discardEdits() whenever any YACL screen starts closing.
 */
package com.belvotia.pantry.mixin;

import com.belvotia.pantry.Pantry;

import dev.isxander.yacl3.gui.YACLScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Discards unsaved config edits when the YACL screen closes. */
@Mixin(YACLScreen.class)
public abstract class YaclScreenMixin {
    /**
     * HEAD runs before the screen closes; the hook does not check which screen or config is shown.
     */
    @Inject(method = "onClose", at = @At("HEAD"))
    private void pantry$discardUnsavedConfig(CallbackInfo ci) {
        Pantry.config().discardEdits();
    }
}
