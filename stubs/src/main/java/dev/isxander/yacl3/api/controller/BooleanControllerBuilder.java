// Stand-in for YetAnotherConfigLib's BooleanControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private BooleanControllerBuilder() {
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        // The option is not kept here.
        return new BooleanControllerBuilder();
    }
}
