/*
 * Exposes the repository manager and service manager held by the ServiceContext singleton as
 * static accessors tagged with PresentationContextComposite; each call reads the singleton afresh
 * and keeps no state of its own.
 */
package cc.daldalio.tarot.app;

import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.domain.service.ServiceContext;
import cc.daldalio.tarot.domain.service.ServiceManager;

import com.solmero.lender.framework.presentation.context.annotation.PresentationContextComposite;

/**
 * 当需要提供self模块的仓库管理器和服务管理器给外面的组件时，就在这里增加一个方法，然后在方法上面加上PresentationContextComposite这个注解即可。
 *
 */

public class PresentationContextStub {

    @PresentationContextComposite
    public static RepositoryManager getRepositoryManager() {
        return ServiceContext.getInstance().getRepositoryManager();
    }

    @PresentationContextComposite
    public static ServiceManager getServiceManager() {
        return ServiceContext.getInstance().getServiceManager();
    }
}
