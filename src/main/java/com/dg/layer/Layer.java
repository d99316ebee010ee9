/*
 * Empty abstract type that Sprite uses for its parent field.
 */
package com.dg.layer;

public abstract class Layer {
}
