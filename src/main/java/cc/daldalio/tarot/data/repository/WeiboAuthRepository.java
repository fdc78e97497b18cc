/*
 * Wraps the single WeiboAuthApi call, getUserInfo, which takes an access token and a uid. Its Call
 * is typed by WeiboUserEntity with no TarotEntity envelope, and it comes in the same four forms as
 * the other repositories: plain via call(), ToNull returning null on any Throwable, deprecated
 * Batch via buildBatch(), and AsCell.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.account.data.api.WeiboAuthApi;
import cc.daldalio.tarot.account.data.entity.WeiboUserEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

public class WeiboAuthRepository
        extends ApiRepositoryCompat<WeiboAuthApi> {

    public WeiboAuthRepository() {
        super(WeiboAuthApi.class);
    }

    /**
     * 获取微博用户的个人信息
     */
    public WeiboUserEntity getUserInfo(String accessToke, String uid) {
        Call<WeiboUserEntity> call;
        try {
            // accessToke and uid are both Strings, so swapping them still compiles; they go out
            // unchecked.
            call = getApi().getUserInfo(accessToke, uid);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public WeiboUserEntity getUserInfoToNull(String accessToke, String uid) {
        try {
            return callToNull(getApi().getUserInfo(accessToke, uid));
        } catch (Throwable e) {
            // ignore
        }
        // Reached only when the try threw.
        return null;
    }

    /**
     * Build a batch.
     * 获取微博用户的个人信息
     */
    @Deprecated
    public RepositoryBatch.Cell getUserInfoBatch(String accessToke, String uid) {
        Call<WeiboUserEntity> call;
        try {
            call = getApi().getUserInfo(accessToke, uid);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 获取微博用户的个人信息
     */
    public Cell<WeiboUserEntity> getUserInfoAsCell(String accessToke, String uid) {
        Call<WeiboUserEntity> call;
        try {
            call = getApi().getUserInfo(accessToke, uid);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The Cell is typed directly by the body type WeiboUserEntity.
        return new Cell<>(call);
    }

}
