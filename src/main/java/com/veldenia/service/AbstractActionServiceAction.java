package com.veldenia.service;

import org.slf4j.Logger;

/** An action of an ActionService, run on the service's handler thread for its intent. */
public abstract class AbstractActionServiceAction<S extends ActionService> implements ActionService.Action {

    protected final S _parentService;
    protected final Logger _logger;

    protected AbstractActionServiceAction(S parentService) {
        _parentService = parentService;
        _logger = parentService.getLogger();
    }
}
