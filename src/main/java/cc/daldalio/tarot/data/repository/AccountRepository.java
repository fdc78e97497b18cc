package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.account.data.api.AccountApi;
import cc.daldalio.tarot.account.data.entity.UserLoginEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

/**
 * @see AccountApi
 */
public class AccountRepository extends ApiRepositoryCompat<AccountApi> {
	/**
	 * Binds the repository to AccountApi; every method reaches the service only through getApi().
	 */
	public AccountRepository() {
		super(AccountApi.class);
	}

	/**
	*loginAsGuest
	* @param fromType
	* @return cc.daldalio.tarot.account.data.entity.UserLoginEntity 
	*/
	public UserLoginEntity loginAsGuest(String fromType) {
		// Raw type, so the result of call is cast straight to UserLoginEntity; a result of any
		// other type fails with ClassCastException at the return.
		retrofit2.Call request = null;
		try {
			request = getApi().loginAsGuest(fromType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (UserLoginEntity) call(request);
	}

	/**
	*loginAsGuestToNull
	* @param fromType
	* @return cc.daldalio.tarot.account.data.entity.UserLoginEntity 
	*/
	public UserLoginEntity loginAsGuestToNull(String fromType) {
		// Catching Throwable covers building the request and callToNull alike, so this method
		// never throws; null stands for a failure and for a null result, and callers cannot tell
		// them apart.
		try {
			retrofit2.Call request = getApi().loginAsGuest(fromType);
			return (UserLoginEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*loginAsGuestBatch
	* @param fromType
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell loginAsGuestBatch(String fromType) {
		retrofit2.Call<TarotEntity<UserLoginEntity>> request = null;
		try {
			request = getApi().loginAsGuest(fromType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*loginAsGuestAsCell
	* @param fromType
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<UserLoginEntity> loginAsGuestAsCell(String fromType) {
		// The request is only built and wrapped; call is not invoked here, so no response is read
		// in this method.
		retrofit2.Call request = null;
		try {
			request = getApi().loginAsGuest(fromType);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}

	/**
	*loginAsUser
	* @param fromType
	* @param openId
	* @param nickname
	* @param faceUrl
	* @param sex
	* @return cc.daldalio.tarot.account.data.entity.UserLoginEntity 
	*/
	public UserLoginEntity loginAsUser(String fromType, String openId, String nickname, String faceUrl, String sex) {
		// All five parameters are Strings passed by position, so a swapped pair still compiles;
		// keep the order identical to loginAsUser on AccountApi.
		retrofit2.Call request = null;
		try {
			request = getApi().loginAsUser(fromType, openId, nickname, faceUrl, sex);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return (UserLoginEntity) call(request);
	}

	/**
	*loginAsUserToNull
	* @param fromType
	* @param openId
	* @param nickname
	* @param faceUrl
	* @param sex
	* @return cc.daldalio.tarot.account.data.entity.UserLoginEntity 
	*/
	public UserLoginEntity loginAsUserToNull(String fromType, String openId, String nickname, String faceUrl, String sex) {
		try {
			retrofit2.Call request = getApi().loginAsUser(fromType, openId, nickname, faceUrl, sex);
			return (UserLoginEntity) callToNull(request);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	*loginAsUserBatch
	* @param fromType
	* @param openId
	* @param nickname
	* @param faceUrl
	* @param sex
	* @return com.solmero.lender.data.repository.RepositoryBatch.Cell 
	*/
	@Deprecated
	public RepositoryBatch.Cell loginAsUserBatch(String fromType, String openId, String nickname, String faceUrl, String sex) {
		// The declared type Call<TarotEntity<UserLoginEntity>> must match what loginAsUser
		// returns, so a change to the API's response type breaks compilation here, while the
		// raw-typed variants only fail at their casts at runtime.
		retrofit2.Call<TarotEntity<UserLoginEntity>> request = null;
		try {
			request = getApi().loginAsUser(fromType, openId, nickname, faceUrl, sex);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return buildBatch(request);
	}

	/**
	*loginAsUserAsCell
	* @param fromType
	* @param openId
	* @param nickname
	* @param faceUrl
	* @param sex
	* @return com.solmero.lender.data.repository.util.Cell 
	*/
	public Cell<UserLoginEntity> loginAsUserAsCell(String fromType, String openId, String nickname, String faceUrl, String sex) {
		retrofit2.Call request = null;
		try {
			request = getApi().loginAsUser(fromType, openId, nickname, faceUrl, sex);
		} catch (Throwable e) {
			throwFrameworkException(e);
		}
		return new Cell<>(request);
	}
}
