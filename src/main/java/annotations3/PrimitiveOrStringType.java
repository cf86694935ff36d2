/*
 * Type-use and type-parameter annotation kept at run time; b0_2 lists s_2.PRIMITIVE and
 * s_2.STRING, e_2 lists all eight primitive type kinds, boolean through short, and f0_2 names
 * MarkedType, which makes it the middle link between LowerBoundType and MarkedType.
 */
package annotations3;

import i9.b0_2;
import i9.s_2;
import i9.e_2;
import i9.f0_2;
import i9.h0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@b0_2({s_2.PRIMITIVE, s_2.STRING})
@e_2(
    typeKinds = {
      h0_2.BOOLEAN,
      h0_2.BYTE,
      h0_2.CHAR,
      h0_2.DOUBLE,
      h0_2.FLOAT,
      h0_2.INT,
      h0_2.LONG,
      h0_2.SHORT
    })
@f0_2(MarkedType.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrimitiveOrStringType {}
