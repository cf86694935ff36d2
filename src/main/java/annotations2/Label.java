/*
 * Runtime-retained annotation for type uses and type parameters that carries a string array and
 * names MethodRef's sibling AliasList in its QualifierDefault.
 */
package annotations2;

import qualifiers.QualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares an element as representing a label.
 */
@QualifierDefault(AliasList.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Label {

  // Has no default, so every use must supply it.
  String[] value();

}
