/*
 * Keeps keys for an alias either in the Android keystore provider or, when DeviceSupport reports
 * no keystore support, as files in app-private storage encrypted with a master key through
 * Cryptography. Each lookup tries the file form first, named by the alias plus ".private" or
 * ".public", and then falls back to the keystore entry of the same alias, so both stores share one
 * alias namespace. The algorithm set at construction, RSA by default or EC, drives key generation,
 * key parsing, the cipher and the signature algorithm. The properties Bundle also sets user
 * authentication and an optional attestation challenge.
 */
package com.qualevik.sdk.crypto.keystore;

import android.content.Context;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.qualevik.sdk.crypto.Cryptography;
import com.qualevik.sdk.crypto.SecureKeyStore;
import com.qualevik.sdk.crypto.util.DeviceSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class AndroidSecureKeyStore implements SecureKeyStore {

	protected Context context;
	protected Cryptography cryptography;
	protected SecretKey masterKey;
	/**
	 * Holds either "RSA" or "EC", since configure rejects anything else; it picks the KeyFactory,
	 * the generators, the cipher and the signature algorithm.
	 */
	protected String algorithm = "RSA";
	/**
	 * Modulus size in bits, read only when algorithm is RSA.
	 */
	protected int keySize = 2048;
	/**
	 * Named curve, read only when algorithm is EC.
	 */
	protected String curve = "secp256r1";

	/**
	 * Kept after construction so that createKeyPair can read the attestation challenge from it
	 * later.
	 */
	private Bundle properties;

	/**
	 * Read only by the keystore-provider branches of createKeyPair and createSecretKey;
	 * file-stored keys never use it.
	 */
	private boolean authRequired = false;

	public AndroidSecureKeyStore(Context context, Cryptography cryptography,
	 								SecretKey secretKey, Bundle keyProperties) throws NoSuchAlgorithmException {

		this.context = context;
		this.cryptography = cryptography;
		this.masterKey = secretKey;
		this.properties = keyProperties;

		// With a null Bundle the field defaults stay as they are and authentication is off; an
		// unknown algorithm name makes configure throw, so construction fails.
		if (properties != null) {
			authRequired = properties.getBoolean("key.property.authentication.required", false);
			configure(properties.getString("key.property.algorithm", "RSA"),
					properties.getInt("key.property.size", 2048), properties.getString("key.property.curve", "secp256r1"));
		}
	}

	/**
	 * Returns the decrypted ".private" file key if there is one, else the keystore key; provider
	 * lookup errors become null, while other exceptions from load or getKey reach the caller.
	 */
	private PrivateKey getPrivateKey(String alias) throws Exception {

		PrivateKey privateKey = decryptPrivateKey(alias);
		if (privateKey != null) {
			return privateKey;
		}
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			return (PrivateKey) keyStore.getKey(alias, null);
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (KeyStoreException e) {
			return null;
		}
	}

	/**
	 * A ".public" file marks the alias as a file-stored key pair, so null is returned then;
	 * otherwise the decrypted ".private" bytes become an AES key. A missing file or any failure
	 * also yields null.
	 */
	private SecretKey loadSecretKey(String filename) {

		if (filename == null || cryptography == null || getFileDate(filename, "public") != null) {
			return null;
		}

		try {

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            cryptography.decrypt(openInputFile(filename, "private"), output, masterKey);
            byte[] data = output.toByteArray();
            if (data == null) {
            	return null;
			}
            return new SecretKeySpec(data, "AES");

        } catch (Exception ex) {

		}
		return null;
	}

	/**
	 * EC maps to SHA256withECDSA and every other algorithm to SHA256withRSA, matching the SHA-256
	 * digest set on keystore key specs.
	 */
	public String getSignatureAlgorithm() {
		String signatureAlgorithm = "SHA256withRSA";
		if ("EC".equals(algorithm)) {
			signatureAlgorithm = "SHA256withECDSA";
		}
		return signatureAlgorithm;
	}


	/**
	 * Decrypts the ".private" file with masterKey and parses it as PKCS#8 for the current
	 * algorithm; a missing file, a decryption error or a parse error all give null.
	 */
	protected PrivateKey decryptPrivateKey(String filename) {

		if (filename == null || cryptography == null) {
			return null;
		}

		try {

			ByteArrayOutputStream output = new ByteArrayOutputStream();            
			cryptography.decrypt(openInputFile(filename, "private"), output, masterKey);
			byte[] data = output.toByteArray();
			if (data == null) {
				return null;
			}
			KeyFactory factory = KeyFactory.getInstance(algorithm);
			PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(data);
			return factory.generatePrivate(spec);

		} catch (Exception ex) {
		}
		return null;
	}

	@Override
	public void createKeyPair(String alias) throws Exception {
		// Returns without error if any kind of key already exists under the alias, so the existing
		// key is kept.
		if (hasKey(alias)) {
			return;
		}
		
		StringBuilder builder = new StringBuilder();
		builder.append("Keystore: Algorithm: " + algorithm + ", Auth: " + authRequired);
		if (algorithm.equals("RSA")) {
			builder.append("Size: " + keySize);
		} else {
			builder.append("Curve: " + curve);
		}

		// In this branch the key pair is created inside the provider under the alias and no files
		// are written.
		if (DeviceSupport.supportsAndroidKeyStore()) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, "AndroidKeyStore");
			KeyGenParameterSpec.Builder parameterSpec = null;
			if (algorithm.equals("EC")) {
				// When authRequired is set, each authentication unlocks the key for 300 seconds.
				parameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT)
						.setAlgorithmParameterSpec(new ECGenParameterSpec(curve))
						.setDigests(KeyProperties.DIGEST_SHA256)
						.setUserAuthenticationRequired(authRequired)
						.setUserAuthenticationValidityDurationSeconds(300);
			} else {
				parameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT)
						.setDigests(KeyProperties.DIGEST_SHA256).setKeySize(keySize)
						.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
						.setUserAuthenticationRequired(authRequired)
						.setUserAuthenticationValidityDurationSeconds(300);
			}

			// The challenge is set only when the device supports attestation and the Bundle
			// carries bytes under this key.
			if (DeviceSupport.supportsKeyAttestation()) {
				byte[] attestationChallenge = null;
				if (properties != null) {
					attestationChallenge = properties.getByteArray("key.property.attestation.challenge");
				}
				if (attestationChallenge != null){
					parameterSpec.setAttestationChallenge(attestationChallenge);
				}
			}
			// generateKeyPair stores the pair in the provider, so its return value isn't needed.
			generator.initialize(parameterSpec.build());
			generator.generateKeyPair();
		} else {
			// Software fallback uses the default provider and then persists the pair as encrypted
			// files; with a null cryptography, storeKeyPair writes nothing.
			KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
			if (algorithm.equals("EC")) {
				generator.initialize(new ECGenParameterSpec(curve));
			} else {
				generator.initialize(keySize);
			}
			KeyPair keyPair = generator.generateKeyPair();
			storeKeyPair(keyPair, alias);			
		}
	}

	@Override
	public void createSecretKey(String alias) throws Exception {
		if (hasKey(alias)) {
			return;
		}
		
		// Provider AES keys are limited to CBC with PKCS7 padding.
		if (DeviceSupport.supportsAndroidKeyStore()) {
			KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
			KeyGenParameterSpec.Builder parameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(authRequired)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
			generator.init(parameterSpec.build());
			generator.generateKey();
		} else {
			// Fallback AES keys are 256 bits and are stored as a ".private" file only, which is
			// how loadSecretKey tells them apart from key pairs.
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(256);
			SecretKey secretKey = generator.generateKey();
			storeSecretKey(secretKey, alias);			
		}
	}

	@Override
	public byte[] decrypt(String alias, byte[] content) throws Exception {
		PrivateKey privateKey = getPrivateKey(alias);
		if (privateKey == null) {
			return null;
		}
		// RSA uses "RSA/ECB/PKCS1Padding", matching the padding the keystore spec allows; any
		// other algorithm requests "DES".
		Cipher cipher = Cipher.getInstance("RSA".equals(algorithm) ? "RSA/ECB/PKCS1Padding" : "DES");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(content);
	}

	@Override
	public byte[] encrypt(String alias, byte[] content) throws Exception {
		PublicKey publicKey = getPublicKey(alias);
		if (publicKey == null) {
			return null;
		}
	        
		Cipher cipher = Cipher.getInstance("RSA".equals(algorithm) ? "RSA/ECB/PKCS1Padding" : "DES");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(content);	

	}

	/**
	 * Uses the ".private" file's modification time when the file exists, else the keystore
	 * creation date.
	 */
	@Override
	public Date getDate(String alias) throws Exception {

		Date date = getFileDate(alias, "private");
		if (date != null) {
			return date;
		}
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			return keyStore.getCreationDate(alias);
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return null;
		
	}

	/**
	 * Returns a JSON array of Base64 DER certificates in chain order, or null when attestation is
	 * unsupported, no chain exists, or the first certificate lacks the extension with this OID.
	 * Flag 0 is Base64.DEFAULT, so the strings are wrapped with line breaks.
	 */
	@Override
	public String getKeyAttestationData(String alias) throws Exception {
		if (DeviceSupport.supportsKeyAttestation()) {
			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			Certificate[] certificateChain = keyStore.getCertificateChain(alias);
			if (certificateChain != null ){
				String[] keyAttestationData = new String[certificateChain.length];
				int i = 0;
				for (Certificate certificate : certificateChain) {
					if (i == 0 && ((X509Certificate) certificate).getExtensionValue("1.3.6.1.4.1.11129.2.1.17") == null){
						//First cert should always be the keystore key certificate which should be the attestation
						return null;
					}
					byte[] encodedCertificate = certificate.getEncoded();
					keyAttestationData[i] = new String(Base64.encode(encodedCertificate, 0));
					i++;
				}
				return new JSONArray(keyAttestationData).toString();
			}
		}
		return null;
	}

	/**
	 * The file form is tried first, then the public key of the keystore certificate for the alias.
	 */
	@Override
	public PublicKey getPublicKey(String alias) throws Exception {
		PublicKey publicKey = decryptPublicKey(alias);
		if (publicKey != null) {
			return publicKey;
		}		
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);		
			Certificate certificate = keyStore.getCertificate(alias);
			if (certificate != null) {
				return certificate.getPublicKey();
			}
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return null;
	}
	
	@Override
	public SecretKey getSecretKey(String alias) throws Exception {
		SecretKey secretKey = loadSecretKey(alias);
		if (secretKey != null) {
			return secretKey;
		}		
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			return (SecretKey) keyStore.getKey(alias, null);			
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return null;
	}

	/**
	 * Checks in order: a parseable ".private" key file, an AES ".private" file, then a keystore
	 * alias. A keystore alias counts only when getKey returns a non-null key.
	 */
	@Override
	public boolean hasKey(String alias) throws Exception {

		PrivateKey privateKey = decryptPrivateKey(alias);
		if (privateKey != null) {
			return true;
		}
		SecretKey secretKey = loadSecretKey(alias);
		if (secretKey != null) {
			return true;
		}	
		try {
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			Enumeration<String> aliases = keyStore.aliases();
			while (aliases.hasMoreElements()) {
				String foundAlias = aliases.nextElement();
				if (foundAlias.equals(alias)) {
					return keyStore.getKey(alias, null) != null;
				}
			}
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return false;
	}

	/**
	 * File-stored keys always give false; only a key from the keystore provider, with no
	 * ".private" file, is inspected.
	 */
	@Override
	public boolean isStoredInHardware(String alias) throws Exception {

		if (DeviceSupport.supportsAndroidKeyStore()) {
			PrivateKey key = getPrivateKey(alias);
			if (key == null || getFileDate(alias, "private") != null) {
				return false;
			}
			// KeyInfo can be read only through the keystore provider's KeyFactory, using the key's
			// own algorithm name.
			KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
			KeyInfo keyInfo = factory.getKeySpec(key, KeyInfo.class);
			return keyInfo.isInsideSecureHardware();
		}
		return false;
	}

	@Override
	public boolean removeKey(String alias) throws Exception {

		// If a ".private" file was deleted, the ".public" file is deleted as well and the keystore
		// is not touched.
		if (context.deleteFile(alias + ".private")) {
			context.deleteFile(alias + ".public");
			return true;
		}
		try {
			// Reached when no ".private" file was deleted; provider lookup errors give false.
			final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			keyStore.deleteEntry(alias);
			return true;
		} catch (NoSuchAlgorithmException e) {
		} catch (KeyStoreException e) {
		}
		return false;
	}

	@Override
	public byte[] sign(String alias, byte[] content) throws Exception {
		
		PrivateKey privateKey = getPrivateKey(alias);
		if (privateKey == null) {
			return null;
		}
       	StringBuilder builder = new StringBuilder();
		builder.append("Signing algorithm: " + getSignatureAlgorithm());
		Signature clientSignature = Signature.getInstance(getSignatureAlgorithm());
		// The SecureRandom is passed for signature schemes that use randomness.
		clientSignature.initSign(privateKey, new SecureRandom());
		clientSignature.update(content);
		return clientSignature.sign();
	}

	@Override
	public boolean verify(String alias, byte[] content, byte[] signature) throws Exception {
		
		PublicKey publicKey = getPublicKey(alias);
		if (publicKey == null) {
			return false;
		}
		// Uses the same algorithm mapping as sign, so verification only matches signatures made
		// with this instance's configured algorithm.
		Signature clientSignature = Signature.getInstance(getSignatureAlgorithm());
		clientSignature.initVerify(publicKey);
		clientSignature.update(content);
		return clientSignature.verify(signature);
	}
	
	/**
	 * For RSA only keySize is taken and for EC only curve; the other parameter is ignored.
	 */
	private void configure(String algorithm, int keySize, String curve) throws NoSuchAlgorithmException {
		if ("RSA".equals(algorithm)) {
			this.algorithm = algorithm;
			this.keySize = keySize;
		} else if ("EC".equals(algorithm)) {
			this.algorithm = algorithm;
			this.curve = curve;
		} else {
			throw new NoSuchAlgorithmException();
		}
	}
	
	/**
	 * Serves as an existence check as well: null means no file named filename plus "." plus ext
	 * exists in the app files directory.
	 */
	private Date getFileDate(String filename, String ext) {
		File file = new File(context.getFilesDir(), filename + "." + ext);
		if (file.exists()) {
			return new Date(file.lastModified());
		}
		return null;
	}
	
	protected FileInputStream openInputFile(String filename, String ext)
			throws Exception {
		// Key files live in the app's private files directory, named by the alias plus "." and the
		// extension.
		return context.openFileInput(filename + "." + ext);
	}

	/**
	 * Decrypts the ".public" file and parses it as an X.509 SubjectPublicKeyInfo; any failure
	 * gives null.
	 */
	protected PublicKey decryptPublicKey(String filename) {

		if (filename == null || cryptography == null) {
			return null;
		}

		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			cryptography.decrypt(openInputFile(filename, "public"), output, masterKey);
			byte[] data = output.toByteArray();
			if (data == null) {
				return null;
			}			
			KeyFactory factory = KeyFactory.getInstance(algorithm);
			X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
			return factory.generatePublic(spec);
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * The public key is written first and the private key second, each encrypted with masterKey; a
	 * null cryptography skips storage silently.
	 */
	private void storeKeyPair(KeyPair keyPair, String filename) throws Exception {

		if (cryptography == null) {
			return;
		}
		PrivateKey privateKey = keyPair.getPrivate();
		PublicKey publicKey = keyPair.getPublic();
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
		FileOutputStream publicKeyOutputFile = openOutputFile(filename, "public");
		cryptography.encrypt(new ByteArrayInputStream(x509EncodedKeySpec.getEncoded()), publicKeyOutputFile, masterKey);
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());
		FileOutputStream privateKeyOutputFile = openOutputFile(filename, "private");
		cryptography.encrypt(new ByteArrayInputStream(pkcs8EncodedKeySpec.getEncoded()), privateKeyOutputFile, masterKey);

	}
	
	private void storeSecretKey(SecretKey secretKey, String filename) throws Exception {
		if (cryptography == null) {
			return;
		}
		// Only the raw key bytes are written, so loadSecretKey can rebuild the key with
		// SecretKeySpec.
		SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(),"AES");
		FileOutputStream secretKeyOutputFile = openOutputFile(filename, "private");
		cryptography.encrypt(new ByteArrayInputStream(secretKeySpec.getEncoded()), secretKeyOutputFile, masterKey);
	}

	protected FileOutputStream openOutputFile(String filename, String ext)
			throws Exception {

		// MODE_PRIVATE replaces any existing file of the same name.
		return context.openFileOutput(filename + "." + ext, Context.MODE_PRIVATE);
	}
}
