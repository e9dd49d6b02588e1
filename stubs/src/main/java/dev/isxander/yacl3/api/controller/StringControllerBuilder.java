// Stand-in for YetAnotherConfigLib's StringControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class StringControllerBuilder implements ControllerBuilder<String> {
    private StringControllerBuilder() {
    }

    /**
     * The option is not kept here.
     */
    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder();
    }
}
