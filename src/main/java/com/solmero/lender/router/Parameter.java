/*
 * Source-only annotation, allowed only inside other annotations, that pairs a query parameter name
 * with its type for RUri declarations.
 */
package com.solmero.lender.router;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Parameter {
    String name();
    Class type();
}
