package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.c_2;

/**
 * The card component that {@link ComponentFactory#createCardComponent} creates, written from that caller; no file calls a member of it.
 */
final class ConfigDecryptor implements c_2 {
}
