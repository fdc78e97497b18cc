package com.solmero.lender.domain.service;

/**
 * PACKAGE_NAME plus CLASS_NAME gives cc.daldalio.tarot.domain.service.ServiceContext, the type
 * imported by AbstractBusinessService.
 */
public interface ServiceContextStub {
    String PACKAGE_NAME = "cc.daldalio.tarot.domain.service";

    String CLASS_NAME   = "ServiceContext";
}
