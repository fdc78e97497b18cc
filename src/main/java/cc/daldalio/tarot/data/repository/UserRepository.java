/*
 * Wraps the single UserApi call, getUserInfo, in the same four forms as the other repositories:
 * the plain form returns the UserInfoEntity payload from call(), ToNull returns null on any
 * Throwable, the deprecated Batch form goes through buildBatch(), and AsCell wraps the Call in a
 * Cell. The class declares no fields.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.UserApi;
import cc.daldalio.tarot.data.UserInfoEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

public class UserRepository
        extends ApiRepositoryCompat<UserApi> {

    public UserRepository() {
        super(UserApi.class);
    }

    /**
     * get用户信息
     */
    public UserInfoEntity getUserInfo() {
        Call<TarotEntity<UserInfoEntity>> call;
        try {
            // Building the Call sends nothing; a Throwable raised here goes to
            // throwFrameworkException.
            call = getApi().getUserInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // call() is given the TarotEntity wrapper and returns the UserInfoEntity inside it.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public UserInfoEntity getUserInfoToNull() {
        try {
            return callToNull(getApi().getUserInfo());
        } catch (Throwable e) {
            // ignore
        }
        // Reached only when the try threw, so a null return cannot be told apart from a null
        // payload.
        return null;
    }

    /**
     * Build a batch.
     * get用户信息
     */
    @Deprecated
    public RepositoryBatch.Cell getUserInfoBatch() {
        Call<TarotEntity<UserInfoEntity>> call;
        try {
            call = getApi().getUserInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * get用户信息
     */
    public Cell<UserInfoEntity> getUserInfoAsCell() {
        Call<TarotEntity<UserInfoEntity>> call;
        try {
            call = getApi().getUserInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

}
