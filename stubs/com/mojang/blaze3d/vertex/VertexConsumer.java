/*
 * Stand-in for Minecraft's vertex consumer (blaze3d): keeps each vertex, moved by its matrix, and its colour (the game is not rebuilt).
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    public final List<float[]> colors = new ArrayList<>();

    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
        colors.add(new float[4]);
        return this;
    }

    public VertexConsumer setColor(float r, float g, float b, float a) {
        colors.set(colors.size() - 1, new float[] {r, g, b, a});
        return this;
    }

    public VertexConsumer setNormal(float x, float y, float z) {
        // This stub ignores the normal; the game stores a normal with each vertex.
        return this;
    }

    public VertexConsumer setLineWidth(float width) {
        return this;
    }
}
