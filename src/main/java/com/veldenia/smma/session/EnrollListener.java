package com.veldenia.smma.session;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;

/** Follows an enrolment session, including the moment its enrolment is being saved. */
public interface EnrollListener extends RecognizerSession.RecognitionSessionListener<MultiEnroller, EnrollParams> {

    void onSavingEnrollment(EnrollSession session);
}
