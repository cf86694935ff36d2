// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the result of a capture: its face templates.
package com.selrelix.didm_selfid_sdk.authenticator.model;

import java.util.ArrayList;
import java.util.List;

public class FaceStructure {
    private final List<FaceTemplate> faceTemplates = new ArrayList<>();

    public List<FaceTemplate> getFaceTemplates() {
        return faceTemplates;
    }
}
