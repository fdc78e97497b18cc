/*
 * Interface that ServiceContext loads at runtime; its getters hand out the six domain services by
 * interface type, keeping callers off the concrete classes.
 */
package cc.daldalio.tarot.domain.service;

import cc.daldalio.tarot.account.domain.service.LoginService;
import cc.daldalio.tarot.account.domain.service.QuestionService;
import cc.daldalio.tarot.domain.FortuneService;
import cc.daldalio.tarot.domain.TarotCircumService;
import cc.daldalio.tarot.domain.WishPoolService;
import cc.daldalio.tarot.percent.domain.service.PercentService;

/**
 * 服务管理
 */
public interface ServiceManager {

	PercentService getPercentService();

	QuestionService getQuestionService();

	LoginService getLoginService();

	TarotCircumService getTarotCircumService();

	FortuneService getFortuneService();

	WishPoolService getWishPoolService();
}
