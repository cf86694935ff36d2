/*
 * Plain container for a points result: a list of NequiPointDetail entries plus a sales count. The
 * count is stored as given and is not derived from the list. Both values are set through the
 * constructor and can be replaced with the setters.
 */
package com.seldafen.plugins.maps.entities;

import java.util.List;

public class NequiPointResponse {
    private List<NequiPointDetail> nequiPointList;
    private int salesQuantity;

    public NequiPointResponse(int salesQuantity, List<NequiPointDetail> nequiPointList) {
        this.salesQuantity = salesQuantity;
        this.nequiPointList = nequiPointList;
    }

    public List<NequiPointDetail> getNequiPointList() {
        return nequiPointList;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setNequiPointList(List<NequiPointDetail> nequiPointList) {
        this.nequiPointList = nequiPointList;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }
}
