/*
 * Plain container for a filtered search result as a list of NequiPointDetail, with no JSON key
 * annotations. The no-argument constructor allows creating it empty and filling it later.
 */
package com.seldafen.plugins.maps.entities;

import java.util.List;

public class FilterNequiPointResponse {
    private List<NequiPointDetail> nequiPointList;

    public FilterNequiPointResponse() {
    }

    public FilterNequiPointResponse(List<NequiPointDetail> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }

    public List<NequiPointDetail> getNequiPointList() {
        return nequiPointList;
    }

    public void setNequiPointList(List<NequiPointDetail> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }
}
