/*
 * Turns a first-pass FaceGenericResponse into the concrete FaceMatchingResponse subclass picked by
 * its numeric response code. It also builds general responses from a raw string or with a fixed
 * code 99. Every builder attaches the given TransactionInfo before returning.
 */
package com.selrelix.didm_auth.face_auth.model;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public class FaceMatchingResponseFactory {

    /**
     * Picks UserHasBeenBlockedResponse when the JSON text contains "authenticationInfo" anywhere,
     * otherwise UserAlreadyBlockedResponse; this is a substring test, not a field check.
     */
    private static UserBlockResponse parseUserBlockResponse(String json) {
        return GsonUtil.fromJson(json, (json.contains("authenticationInfo") ? UserHasBeenBlockedResponse.class : UserAlreadyBlockedResponse.class));
    }

    /**
     * The code arrives as a string: parseInt turns "01" into 1 and throws NumberFormatException on
     * null or non-digit text.
     */
    private static FaceResponseCode parseResponseCode(ResponseGeneric responseGeneric) {
        return FaceResponseCode.retrieveByCode(Integer.parseInt(responseGeneric.getResponseCodeType()));
    }

    @NonNull
    public static FaceMatchingResponse buildFaceMatchingResponse(FaceGenericResponse faceResponseGeneric, TransactionInfo transactionInfo) {

        // Serialized back to JSON so it can be re-parsed into the chosen subclass with that
        // subclass's field types. FaceGenericResponse has no transactionInfo field, which is why
        // it is set after parsing.
        String responseString = GsonUtil.toJson(faceResponseGeneric);

        FaceMatchingResponse faceMatchingResponse;

        switch (parseResponseCode(faceResponseGeneric.getResponse())) {

            case FACE_MATCHED_CODE:

                faceMatchingResponse = GsonUtil.fromJson(responseString, FaceMatchedResponse.class);

                break;

            case FACE_NOT_MATCHED_CODE:

                faceMatchingResponse = GsonUtil.fromJson(responseString, FaceNotMatchedResponse.class);

                break;

            // Both block codes fall through to the same parsing.
            case USER_BLOCKED_CODE:

            case USER_BLOCKED_BY_THE_SYSTEM_CODE:

                faceMatchingResponse = parseUserBlockResponse(responseString);

                break;

            default:

                faceMatchingResponse = GsonUtil.fromJson(responseString, GeneralFaceResponse.class);

                break;
        }

        return faceMatchingResponse.setTransactionInfo(transactionInfo);
    }

    @NonNull
    public static FaceMatchingResponse buildFaceMatchingResponse99(TransactionInfo transactionInfo){
        FaceResponse faceResponse = new FaceResponse();

        faceResponse.setResponseCodeType("99");
        faceResponse.setResponseCodeTypeDescription("For any other case, or error on the server. A serious error occurred on the server or a communication problem occurred between the application and the server.");

        GeneralFaceResponse generalFaceResponse = new GeneralFaceResponse();

        generalFaceResponse.setTransactionInfo(transactionInfo);
        generalFaceResponse.setResponse(faceResponse);

        return generalFaceResponse;
    }

    @NonNull
    public static FaceMatchingResponse buildGeneralFaceMatchingResponse(String responseString, TransactionInfo transactionInfo){

        // Parses the raw string straight into a GeneralFaceResponse, skipping the response-code
        // dispatch.
        FaceMatchingResponse faceMatchingResponse = GsonUtil.fromJson(responseString, GeneralFaceResponse.class);

        return faceMatchingResponse.setTransactionInfo(transactionInfo);
    }
}
