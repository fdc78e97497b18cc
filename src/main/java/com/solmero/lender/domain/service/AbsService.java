/*
 * Service base type that keeps the repository and service managers handed to its constructor and
 * hands them to subclasses through protected getters; the class is marked deprecated.
 */
package com.solmero.lender.domain.service;

import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.domain.service.ServiceManager;

@Deprecated
public abstract class AbsService {
    private RepositoryManager repMgr;
    private ServiceManager    serviceMgr;

    public AbsService(RepositoryManager repMgr, ServiceManager serviceMgr) {
        this.repMgr = repMgr;
        this.serviceMgr = serviceMgr;
    }

    protected RepositoryManager getRepositoryManager() {
        return this.repMgr;
    }

    protected ServiceManager getServiceManager() {
        return this.serviceMgr;
    }

}
