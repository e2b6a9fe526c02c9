/*
 * Runtime-retained annotation for fields, carrying one optional string that defaults to empty.
 */
package ixvemex.libs3.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Json {
    String value() default "";
}
