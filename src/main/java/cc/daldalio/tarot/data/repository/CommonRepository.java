/*
 * Wraps the version-check endpoint of CommonApi in four calling styles that share one pattern: get
 * a retrofit2.Call from getApi(), then run it through the inherited call or callToNull, pass it to
 * buildBatch, or wrap it in a Cell. Errors while building the request go to
 * throwFrameworkException, except in the ToNull style, which turns any Throwable into null.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.CommonApi;
import cc.daldalio.tarot.data.CheckVersionEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

/**
 * @see CommonApi
 */
public class CommonRepository extends ApiRepositoryCompat<CommonApi> {
	public CommonRepository() {
		super(CommonApi.class);
	}

	/**
	*checkVersion
	* @return cc.daldalio.tarot.data.CheckVersionEntity 
	*/
	public CheckVersionEntity checkVersion() {
		// request starts as null so that it is definitely assigned when the return after the catch
		// block reads it.
		retrofit2.Call request = null;
		try {
			request = getApi().checkVersion();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (CheckVersionEntity) call(request);
	}

	/**
	*checkVersionToNull
	* @return cc.daldalio.tarot.data.CheckVersionEntity 
	*/
	public CheckVersionEntity checkVersionToNull() {
		try {
			retrofit2.Call request = getApi().checkVersion();
			return (CheckVersionEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*checkVersionBatch
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell checkVersionBatch() {
		retrofit2.Call<TarotEntity<CheckVersionEntity>> request = null;
		try {
			request = getApi().checkVersion();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*checkVersionAsCell
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<CheckVersionEntity> checkVersionAsCell() {
		retrofit2.Call request = null;
		try {
			request = getApi().checkVersion();
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}
}
