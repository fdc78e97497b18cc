/*
 * Builds the gift box model by reading the bingo bonus and the bingo list from the fortune
 * repository and packing both into a new GiftBoxModel.
 */
package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.fortune.BingoBonusEntity;
import cc.daldalio.tarot.data.fortune.BingoBonusListEntity;
import cc.daldalio.tarot.data.fortune.GiftBoxModel;
import cc.daldalio.tarot.data.repository.RepositoryManager;

import com.solmero.lender.domain.service.AbstractBusinessService;

public class FortuneServiceImpl extends AbstractBusinessService implements FortuneService{

	
	public GiftBoxModel getGiftBoxInfo() {

		RepositoryManager repositoryManager = getRepositoryManager();
		
		// These are two separate repository reads, and the code passes each result on without
		// checking it.
		BingoBonusEntity bbe = repositoryManager.getFortuneRepository().getBingoBonus();
		BingoBonusListEntity bble = repositoryManager.getFortuneRepository().getBingoList();
		
		GiftBoxModel gbm = new GiftBoxModel();
		gbm.setBingoBonusEntity(bbe);
		gbm.setBingoBonusListEntity(bble);
		
		return gbm;
	}
}
