/*
 * Contract for the two point queries, a free-text filter and a point listing, each answered as an
 * Observable of an already mapped response.
 */
package com.seldafen.plugins.maps.repositories;

import com.seldafen.plugins.maps.entities.APIFilterNequiPointRequest;
import com.seldafen.plugins.maps.entities.APINequiPointRequest;
import com.seldafen.plugins.maps.entities.FilterNequiPointResponse;
import com.seldafen.plugins.maps.entities.NequiPointResponse;

import io.reactivex.Observable;

public interface INequiPointsRepository {

    Observable<FilterNequiPointResponse> filterNequiPointsByText(APIFilterNequiPointRequest pRequest);
    Observable<NequiPointResponse> getNequiPoints(APINequiPointRequest pRequest);

}
