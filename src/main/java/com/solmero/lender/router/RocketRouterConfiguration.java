package com.solmero.lender.router;

import cc.daldalio.tarot.percent.presentation.backpack.BackpackHomeActivity;

public final class RocketRouterConfiguration extends AbstractConfiguration {

    @Override
    public void initialize() {
        // A second registration of the same path makes addActivity throw during initialize().
        addActivity("tarot://user/backpack", new ActivityInfo(BackpackHomeActivity.class));
    }

}
