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
	* @param divineJson
	* @return cc.daldalio.tarot.data.divine.SingleCardEntity 
	*/
	public SingleCardEntity getSingleInfo(String divineJson) {
		// Unlike getTarotInfo, divineJson is a plain String here, so the API method alone decides
		// how it is sent.
		retrofit2.Call request = null;
		try {
			request = getApi().getSingleInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (SingleCardEntity) call(request);
	}

	/**
	*getSingleInfoToNull
	* @param divineJson
	* @return cc.daldalio.tarot.data.divine.SingleCardEntity 
	*/
	public SingleCardEntity getSingleInfoToNull(String divineJson) {
		try {
			retrofit2.Call request = getApi().getSingleInfo(divineJson);
			return (SingleCardEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getSingleInfoBatch
	* @param divineJson
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getSingleInfoBatch(String divineJson) {
		retrofit2.Call<TarotEntity<SingleCardEntity>> request = null;
		try {
			request = getApi().getSingleInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getSingleInfoAsCell
	* @param divineJson
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<SingleCardEntity> getSingleInfoAsCell(String divineJson) {
		retrofit2.Call request = null;
		try {
			request = getApi().getSingleInfo(divineJson);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getTarotList
	* @param divineType
	* @param lockType
	* @param lang
	* @return cc.daldalio.tarot.data.divine.TarotListEntity 
	*/
	public TarotListEntity getTarotList(int divineType, int lockType, String lang) {
		// divineType and lockType are not range-checked; any int, including negatives, is passed
		// to getTarotList unchanged.
		retrofit2.Call request = null;
		try {
			request = getApi().getTarotList(divineType, lockType, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (TarotListEntity) call(request);
	}

	/**
	*getTarotListToNull
	* @param divineType
	* @param lockType
	* @param lang
	* @return cc.daldalio.tarot.data.divine.TarotListEntity 
	*/
	public TarotListEntity getTarotListToNull(int divineType, int lockType, String lang) {
		try {
			retrofit2.Call request = getApi().getTarotList(divineType, lockType, lang);
			return (TarotListEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getTarotListBatch
	* @param divineType
	* @param lockType
	* @param lang
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getTarotListBatch(int divineType, int lockType, String lang) {
		retrofit2.Call<TarotEntity<TarotListEntity>> request = null;
		try {
			request = getApi().getTarotList(divineType, lockType, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getTarotListAsCell
	* @param divineType
	* @param lockType
	* @param lang
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<TarotListEntity> getTarotListAsCell(int divineType, int lockType, String lang) {
		retrofit2.Call request = null;
		try {
			request = getApi().getTarotList(divineType, lockType, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*checkDivineResult
	* @param divineUuid
	* @param payment
	* @param payToken
	* @param couponUuid
	* @param divineType
	* @return cc.daldalio.tarot.data.divine.DivineResultEntity 
	*/
	public DivineResultEntity checkDivineResult(String divineUuid, String payment, String payToken, String couponUuid, String divineType) {
		// Five same-typed String parameters go by position, so swapping payToken and couponUuid,
		// for instance, compiles but sends wrong values. divineType is a String here but an int in
		// getTarotList.
		retrofit2.Call request = null;
		try {
			request = getApi().checkDivineResult(divineUuid, payment, payToken, couponUuid, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (DivineResultEntity) call(request);
	}

	/**
	*checkDivineResultToNull
	* @param divineUuid
	* @param payment
	* @param payToken
	* @param couponUuid
	* @param divineType
	* @return cc.daldalio.tarot.data.divine.DivineResultEntity 
	*/
	public DivineResultEntity checkDivineResultToNull(String divineUuid, String payment, String payToken, String couponUuid, String divineType) {
		// Returns null for any failure, so a null result does not by itself show which step
		// failed.
		try {
			retrofit2.Call request = getApi().checkDivineResult(divineUuid, payment, payToken, couponUuid, divineType);
			return (DivineResultEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*checkDivineResultBatch
	* @param divineUuid
	* @param payment
	* @param payToken
	* @param couponUuid
	* @param divineType
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell checkDivineResultBatch(String divineUuid, String payment, String payToken, String couponUuid, String divineType) {
		retrofit2.Call<TarotEntity<DivineResultEntity>> request = null;
		try {
			request = getApi().checkDivineResult(divineUuid, payment, payToken, couponUuid, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*checkDivineResultAsCell
	* @param divineUuid
	* @param payment
	* @param payToken
	* @param couponUuid
	* @param divineType
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<DivineResultEntity> checkDivineResultAsCell(String divineUuid, String payment, String payToken, String couponUuid, String divineType) {
		// Only wraps the request; call is not invoked here, so nothing from the response is read
		// in this method.
		retrofit2.Call request = null;
		try {
			request = getApi().checkDivineResult(divineUuid, payment, payToken, couponUuid, divineType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getFormationQuestion
	* @param formationUuid
	* @param lang
	* @return cc.daldalio.tarot.data.divine.QuestionEntity 
	*/
	public QuestionEntity getFormationQuestion(String formationUuid, String lang) {
		// formationUuid and lang are passed through unchecked; null or empty values reach
		// getFormationQuestion as given.
		retrofit2.Call request = null;
		try {
			request = getApi().getFormationQuestion(formationUuid, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (QuestionEntity) call(request);
	}

	/**
	*getFormationQuestionToNull
	* @param formationUuid
	* @param lang
	* @return cc.daldalio.tarot.data.divine.QuestionEntity 
	*/
	public QuestionEntity getFormationQuestionToNull(String formationUuid, String lang) {
		try {
			retrofit2.Call request = getApi().getFormationQuestion(formationUuid, lang);
			return (QuestionEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getFormationQuestionBatch
	* @param formationUuid
	* @param lang
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getFormationQuestionBatch(String formationUuid, String lang) {
		retrofit2.Call<TarotEntity<QuestionEntity>> request = null;
		try {
			request = getApi().getFormationQuestion(formationUuid, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getFormationQuestionAsCell
	* @param formationUuid
	* @param lang
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<QuestionEntity> getFormationQuestionAsCell(String formationUuid, String lang) {
		retrofit2.Call request = null;
		try {
			request = getApi().getFormationQuestion(formationUuid, lang);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}
}
