/*
 * Together the constants name com.solmero.lender.router.RocketRouterConfiguration, this package's
 * route table class.
 */
package com.solmero.lender.router;

interface RouterConfigurationStub {
    String PACKAGE_NAME = RouterConfigurationStub.class.getPackage().getName();
    String CLASS_NAME   = "RocketRouterConfiguration";
}
