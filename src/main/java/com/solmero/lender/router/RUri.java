/*
 * Source-only class annotation pairing a route URI with its declared query parameters; it is
 * discarded after compilation.
 */
package com.solmero.lender.router;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface RUri {
    String uri();
    Parameter[] parameter() default {};

}
