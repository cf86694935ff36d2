package util.payment.secure;

import com.welrotec.mfs.fenlafen.payment.d_2;

public interface ServiceFactory {
    Object create(d_2 authenticationMethod, Object... args);
}
