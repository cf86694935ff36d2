package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.e_2;

/**
 * The logo component that {@link ComponentFactory#createLogoComponent} creates, written from that caller; no file calls a member of it.
 */
final class ISUserInfoCallback implements e_2 {
}
