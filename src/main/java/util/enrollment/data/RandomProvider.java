package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.b_2;

/**
 * The bank component that {@link ComponentFactory#createBankComponent} creates, written from that caller; no file calls a member of it.
 */
final class RandomProvider implements b_2 {
}
