package com.pf.common.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;

/**
 * SERIALIZE skips, when writing, the fields whose {@link Expose} turns writing off; fields
 * without the annotation are kept.
 */
public enum ExposeAnnotationStrategy implements ExclusionStrategy {
    SERIALIZE {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Expose expose = field.getAnnotation(Expose.class);
            return expose != null && !expose.serialize();
        }
    };

    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }
}
