// Stand-in for Fabric API's Renderer (renderer API v1): the installed renderer's material finder.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {
    /** A fresh finder, cleared to the default material. */
    MaterialFinder materialFinder();
}
