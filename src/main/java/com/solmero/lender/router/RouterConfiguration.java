/*
 * Route table contract: initialize registers routes, and findActivity resolves a path.
 */
package com.solmero.lender.router;

public interface RouterConfiguration {
    void initialize();
    ActivityInfo findActivity(String uri);
}
