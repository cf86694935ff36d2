/*
 * Answers point queries as Observables whose work starts on subscription. Text filters and legacy
 * point queries invoke a named adapter procedure through MfpConnector, while point queries flagged
 * for the new API go out as an HTTP POST through HttpUtility. In each case the emitter is handed
 * to the transport, which pushes the raw API response or an error, and a mapper converts it to the
 * domain type.
 */
package com.seldafen.plugins.maps.repositories;

import com.seldafen.plugins.maps.api.ApiRequestData;
import com.seldafen.plugins.maps.api.HttpUtility;
import com.seldafen.plugins.maps.api.MapUtils;
import com.seldafen.plugins.maps.entities.APIFilterNequiPointRequest;
import com.seldafen.plugins.maps.entities.APIFilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.APINequiPointRequest;
import com.seldafen.plugins.maps.entities.APINequiPointResponse;
import com.seldafen.plugins.maps.entities.FilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.NequiPointResponse;
import com.seldafen.plugins.maps.entities.NewApiNequiPointsRequest;
import com.seldafen.plugins.maps.mappers.FilterNequiPointResponseMapper;
import com.seldafen.plugins.maps.mappers.NequiPointResponseMapper;
import com.seldafen.plugins.mfpconnection.MfpConnector;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NequiPointsRepository implements INequiPointsRepository {

    private static final NequiPointsRepository instance = new NequiPointsRepository();

    @Override
    public Observable<FilterNequiPointResponse> filterNequiPointsByText(APIFilterNequiPointRequest pRequest) {
        // These values go out as a positional array, so the procedure receives them in exactly
        // this order, ending with an empty JSONObject.
        Object[] params = new Object[]{
                pRequest.getTextToSearch(),
                pRequest.getPageIndex(),
                pRequest.getPageLength(),
                pRequest.getPhoneNumber(),
                new JSONObject(),
        };

        // Nothing is sent until subscription. MfpConnector then pushes one
        // APIFilterNequiPointResponse, built from the reply's data object, or an error, and the
        // mapper turns it into the domain response.
        return Observable.create(emitter -> MfpConnector.getInstance().<APIFilterNequiPointResponse>
                invokeProcedure(RepositoryConstants.FILTER_NEQUI_POINTS_PROCEDURE, params,
                RepositoryConstants.DOMAIN_TIMEOUT, pRequest.getAdapterService(), emitter,
                APIFilterNequiPointResponse.class, pRequest.getClient())).map(FilterNequiPointResponseMapper.getInstance());
    }

    @Override
    public Observable<NequiPointResponse> getNequiPoints(APINequiPointRequest pRequest) {
        // The transport is chosen per subscription. After mapping, debounce holds each result for
        // 300 ms and drops it if a newer one arrives, and when the source completes the pending
        // item is released at once.
        return Observable.create(emitter -> {
            if (pRequest.isUseNewApi()) {
                Map<String, String> headersMaps = new HashMap<>();

                // Invalid header JSON is only logged, and the POST still goes out with an empty
                // header map.
                try {
                    JSONObject headersObject = new JSONObject(pRequest.getHeaders());
                    headersMaps = MapUtils.jsonToMap(headersObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NewApiNequiPointsRequest nequiPointsRequest;
                // Every field is sent as text via String.valueOf, whatever its Java type.
                nequiPointsRequest = new NewApiNequiPointsRequest(
                        String.valueOf(pRequest.getPointType()),
                        String.valueOf(pRequest.getLat()),
                        String.valueOf(pRequest.getLng()),
                        String.valueOf(pRequest.getRadiusMap()));

                ApiRequestData<NewApiNequiPointsRequest> requestData;
                requestData = new ApiRequestData<>();
                requestData.setData(nequiPointsRequest);

                // The emitter is handed to HttpUtility, so this branch yields only what
                // HttpUtility pushes into it.
                HttpUtility.makeHttpRequest(pRequest.getUrl(), "POST",
                        requestData, headersMaps, APINequiPointResponse.class, emitter);
            } else {
                // This order differs from the filter call and must match the procedure's
                // positional parameters.
                Object[] params = new Object[]{
                        pRequest.getLat(),
                        pRequest.getLng(),
                        pRequest.getRadiusMap(),
                        pRequest.getPointType(),
                        pRequest.getPhoneNumber(),
                        new JSONObject(),
                };

                MfpConnector.getInstance().<APINequiPointResponse>invokeProcedure(RepositoryConstants.GET_NEQUI_POINTS_PROCEDURE, params,
                        RepositoryConstants.DOMAIN_TIMEOUT, pRequest.getAdapterService(), emitter, APINequiPointResponse.class,
                        pRequest.getClient());
            }
        }).map(NequiPointResponseMapper.getInstance()).debounce(300, TimeUnit.MILLISECONDS);
    }

    /**
     * Private so the instance created at class load stays the only one.
     */
    private NequiPointsRepository() {
    }

    public static NequiPointsRepository getInstance() {
        return instance;
    }
}
