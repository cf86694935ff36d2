/*
 * Turns the unfiltered API response into a NequiPointResponse and is used as an RxJava Function.
 * It carries over the sales quantity and builds one NequiPointDetail per point. Name,
 * neighborhood, address and schedule flag are each passed through ConfigDecryptor.INSTANCE.decrypt
 * before being stored. Id, coordinates, location type, flags and sales are copied as they are.
 * Sales lists are converted the same way as in FilterNequiPointResponseMapper.
 */
package com.seldafen.plugins.maps.mappers;

import com.seldafen.plugins.maps.entities.APINequiPoint;
import com.seldafen.plugins.maps.entities.APINequiPointResponse;
import com.seldafen.plugins.maps.entities.APINequiPointSales;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.entities.NequiPointResponse;
import com.seldafen.plugins.maps.entities.NequiPointSales;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import x5.ConfigDecryptor;

public class NequiPointResponseMapper implements Function {

    /**
     * Shared instance, created lazily by getInstance on the first call and reused afterwards.
     */
    private static NequiPointResponseMapper instance;

    public static NequiPointResponseMapper getInstance() {
        if (instance == null) {
            instance = new NequiPointResponseMapper();
        }
        return instance;
    }

    /**
     * Produces one detail per API point, in input order. The list must be non-null; an empty list
     * yields an empty result.
     */
    private List<NequiPointDetail> getNequiPointDetailList(List<APINequiPoint> nequiPointList) {
        List<NequiPointDetail> nequiPointDetailList = new ArrayList<>();

        if(nequiPointList.size() > 0) {
            for (APINequiPoint pnetnequiPoint : nequiPointList) {
                // Only the four string fields go through decrypt. Keep the argument order aligned
                // with the NequiPointDetail constructor, because several neighbouring arguments
                // share a type.
                NequiPointDetail nequiPointDetail = new NequiPointDetail(
                        pnetnequiPoint.getId(),
                        ConfigDecryptor.INSTANCE.decrypt(pnetnequiPoint.getName()),
                        ConfigDecryptor.INSTANCE.decrypt(pnetnequiPoint.getNeighborhood()),
                        ConfigDecryptor.INSTANCE.decrypt(pnetnequiPoint.getAddress()),
                        pnetnequiPoint.getLat(),
                        pnetnequiPoint.getLng(),
                        pnetnequiPoint.getLocationType(),
                        ConfigDecryptor.INSTANCE.decrypt(pnetnequiPoint.getScheduleFlag()),
                        pnetnequiPoint.isHasSales(),
                        getNequiPointSalesList(pnetnequiPoint.getSales()),
                        pnetnequiPoint.isNequiPoint()
                );

                nequiPointDetailList.add(nequiPointDetail);
            }
        }
        return nequiPointDetailList;
    }

    /**
     * Null or empty input yields a new empty list, so each detail always receives a list rather
     * than null.
     */
    private List<NequiPointSales> getNequiPointSalesList(List<APINequiPointSales> apiNequiPointSalesList){
        List<NequiPointSales> nequiPointSalesList = new ArrayList<>();
        if(apiNequiPointSalesList != null && apiNequiPointSalesList.size() > 0){
            for (APINequiPointSales nequiPointSales : apiNequiPointSalesList){
                NequiPointSales nequiPointSales1 = new NequiPointSales(nequiPointSales.getDescription(), nequiPointSales.getFinishDate(), nequiPointSales.getIsActive(), nequiPointSales.getStartDate());
                nequiPointSalesList.add(nequiPointSales1);
            }
        }
        return  nequiPointSalesList;
    }

    /**
     * The input must be an APINequiPointResponse. The sales quantity is passed first, then the
     * converted points.
     */
    @Override
    public Object apply(Object o) throws Exception {
        APINequiPointResponse response = (APINequiPointResponse) o;
        return new NequiPointResponse(response.getSalesQuantity(),getNequiPointDetailList(response.getNequiPointList()));
    }
}
