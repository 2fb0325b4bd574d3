// Stand-in for Fabric API's QuadEmitter: a mutable quad that is sent on with emit().
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface QuadEmitter extends MutableQuadView {
    /** Sends the quad on and resets the emitter for the next one. */
    QuadEmitter emit();
}
