package com.seldafen.plugins.daon.voice;

/** The three enrolment samples, each Base64-encoded. */
public class VoiceEnrollmentResult {

    private final String voice1;
    private final String voice2;
    private final String voice3;

    public VoiceEnrollmentResult(String voice1, String voice2, String voice3) {
        this.voice1 = voice1;
        this.voice2 = voice2;
        this.voice3 = voice3;
    }

    public String getVoice1() {
        return voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public String getVoice3() {
        return voice3;
    }
}
