// Stand-in for YetAnotherConfigLib's DoubleSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    private double min;
    private double max;
    private double step;

    private DoubleSliderControllerBuilder() {
    }

    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        return new DoubleSliderControllerBuilder();
    }

    /**
     * Range and step are only stored; nothing here bounds or rounds values.
     */
    public DoubleSliderControllerBuilder range(Double min, Double max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public DoubleSliderControllerBuilder step(Double step) {
        this.step = step;
        return this;
    }
}
