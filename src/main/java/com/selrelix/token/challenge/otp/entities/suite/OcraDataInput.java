package com.selrelix.token.challenge.otp.entities.suite;

import java.util.Date;

/**
 * The inputs of one OCRA computation: the suite, the challenge question and the time.
 */
public class OcraDataInput {
    private OcraSuite suite;
    private String question;
    private Date timestamp;

    public OcraSuite getSuite() {
        return suite;
    }

    public void setSuite(OcraSuite suite) {
        this.suite = suite;
    }

    public String getQuestion() {
        return question;
    }

    public void setChallenge(String challenge) {
        this.question = challenge;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setDate(Date date) {
        this.timestamp = date;
    }
}
