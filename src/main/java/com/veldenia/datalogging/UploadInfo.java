package com.veldenia.datalogging;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

/** Where queued data goes: the S3 bucket and key prefix, reached with a Cognito identity pool. */
public class UploadInfo {

    private final String bucketName;
    private final String keyPrefix;
    private final String identityPool;
    private final String region;

    public UploadInfo(String bucketName, String keyPrefix, String identityPool, String region) {
        this.bucketName = bucketName;
        this.keyPrefix = keyPrefix;
        this.identityPool = identityPool;
        this.region = region;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    /** The key folder of one upload queue. */
    public String getUploadQueuePrefix(String queueName) {
        return queueName;
    }

    public AWSCredentialsProvider getCredentialsProvider(Context context) {
        return new CognitoCachingCredentialsProvider(context, identityPool, Regions.fromName(region));
    }
}
