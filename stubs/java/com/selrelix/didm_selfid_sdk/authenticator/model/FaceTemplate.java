// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// one captured face template and the gesture it was taken with.
package com.selrelix.didm_selfid_sdk.authenticator.model;

public class FaceTemplate {
    private String template;
    private String mock;

    public FaceTemplate(String template) {
        this.template = template;
    }

    public void setMock(String mock) {
        this.mock = mock;
    }
}
