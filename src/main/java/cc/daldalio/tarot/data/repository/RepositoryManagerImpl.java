/*
 * Lazily builds and caches one instance of each of the eleven repositories RepositoryManager
 * exposes, using double-checked locking around a SoftReference. Each getter first reads its field
 * without locking and returns the cached object if the reference is set and not cleared. Otherwise
 * it locks on that repository's Class object, checks again, and only then constructs and stores a
 * new instance. No two getters share a field or a lock, so building one repository does not wait
 * on another getter of this class.
 */
package cc.daldalio.tarot.data.repository;

import java.lang.ref.SoftReference;

/**
 * Repository管理类实现
 */
public class RepositoryManagerImpl implements RepositoryManager {

    /**
     * Each repository is cached through a SoftReference, so the garbage collector may clear it
     * under memory pressure, and the next getter call then builds a fresh instance. Two calls can
     * therefore return different objects, so repositories should hold no state that callers expect
     * to persist between calls. The fields are volatile, as the getters read them outside the
     * lock.
     */
    private volatile SoftReference<DivineRepository> divineRepository;
    private volatile SoftReference<WeiboAuthRepository> weiboAuthRepository;
    private volatile SoftReference<ShareRepository> shareRepository;
    private volatile SoftReference<PercentRepository> percentRepository;
    private volatile SoftReference<WechatAuthRepository> wechatAuthRepository;
    private volatile SoftReference<WishPoolRepository> wishPoolRepository;
    private volatile SoftReference<TarotCircumRepository> tarotCircumRepository;
    private volatile SoftReference<UserRepository> userRepository;
    private volatile SoftReference<FortuneRepository> fortuneRepository;
    private volatile SoftReference<CommonRepository> commonRepository;
    private volatile SoftReference<AccountRepository> accountRepository;

    /**
     * The lock is the DivineRepository class object, not this manager. It is therefore shared with
     * any other RepositoryManagerImpl instance and any other code synchronizing on that class,
     * even though each manager keeps its own field and builds its own instance.
     */
    @Override
    public final DivineRepository getDivineRepository() {
        // Fast path: one volatile read and a get() with no lock. The field stays null until the
        // first build, hence the null check before get().
        DivineRepository ref = divineRepository != null ? divineRepository.get() : null;
        // Example: on the first call the field is null, so ref is null and control goes to the
        // lock. After the collector clears the referent, the field is non-null but get() returns
        // null, which takes the same path and rebuilds.
        if (ref != null) {
            return ref;
        }
        synchronized (DivineRepository.class) {
            // Second check under the lock: a thread that waited here while another built the
            // repository finds it and returns it, instead of building a second instance and
            // overwriting the field.
            ref = divineRepository != null ? divineRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            // The new instance is held in the strong local ref and returned from there. Reading it
            // back through the SoftReference could give null if the referent were cleared in
            // between.
            ref = new DivineRepository();
            divineRepository = new SoftReference<DivineRepository>(ref);
            return ref;
        }
    }

    /**
     * Same double-checked build as getDivineRepository, locked on WeiboAuthRepository.class.
     */
    @Override
    public final WeiboAuthRepository getWeiboAuthRepository() {
        WeiboAuthRepository ref = weiboAuthRepository != null ? weiboAuthRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (WeiboAuthRepository.class) {
            ref = weiboAuthRepository != null ? weiboAuthRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new WeiboAuthRepository();
            weiboAuthRepository = new SoftReference<WeiboAuthRepository>(ref);
            return ref;
        }
    }

    @Override
    public final ShareRepository getShareRepository() {
        ShareRepository ref = shareRepository != null ? shareRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (ShareRepository.class) {
            ref = shareRepository != null ? shareRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new ShareRepository();
            shareRepository = new SoftReference<ShareRepository>(ref);
            return ref;
        }
    }

    /**
     * Builds PercentRepository, whose constructor hands PercentApi.class to its base class, under
     * the PercentRepository class lock; a call after the soft reference is cleared builds a new
     * instance.
     */
    @Override
    public final PercentRepository getPercentRepository() {
        PercentRepository ref = percentRepository != null ? percentRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (PercentRepository.class) {
            ref = percentRepository != null ? percentRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new PercentRepository();
            percentRepository = new SoftReference<PercentRepository>(ref);
            return ref;
        }
    }

    @Override
    public final WechatAuthRepository getWechatAuthRepository() {
        WechatAuthRepository ref = wechatAuthRepository != null ? wechatAuthRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (WechatAuthRepository.class) {
            ref = wechatAuthRepository != null ? wechatAuthRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new WechatAuthRepository();
            wechatAuthRepository = new SoftReference<WechatAuthRepository>(ref);
            return ref;
        }
    }

    @Override
    public final WishPoolRepository getWishPoolRepository() {
        WishPoolRepository ref = wishPoolRepository != null ? wishPoolRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (WishPoolRepository.class) {
            ref = wishPoolRepository != null ? wishPoolRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new WishPoolRepository();
            wishPoolRepository = new SoftReference<WishPoolRepository>(ref);
            return ref;
        }
    }

    @Override
    public final TarotCircumRepository getTarotCircumRepository() {
        TarotCircumRepository ref = tarotCircumRepository != null ? tarotCircumRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (TarotCircumRepository.class) {
            ref = tarotCircumRepository != null ? tarotCircumRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new TarotCircumRepository();
            tarotCircumRepository = new SoftReference<TarotCircumRepository>(ref);
            return ref;
        }
    }

    @Override
    public final UserRepository getUserRepository() {
        UserRepository ref = userRepository != null ? userRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (UserRepository.class) {
            ref = userRepository != null ? userRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new UserRepository();
            userRepository = new SoftReference<UserRepository>(ref);
            return ref;
        }
    }

    /**
     * Same pattern; the constructor runs while the FortuneRepository class lock is held, so a slow
     * constructor delays only other callers of this getter.
     */
    @Override
    public final FortuneRepository getFortuneRepository() {
        FortuneRepository ref = fortuneRepository != null ? fortuneRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (FortuneRepository.class) {
            ref = fortuneRepository != null ? fortuneRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new FortuneRepository();
            fortuneRepository = new SoftReference<FortuneRepository>(ref);
            return ref;
        }
    }

    @Override
    public final CommonRepository getCommonRepository() {
        CommonRepository ref = commonRepository != null ? commonRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (CommonRepository.class) {
            ref = commonRepository != null ? commonRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new CommonRepository();
            commonRepository = new SoftReference<CommonRepository>(ref);
            return ref;
        }
    }

    /**
     * Like every getter here it is final, so a subclass can add methods but cannot change how any
     * of these repositories is cached.
     */
    @Override
    public final AccountRepository getAccountRepository() {
        AccountRepository ref = accountRepository != null ? accountRepository.get() : null;
        if (ref != null) {
            return ref;
        }
        synchronized (AccountRepository.class) {
            ref = accountRepository != null ? accountRepository.get() : null;
            if (ref != null) {
                return ref;
            }
            ref = new AccountRepository();
            accountRepository = new SoftReference<AccountRepository>(ref);
            return ref;
        }
    }
}
