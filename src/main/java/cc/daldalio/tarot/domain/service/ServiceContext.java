/*
 * Holds one process-wide instance that hands out the repository manager and the service manager.
 * Each manager is found through LenderServiceLoader on first use and cached behind a soft
 * reference. The nested holder class creates the instance when getInstance first touches it, and
 * if the garbage collector clears a reference, the next getter call loads a fresh manager.
 */
package cc.daldalio.tarot.domain.service;

import cc.daldalio.tarot.data.repository.RepositoryManager;

import com.solmero.lender.util.LenderServiceLoader;

import java.lang.ref.SoftReference;
import java.util.Iterator;

/**
 * 服务上下文管理
 */
public class ServiceContext {

	private ServiceContext() {

	}

	public final static ServiceContext getInstance() {
		return Singleton.instance;
	}

	private static final class Singleton {
		protected static final ServiceContext instance = new ServiceContext();
	}

	/**
	 * 仓库管理
	 */
	private SoftReference<RepositoryManager> repositoryManager;

	/**
	 * Returns the cached manager while the soft reference still holds it, otherwise builds one and
	 * replaces the reference. Callers may therefore receive different instances over time.
	 */
	public final RepositoryManager getRepositoryManager() {
		RepositoryManager reference = repositoryManager != null ? repositoryManager.get() : null;
		if (reference != null) {
			return reference;
		}
		reference = buildRepositoryManager();
		repositoryManager = new SoftReference<RepositoryManager>(reference);
		return reference;
	}

	/**
	 * 创建一个新的 RepositoryManager 实例
	 * 
	 * @return 仓库管理
	 */
	private static RepositoryManager buildRepositoryManager() {
		// Takes the first implementation the loader yields.
		Iterator<RepositoryManager> iterator = LenderServiceLoader.load(RepositoryManager.class).iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		// With no implementation registered, the getter fails here instead of returning null.
		throw new IllegalStateException("Can not found RepositoryManager implement ");
	}

	/**
	 * 服务管理
	 */
	private SoftReference<ServiceManager> serviceManager;

	public final ServiceManager getServiceManager() {
		ServiceManager reference = serviceManager != null ? serviceManager.get() : null;
		if (reference != null)
			return reference;

		reference = buildServiceManager();
		this.serviceManager = new SoftReference<ServiceManager>(reference);
		return reference;
	}

	private static ServiceManager buildServiceManager() {
		Iterator<ServiceManager> iterator = LenderServiceLoader.load(ServiceManager.class).iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		throw new IllegalStateException("Can not found ServiceManager implement ");
	}
}
