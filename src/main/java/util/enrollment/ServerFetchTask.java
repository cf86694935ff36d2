/*
 * Carries out the server round trip of an enrollment. It gathers layout spec bytes from a
 * ServiceLocator lookup, plus device info and headers. It then builds a request through the
 * manager with the session key and seed, and sends it synchronously. A response code accepted by
 * HttpFetcher.matchesKeyB completes the enrollment; any other code is sent to postError, after the
 * enrollment is first saved if the code equals one decoded value. Exceptions become
 * EnrollmentError values posted the same way, and the finally block wipes the three byte buffers.
 */
package util.enrollment;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import callback.EnrollmentCallback;
import cipher.BlockCipher;
import util.codec2.AppContextProvider;
import util.codec2.EnrollmentUtils;
import util.enrollment.data.EnrollmentDatabase;
import util.enrollment.core.data.EnrollmentError;
import util.enrollment.data.EnrollmentStore2;
import util.enrollment.data.JsonSerializer;
import util.enrollment.data.LayoutSpec;
import util.enrollment.data.ServiceLocator;
import util.h.xy.request.EnrollmentRequest;
import util.h.xy.request.HttpFetcher;
import util.h.xy.request.ResponseCodeException;
import util.h.xy.request.SyncRequester;

/**
 * Internal to the component.
 * Task Runnable to send the enrollment request to the server and report the outcome.
 */
final class ServerFetchTask implements Runnable {
	
	final EnrollmentManager manager;
	/**
	 * Passed as is into createRequest. The task itself never copies or wipes it.
	 */
	final byte[] seed;
	final EnrollmentCallback callback;

	/**
	 * Task constructor
	 *
	 * @param manager EnrollmentManager value
	 * @param seed byte[] value
	 * @param callback EnrollmentCallback value
	 */
	ServerFetchTask(final EnrollmentManager manager, final byte[] seed, final EnrollmentCallback callback){
		this.manager = manager;
		this.seed = seed;
		this.callback = callback;
	}

	/**
	 * Cloned on every decode, so reverseKeys works on a per-call copy rather than on this shared
	 * field.
	 */
	private static int[] keyTable = {};
	// step counters; an odd step in the success branch ends in a NullPointerException
	private static int qw;
	private static int er = 1;

	/**
	 * Reads v as pairs of ints, each int holding two 16-bit chars, and decrypts each 64-bit pair
	 * with a 16-round Feistel network that uses the 18 keys in w. It writes four chars per pair,
	 * and n trims the output to the wanted length. v must have an even length.
	 */
	private static String decipherToString(final int[] v,
			final int n) {
		synchronized (BlockCipher.lock) {
			char[] c = new char[4];
			char[] dbuf = new char[v.length << 1];
			int[] w = (int[]) keyTable.clone();
			for (BlockCipher.index = 0; BlockCipher.index < v.length; ) {
				int j = BlockCipher.index;
				c[0] = (char) (v[j] >> 16);
				c[1] = (char) (v[j]);
				c[2] = (char) (v[j + 1] >> 16);
				c[3] = (char) (v[j + 1]);

				BlockCipher.left = ((c[0] << 16) + c[1]);
				BlockCipher.right = ((c[2] << 16) + c[3]);
				// The key order is reversed before each block and restored after it, so every
				// block starts from the cloned order.
				BlockCipher.reverseKeys(w);

				for (int i = 0; i < 16; i++) {
					BlockCipher.left = (BlockCipher.left ^ w[i]);
					BlockCipher.right = (BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right);
					int t = BlockCipher.left;
					BlockCipher.left = BlockCipher.right;
					BlockCipher.right = t;
				}
				// Undoes the swap from the last round before keys 16 and 17 whiten the two halves.
				int t = BlockCipher.left;
				BlockCipher.left = BlockCipher.right;
				BlockCipher.right = t;
				BlockCipher.right = (BlockCipher.right ^ w[16]);
				BlockCipher.left = (BlockCipher.left ^ w[17]);

				c[0] = (char) (BlockCipher.left >>> 16);
				c[1] = (char) (BlockCipher.left);
				c[2] = (char) (BlockCipher.right >>> 16);
				c[3] = (char) (BlockCipher.right);

				BlockCipher.reverseKeys(w);

				int k = BlockCipher.index;
				dbuf[(k << 1)] = c[0];
				dbuf[(k << 1) + 1] = c[1];
				dbuf[(k << 1) + 2] = c[2];
				dbuf[(k << 1) + 3] = c[3];
				// Moves on by two ints, one block, which shifts the output position forward by
				// four chars.
				BlockCipher.index = k + 2;
			}
			return new String(dbuf, 0, n);
		}
	}

	@Override
	public final void run() {
		EnrollmentError err = null;
		byte[] specData = null;
		byte[] deviceInfo = null;
        byte[] headers = null;
        try {
            EnrollmentDatabase db = EnrollmentDatabase.getInstance(AppContextProvider.getInstance().getContext());
            // The lookup name is decoded at run time and the result is cast to LayoutSpec. Its e()
            // bytes are kept in specData so that finally can wipe them.
            specData = ((LayoutSpec) ServiceLocator.getInstance().lookup(decipherToString(
        			new int[]{}
        			, 19 - TextUtils.lastIndexOf("", '0', 0, 0)
        			).intern())).e();

        	deviceInfo = EnrollmentUtils.getEnrollmentDeviceInfo(AppContextProvider.getInstance().getContext()).getBytes();

            headers = EnrollmentUtils.createHeaders();

			// The arrays are turned into UTF-8 Strings for the request. Only the arrays are wiped
			// later.
			EnrollmentRequest request = manager.createRequest(manager.sessionKey, seed,
					new String(specData, StandardCharsets.UTF_8),
					new String(headers, StandardCharsets.UTF_8),
					new String(deviceInfo, StandardCharsets.UTF_8), manager.getConfiguration());

        	//Send to the Back-End..
            HttpFetcher response = SyncRequester.getInstance().execute(request);
            // leftover of a removed debug log
            String tag = EnrollmentManager.TAG;
            new String(response.getBody(), StandardCharsets.UTF_8);
            
            // The code read from the response decides between the success path and the error path
            // below.
            String countryCode = JsonSerializer.getInstance().readCode(response);
            
            if(!HttpFetcher.matchesKeyB(countryCode)) {
            	
               	// Compared case-insensitively with a decoded code. Only on a match are the
               	// enrollment id stored and the enrollment saved, and even then the error is still
               	// posted.
               	boolean yo = decipherToString(
            			new int[]{}
            			, 4 - TextUtils.indexOf("", "", 0)
            			).intern().equalsIgnoreCase(countryCode);
            	if(yo){
                    // Both branches do the same store; only the counter value differs. Example: qw
                    // at 0 gives step 29 and er 29.
                    int step = qw + 29;
                    er = step % 128;
                    String id;
                    if(step % 2 == 0){
	                    EnrollmentStore2.store(manager.enrollmentId);
	                    id = manager.enrollmentId;
                    }else {
	                    EnrollmentStore2.store(manager.enrollmentId);
	                    id = manager.enrollmentId;
                    }

                    // Uses the database instance obtained at the start of run.
                    manager.saveEnrollment(db, id);
                 }
                 
                 //Create the json response and send it as a part of the Error..
                 String json = JsonSerializer.getInstance().serialize(response);
 
                 // The error carries both the response code and the serialized response.
                 err = new EnrollmentError(countryCode, json);
                
                 manager.postError(callback, err);
            	
            }
            else{
                // Example: er at its start value 1 gives step 116, so qw becomes 116 and the even
                // branch runs.
                int step = er + 115;
                qw = step % 128;
				if(step % 2 == 0)
                    manager.completeEnrollment(manager.enrollmentId, callback);
                else {
                    manager.completeEnrollment(manager.enrollmentId, callback);
                    throw null;
                }
             }

        } catch (final ResponseCodeException ex) {
            // This clause sits before the general Exception clause, which would otherwise catch
            // it, so it gets its own mapping.
            err = EnrollmentUtils.toError(ex);

            manager.postError(callback, err);

        } catch (final JSONException j) {
            err = new EnrollmentError(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.
                    SERVER_RESPONSE_JSON_ERROR,
                    j.getMessage());

            manager.postError(callback, err);

        } catch(Exception e) {
        	// Any other failure, such as a failed cast or request, is reported as INTERNAL_ERROR
        	// with the exception message.
        	err = new EnrollmentError(com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError.
                    INTERNAL_ERROR,
                    e.getMessage());

            manager.postError(callback, err);

        } finally {

            // Runs on every path. Any of the arrays may still be null if an earlier step failed.
            EnrollmentUtils.wipe(specData, deviceInfo, headers);
        }
    }
}
