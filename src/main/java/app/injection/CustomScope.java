/*
 * Runtime-retained, documented scope annotation built on javax.inject.Scope for marking scoped
 * types.
 */
package app.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Documented @Retention(RetentionPolicy.RUNTIME) public @interface CustomScope {}
