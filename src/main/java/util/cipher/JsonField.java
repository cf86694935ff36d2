/*
 * Runtime-visible annotation for fields and methods with a required
 * DigitalizedCardAdditionalPaymentData string and an optional updateAidList array that defaults to
 * empty.
 */
package util.cipher;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JsonField {
    String[] updateAidList() default {};

    String DigitalizedCardAdditionalPaymentData();
}
