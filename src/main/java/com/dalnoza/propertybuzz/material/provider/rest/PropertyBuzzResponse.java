/*
 * Data part of getPropertyBuzz's reply: the list of Edition entries under the key editions.
 */
package com.dalnoza.propertybuzz.material.provider.rest;

import com.dalnoza.propertybuzz.material.provider.model.Edition;

import java.util.List;

public class PropertyBuzzResponse {

    private List<Edition> editions;

    public List<Edition> getEditions() {
        return editions;
    }
}
