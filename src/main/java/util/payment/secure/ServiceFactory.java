/*
 * Builds an object for an authentication method from positional arguments.
 */
package util.payment.secure;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

public interface ServiceFactory {
    Object create(AuthenticationMethod authenticationMethod, Object... args);
}
