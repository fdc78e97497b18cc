/*
 * Loads tarot readings from the divine repository off the UI thread and pushes the results into a
 * DivineView. requestDaily loads one daily card and marks the screen as a daily fortune.
 * getDivineResult loads a stored reading by id, with its question, formation and card list.
 * renderTarotData fills the per-card text fields, and the view also calls it when another card
 * becomes selected.
 */
package cc.daldalio.tarot.divine.result;

import android.text.TextUtils;

import cc.daldalio.tarot.data.ResourceConstants;
import cc.daldalio.tarot.data.divine.TarotBrand;
import cc.daldalio.tarot.data.divine.TarotDetailEntity;
import cc.daldalio.tarot.data.repository.DivineRepository;
import cc.daldalio.tarot.http.TarotRequestBody;
import cc.daldalio.tarot.presentation.context.PresentationContext;

import com.solmero.presentation.mvp.AppPresenter;

public class DivinePresenter extends AppPresenter {

	private DivineView divineView;

	public DivinePresenter(DivineView divineView) {
		this.divineView = divineView;
	}

	void requestDaily(String cardList) {
		getUiBinder()
				.workInBackground(() -> getRepository().getSingleInfo(cardList))
				.holdDataInUi(entity -> {
					if (entity.getTarotBrand() != null) {
						TarotBrand brand = entity.getTarotBrand();
						renderTarotData(brand);
						divineView.setSingleBrand(brand.getName(), ResourceConstants.getCardRes(brand.getCardIndex()));
					}
				})
				.precedeInUi(() -> {
					divineView.setQuestion(true, null);
					divineView.setFormation(null);
				})
				.apply();
	}

	void renderTarotData(TarotBrand brand) {
		divineView.setBrandExplain(brand.getName(), brand.getExplain());
		divineView.setFortune(brand.getFortune());
		divineView.setDirection(brand.getDirection());
		divineView.setMean(brand.getPrompt(), brand.getIndex());
	}

	void getDivineResult(long resultId, String formation) {
		getUiBinder().workInBackground(() -> getRepository().getTarotInfo(TarotRequestBody.newBody()
						.addParameter("id", resultId)
						.toRequestBody()))
				.holdDataInUi(entity -> {
					if (entity.getDetailEntity() != null) {
						TarotDetailEntity detailEntity = entity.getDetailEntity();
						divineView.setBrandList(detailEntity.getBrandList());
						divineView.setQuestion(false, detailEntity.getQuestion());
						divineView.setFormation(detailEntity.getFormation());
						// The yes/no badge needs two things: the stored formation must equal the
						// formation string the caller passed, and there must be at least one card.
						// Only the first card's value decides the answer, shown as yes when it
						// matches the literal "是".
						if (TextUtils.equals(detailEntity.getFormation(), formation) && detailEntity.getBrandList() != null && !detailEntity.getBrandList().isEmpty()) {
							TarotBrand brand = detailEntity.getBrandList().get(0);
							boolean isYes = TextUtils.equals(brand.getWhether(), "是");
							divineView.showSingle(isYes);
						}
					}
				})
				.apply();
	}

	private DivineRepository getRepository() {
		return PresentationContext.getInstance().getRepositoryManager().getDivineRepository();
	}
}
