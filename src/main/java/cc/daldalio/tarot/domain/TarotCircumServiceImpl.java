/*
 * Loads one page of shop goods and the current user's info. It then marks each good whose id is in
 * the user's bag as already obtained and returns that same list.
 */
package cc.daldalio.tarot.domain;

import cc.daldalio.tarot.data.UserInfoEntity;
import cc.daldalio.tarot.data.repository.RepositoryManager;
import cc.daldalio.tarot.data.tarotcircum.GoodEntity;

import com.solmero.lender.domain.service.AbstractBusinessService;

import java.util.ArrayList;

public class TarotCircumServiceImpl extends AbstractBusinessService implements TarotCircumService {

	
	public ArrayList<GoodEntity> getTarotCircumInfo(int page, int pagecount) {
		
		RepositoryManager repositoryManager = getRepositoryManager();
		
		UserInfoEntity userInfoEntity = repositoryManager.getUserRepository().getUserInfo();
		
		ArrayList<GoodEntity> result = repositoryManager.getTarotCircumRepository().getGoodList(page, pagecount).getShopList();
		
		// 将bag里面的塔罗商品的alredyGeted改成true
		ArrayList<String> bag = userInfoEntity.getBag();
		// Flags are set in place on the list objects, matched with the bag's contains on each id.
		// For example, bag [a, c] over goods a, b, c flags a and c, while an empty or null bag
		// flags none.
		if(bag != null && bag.size() > 0){
			if(result != null && result.size() > 0){
				for(GoodEntity ge : result){
					if(bag.contains(ge.getId())){
						ge.setAlredyGeted(true);
					}
				}
			}
		}
			
		return result;
	}
}
