/*
 * Runtime-retained marker annotation for methods; it has no elements, so reflection can only test
 * whether it is present.
 */
package app.net.service;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface z_2 {
}
