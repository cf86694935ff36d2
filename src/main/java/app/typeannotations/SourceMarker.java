package app.typeannotations;

import app.qualifiers.InvisibleQualifier;
import app.qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only qualifier that cannot be written on any element.
 */
@SubtypeOf({})
@InvisibleQualifier
@Target({})
@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface SourceMarker {}
