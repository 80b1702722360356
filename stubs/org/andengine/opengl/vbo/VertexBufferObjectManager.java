/** Stand-in for AndEngine's VertexBufferObjectManager (no vertex buffers without a renderer). */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
