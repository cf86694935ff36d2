/*
 * Builds the data part of an OCRA suite string from optional pieces. Each piece that is present is
 * appended in a fixed order: counter, question, hash, session length, timestamp.
 */
package com.selrelix.token.challenge.otp.entities.suite;

public class OcraSuiteData {

    private boolean counterEnabled;
    private ChallengeQuestion question;
    private HashAlgorithm hashAlgorithm;
    private SessionLength sessionLength;
    private Timestamp timestamp;

    public OcraSuiteData(boolean counterEnabled, ChallengeQuestion cq, HashAlgorithm ha, SessionLength s, Timestamp t){
        this.counterEnabled = counterEnabled;
        this.question = cq;
        this.hashAlgorithm = ha;
        this.sessionLength = s;
        this.timestamp = t;
    }

    /**
     * Example: counter off, a question of length 8 whose format value is N, SHA256, and a
     * timestamp of 30 SECONDS give "QN08-PSHA256-T30S". A null piece is skipped, and a null
     * question format drops the Q part.
     */
    public String buildSuiteString(){

        String data = "";

        if(this.isCounterEnabled()) data+="C-";

        // Lengths below 10 get one leading zero, so 8 becomes "08". Lengths of 100 or more keep
        // all their digits.
        if (this.question != null && this.question.getFormat() != null){
            // challenge length is always written with two digits
            String finalHexa = this.question.getLength() < 10 ? "0" + this.question.getLength() : String.valueOf(this.question.getLength());
            data+="Q"+this.question.getFormat().getValue()+finalHexa;
        }

        if(this.hashAlgorithm != null) data +="-P"+this.hashAlgorithm.getValue();

        if(this.sessionLength != null) data+="-S"+this.sessionLength.getValue();

        // A timestamp with a null unit throws NullPointerException here.
        if(this.timestamp != null) data+="-T"+this.timestamp.getValue()+this.timestamp.getUnit().getValue();

        return data;

    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public boolean isCounterEnabled() {
        return counterEnabled;
    }

    public ChallengeQuestion getQuestion() {
        return question;
    }
}
