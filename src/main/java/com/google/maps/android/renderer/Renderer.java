/*
 * Contract for a renderer that holds a collection of layers which can be added, removed or
 * cleared.
 */
package com.google.maps.android.renderer;

import com.google.maps.android.renderer.model.Layer;

import java.util.Collection;

public interface Renderer {
    void addLayer(Layer layer);

    boolean removeLayer(Layer layer);

    void clear();

    Collection<Layer> getLayers();
}
