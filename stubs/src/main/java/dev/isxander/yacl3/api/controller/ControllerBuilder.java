// Stand-in for YetAnotherConfigLib's ControllerBuilder.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
}
