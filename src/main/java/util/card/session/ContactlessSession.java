package util.card.session;

import com.welrotec.mfs.fenlafen.dcm.WalletService;

/**
 * The wallet service of a contactless payment (util.payment.logging.PaymentFlow is handed one as a
 * WalletService; util.h.xy.auth.ChVerifier keeps the session it pays in). Its callers call no member
 * beyond WalletService's.
 */
public interface ContactlessSession extends WalletService {
}
