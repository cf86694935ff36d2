package util.crypto2;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Written from its caller (CryptoUtil.signRequest, which passes a signature algorithm's name, a subject, a key
 * pair's halves and an attribute set, and catches the signing exceptions): a PKCS #10 certification request,
 * signed when it is made, built over Bouncy Castle's ASN.1 classes. The caller's keys are EC keys, so the ECDSA
 * signature names are the ones known.
 */
public final class RequestSigner {
    /** The state the caller reads before signing; nothing is kept in it. */
    public static final Object sharedState = new Object();

    private static final Map<String, ASN1ObjectIdentifier> SIGNATURES = new HashMap<>();

    static {
        SIGNATURES.put("SHA1WITHECDSA", X9ObjectIdentifiers.ecdsa_with_SHA1);
        SIGNATURES.put("SHA224WITHECDSA", X9ObjectIdentifiers.ecdsa_with_SHA224);
        SIGNATURES.put("SHA256WITHECDSA", X9ObjectIdentifiers.ecdsa_with_SHA256);
        SIGNATURES.put("SHA384WITHECDSA", X9ObjectIdentifiers.ecdsa_with_SHA384);
        SIGNATURES.put("SHA512WITHECDSA", X9ObjectIdentifiers.ecdsa_with_SHA512);
    }

    private final CertificationRequest request;

    public RequestSigner(String signatureAlgorithm, X500Principal subject, PublicKey publicKey, ASN1Set attributes,
            PrivateKey signingKey)
            throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException {
        ASN1ObjectIdentifier algorithm = SIGNATURES.get(signatureAlgorithm.toUpperCase(java.util.Locale.ROOT));
        if (algorithm == null) {
            throw new NoSuchAlgorithmException("unknown signature algorithm: " + signatureAlgorithm);
        }
        CertificationRequestInfo info = new CertificationRequestInfo(X500Name.getInstance(subject.getEncoded()),
                SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()), attributes);
        Signature signature = Signature.getInstance(signatureAlgorithm);
        signature.initSign(signingKey);
        try {
            signature.update(info.getEncoded(ASN1Encoding.DER));
        } catch (IOException e) {
            throw new SignatureException("cannot encode the request", e);
        }
        request = new CertificationRequest(info, new AlgorithmIdentifier(algorithm), new DERBitString(signature.sign()));
    }

    /** The signed request's DER encoding. */
    public byte[] sign() {
        try {
            return request.getEncoded(ASN1Encoding.DER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
