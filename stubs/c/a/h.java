/*
 * Replacement for the annotation c.a.h (a minified library class that can't be had), as the code
 * uses it: a marker on a type. Nothing reads it at run time.
 */
package c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface h {
}
