// Stand-in for NeoForge's FML's IExtensionPoint.
package net.neoforged.fml;

public interface IExtensionPoint {
}
