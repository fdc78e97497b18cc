/*
 * Gives the presentation layer its process-wide access points: one lazily created instance of
 * itself, one shared TarotRoute built as a RouteAgent, and pass-through getters that return
 * whatever repository and service managers PresentationContextStub supplies.
 */
package cc.daldalio.tarot.presentation.context;

import android.content.Context;

import cc.daldalio.tarot.app.PresentationContextStub;
import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.domain.service.ServiceManager;
import cc.daldalio.tarot.route.RouteAgent;
import cc.daldalio.tarot.route.TarotRoute;

/**
 * Manage the components of the presentation layer
 */
public class PresentationContext {

    /**
     * Holder class idiom: the instance is created on first access to this class, and class
     * initialization runs once even under concurrent first calls, without explicit locking.
     */
    private static final class Singleton {
        protected static final PresentationContext instance = new PresentationContext();
    }

    /**
     * Kept apart from Singleton so the RouteAgent is built only when getTarotRoute is first
     * called; every caller then shares that one agent.
     */
    private static final class TarotRouteSingleton {
        protected static final TarotRoute instance = new RouteAgent();
    }

    public static PresentationContext getInstance() {
        return Singleton.instance;
    }

    private PresentationContext() {}

    /**
     * Get tarot routing interface
     * @return route interface of tarot
     */
    public final TarotRoute getTarotRoute() {
        return TarotRouteSingleton.instance;
    }

    /**
     * Get data repository manager
     */
    public final RepositoryManager getRepositoryManager() {
        return PresentationContextStub.getRepositoryManager();
    }

    /**
     * Get service manager
     */
    public final ServiceManager getServiceManager() {
        return PresentationContextStub.getServiceManager();
    }

    public final void initialize(Context context) {
    }
}
