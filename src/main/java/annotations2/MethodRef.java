/*
 * Runtime-retained annotation for type uses and type parameters that holds two string arrays and
 * an int array, naming MethodRefList in its QualifierDefault.
 */
package annotations2;

import qualifiers.QualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Reference to a method.
 */
@QualifierDefault(MethodRefList.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MethodRef {

  // None of the three elements has a default, so every use must give all three.
  String[] className();
  String[] methodName();
  int[] params();

}
