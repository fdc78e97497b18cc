/*
 * Declares getters for eleven repositories; RepositoryManagerImpl implements each one by building
 * the repository lazily and caching it through a soft reference.
 */
package cc.daldalio.tarot.data.repository;

/**
 * Repository层管理者接口
 */
public interface RepositoryManager {
    DivineRepository getDivineRepository();
    WeiboAuthRepository getWeiboAuthRepository();
    ShareRepository getShareRepository();
    PercentRepository getPercentRepository();
    WechatAuthRepository getWechatAuthRepository();
    WishPoolRepository getWishPoolRepository();
    TarotCircumRepository getTarotCircumRepository();
    UserRepository getUserRepository();
    FortuneRepository getFortuneRepository();
    CommonRepository getCommonRepository();
    AccountRepository getAccountRepository();
}
