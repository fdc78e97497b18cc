/*
 * Service base type whose protected getters ask the shared ServiceContext instance for the
 * repository and service managers on every call. The instance is fetched once per object, so
 * results follow whatever that context holds at call time.
 */
package com.solmero.lender.domain.service;

import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.domain.service.ServiceContext;
import cc.daldalio.tarot.domain.service.ServiceManager;

public abstract class AbstractBusinessService {
    private final ServiceContext context = ServiceContext.getInstance();

    protected RepositoryManager getRepositoryManager() {
        return context.getRepositoryManager();
    }

    protected ServiceManager getServiceManager() {
        return context.getServiceManager();
    }

}
