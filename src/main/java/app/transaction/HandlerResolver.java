package app.transaction;

import app.push.PushAlertHandlerFactory;

import app.transaction.map.TransactionMapperFactory;

import exceptions.HandlerError;
import exceptions.HandlerException;

import face.FaceHandlerFactory;

abstract class HandlerResolver {
    /**
     * Maps a message classifier to its factory; both face request types share one factory. A null
     * classifier throws NullPointerException from the switch.
     */
    static TransactionHandlerFactory resolveFactory(String classifier) throws HandlerException {
        switch (classifier) {
            case "PUSH_ALERT":
                return new PushAlertHandlerFactory();
            case "PUSH_AUTHENTICATION":
                return new TransactionMapperFactory();
            case "FACE_ENROLLMENT_REQUEST":
            case "FACE_AUTHENTICATION_REQUEST":
                return new FaceHandlerFactory();
            default:
                // Unknown classifiers fail with NONE_VERSION_CONFIGURED rather than returning
                // null.
                throw new HandlerException(HandlerError.NONE_VERSION_CONFIGURED);
        }
    }
}
