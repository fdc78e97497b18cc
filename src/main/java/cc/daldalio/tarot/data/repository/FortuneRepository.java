/*
 * Exposes the sign, history and bingo endpoints of FortuneApi, each in four calling styles. Every
 * style first gets a retrofit2.Call from getApi(). The plain style executes it through the
 * inherited call and casts the result to the entity type. The ToNull style uses callToNull and
 * returns null on any Throwable. The deprecated Batch style passes the call to buildBatch, and the
 * AsCell style wraps it in a Cell. Outside the ToNull style, errors while building the call are
 * handed to throwFrameworkException.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.FortuneApi;
import cc.daldalio.tarot.data.SignEntity;
import cc.daldalio.tarot.data.fortune.BingoBonusEntity;
import cc.daldalio.tarot.data.fortune.BingoBonusListEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

/**
 * @see FortuneApi
 */
public class FortuneRepository extends ApiRepositoryCompat<FortuneApi> {
	/**
	 * FortuneApi.class goes to the superclass alongside the FortuneApi type argument, which is the
	 * type getApi() returns in every method below.
	 */
	public FortuneRepository() {
		super(FortuneApi.class);
	}

	/**
	*sign
	* @return cc.daldalio.tarot.data.SignEntity 
	*/
	public SignEntity sign() {
		// The raw Call loses the response type, so the entity type is checked only by the cast on
		// return; a result of another type fails there with a ClassCastException.
		retrofit2.Call request = null;
		try {
			request = getApi().sign();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (SignEntity) call(request);
	}

	/**
	*signToNull
	* @return cc.daldalio.tarot.data.SignEntity 
	*/
	public SignEntity signToNull() {
		// Building and executing both sit inside the try, so a Throwable from getApi, sign or
		// callToNull yields null, and the caller cannot tell that null apart from a null result.
		try {
			retrofit2.Call request = getApi().sign();
			return (SignEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*signBatch
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell signBatch() {
		// Deprecated batch style: the call is not executed in this method but handed to
		// buildBatch, which produces the returned RepositoryBatch.Cell.
		retrofit2.Call<TarotEntity<SignEntity>> request = null;
		try {
			request = getApi().sign();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*signAsCell
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<SignEntity> signAsCell() {
		// The call is not executed in this method; it is wrapped in a Cell and returned for the
		// caller to use.
		retrofit2.Call request = null;
		try {
			request = getApi().sign();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*checkHistory
	* @return cc.daldalio.tarot.data.SignEntity 
	*/
	public SignEntity checkHistory() {
		// checkHistory decodes to the same SignEntity type as sign, so its four variants match
		// sign's except for the API method called.
		retrofit2.Call request = null;
		try {
			request = getApi().checkHistory();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (SignEntity) call(request);
	}

	/**
	*checkHistoryToNull
	* @return cc.daldalio.tarot.data.SignEntity 
	*/
	public SignEntity checkHistoryToNull() {
		try {
			retrofit2.Call request = getApi().checkHistory();
			return (SignEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*checkHistoryBatch
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell checkHistoryBatch() {
		retrofit2.Call<TarotEntity<SignEntity>> request = null;
		try {
			request = getApi().checkHistory();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*checkHistoryAsCell
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<SignEntity> checkHistoryAsCell() {
		retrofit2.Call request = null;
		try {
			request = getApi().checkHistory();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getBingoBonus
	* @return cc.daldalio.tarot.data.fortune.BingoBonusEntity 
	*/
	public BingoBonusEntity getBingoBonus() {
		// Same four-variant layout as above; only the API method and the BingoBonusEntity cast
		// differ.
		retrofit2.Call request = null;
		try {
			request = getApi().getBingoBonus();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (BingoBonusEntity) call(request);
	}

	/**
	*getBingoBonusToNull
	* @return cc.daldalio.tarot.data.fortune.BingoBonusEntity 
	*/
	public BingoBonusEntity getBingoBonusToNull() {
		try {
			retrofit2.Call request = getApi().getBingoBonus();
			return (BingoBonusEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getBingoBonusBatch
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getBingoBonusBatch() {
		retrofit2.Call<TarotEntity<BingoBonusEntity>> request = null;
		try {
			request = getApi().getBingoBonus();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getBingoBonusAsCell
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<BingoBonusEntity> getBingoBonusAsCell() {
		retrofit2.Call request = null;
		try {
			request = getApi().getBingoBonus();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*getBingoList
	* @return cc.daldalio.tarot.data.fortune.BingoBonusListEntity 
	*/
	public BingoBonusListEntity getBingoList() {
		// Unlike getBingoBonus, this casts to BingoBonusListEntity, so swapping the two API
		// methods compiles but fails at the cast.
		retrofit2.Call request = null;
		try {
			request = getApi().getBingoList();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (BingoBonusListEntity) call(request);
	}

	/**
	*getBingoListToNull
	* @return cc.daldalio.tarot.data.fortune.BingoBonusListEntity 
	*/
	public BingoBonusListEntity getBingoListToNull() {
		try {
			retrofit2.Call request = getApi().getBingoList();
			return (BingoBonusListEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*getBingoListBatch
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell getBingoListBatch() {
		retrofit2.Call<TarotEntity<BingoBonusListEntity>> request = null;
		try {
			request = getApi().getBingoList();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*getBingoListAsCell
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<BingoBonusListEntity> getBingoListAsCell() {
		// As in the other AsCell methods, the Cell receives a call that has not yet run.
		retrofit2.Call request = null;
		try {
			request = getApi().getBingoList();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}
}
