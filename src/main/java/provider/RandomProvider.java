package provider;

import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.mobilegateway.l_2;

import java.util.List;

/**
 * What the mobile gateway's request ({@code mobilegateway.k_2.a}) answers through: the card's transaction
 * records with two texts, or the failure (members as {@code util.cdcvm2.PaymentService} implements them).
 */
public interface RandomProvider {

    void onSuccess(List<l_2> transactions, String first, String second);

    void onFailure(String first, ErrorInfo error);
}
