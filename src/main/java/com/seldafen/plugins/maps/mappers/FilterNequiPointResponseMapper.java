/*
 * Turns a filtered-search API response into a FilterNequiPointResponse and is used as an RxJava
 * Function. apply casts the input and hands its point list to getNequiPointDetailList. That method
 * copies each API point field by field into a NequiPointDetail. It calls getNequiPointSalesList to
 * convert that point's sales. Every value is passed through unchanged, unlike
 * NequiPointResponseMapper, which decrypts the text fields.
 */
package com.seldafen.plugins.maps.mappers;

import com.seldafen.plugins.maps.entities.APIFilterNequiPointDetail;
import com.seldafen.plugins.maps.entities.APIFilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.APINequiPointSales;
import com.seldafen.plugins.maps.entities.FilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.NequiPointDetail;
import com.seldafen.plugins.maps.entities.NequiPointSales;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FilterNequiPointResponseMapper implements Function {

    /**
     * Shared instance; getInstance creates it on the first call and returns the same object on
     * every later call.
     */
    private static FilterNequiPointResponseMapper instance;

    public static FilterNequiPointResponseMapper getInstance() {
        if (instance == null) {
            instance = new FilterNequiPointResponseMapper();
        }
        return instance;
    }

    /**
     * Builds a new list in input order with one NequiPointDetail per API point. The argument must
     * be non-null, and an empty list gives an empty result. Example: two API points carrying three
     * and zero sales give two details holding three and zero NequiPointSales.
     */
    private List<NequiPointDetail> getNequiPointDetailList(List<APIFilterNequiPointDetail> apiFilterNequiPointDetailList) {
        List<NequiPointDetail> nequiPointDetailList = new ArrayList<>();

        if(apiFilterNequiPointDetailList.size() > 0) {
            for (APIFilterNequiPointDetail filterNequiPointDetail : apiFilterNequiPointDetailList) {
                // Arguments follow the NequiPointDetail constructor order: id, name, neighborhood,
                // address, lat, lng, location type, schedule flag, has-sales flag, sales list,
                // nequi-point flag. Swapping two getters of the same type would compile and
                // silently exchange the fields.
                NequiPointDetail nequiPointDetail = new NequiPointDetail(
                        filterNequiPointDetail.getId(),
                        filterNequiPointDetail.getName(),
                        filterNequiPointDetail.getNeighborhood(),
                        filterNequiPointDetail.getAddress(),
                        filterNequiPointDetail.getLat(),
                        filterNequiPointDetail.getLng(),
                        filterNequiPointDetail.getLocationType(),
                        filterNequiPointDetail.getScheduleFlag(),
                        filterNequiPointDetail.isHasSales(),
                        getNequiPointSalesList(filterNequiPointDetail.getSales()),
                        filterNequiPointDetail.isNequiPoint()
                );

                nequiPointDetailList.add(nequiPointDetail);
            }
        }
        return nequiPointDetailList;
    }

    /**
     * A point with null sales yields an empty sales list.
     */
    private List<NequiPointSales> getNequiPointSalesList(List<APINequiPointSales> apiNequiPointSalesList){
        List<NequiPointSales> nequiPointSalesList = new ArrayList<>();
        if(apiNequiPointSalesList != null && apiNequiPointSalesList.size() > 0){
            for (APINequiPointSales nequiPointSales : apiNequiPointSalesList){
                // The constructor takes description, finish date, active flag and start date in
                // that order, so the start date comes last.
                NequiPointSales nequiPointSales1 = new NequiPointSales(nequiPointSales.getDescription(), nequiPointSales.getFinishDate(), nequiPointSales.getIsActive(), nequiPointSales.getStartDate());
                nequiPointSalesList.add(nequiPointSales1);
            }
        }
        return  nequiPointSalesList;
    }

    /**
     * The input must be an APIFilterNequiPointResponse, or the cast throws ClassCastException. The
     * result wraps only the converted point list.
     */
    @Override
    public Object apply(Object o) throws Exception {
        APIFilterNequiPointResponse response = (APIFilterNequiPointResponse) o;
        return new FilterNequiPointResponse(getNequiPointDetailList(response.getNequiPointList()));
    }
}
