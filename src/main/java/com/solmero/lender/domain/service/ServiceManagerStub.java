package com.solmero.lender.domain.service;

/**
 * PACKAGE_NAME plus CLASS_NAME gives cc.daldalio.tarot.domain.service.ServiceManager, the type
 * both service base classes import.
 */
public interface ServiceManagerStub {
    String PACKAGE_NAME = "cc.daldalio.tarot.domain.service";

    String CLASS_NAME   = "ServiceManager";

}
