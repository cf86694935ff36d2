/*
 * Documented runtime annotation for fields only, with two boolean flags, setAdditionalPaymentData
 * and clearAdditionalPaymentDataSet, both defaulting to true.
 */
package util.cipher;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PaymentDataSetting {
    boolean setAdditionalPaymentData() default true;

    boolean clearAdditionalPaymentDataSet() default true;
}
