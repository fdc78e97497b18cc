package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.DivineApi;
import cc.daldalio.tarot.data.divine.DivineResultEntity;
import cc.daldalio.tarot.data.divine.QuestionEntity;
import cc.daldalio.tarot.data.divine.SingleCardEntity;
import cc.daldalio.tarot.data.divine.TarotListEntity;
import cc.daldalio.tarot.data.divine.TarotResultEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import okhttp3.RequestBody;

/**
 * @see DivineApi
 */
public class DivineRepository extends ApiRepositoryCompat<DivineApi> {
	/**
	 * Each endpoint has four forms: a plain one that casts the result of call, a ToNull one that
	 * returns null on any Throwable, a deprecated Batch one built by buildBatch, and an AsCell one
	 * that wraps the request in a Cell without invoking call.
	 */
	public DivineRepository() {
		super(DivineApi.class);
	}

	/**
	*getTarotInfo
	* @param divineJson
	* @return cc.daldalio.tarot.data.divine.TarotResultEntity 
	*/
	public TarotResultEntity getTarotInfo(RequestBody divineJson) {
		// The cast at the return assumes call yields a TarotResultEntity; the Batch variant's
		// declared type shows getTarotInfo gives a Call<TarotEntity<TarotResultEntity>>.
		retrofit2.Call request = null;
		try {
			// divineJson arrives as a prebuilt RequestBody; its content type and encoding are
			// whatever the caller set, and nothing here rebuilds it.
			request = getApi().getTarotInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (TarotResultEntity) call(request);
	}

	/**
	*getTarotInfoToNull
	* @param divineJson
	* @return cc.daldalio.tarot.data.divine.TarotResultEntity 
	*/
	public TarotResultEntity getTarotInfoToNull(RequestBody divineJson) {
		// As in every ToNull method, a Throwable from getApi(), the API method or callToNull
		// yields null, so no exception reaches the caller.
		try {
			retrofit2.Call request = getApi().getTarotInfo(divineJson);
			return (TarotResultEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getTarotInfoBatch
	* @param divineJson
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getTarotInfoBatch(RequestBody divineJson) {
		retrofit2.Call<TarotEntity<TarotResultEntity>> request = null;
		try {
			request = getApi().getTarotInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getTarotInfoAsCell
	* @param divineJson
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<TarotResultEntity> getTarotInfoAsCell(RequestBody divineJson) {
		retrofit2.Call request = null;
		try {
			request = getApi().getTarotInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getSingleInfo
	* @param card
	* @return cc.daldalio.tarot.data.divine.SingleCardEntity 
	*/
	public SingleCardEntity getSingleInfo(String card) {
		// Unlike getTarotInfo, card is a plain String here, so the API method alone decides
		// how it is sent.
		retrofit2.Call request = null;
		try {
			request = getApi().getSingleInfo(card);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (SingleCardEntity) call(request);
	}

	/**
	*getSingleInfoToNull
	* @param card
	* @return cc.daldalio.tarot.data.divine.SingleCardEntity 
	*/
	public SingleCardEntity getSingleInfoToNull(String card) {
		try {
			retrofit2.Call request = getApi().getSingleInfo(card);
			return (SingleCardEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getSingleInfoBatch
	* @param card
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getSingleInfoBatch(String card) {
		retrofit2.Call<TarotEntity<SingleCardEntity>> request = null;
		try {
			request = getApi().getSingleInfo(card);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getSingleInfoAsCell
	* @param card
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<SingleCardEntity> getSingleInfoAsCell(String card) {
		retrofit2.Call request = null;
		try {
			request = getApi().getSingleInfo(card);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getTarotList
	* @param page
	* @param pagecount
	* @param self
	* @return cc.daldalio.tarot.data.divine.TarotListEntity 
	*/
	public TarotListEntity getTarotList(int page, int pagecount, String self) {
		// page and pagecount are not range-checked; any int, including negatives, is passed
		// to getTarotList unchanged.
		retrofit2.Call request = null;
		try {
			request = getApi().getTarotList(page, pagecount, self);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (TarotListEntity) call(request);
	}

	/**
	*getTarotListToNull
	* @param page
	* @param pagecount
	* @param self
	* @return cc.daldalio.tarot.data.divine.TarotListEntity 
	*/
	public TarotListEntity getTarotListToNull(int page, int pagecount, String self) {
		try {
			retrofit2.Call request = getApi().getTarotList(page, pagecount, self);
			return (TarotListEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getTarotListBatch
	* @param page
	* @param pagecount
	* @param self
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getTarotListBatch(int page, int pagecount, String self) {
		retrofit2.Call<TarotEntity<TarotListEntity>> request = null;
		try {
			request = getApi().getTarotList(page, pagecount, self);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getTarotListAsCell
	* @param page
	* @param pagecount
	* @param self
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<TarotListEntity> getTarotListAsCell(int page, int pagecount, String self) {
		retrofit2.Call request = null;
		try {
			request = getApi().getTarotList(page, pagecount, self);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*checkDivineResult
	* @param question
	* @param formation
	* @param divineType
	* @param isPrivate
	* @param cardsArray
	* @return cc.daldalio.tarot.data.divine.DivineResultEntity 
	*/
	public DivineResultEntity checkDivineResult(String question, String formation, String divineType, String isPrivate, String cardsArray) {
		// Five same-typed String parameters go by position, so swapping divineType and isPrivate,
		// for instance, compiles but sends wrong values.
		retrofit2.Call request = null;
		try {
			request = getApi().checkDivineResult(question, formation, divineType, isPrivate, cardsArray);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (DivineResultEntity) call(request);
	}

	/**
	*checkDivineResultToNull
	* @param question
	* @param formation
	* @param divineType
	* @param isPrivate
	* @param cardsArray
	* @return cc.daldalio.tarot.data.divine.DivineResultEntity 
	*/
	public DivineResultEntity checkDivineResultToNull(String question, String formation, String divineType, String isPrivate, String cardsArray) {
		// Returns null for any failure, so a null result does not by itself show which step
		// failed.
		try {
			retrofit2.Call request = getApi().checkDivineResult(question, formation, divineType, isPrivate, cardsArray);
			return (DivineResultEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*checkDivineResultBatch
	* @param question
	* @param formation
	* @param divineType
	* @param isPrivate
	* @param cardsArray
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell checkDivineResultBatch(String question, String formation, String divineType, String isPrivate, String cardsArray) {
		retrofit2.Call<TarotEntity<DivineResultEntity>> request = null;
		try {
			request = getApi().checkDivineResult(question, formation, divineType, isPrivate, cardsArray);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*checkDivineResultAsCell
	* @param question
	* @param formation
	* @param divineType
	* @param isPrivate
	* @param cardsArray
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<DivineResultEntity> checkDivineResultAsCell(String question, String formation, String divineType, String isPrivate, String cardsArray) {
		// Only wraps the request; call is not invoked here, so nothing from the response is read
		// in this method.
		retrofit2.Call request = null;
		try {
			request = getApi().checkDivineResult(question, formation, divineType, isPrivate, cardsArray);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getFormationQuestion
	* @param formation
	* @param divineType
	* @return cc.daldalio.tarot.data.divine.QuestionEntity 
	*/
	public QuestionEntity getFormationQuestion(String formation, String divineType) {
		// formation and divineType are passed through unchecked; null or empty values reach
		// getFormationQuestion as given.
		retrofit2.Call request = null;
		try {
			request = getApi().getFormationQuestion(formation, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (QuestionEntity) call(request);
	}

	/**
	*getFormationQuestionToNull
	* @param formation
	* @param divineType
	* @return cc.daldalio.tarot.data.divine.QuestionEntity 
	*/
	public QuestionEntity getFormationQuestionToNull(String formation, String divineType) {
		try {
			retrofit2.Call request = getApi().getFormationQuestion(formation, divineType);
			return (QuestionEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getFormationQuestionBatch
	* @param formation
	* @param divineType
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getFormationQuestionBatch(String formation, String divineType) {
		retrofit2.Call<TarotEntity<QuestionEntity>> request = null;
		try {
			request = getApi().getFormationQuestion(formation, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getFormationQuestionAsCell
	* @param formation
	* @param divineType
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<QuestionEntity> getFormationQuestionAsCell(String formation, String divineType) {
		retrofit2.Call request = null;
		try {
			request = getApi().getFormationQuestion(formation, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}
}
