/*
 * Lazily creates each of the six domain services and caches it behind its own soft reference. The
 * first call constructs the implementation, and later calls reuse it until the garbage collector
 * clears the reference. Every getter follows the same pattern: an unlocked read, then a second
 * read and construction inside a block synchronized on the service interface's class object.
 * Adding a service type needs a field, a getter and the same two-step check.
 */
package cc.daldalio.tarot.domain.service;

import cc.daldalio.tarot.account.domain.service.LoginService;
import cc.daldalio.tarot.account.domain.service.QuestionService;
import cc.daldalio.tarot.account.domain.service.impl.LoginServiceImpl;
import cc.daldalio.tarot.account.domain.service.impl.QuestionServiceImpl;
import cc.daldalio.tarot.domain.FortuneService;
import cc.daldalio.tarot.domain.FortuneServiceImpl;
import cc.daldalio.tarot.domain.TarotCircumService;
import cc.daldalio.tarot.domain.TarotCircumServiceImpl;
import cc.daldalio.tarot.domain.WishPoolService;
import cc.daldalio.tarot.domain.WishPoolServiceImpl;
import cc.daldalio.tarot.percent.domain.service.PercentService;
import cc.daldalio.tarot.percent.domain.service.impl.PercentServiceImpl;

import java.lang.ref.SoftReference;

public class ServiceManagerImpl implements ServiceManager {

	/**
	 * 塔罗牌个人中心
	 */
	private SoftReference<PercentService> percentService;

	@Override
	public final PercentService getPercentService() {
		// The fast path reads the reference without a lock and returns the existing service
		// whenever the soft reference is set and not yet cleared.
		PercentService result = percentService != null ? percentService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (PercentService.class) {
			// Rereading inside the lock lets a thread that waited while another built the service
			// reuse that instance instead of building a second one.
			result = percentService != null ? percentService.get() : null;
			if (result != null) {
				return result;
			}
			// Reached only when the field is null or its referent was collected; the new instance
			// then replaces the old reference.
			result = new PercentServiceImpl();
			percentService = new SoftReference<PercentService>(result);
			return result;
		}
	}

	/**
	 * 塔罗问答
	 */
	private SoftReference<QuestionService> questionService;

	@Override
	public final QuestionService getQuestionService() {
		QuestionService result = questionService != null ? questionService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (QuestionService.class) {
			// The lock object is the interface's Class, shared with any other code that
			// synchronizes on that same class, so the six getters lock independently of one
			// another.
			result = questionService != null ? questionService.get() : null;
			if (result != null) {
				return result;
			}
			result = new QuestionServiceImpl();
			questionService = new SoftReference<QuestionService>(result);
			return result;
		}
	}

	/**
	 * 登录、登出
	 */
	private SoftReference<LoginService> loginService;

	@Override
	public final LoginService getLoginService() {
		LoginService result = loginService != null ? loginService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (LoginService.class) {
			result = loginService != null ? loginService.get() : null;
			if (result != null) {
				return result;
			}
			result = new LoginServiceImpl();
			loginService = new SoftReference<LoginService>(result);
			return result;
		}
	}

	/**
	 * 塔罗商城
	 */
	private SoftReference<TarotCircumService> tarotCircumService;

	@Override
	public final TarotCircumService getTarotCircumService() {
		TarotCircumService result = tarotCircumService != null ? tarotCircumService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (TarotCircumService.class) {
			result = tarotCircumService != null ? tarotCircumService.get() : null;
			if (result != null) {
				return result;
			}
			result = new TarotCircumServiceImpl();
			tarotCircumService = new SoftReference<TarotCircumService>(result);
			return result;
		}
	}

	/**
	 * 塔罗占卜
	 */
	private SoftReference<FortuneService> fortuneService;

	@Override
	public final FortuneService getFortuneService() {
		FortuneService result = fortuneService != null ? fortuneService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (FortuneService.class) {
			result = fortuneService != null ? fortuneService.get() : null;
			if (result != null) {
				return result;
			}
			result = new FortuneServiceImpl();
			fortuneService = new SoftReference<FortuneService>(result);
			return result;
		}
	}


	/**
	 * 许愿池
	 */
	private SoftReference<WishPoolService> wishPoolService;

	@Override
	public final WishPoolService getWishPoolService() {
		WishPoolService result = wishPoolService != null ? wishPoolService.get() : null;
		if (result != null) {
			return result;
		}
		// double-check lock and ref
		synchronized (WishPoolService.class) {
			result = wishPoolService != null ? wishPoolService.get() : null;
			if (result != null) {
				return result;
			}
			// As in the other getters, a cleared reference leads to a brand new
			// WishPoolServiceImpl, so state kept in an earlier instance is not carried over.
			result = new WishPoolServiceImpl();
			wishPoolService = new SoftReference<WishPoolService>(result);
			return result;
		}
	}
}
