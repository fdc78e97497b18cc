/*
 * Reads a batch of wishes from the wish pool repository with fixed arguments, reads the current
 * user's info, and wraps both in a new WishesModel for the caller.
 */
package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.UserInfoEntity;
import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.data.wishpool.WishesEntity;
import cc.daldalio.tarot.data.wishpool.WishesModel;

import com.solmero.lender.domain.service.AbstractBusinessService;

public class WishPoolServiceImpl extends AbstractBusinessService implements WishPoolService {

	
	public WishesModel getWishPoolInfo() {
		
		RepositoryManager repositoryManager = getRepositoryManager();
		
		// The arguments are hard-coded, so every call sends the repository the same query.
		WishesEntity we = repositoryManager.getWishPoolRepository().getWishes(0, 20, "no");
		
		UserInfoEntity ue = repositoryManager.getUserRepository().getUserInfo();
		
		WishesModel wm = new WishesModel();
		
		wm.setUserInfoEntity(ue);
		wm.setWishesEntity(we);
		
		return wm;
	}
}
