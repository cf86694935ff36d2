package com.veldenia.smma.enrollment;

import android.os.Parcelable;

/** Where an enrolment (or its media) is kept between sessions. */
public interface EnrollmentStore extends Parcelable {

    byte[] getBytes();

    void setBytes(byte[] data);

    void delete();
}
