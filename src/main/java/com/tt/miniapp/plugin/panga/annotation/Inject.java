/*
 * Retained at run time so the plugin runtime can find it on methods by reflection; force defaults
 * to false, so a getter whose field is set keeps its value.
 */
package com.tt.miniapp.plugin.panga.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter whose value the plugin runtime may replace; force true replaces it even when the
 * field is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Inject {
    boolean force() default false;
}
