// Stand-in for the Capacitor runtime, which can't run on this project's host (see README.md).
package com.getcapacitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the plugin that the web layer calls. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CapacitorPlugin {
    /**
     * name has no default in this stub, so every plugin must set it, whereas Capacitor's
     * annotation defaults it to an empty string.
     */
    String name();
}
