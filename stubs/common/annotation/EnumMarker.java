/*
 * Replacement for common.annotation.EnumMarker (a library that can't be had): marks an enum type.
 * Nothing reads it at run time.
 */
package common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface EnumMarker {
}
